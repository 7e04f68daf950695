/*
 * Binds the surface_view layout, a FrameLayout root holding two frame layouts, a
 * CameraVerticalView, a CameraLine and a SurfaceView, each looked up by id beneath the root.
 * Instances are made only through bind, which is reached directly or from either inflate overload.
 * bind either fills all six public fields or throws. The layout_3 field and the private root are
 * the same FrameLayout object.
 */
package com.calrorio.camera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.camera.CameraLine;
import com.calrorio.camera.CameraVerticalView;
import com.calrorio.camera.R;

public final class SurfaceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraVerticalLayout;

  @NonNull
  public final CameraVerticalView cameraVerticalView;

  @NonNull
  public final CameraLine image;

  @NonNull
  public final FrameLayout jujiaoLayout;

  @NonNull
  public final FrameLayout layout_3;

  @NonNull
  public final SurfaceView surfaceView;

  private SurfaceViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraVerticalLayout, @NonNull CameraVerticalView cameraVerticalView,
      @NonNull CameraLine image, @NonNull FrameLayout jujiaoLayout, @NonNull FrameLayout layout_3,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.cameraVerticalLayout = cameraVerticalLayout;
    this.cameraVerticalView = cameraVerticalView;
    this.image = image;
    this.jujiaoLayout = jujiaoLayout;
    this.layout_3 = layout_3;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView makes inflate return the layout's
    // root rather than the parent. If attachToParent is true but parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurfaceViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view, so the
    // NullPointerException below reports that view by its resource name.
    missingId: {
      id = R.id.cameraVerticalLayout;
      FrameLayout cameraVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraVerticalLayout == null) {
        break missingId;
      }

      id = R.id.cameraVerticalView;
      CameraVerticalView cameraVerticalView = ViewBindings.findChildViewById(rootView, id);
      if (cameraVerticalView == null) {
        break missingId;
      }

      id = R.id.image;
      CameraLine image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.jujiaoLayout;
      FrameLayout jujiaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (jujiaoLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is taken as layout_3, so the layout's root must be a
      // FrameLayout. Any other root type throws ClassCastException before surface_view is looked
      // up.
      FrameLayout layout_3 = (FrameLayout) rootView;

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new SurfaceViewBinding((FrameLayout) rootView, cameraVerticalLayout, cameraVerticalView, image, jujiaoLayout, layout_3, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
