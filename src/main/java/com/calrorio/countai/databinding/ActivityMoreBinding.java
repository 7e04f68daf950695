/*
 * Gives typed access to the activity_more layout: an included toolbar binding, a RecyclerView, a
 * divider view, and the root again as main. Inflating goes through bind. bind looks up each
 * required child in the written order and throws, naming the first absent ID. A constructed
 * instance therefore has all four public fields filled.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.base.databinding.LayoutToolbarBinding;
import com.calrorio.countai.R;

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * Refers to the same view as rootView, since bind sets it by casting the root rather than by
   * searching for an ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final View viewLine;

  private ActivityMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvCount, @NonNull View viewLine) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.main = main;
    this.rvCount = rvCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root for bind; passing attachToParent
    // true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks here, skipping construction; only a full set of lookups reaches the
    // return.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar view in its own binding so its children are typed fields too.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_count;
      RecyclerView rvCount = ViewBindings.findChildViewById(rootView, id);
      if (rvCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityMoreBinding((ConstraintLayout) rootView, binding_includeToolbar, main,
          rvCount, viewLine);
    }
    // Example: if include_toolbar and rv_count exist but view_line does not, id holds
    // R.id.view_line and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
