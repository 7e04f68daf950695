/*
 * Wraps the toolbar layout, whose only bound view is its root TitleToolbar. Because of this,
 * rootView and toolbar refer to one object. inflate inflates against the optional parent without
 * attaching, attaches by hand when asked, and then binds the root.
 */
package com.calrorio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorio.base.R;
import com.calrorio.base.tools.utils.ui.TitleToolbar;

/**
 * Binding for R.layout.layout_toolbar, whose root is the toolbar itself; an include may give the
 * root another id, so bind() casts the root instead of looking it up.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final TitleToolbar rootView;

  @NonNull
  public final TitleToolbar toolbar;

  private LayoutToolbarBinding(@NonNull TitleToolbar rootView, @NonNull TitleToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public TitleToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root the parent's layout params, while the return
    // value stays the toolbar itself.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view that is not a TitleToolbar throws ClassCastException.
    TitleToolbar toolbar = (TitleToolbar) rootView;
    return new LayoutToolbarBinding(toolbar, toolbar);
  }
}
