/*
 * Gives typed access to the activity_vip layout: header and close images, a FufeiCommonPayView, a
 * features RecyclerView and a WebView, plus the root as main. Both inflate overloads build the
 * layout and pass its root to bind. bind checks five IDs in the written order and casts the root
 * for main. It throws on the first absent ID, so every public field is set once an instance
 * exists.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;
import com.jk.fufeicommon.views.FufeiCommonPayView;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivVipClose;

  /**
   * Same object as rootView, set in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as FufeiCommonPayView; bind's lookup assigns the found view to that class, so a view
   * with this ID but another class fails with ClassCastException.
   */
  @NonNull
  public final FufeiCommonPayView payView;

  @NonNull
  public final RecyclerView rvFeatures;

  /**
   * A platform WebView found by ID like the other children; bind only looks it up and does not
   * configure it.
   */
  @NonNull
  public final WebView webview;

  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivVipClose, @NonNull ConstraintLayout main,
      @NonNull FufeiCommonPayView payView, @NonNull RecyclerView rvFeatures,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivVipClose = ivVipClose;
    this.main = main;
    this.payView = payView;
    this.rvFeatures = rvFeatures;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the error can name the view that was absent.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_vip_close;
      ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipClose == null) {
        break missingId;
      }

      // Cast after the two image lookups, so a wrong root type surfaces only once both images are
      // found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.payView;
      FufeiCommonPayView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityVipBinding((ConstraintLayout) rootView, ivHead, ivVipClose, main, payView,
          rvFeatures, webview);
    }
    // Example: if both images exist but payView does not, id still holds R.id.payView and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
