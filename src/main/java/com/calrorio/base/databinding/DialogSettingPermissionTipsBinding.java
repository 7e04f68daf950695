/*
 * Holds the five text views of the permission-settings tip dialog, which sit under a LinearLayout
 * root. Both inflate forms inflate the layout and hand its root to bind. bind looks the views up
 * one by one and builds the binding only when every lookup succeeds.
 */
package com.calrorio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.base.R;

/**
 * Binding for R.layout.dialog_setting_permission_tips; every field is required, and bind()
 * throws naming the first absent ID.
 */
public final class DialogSettingPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView settingBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTipsOne;

  @NonNull
  public final TextView tvTipsTwo;

  private DialogSettingPermissionTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView settingBtn, @NonNull TextView title,
      @NonNull TextView tvTipsOne, @NonNull TextView tvTipsTwo) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.settingBtn = settingBtn;
    this.title = title;
    this.tvTipsOne = tvTipsOne;
    this.tvTipsTwo = tvTipsTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but does not attach to it, so the root takes the parent's
    // layout params and the returned view is the layout's own root, not the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_setting_permission_tips, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingPermissionTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break the id still names the view that
    // was absent; the lookups run in field order, so that order decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      TextView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tips_one;
      TextView tvTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsOne == null) {
        break missingId;
      }

      id = R.id.tv_tips_two;
      TextView tvTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTwo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new DialogSettingPermissionTipsBinding((LinearLayout) rootView, cancelBtn, settingBtn,
          title, tvTipsOne, tvTipsTwo);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a name such as
    // com.calrorio.base:id/title rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
