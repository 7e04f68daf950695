/*
 * Turns the share sheet layout into a binding with four typed text fields and a LinearLayout root.
 * inflate creates the layout and passes its root to bind. bind finds tv_img, tv_more, tv_qq and
 * tv_weixin in that order and throws on the first one missing. The binding holds references only.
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
 * Binding for R.layout.fufeicommon_dialog_share, the share sheet: WeChat, QQ, save to album and
 * more (the system share).
 */
public final class FufeicommonDialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvWeixin;

  private FufeicommonDialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvImg,
      @NonNull TextView tvMore, @NonNull TextView tvQq, @NonNull TextView tvWeixin) {
    this.rootView = rootView;
    this.tvImg = tvImg;
    this.tvMore = tvMore;
    this.tvQq = tvQq;
    this.tvWeixin = tvWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, so the view returned is the layout root itself,
    // as bind expects.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_share, parent, false);
    // With attachToParent true, a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout; getRoot returns it as that type.
      return new FufeicommonDialogShareBinding((LinearLayout) rootView, tvImg, tvMore, tvQq, tvWeixin);
    }
    // The reported id is the first one absent in lookup order. For example, if tv_img is missing,
    // none of the other three lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
