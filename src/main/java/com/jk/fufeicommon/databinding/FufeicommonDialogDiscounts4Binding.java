/*
 * Collects thirteen views of the discounts4 offer dialog, plus the binding of its included pay
 * list, into one object. inflate creates the layout and hands the root to bind. bind looks up each
 * required id in a fixed order and stops at the first that is absent. The included pay list is
 * bound by FufeicommonLayoutPayListBinding.bind on the view found under payListView, so that
 * binding's own checks run partway through these.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.R;
import cn.iwgang.countdownview.CountdownView;

/**
 * Binding for R.layout.fufeicommon_dialog_discounts4, the retention and gift offer: the plan,
 * its pay types (an include), the agreement and the open button; liwuImage covers it at first in
 * the gift variant.
 */
public final class FufeicommonDialogDiscounts4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView deschand;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView liwuImage;

  @NonNull
  public final LinearLayout payLayout;

  /**
   * Holds a nested binding rather than a view. Its getRoot is the included layout's root, and its
   * fields reach the pay type rows and check boxes.
   */
  @NonNull
  public final FufeicommonLayoutPayListBinding payListView;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final CountdownView tvCountdown;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvYj;

  @NonNull
  public final TextView vipType;

  @NonNull
  public final TextView xieyiText;

  @NonNull
  public final CheckBox xufeixieyi;

  private FufeicommonDialogDiscounts4Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout countdownLayout, @NonNull TextView deschand, @NonNull ImageView ivClose, @NonNull ImageView liwuImage, @NonNull LinearLayout payLayout, @NonNull FufeicommonLayoutPayListBinding payListView, @NonNull TextView slogan, @NonNull CountdownView tvCountdown, @NonNull TextView tvOpen, @NonNull TextView tvPrice, @NonNull TextView tvYj, @NonNull TextView vipType, @NonNull TextView xieyiText, @NonNull CheckBox xufeixieyi) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.deschand = deschand;
    this.ivClose = ivClose;
    this.liwuImage = liwuImage;
    this.payLayout = payLayout;
    this.payListView = payListView;
    this.slogan = slogan;
    this.tvCountdown = tvCountdown;
    this.tvOpen = tvOpen;
    this.tvPrice = tvPrice;
    this.tvYj = tvYj;
    this.vipType = vipType;
    this.xieyiText = xieyiText;
    this.xufeixieyi = xufeixieyi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogDiscounts4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogDiscounts4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root, which bind casts.
    // The parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_discounts4, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogDiscounts4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdownLayout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.deschand;
      TextView deschand = ViewBindings.findChildViewById(rootView, id);
      if (deschand == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.liwuImage;
      ImageView liwuImage = ViewBindings.findChildViewById(rootView, id);
      if (liwuImage == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.payListView;
      // Fetched as a plain View because it is the root of an include; its typed children come from
      // the nested bind call below.
      View payListViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (payListViewRoot == null) {
        break missingId;
      }
      // This nested bind can throw its own NullPointerException naming a missing pay-list id, and
      // it casts the included root to LinearLayout. A change to the pay list layout can therefore
      // break this dialog's binding as well.
      FufeicommonLayoutPayListBinding payListView = FufeicommonLayoutPayListBinding.bind(payListViewRoot);

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CountdownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_yj;
      TextView tvYj = ViewBindings.findChildViewById(rootView, id);
      if (tvYj == null) {
        break missingId;
      }

      id = R.id.vip_type;
      TextView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      id = R.id.xieyiText;
      TextView xieyiText = ViewBindings.findChildViewById(rootView, id);
      if (xieyiText == null) {
        break missingId;
      }

      id = R.id.xufeixieyi;
      CheckBox xufeixieyi = ViewBindings.findChildViewById(rootView, id);
      if (xufeixieyi == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, which is the type getRoot returns.
      return new FufeicommonDialogDiscounts4Binding((FrameLayout) rootView, countdownLayout, deschand, ivClose, liwuImage, payLayout, payListView, slogan, tvCountdown, tvOpen, tvPrice, tvYj, vipType, xieyiText, xufeixieyi);
    }
    // Only the first absent id in lookup order is named. For example, if liwuImage is missing, the
    // checks for countdownLayout, deschand and iv_close have already passed, id holds
    // R.id.liwuImage, and no later lookup is made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
