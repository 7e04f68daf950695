/*
 * Binds the adapter_count_model layout: a rounded ConstraintLayout root holding a collection
 * CheckBox, a nested rounded layout clCheckedRoot, a cover ImageView and two rounded text views.
 * Inflation always goes through bind. bind resolves the five children in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. clRoot is the root cast
 * to its type, so clRoot and getRoot refer to one object.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundTextView;

public final class AdapterCountModelBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCollection;

  @NonNull
  public final RoundConstraintLayout clCheckedRoot;

  @NonNull
  public final RoundConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RoundTextView tvName;

  @NonNull
  public final RoundTextView tvUse;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private AdapterCountModelBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CheckBox cbCollection, @NonNull RoundConstraintLayout clCheckedRoot,
      @NonNull RoundConstraintLayout clRoot, @NonNull ImageView ivCover,
      @NonNull RoundTextView tvName, @NonNull RoundTextView tvUse) {
    this.rootView = rootView;
    this.cbCollection = cbCollection;
    this.clCheckedRoot = clCheckedRoot;
    this.clRoot = clRoot;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCountModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCountModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the new root. The parent is used only for
    // layout params unless attachToParent adds the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_count_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCountModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported. For example, if both cb_collection and tv_use are
    // absent, the block exits at cb_collection and only that name appears in the message.
    missingId: {
      id = R.id.cb_collection;
      CheckBox cbCollection = ViewBindings.findChildViewById(rootView, id);
      if (cbCollection == null) {
        break missingId;
      }

      id = R.id.cl_checked_root;
      RoundConstraintLayout clCheckedRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCheckedRoot == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the lookup searches beneath the root. A root
      // of another type throws ClassCastException here.
      RoundConstraintLayout clRoot = (RoundConstraintLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RoundTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      RoundTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      return new AdapterCountModelBinding((RoundConstraintLayout) rootView, cbCollection,
          clCheckedRoot, clRoot, ivCover, tvName, tvUse);
    }
    // Reached only through a break, so id holds the view that was not found. getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
