/*
 * Binds item_setting_card, the membership card shown at the top of the settings list: its
 * background image, title and subtitle. Its root is also exposed as clCardRoot. inflate builds the
 * layout and passes the root to bind, which finds the three children by id and throws on the first
 * one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

/**
 * Binding for R.layout.item_setting_card, the membership card at the top of the settings list.
 */
public final class ItemSettingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under its layout id so callers can style the card root.
   */
  @NonNull
  public final ConstraintLayout clCardRoot;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once every child has been found.
   */
  private ItemSettingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardRoot, @NonNull ImageView ivCardBg,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCardRoot = clCardRoot;
    this.ivCardBg = ivCardBg;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attached explicitly below when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_setting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCardBinding bind(@NonNull View rootView) {
    // Assigned only before each child lookup, so it names the last id tried when the block is left
    // early.
    int id;
    missingId: {
      // clCardRoot is the root itself.
      ConstraintLayout clCardRoot = (ConstraintLayout) rootView;

      // Lookups start with iv_card_bg; if it and tv_title were both absent, the error names
      // iv_card_bg.
      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clCardRoot get the same object, cast once each; a non-ConstraintLayout root
      // has already failed at the first cast.
      return new ItemSettingCardBinding((ConstraintLayout) rootView, clCardRoot, ivCardBg,
          tvSubtitle, tvTitle);
    }
    // Converts the int id to its resource name, e.g. com.calrorio.countai:id/tv_title, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
