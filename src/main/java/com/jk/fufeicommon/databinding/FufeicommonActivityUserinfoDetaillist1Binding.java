/*
 * Exposes four views of the layout as final fields: an ImageView, a TextView and two
 * LinearLayouts. inflate produces the tree detached, and bind resolves the ids in field order.
 * bind throws a NullPointerException naming the first id it cannot find.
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

import com.jk.fufeicommon.R;

/**
 * Binding for R.layout.fufeicommon_activity_userinfo_detaillist1 (the personal-info collection
 * list: an avatar section and a nickname section).
 */
public final class FufeicommonActivityUserinfoDetaillist1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout nicknameLayout;

  private FufeicommonActivityUserinfoDetaillist1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull LinearLayout avatarLayout, @NonNull TextView nickname,
      @NonNull LinearLayout nicknameLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.nickname = nickname;
    this.nicknameLayout = nicknameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityUserinfoDetaillist1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root's layout params are not generated from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityUserinfoDetaillist1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. The addView below then
    // attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fufeicommon_activity_userinfo_detaillist1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityUserinfoDetaillist1Binding bind(@NonNull View rootView) {
    // Left holding the id of the lookup that broke out, for the error message below.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameLayout;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      // Reached once all four lookups found a view; the root must be a LinearLayout or this cast
      // throws.
      return new FufeicommonActivityUserinfoDetaillist1Binding((LinearLayout) rootView, avatar,
          avatarLayout, nickname, nicknameLayout);
    }
    // If nickname is absent, avatar and avatarLayout pass, id stays R.id.nickname, and the message
    // names nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
