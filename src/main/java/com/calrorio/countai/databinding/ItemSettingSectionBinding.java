/*
 * Binds item_setting_section, a layout made of a single TextView used as a section title; getRoot
 * and tvSection return that same view.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorio.countai.R;

/**
 * Binding for R.layout.item_setting_section, whose root is the section title itself.
 */
public final class ItemSettingSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSection;

  private ItemSettingSectionBinding(@NonNull TextView rootView, @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSectionBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would fail first, so a null root is reported here by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is cast; a layout whose root is not a TextView throws ClassCastException.
    TextView tvSection = (TextView) rootView;
    return new ItemSettingSectionBinding((TextView) rootView, tvSection);
  }
}
