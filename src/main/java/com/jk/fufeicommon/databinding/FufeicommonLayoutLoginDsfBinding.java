/*
 * Gives typed access to the other login options layout: two container layouts and two text
 * buttons, under a LinearLayout root. inflate builds the layout and calls bind. bind checks each
 * required child in order before building the binding, so callers never receive a binding with a
 * null field.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/**
 * Binds fufeicommon_layout_login_dsf, the other ways to log in: loginTypeLayout folds them away,
 * loginLayout holds WeChat login and account login.
 */
public final class FufeicommonLayoutLoginDsfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout loginTypeLayout;

  @NonNull
  public final TextView wxLogin;

  @NonNull
  public final TextView zhanghaoLogin;

  private FufeicommonLayoutLoginDsfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginLayout, @NonNull LinearLayout loginTypeLayout,
      @NonNull TextView wxLogin, @NonNull TextView zhanghaoLogin) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.loginTypeLayout = loginTypeLayout;
    this.wxLogin = wxLogin;
    this.zhanghaoLogin = zhanghaoLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonLayoutLoginDsfBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonLayoutLoginDsfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; attaching, if asked,
    // happens next.
    View root = inflater.inflate(R.layout.fufeicommon_layout_login_dsf, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonLayoutLoginDsfBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginTypeLayout;
      LinearLayout loginTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeLayout == null) {
        break missingId;
      }

      id = R.id.wxLogin;
      TextView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      id = R.id.zhanghaoLogin;
      TextView zhanghaoLogin = ViewBindings.findChildViewById(rootView, id);
      if (zhanghaoLogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FufeicommonLayoutLoginDsfBinding((LinearLayout) rootView, loginLayout,
          loginTypeLayout, wxLogin, zhanghaoLogin);
    }
    // For example, with loginLayout and loginTypeLayout present but wxLogin missing, the exception
    // names R.id.wxLogin, and zhanghaoLogin is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
