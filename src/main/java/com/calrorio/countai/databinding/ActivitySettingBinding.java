/*
 * Gives typed access to the activity_setting layout: a user header with avatar, badge and ID text,
 * an included toolbar binding, and a settings RecyclerView. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each child in the order written, wraps the
 * toolbar in its own binding, and casts the root for main. Any absent child makes bind throw,
 * naming that child, so no instance is built with a null field.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.base.databinding.LayoutToolbarBinding;
import com.calrorio.countai.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under the root; it is assumed to contain the avatar and badge views, though bind
   * searches for them from the root, not from this header.
   */
  @NonNull
  public final ConstraintLayout clUserHeader;

  /**
   * Built from the view under the ID included, so the toolbar's children are reached through this
   * nested binding.
   */
  @NonNull
  public final LayoutToolbarBinding included;

  @NonNull
  public final ImageView ivBadgeVip;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Same object as rootView, set by casting the root inside bind.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final TextView tvBadgeBasic;

  @NonNull
  public final TextView tvUserId;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserHeader, @NonNull LayoutToolbarBinding included,
      @NonNull ImageView ivBadgeVip, @NonNull ImageView ivUserAvatar,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvSetting,
      @NonNull TextView tvBadgeBasic, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.clUserHeader = clUserHeader;
    this.included = included;
    this.ivBadgeVip = ivBadgeVip;
    this.ivUserAvatar = ivUserAvatar;
    this.main = main;
    this.rvSetting = rvSetting;
    this.tvBadgeBasic = tvBadgeBasic;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root itself; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup as it starts, so the error code names the one that failed.
    int id;
    // Breaking out of this labelled block skips construction and falls through to the exception.
    missingId: {
      id = R.id.cl_user_header;
      ConstraintLayout clUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (clUserHeader == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_included = LayoutToolbarBinding.bind(included);

      id = R.id.iv_badge_vip;
      ImageView ivBadgeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeVip == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // This cast runs after four lookups, so a root of the wrong type throws ClassCastException
      // only once those four views are present; an earlier missing view yields the missing-view
      // message instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_setting;
      RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      id = R.id.tv_badge_basic;
      TextView tvBadgeBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeBasic == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      return new ActivitySettingBinding((ConstraintLayout) rootView, clUserHeader, binding_included,
          ivBadgeVip, ivUserAvatar, main, rvSetting, tvBadgeBasic, tvUserId);
    }
    // Example: with the header, toolbar and both images found but rv_setting missing, id holds
    // R.id.rv_setting and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
