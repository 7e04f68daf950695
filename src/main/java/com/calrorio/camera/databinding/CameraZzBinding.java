/*
 * Binds the camera_zz layout, either by inflating it or by taking a root that is already inflated.
 * It looks up four ImageView children by id and keeps them, with the root RelativeLayout, in final
 * fields. Both inflate overloads end in bind, so every instance comes from a root where all four
 * children were found. A missing child ends in a NullPointerException rather than a half-filled
 * binding.
 */
package com.calrorio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.camera.R;

public final class CameraZzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottom;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView top;

  @NonNull
  public final RelativeLayout zzLayout;

  /**
   * Private, so instances come only from bind, which has already found each view it passes in.
   */
  private CameraZzBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottom,
      @NonNull ImageView left, @NonNull ImageView right, @NonNull ImageView top,
      @NonNull RelativeLayout zzLayout) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.top = top;
    this.zzLayout = zzLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraZzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and the root is then added by hand, so parent
   * must be non-null whenever attachToParent is true. A non-null parent still supplies the layout
   * parameters during inflation.
   */
  @NonNull
  public static CameraZzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_zz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraZzBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so breaking out of this block lets the message
    // below name the exact child that was not found. For example, if bottom exists but left does
    // not, the message names R.id.left.
    missingId: {
      id = R.id.bottom;
      ImageView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The zzLayout field is the root itself, not a child, and the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout zzLayout = (RelativeLayout) rootView;

      return new CameraZzBinding((RelativeLayout) rootView, bottom, left, right, top, zzLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
