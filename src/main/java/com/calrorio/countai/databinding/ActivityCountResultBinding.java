/*
 * Gives typed, final references to the views of the count result screen, whose root is a
 * ConstraintLayout. inflate loads R.layout.activity_count_result and passes the root to bind. bind
 * looks up each child by id in order and throws a NullPointerException naming the first id not
 * found. The view under included_toolbar is found as a plain View and handed to
 * LayoutToolbarBinding.bind, so callers reach the toolbar's views through a nested binding rather
 * than through fields here.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.base.databinding.LayoutToolbarBinding;
import com.calrorio.base.tools.utils.ui.CustomTextView;
import com.calrorio.countai.R;
import com.calrorio.countai.view.CoverImageView;

public final class ActivityCountResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBootRoot;

  /**
   * Nested binding built from the included_toolbar view; the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutToolbarBinding includedToolbar;

  @NonNull
  public final CoverImageView ivCover;

  /**
   * Same view as rootView, taken by casting instead of by a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvReshoot;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  private ActivityCountResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBootRoot, @NonNull LayoutToolbarBinding includedToolbar,
      @NonNull CoverImageView ivCover, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView tvNotes, @NonNull AppCompatTextView tvReshoot,
      @NonNull CustomTextView tvSave, @NonNull AppCompatTextView tvShare, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clBootRoot = clBootRoot;
    this.includedToolbar = includedToolbar;
    this.ivCover = ivCover;
    this.main = main;
    this.tvNotes = tvNotes;
    this.tvReshoot = tvReshoot;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // Inflating with attach set to false still lets parent supply layout params.
    View root = inflater.inflate(R.layout.activity_count_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step records id before its lookup, so breaking out leaves id on the first absent view,
    // e.g. iv_cover if every earlier lookup succeeded.
    missingId: {
      id = R.id.cl_boot_root;
      ConstraintLayout clBootRoot = ViewBindings.findChildViewById(rootView, id);
      if (clBootRoot == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Any exception from LayoutToolbarBinding.bind leaves this method before iv_cover and the
      // later views are looked up.
      LayoutToolbarBinding binding_includedToolbar = LayoutToolbarBinding.bind(includedToolbar);

      id = R.id.iv_cover;
      CoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_notes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_reshoot;
      AppCompatTextView tvReshoot = ViewBindings.findChildViewById(rootView, id);
      if (tvReshoot == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityCountResultBinding((ConstraintLayout) rootView, clBootRoot,
          binding_includedToolbar, ivCover, main, tvNotes, tvReshoot, tvSave, tvShare, viewLine);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
