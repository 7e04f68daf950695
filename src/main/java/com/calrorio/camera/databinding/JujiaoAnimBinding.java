/*
 * Wraps the jujiao_anim layout, whose root is itself the LottieAnimationView, so binding needs no
 * child lookups and both fields refer to the same view.
 */
package com.calrorio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calrorio.camera.R;

public final class JujiaoAnimBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  private JujiaoAnimBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static JujiaoAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JujiaoAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout parameters; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jujiao_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JujiaoAnimBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name, because a null root would pass the cast below and yield
    // a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView lottieView = (LottieAnimationView) rootView;

    return new JujiaoAnimBinding((LottieAnimationView) rootView, lottieView);
  }
}
