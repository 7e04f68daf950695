/*
 * Binds fragment_history, whose root is a HistoryView; that root is the one view exposed, so
 * getRoot and historyView return the same object.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorio.countai.R;
import com.calrorio.countai.view.HistoryView;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final HistoryView rootView;

  @NonNull
  public final HistoryView historyView;

  private FragmentHistoryBinding(@NonNull HistoryView rootView, @NonNull HistoryView historyView) {
    this.rootView = rootView;
    this.historyView = historyView;
  }

  @Override
  @NonNull
  public HistoryView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // With no child lookups there is no other early failure, so a null root is reported by name
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is found by id: the root itself is cast, so a layout whose root is not a HistoryView
    // throws ClassCastException.
    HistoryView historyView = (HistoryView) rootView;

    return new FragmentHistoryBinding((HistoryView) rootView, historyView);
  }
}
