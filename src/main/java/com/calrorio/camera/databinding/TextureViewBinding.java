/*
 * Binds the texture_view layout by looking up nine views under a FrameLayout root by id: frame,
 * relative and linear layouts, a CameraVerticalView, a CameraZoomScaleView, a CameraLine, a
 * TextureView and a TextView. It keeps them in final public fields next to the root. Either
 * inflate overload inflates the layout and hands the root to bind, which is the only path to the
 * private constructor. A missing child stops bind with a NullPointerException that names it, so a
 * constructed binding never holds a null view.
 */
package com.calrorio.camera.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.camera.CameraLine;
import com.calrorio.camera.CameraVerticalView;
import com.calrorio.camera.CameraZoomScaleView;
import com.calrorio.camera.R;

public final class TextureViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraVerticalLayout;

  @NonNull
  public final CameraVerticalView cameraVerticalView;

  @NonNull
  public final CameraZoomScaleView cameraZoomScaleView;

  @NonNull
  public final CameraLine image;

  @NonNull
  public final FrameLayout jujiaoLayout;

  @NonNull
  public final RelativeLayout spyLayout;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final LinearLayout zoomLayout;

  @NonNull
  public final TextView zoomValue;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private TextureViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraVerticalLayout, @NonNull CameraVerticalView cameraVerticalView,
      @NonNull CameraZoomScaleView cameraZoomScaleView, @NonNull CameraLine image,
      @NonNull FrameLayout jujiaoLayout, @NonNull RelativeLayout spyLayout,
      @NonNull TextureView textureView, @NonNull LinearLayout zoomLayout,
      @NonNull TextView zoomValue) {
    this.rootView = rootView;
    this.cameraVerticalLayout = cameraVerticalLayout;
    this.cameraVerticalView = cameraVerticalView;
    this.cameraZoomScaleView = cameraZoomScaleView;
    this.image = image;
    this.jujiaoLayout = jujiaoLayout;
    this.spyLayout = spyLayout;
    this.textureView = textureView;
    this.zoomLayout = zoomLayout;
    this.zoomValue = zoomValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to produce layout parameters
    // from, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent. Attaching
    // then goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.texture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextureViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing id, which id then still holds. For
    // example, if every view except zoomLayout is present, the message names zoomLayout's
    // resource, and zoomValue is never looked up.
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

      id = R.id.cameraZoomScaleView;
      CameraZoomScaleView cameraZoomScaleView = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoomScaleView == null) {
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

      id = R.id.spyLayout;
      RelativeLayout spyLayout = ViewBindings.findChildViewById(rootView, id);
      if (spyLayout == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      LinearLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      id = R.id.zoomValue;
      TextView zoomValue = ViewBindings.findChildViewById(rootView, id);
      if (zoomValue == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a root that is not a FrameLayout
      // throws ClassCastException even when every child exists.
      return new TextureViewBinding((FrameLayout) rootView, cameraVerticalLayout, cameraVerticalView, cameraZoomScaleView, image, jujiaoLayout, spyLayout, textureView, zoomLayout, zoomValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
