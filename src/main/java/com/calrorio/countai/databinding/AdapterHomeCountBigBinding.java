/*
 * Binds adapter_home_count_big: a rounded ConstraintLayout root with a rounded cover image and a
 * rounded name text. Both inflate overloads end in bind. bind casts the root to clRoot, then finds
 * ivCover and tvName by id, throwing a NullPointerException naming the first one missing. The
 * field set matches the adapter_home_count binding; only the inflated layout differs.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

public final class AdapterHomeCountBigBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clRoot;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final RoundTextView tvName;

  private AdapterHomeCountBigBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clRoot, @NonNull RoundImageView ivCover,
      @NonNull RoundTextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeCountBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeCountBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates adapter_home_count_big without attaching, so the returned view is the layout root.
    // Attaching is done separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_home_count_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeCountBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_name is absent but iv_cover is present, id is R.id.tv_name at the break and the
    // message names tv_name.
    missingId: {
      // clRoot is the root itself. The cast runs before any lookup, so a wrong root type fails
      // with ClassCastException rather than the missing-id message.
      RoundConstraintLayout clRoot = (RoundConstraintLayout) rootView;

      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RoundTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterHomeCountBigBinding((RoundConstraintLayout) rootView, clRoot, ivCover,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
