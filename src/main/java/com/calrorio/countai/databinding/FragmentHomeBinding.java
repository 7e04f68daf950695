/*
 * Gives typed access to the views of fragment_home: the settings and VIP icons and the
 * RecyclerView of categories. inflate builds the layout and passes the root to bind; bind can also
 * take a root inflated elsewhere. Every view is required: bind looks each one up by id and throws
 * naming the first one it cannot find.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

/**
 * Binding for R.layout.fragment_home: the settings and VIP icons of the header and the category
 * list under it.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView rvCount;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSetting,
      @NonNull ImageView ivVip, @NonNull RecyclerView rvCount) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.rvCount = rvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below attaches the root exactly once; parent may be
    // null only when not attaching.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error: with iv_vip and rv_count both absent, the message names
    // iv_vip, the earlier lookup, because id still holds it.
    missingId: {
      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rv_count;
      RecyclerView rvCount = ViewBindings.findChildViewById(rootView, id);
      if (rvCount == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ivSetting, ivVip, rvCount);
    }
    // Reached only by a break, with id left at the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
