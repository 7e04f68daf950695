/*
 * Gives typed, final references to the views of the crop screen, whose root is a ConstraintLayout;
 * these include a CropImageView and a SwitchContentLayout. inflate loads R.layout.activity_crop
 * and passes the root to bind. bind checks each id in a fixed order and throws a
 * NullPointerException naming the first id not found. The view with id included is wrapped in a
 * LayoutToolbarBinding, so the toolbar's children live in that nested object.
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
import com.calrorio.base.tools.utils.ui.SwitchContentLayout;
import com.calrorio.countai.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Toolbar binding built from the view with id included; access the toolbar's views through it.
   */
  @NonNull
  public final LayoutToolbarBinding included;

  @NonNull
  public final CropImageView ivCrop;

  /**
   * Same view as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwitchContentLayout switchContent;

  @NonNull
  public final AppCompatTextView tvAllCrop;

  @NonNull
  public final AppCompatTextView tvMask;

  @NonNull
  public final AppCompatTextView tvRetake;

  @NonNull
  public final AppCompatTextView tvRotate;

  @NonNull
  public final CustomTextView tvStartCount;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private ActivityCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding included, @NonNull CropImageView ivCrop,
      @NonNull ConstraintLayout main, @NonNull SwitchContentLayout switchContent,
      @NonNull AppCompatTextView tvAllCrop, @NonNull AppCompatTextView tvMask,
      @NonNull AppCompatTextView tvRetake, @NonNull AppCompatTextView tvRotate,
      @NonNull CustomTextView tvStartCount) {
    this.rootView = rootView;
    this.included = included;
    this.ivCrop = ivCrop;
    this.main = main;
    this.switchContent = switchContent;
    this.tvAllCrop = tvAllCrop;
    this.tvMask = tvMask;
    this.tvRetake = tvRetake;
    this.tvRotate = tvRotate;
    this.tvStartCount = tvStartCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly after
    // inflation.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is assigned before each lookup, so a break carries the id of the view that was not found.
    // For example, without tv_mask the four earlier lookups pass and the error names tv_mask.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // This runs before iv_crop is looked up, so an exception from LayoutToolbarBinding.bind ends
      // this method first.
      LayoutToolbarBinding binding_included = LayoutToolbarBinding.bind(included);

      id = R.id.iv_crop;
      CropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, not the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.switch_content;
      SwitchContentLayout switchContent = ViewBindings.findChildViewById(rootView, id);
      if (switchContent == null) {
        break missingId;
      }

      id = R.id.tv_all_crop;
      AppCompatTextView tvAllCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCrop == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      AppCompatTextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_retake;
      AppCompatTextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      AppCompatTextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_start_count;
      CustomTextView tvStartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCount == null) {
        break missingId;
      }

      return new ActivityCropBinding((ConstraintLayout) rootView, binding_included, ivCrop, main,
          switchContent, tvAllCrop, tvMask, tvRetake, tvRotate, tvStartCount);
    }
    // Turns the numeric id into a resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
