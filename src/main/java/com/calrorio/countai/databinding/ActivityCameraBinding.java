/*
 * Gives typed, final references to every view of the camera screen layout, whose root is a
 * ConstraintLayout. inflate loads R.layout.activity_camera and hands the root to bind. bind finds
 * each child by id in a fixed order and builds the binding only when all of them exist. The first
 * id not found ends the search with a NullPointerException naming that resource, so a binding
 * never holds a null view. The private constructor means instances come only from inflate or bind.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.camera.CameraView;
import com.calrorio.countai.R;
import com.calrorio.countai.view.CameraPermissionInfoView;

import net.csdn.roundview.RoundLinearLayout;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Same object as main, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final CameraPermissionInfoView cameraPermission;

  @NonNull
  public final CheckBox cbFlash;

  @NonNull
  public final ConstraintLayout clBootRoot;

  @NonNull
  public final ImageView ivCameraClose;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivPhotoAlbum;

  @NonNull
  public final RoundLinearLayout llModelRoot;

  /**
   * The layout root itself rather than a child, so bind casts rootView instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView tvModelName;

  /**
   * Stores views that bind has already found; it does no null checks of its own.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera,
      @NonNull CameraPermissionInfoView cameraPermission, @NonNull CheckBox cbFlash,
      @NonNull ConstraintLayout clBootRoot, @NonNull ImageView ivCameraClose,
      @NonNull ImageView ivCapture, @NonNull ImageView ivHistory, @NonNull ImageView ivPhotoAlbum,
      @NonNull RoundLinearLayout llModelRoot, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView tvModelName) {
    this.rootView = rootView;
    this.camera = camera;
    this.cameraPermission = cameraPermission;
    this.cbFlash = cbFlash;
    this.clBootRoot = clBootRoot;
    this.ivCameraClose = ivCameraClose;
    this.ivCapture = ivCapture;
    this.ivHistory = ivHistory;
    this.ivPhotoAlbum = ivPhotoAlbum;
    this.llModelRoot = llModelRoot;
    this.main = main;
    this.progress = progress;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params while
    // this method does the adding itself. attachToParent true needs a non-null parent, since
    // parent.addView is called directly.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if cb_flash is absent, camera and camera_permission pass and the message names
    // cb_flash.
    missingId: {
      id = R.id.camera;
      // findChildViewById searches below rootView and returns null when no view has this id.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_permission;
      CameraPermissionInfoView cameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermission == null) {
        break missingId;
      }

      id = R.id.cb_flash;
      CheckBox cbFlash = ViewBindings.findChildViewById(rootView, id);
      if (cbFlash == null) {
        break missingId;
      }

      id = R.id.cl_boot_root;
      ConstraintLayout clBootRoot = ViewBindings.findChildViewById(rootView, id);
      if (clBootRoot == null) {
        break missingId;
      }

      id = R.id.iv_camera_close;
      ImageView ivCameraClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraClose == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_photo_album;
      ImageView ivPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.ll_model_root;
      RoundLinearLayout llModelRoot = ViewBindings.findChildViewById(rootView, id);
      if (llModelRoot == null) {
        break missingId;
      }

      // No id check is needed here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      AppCompatTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      return new ActivityCameraBinding((ConstraintLayout) rootView, camera, cameraPermission,
          cbFlash, clBootRoot, ivCameraClose, ivCapture, ivHistory, ivPhotoAlbum, llModelRoot, main,
          progress, tvModelName);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
