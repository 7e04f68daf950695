/*
 * Holds typed references to the views of the activity_web layout: a root ConstraintLayout, an
 * included toolbar wrapped in its own LayoutToolbarBinding, and a WebView. Both inflate overloads
 * end in bind. bind looks up each child by id and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find. The root also serves as the
 * main field, so getRoot and main return the same object.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.base.databinding.LayoutToolbarBinding;
import com.calrorio.countai.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ConstraintLayout main,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.main = main;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root rather than
    // the parent, and then attaches it by hand; the parent, when given, still supplies layout
    // params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single-exit guard. Each lookup that returns null breaks out with id
    // still set to that view's id, and the code after the block turns that id into the exception
    // message.
    missingId: {
      id = R.id.include_toolbar;
      View include_toolbar;
      include_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (include_toolbar == null) {
        break missingId;
      }
      // The include is wrapped by LayoutToolbarBinding.bind rather than stored as a bare View, so
      // callers reach the toolbar's children through includeToolbar.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(include_toolbar);

      // main is the root itself, cast rather than looked up, because the child lookup searches
      // beneath the root and not the root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((ConstraintLayout) rootView, binding_includeToolbar, main,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
