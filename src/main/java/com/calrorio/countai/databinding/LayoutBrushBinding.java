/*
 * Wraps the brush tool layout, whose root is a LinearLayout, in an object that holds typed
 * references to its checkboxes, image views, containers, seek bar and two text views. Both inflate
 * overloads create the view tree and pass it to bind. bind looks up each required child by id and
 * throws if any is absent, so every public field is non-null once an instance exists. Each lookup
 * happens once, at bind time, and the fields never change afterwards.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

public final class LayoutBrushBinding implements ViewBinding {
  /**
   * The inflated root, which is also exposed as llBrush.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbBrush;

  @NonNull
  public final CheckBox cbEraser;

  @NonNull
  public final CheckBox cbLeft;

  @NonNull
  public final CheckBox cbReset;

  @NonNull
  public final CheckBox cbRight;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llBrush;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvBrushTips;

  @NonNull
  public final AppCompatTextView tvSize;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument.
   */
  private LayoutBrushBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbBrush,
      @NonNull CheckBox cbEraser, @NonNull CheckBox cbLeft, @NonNull CheckBox cbReset,
      @NonNull CheckBox cbRight, @NonNull FrameLayout flContainer, @NonNull ImageView ivCancel,
      @NonNull ImageView ivSave, @NonNull LinearLayout llBrush, @NonNull LinearLayout llOperation,
      @NonNull SeekBar seekBar, @NonNull AppCompatTextView tvBrushTips,
      @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.cbBrush = cbBrush;
    this.cbEraser = cbEraser;
    this.cbLeft = cbLeft;
    this.cbReset = cbReset;
    this.cbRight = cbRight;
    this.flContainer = flContainer;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.llBrush = llBrush;
    this.llOperation = llOperation;
    this.seekBar = seekBar;
    this.tvBrushTips = tvBrushTips;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutBrushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true, because it is then used directly to
   * add the view.
   */
  @NonNull
  public static LayoutBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and keeps the returned root as the inflated
    // view; the parent only supplies layout params here, and attaching is done below.
    View root = inflater.inflate(R.layout.layout_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if the root is
   * not a LinearLayout.
   */
  @NonNull
  public static LayoutBrushBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and each one sets id before its search, so after a break id
    // holds the one that failed. For example, if cb_brush is found but cb_eraser is not, the
    // message names cb_eraser and the later views are never searched.
    missingId: {
      id = R.id.cb_brush;
      CheckBox cbBrush = ViewBindings.findChildViewById(rootView, id);
      if (cbBrush == null) {
        break missingId;
      }

      id = R.id.cb_eraser;
      CheckBox cbEraser = ViewBindings.findChildViewById(rootView, id);
      if (cbEraser == null) {
        break missingId;
      }

      id = R.id.cb_left;
      CheckBox cbLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbLeft == null) {
        break missingId;
      }

      id = R.id.cb_reset;
      CheckBox cbReset = ViewBindings.findChildViewById(rootView, id);
      if (cbReset == null) {
        break missingId;
      }

      id = R.id.cb_right;
      CheckBox cbRight = ViewBindings.findChildViewById(rootView, id);
      if (cbRight == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // The root is cast for llBrush rather than searched for, because findChildViewById looks
      // only below the root and would not match the root's own id.
      LinearLayout llBrush = (LinearLayout) rootView;

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_brush_tips;
      AppCompatTextView tvBrushTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBrushTips == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new LayoutBrushBinding((LinearLayout) rootView, cbBrush, cbEraser, cbLeft, cbReset,
          cbRight, flContainer, ivCancel, ivSave, llBrush, llOperation, seekBar, tvBrushTips,
          tvSize);
    }
    // getResourceName returns the full package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
