/*
 * Binds adapter_count_model_category, whose whole layout is one RoundTextView. The root is both
 * getRoot and tvTitle, so bind needs no child lookups and cannot fail on a missing id. It only
 * rejects a null view and casts, throwing ClassCastException if the root is of another type.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundTextView;

public final class AdapterCountModelCategoryBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView tvTitle;

  private AdapterCountModelCategoryBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCountModelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCountModelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_count_model_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCountModelCategoryBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast without error and yield a binding holding
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundTextView tvTitle = (RoundTextView) rootView;

    return new AdapterCountModelCategoryBinding((RoundTextView) rootView, tvTitle);
  }
}
