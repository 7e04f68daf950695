/*
 * Gives typed access to the activity_shortcut_vip layout: a price block, close and icon images, a
 * description list, continue and restore buttons, price, renewal, privacy and terms text, and a
 * divider. Both inflate overloads build the layout and pass its root to bind. bind checks twelve
 * IDs in the written order and casts the root for main. The first absent ID makes it throw, so the
 * fourteen constructor arguments are all non-null when an instance is made.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundTextView;

public final class ActivityShortcutVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID under the root; bind searches for the price text views from the
   * root, not from inside this view.
   */
  @NonNull
  public final ConstraintLayout clPriceRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVipClose;

  /**
   * Same view as rootView; bind sets it by a cast, so it needs no ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvDesc;

  /**
   * A RoundTextView rather than a plain TextView; bind's lookup assigns it to that type, so a view
   * with this ID but another class fails with ClassCastException, not the missing-view message.
   */
  @NonNull
  public final RoundTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceDesc;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvRenewTips;

  /**
   * Also a RoundTextView, looked up like tvContinue and subject to the same type check.
   */
  @NonNull
  public final RoundTextView tvRestore;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final View viewLine1;

  /**
   * Private, so bind is the only place an instance can be built, and it calls this only after
   * every lookup has succeeded.
   */
  private ActivityShortcutVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPriceRoot, @NonNull ImageView ivIcon,
      @NonNull ImageView ivVipClose, @NonNull ConstraintLayout main, @NonNull RecyclerView rvDesc,
      @NonNull RoundTextView tvContinue, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceDesc, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvRenewTips, @NonNull RoundTextView tvRestore,
      @NonNull AppCompatTextView tvTerms, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.clPriceRoot = clPriceRoot;
    this.ivIcon = ivIcon;
    this.ivVipClose = ivVipClose;
    this.main = main;
    this.rvDesc = rvDesc;
    this.tvContinue = tvContinue;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvPrivacy = tvPrivacy;
    this.tvRenewTips = tvRenewTips;
    this.tvRestore = tvRestore;
    this.tvTerms = tvTerms;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind receives the layout root; addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shortcut_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutVipBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the failing view's ID.
    int id;
    // Every null check breaks out of this block; order matters only for which absent ID gets
    // reported first.
    missingId: {
      id = R.id.cl_price_root;
      ConstraintLayout clPriceRoot = ViewBindings.findChildViewById(rootView, id);
      if (clPriceRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_close;
      ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipClose == null) {
        break missingId;
      }

      // The root cast sits after three lookups, so a wrong root type is reported only if
      // cl_price_root, iv_icon and iv_vip_close all exist.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_desc;
      RecyclerView rvDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvDesc == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      RoundTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      AppCompatTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_renew_tips;
      AppCompatTextView tvRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTips == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      RoundTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; rootView is cast a second time here
      // for the private field.
      return new ActivityShortcutVipBinding((ConstraintLayout) rootView, clPriceRoot, ivIcon,
          ivVipClose, main, rvDesc, tvContinue, tvPrice, tvPriceDesc, tvPrivacy, tvRenewTips,
          tvRestore, tvTerms, viewLine1);
    }
    // Example: if every view up to tv_renew_tips exists but tv_restore is missing, id holds
    // R.id.tv_restore, and getResourceName turns it into the package:id/tv_restore form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
