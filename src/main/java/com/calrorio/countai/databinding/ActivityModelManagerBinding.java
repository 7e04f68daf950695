/*
 * Gives typed access to the activity_model_manager layout: an included toolbar binding, a
 * RecyclerView, a divider view, and the root itself under the name main. The inflate overloads
 * build the layout and pass its root to bind. bind checks each required child in order and throws,
 * naming the first absent ID, so a returned instance never holds a null field.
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

public final class ActivityModelManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includedToolbar;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup, so it can
   * never be the view reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final View viewLine;

  private ActivityModelManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding includedToolbar, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvModel, @NonNull View viewLine) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.main = main;
    this.rvModel = rvModel;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root itself; addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_model_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelManagerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The toolbar's typed views come from its own binding class, built from the included view
      // found above.
      LayoutToolbarBinding binding_includedToolbar = LayoutToolbarBinding.bind(includedToolbar);

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityModelManagerBinding((ConstraintLayout) rootView, binding_includedToolbar,
          main, rvModel, viewLine);
    }
    // Example: with the toolbar found but rv_model absent, id still equals R.id.rv_model, so the
    // message ends in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
