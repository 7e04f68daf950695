/*
 * Binds custom_camera_permission_info: a ConstraintLayout root containing a LinearLayout and a
 * RoundTextView. Both inflate overloads produce a detached root, optionally add it to the parent,
 * and pass it to bind. bind looks up ll_camera_permission_root and then tv_go_start, and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundTextView;

public final class CustomCameraPermissionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCameraPermissionRoot;

  @NonNull
  public final RoundTextView tvGoStart;

  private CustomCameraPermissionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCameraPermissionRoot, @NonNull RoundTextView tvGoStart) {
    this.rootView = rootView;
    this.llCameraPermissionRoot = llCameraPermissionRoot;
    this.tvGoStart = tvGoStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCameraPermissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCameraPermissionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root, which bind needs.
    // Attaching is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_camera_permission_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCameraPermissionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block with a single fall-through exit: any null lookup breaks out with id naming
    // that view, and the code below turns it into the message.
    missingId: {
      id = R.id.ll_camera_permission_root;
      LinearLayout llCameraPermissionRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCameraPermissionRoot == null) {
        break missingId;
      }

      id = R.id.tv_go_start;
      RoundTextView tvGoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGoStart == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both children are found, so a wrong
      // root type surfaces as ClassCastException only when both children exist.
      return new CustomCameraPermissionInfoBinding((ConstraintLayout) rootView,
          llCameraPermissionRoot, tvGoStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
