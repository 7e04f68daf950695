/*
 * Binds adapter_vip_price: a rounded ConstraintLayout root, also exposed as clPriceRoot, with four
 * AppCompatTextView children for price, description, name and unit. inflate always creates the
 * layout detached, optionally adds it to the parent, and passes the root to bind. bind casts the
 * root first, then finds the four text views by id, throwing a NullPointerException naming the
 * first id that has no view.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundConstraintLayout;

public final class AdapterVipPriceBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Same object that getRoot returns, since bind passes the cast root for both.
   */
  @NonNull
  public final RoundConstraintLayout clPriceRoot;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceDesc;

  @NonNull
  public final AppCompatTextView tvPriceName;

  @NonNull
  public final AppCompatTextView tvUnit;

  private AdapterVipPriceBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clPriceRoot, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceDesc, @NonNull AppCompatTextView tvPriceName,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.clPriceRoot = clPriceRoot;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvPriceName = tvPriceName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and a false flag, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits early on the first missing text view, and the id held at that moment is the
    // one reported.
    missingId: {
      // Cast first, so a root that is not a RoundConstraintLayout throws ClassCastException before
      // any child lookup.
      RoundConstraintLayout clPriceRoot = (RoundConstraintLayout) rootView;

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

      id = R.id.tv_price_name;
      AppCompatTextView tvPriceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so no field of the binding is null.
      return new AdapterVipPriceBinding((RoundConstraintLayout) rootView, clPriceRoot, tvPrice,
          tvPriceDesc, tvPriceName, tvUnit);
    }
    // For example, a layout without tv_unit reaches here with id equal to R.id.tv_unit, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
