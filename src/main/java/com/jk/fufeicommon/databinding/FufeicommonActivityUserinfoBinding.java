/*
 * Gives typed access to the user info screen's views. Both inflate overloads end in bind, which
 * resolves nine ids beneath the root in alphabetical order. It passes them, with the root cast to
 * LinearLayout, to the private constructor. The two ItemLayout fields come from com.ixneren.views
 * and are looked up the same way as the platform views.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixneren.views.ItemLayout;
import com.jk.fufeicommon.R;

/**
 * Binding for R.layout.fufeicommon_activity_userinfo (the user info screen); every field is
 * required, and bind() throws naming the first absent ID.
 */
public final class FufeicommonActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemLayout checkvipBtn;

  @NonNull
  public final TextView copyIdBtn;

  @NonNull
  public final TextView copyMn;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final TextView mn;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ItemLayout zhuxiaoBtn;

  private FufeicommonActivityUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayout checkvipBtn, @NonNull TextView copyIdBtn, @NonNull TextView copyMn,
      @NonNull TextView logoutBtn, @NonNull TextView mn, @NonNull ImageView userAvatar,
      @NonNull TextView userId, @NonNull TextView userName, @NonNull ItemLayout zhuxiaoBtn) {
    this.rootView = rootView;
    this.checkvipBtn = checkvipBtn;
    this.copyIdBtn = copyIdBtn;
    this.copyMn = copyMn;
    this.logoutBtn = logoutBtn;
    this.mn = mn;
    this.userAvatar = userAvatar;
    this.userId = userId;
    this.userName = userName;
    this.zhuxiaoBtn = zhuxiaoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is detached and its layout params are left
    // to whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers asking to attach must
    // supply the parent.
    View root = inflater.inflate(R.layout.fufeicommon_activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityUserinfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.checkvipBtn;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      ItemLayout checkvipBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkvipBtn == null) {
        break missingId;
      }

      id = R.id.copyIdBtn;
      TextView copyIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyIdBtn == null) {
        break missingId;
      }

      id = R.id.copyMn;
      TextView copyMn = ViewBindings.findChildViewById(rootView, id);
      if (copyMn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.mn;
      TextView mn = ViewBindings.findChildViewById(rootView, id);
      if (mn == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.zhuxiaoBtn;
      ItemLayout zhuxiaoBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiaoBtn == null) {
        break missingId;
      }

      // Every lookup passed, so all nine views are non-null. A root that is not a LinearLayout
      // throws ClassCastException on this cast.
      return new FufeicommonActivityUserinfoBinding((LinearLayout) rootView, checkvipBtn,
          copyIdBtn, copyMn, logoutBtn, mn, userAvatar, userId, userName, zhuxiaoBtn);
    }
    // For example, a layout lacking only mn passes the first four lookups and breaks at mn, so the
    // message gives mn's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
