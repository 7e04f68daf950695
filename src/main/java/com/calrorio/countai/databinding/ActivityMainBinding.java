/*
 * Holds typed references to the views of the activity_main layout, so callers need no repeated ID
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * required child by ID, wraps the included history bar in its own binding, and hands everything to
 * the private constructor. If any child is absent, bind throws instead of returning a partly
 * filled object, so every public field is non-null once an instance exists.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to ConstraintLayout, so
   * a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * Built from the view found under history_selection_bar, so callers reach the bar's children
   * through this nested binding rather than a raw View.
   */
  @NonNull
  public final LayoutHistoryBottomBarBinding historySelectionBar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbTabHome;

  @NonNull
  public final RadioButton rbTabMine;

  @NonNull
  public final View viewLine;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull LayoutHistoryBottomBarBinding historySelectionBar, @NonNull ImageView ivCamera,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbTabHome,
      @NonNull RadioButton rbTabMine, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.historySelectionBar = historySelectionBar;
    this.ivCamera = ivCamera;
    this.radioGroup = radioGroup;
    this.rbTabHome = rbTabHome;
    this.rbTabMine = rbTabMine;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root itself, which bind
    // expects; a given parent still supplies layout params, and attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the exact view that was absent.
    int id;
    // A missing view breaks out of this block to the error code below, and reaching the return
    // means every lookup succeeded; lookups run in the written order, so the first absent ID is
    // the one reported.
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.history_selection_bar;
      View historySelectionBar = ViewBindings.findChildViewById(rootView, id);
      if (historySelectionBar == null) {
        break missingId;
      }
      LayoutHistoryBottomBarBinding binding_historySelectionBar = LayoutHistoryBottomBarBinding.bind(historySelectionBar);

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_tab_home;
      RadioButton rbTabHome = ViewBindings.findChildViewById(rootView, id);
      if (rbTabHome == null) {
        break missingId;
      }

      id = R.id.rb_tab_mine;
      RadioButton rbTabMine = ViewBindings.findChildViewById(rootView, id);
      if (rbTabMine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, flRoot, binding_historySelectionBar,
          ivCamera, radioGroup, rbTabHome, rbTabMine, viewLine);
    }
    // Example: if fl_root and history_selection_bar are found but iv_camera is not, id still holds
    // R.id.iv_camera, and getResourceName gives its full package:id/iv_camera name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
