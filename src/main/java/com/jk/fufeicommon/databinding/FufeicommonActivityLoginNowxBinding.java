/*
 * Wraps a layout whose root is the only bound view. inflate produces the tree, and bind only
 * checks and casts that root. So binding fails only on a null root or on a root that is not a
 * FrameLayout.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jk.fufeicommon.R;

/**
 * Binds fufeicommon_activity_login_nowx, the screen behind the one-key login page; it has no
 * view with an id, so the binding holds only the root.
 */
public final class FufeicommonActivityLoginNowxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FufeicommonActivityLoginNowxBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityLoginNowxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityLoginNowxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fufeicommon_activity_login_nowx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityLoginNowxBinding bind(@NonNull View rootView) {
    // The @NonNull annotation alone does not stop Java callers from passing null, so a null is
    // reported here as an NPE naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the root is not a FrameLayout.
    return new FufeicommonActivityLoginNowxBinding((FrameLayout) rootView);
  }
}
