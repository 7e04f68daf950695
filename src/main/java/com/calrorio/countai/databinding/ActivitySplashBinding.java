/*
 * Gives typed access to the two images of the activity_splash layout, plus the root under the name
 * main. The inflate overloads build the layout and pass its root to bind. bind looks up each image
 * by ID and casts the root. It throws, naming the first absent ID, rather than returning an
 * instance with a null field.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountAi;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView, filled by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCountAi,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.ivCountAi = ivCountAi;
    this.ivIcon = ivIcon;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root itself; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // An absent image breaks out of this block, skipping construction and reaching the exception.
    missingId: {
      id = R.id.iv_count_ai;
      ImageView ivCountAi = ViewBindings.findChildViewById(rootView, id);
      if (ivCountAi == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivCountAi, ivIcon, main);
    }
    // Example: with iv_count_ai present but iv_icon absent, id holds R.id.iv_icon and the message
    // ends in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
