/*
 * Binds the red packet dialog layout to six typed fields and its RelativeLayout root. Both inflate
 * overloads end in bind, which finds each child beneath the root by id in a fixed order. bind
 * throws on the first missing child, so a binding is only returned when every field is non-null.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.R;
import cn.iwgang.countdownview.CountdownView;

/**
 * Binding for R.layout.fufeicommon_dialog_redpacket: the red packet image with its countdown,
 * the take button (layout_3), the close button and the small packet the close animation uses.
 */
public final class FufeicommonDialogRedpacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final ImageView image;

  /**
   * The field name is the camelCase form of the id layout_3 looked up in bind.
   */
  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final ImageView smallImage;

  /**
   * A CountdownView from the imported countdownview library, looked up and cast like the platform
   * widgets; its id is tv_count_down.
   */
  @NonNull
  public final CountdownView tvCountDown;

  private FufeicommonDialogRedpacketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn, @NonNull LinearLayout countdownLayout, @NonNull ImageView image, @NonNull LinearLayout layout3, @NonNull ImageView smallImage, @NonNull CountdownView tvCountDown) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.countdownLayout = countdownLayout;
    this.image = image;
    this.layout3 = layout3;
    this.smallImage = smallImage;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind. The parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_redpacket, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogRedpacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.countdownLayout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The id keeps its underscore, layout_3, while the field is layout3.
      id = R.id.layout_3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.smallImage;
      ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      CountdownView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FufeicommonDialogRedpacketBinding((RelativeLayout) rootView, closeBtn, countdownLayout, image, layout3, smallImage, tvCountDown);
    }
    // The id left over is the first one not found. For example, if closeBtn and countdownLayout
    // exist but image does not, the message names R.id.image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
