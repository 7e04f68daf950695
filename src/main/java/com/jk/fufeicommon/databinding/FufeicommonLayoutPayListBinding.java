/*
 * Binds the pay type list layout, whose four rows each pair a LinearLayout with a CheckBox, to
 * typed fields under a LinearLayout root. The list can be inflated alone or, as in the discounts4
 * dialog, bound in place on an included root through bind. bind checks all eight children in a
 * fixed order and throws on the first missing one.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.R;

/**
 * Binding for R.layout.fufeicommon_layout_pay_list, the pay type rows (WeChat, Alipay, bank
 * card, Huawei) of the offer dialogs.
 */
public final class FufeicommonLayoutPayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each pay type has a row layout followed by its CheckBox field, in the order ali, bank, hw, wx.
   */
  @NonNull
  public final LinearLayout aliLayout;

  @NonNull
  public final CheckBox ali;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final CheckBox bank;

  @NonNull
  public final LinearLayout hwLayout;

  @NonNull
  public final CheckBox hw;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final CheckBox wx;

  private FufeicommonLayoutPayListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aliLayout, @NonNull CheckBox ali, @NonNull LinearLayout bankLayout, @NonNull CheckBox bank, @NonNull LinearLayout hwLayout, @NonNull CheckBox hw, @NonNull LinearLayout wxLayout, @NonNull CheckBox wx) {
    this.rootView = rootView;
    this.aliLayout = aliLayout;
    this.ali = ali;
    this.bankLayout = bankLayout;
    this.bank = bank;
    this.hwLayout = hwLayout;
    this.hw = hw;
    this.wxLayout = wxLayout;
    this.wx = wx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonLayoutPayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonLayoutPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is returned because attachToRoot is false; bind depends on
    // that.
    View root = inflater.inflate(R.layout.fufeicommon_layout_pay_list, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonLayoutPayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go row by row, each layout before its CheckBox, so that pairing decides which id a
      // failure names.
      id = R.id.aliLayout;
      LinearLayout aliLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.ali;
      CheckBox ali = ViewBindings.findChildViewById(rootView, id);
      if (ali == null) {
        break missingId;
      }

      id = R.id.bankLayout;
      LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bank;
      CheckBox bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.hwLayout;
      LinearLayout hwLayout = ViewBindings.findChildViewById(rootView, id);
      if (hwLayout == null) {
        break missingId;
      }

      id = R.id.hw;
      CheckBox hw = ViewBindings.findChildViewById(rootView, id);
      if (hw == null) {
        break missingId;
      }

      id = R.id.wxLayout;
      LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.wx;
      CheckBox wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      // The LinearLayout cast also applies when the root is an include's root found by another
      // binding, so the included tag must keep this root type.
      return new FufeicommonLayoutPayListBinding((LinearLayout) rootView, aliLayout, ali, bankLayout, bank, hwLayout, hw, wxLayout, wx);
    }
    // For example, if bankLayout exists but bank does not, id holds R.id.bank, and the hw and wx
    // rows are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
