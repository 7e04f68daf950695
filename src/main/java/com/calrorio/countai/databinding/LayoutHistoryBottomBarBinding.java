/*
 * Wraps the history bottom bar layout: a ConstraintLayout root that holds delete and share
 * LinearLayouts and a text view for the selected total. inflate builds the tree and passes it to
 * bind. bind resolves each child by id and throws on the first one that is absent, so all fields
 * are non-null in any instance.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

public final class LayoutHistoryBottomBarBinding implements ViewBinding {
  /**
   * The same object as clHistoryBottomBar; getRoot and that field both return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHistoryBottomBar;

  @NonNull
  public final LinearLayout llHistoryDelete;

  @NonNull
  public final LinearLayout llHistoryShare;

  @NonNull
  public final AppCompatTextView tvSelectedTotal;

  private LayoutHistoryBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHistoryBottomBar, @NonNull LinearLayout llHistoryDelete,
      @NonNull LinearLayout llHistoryShare, @NonNull AppCompatTextView tvSelectedTotal) {
    this.rootView = rootView;
    this.clHistoryBottomBar = clHistoryBottomBar;
    this.llHistoryDelete = llHistoryDelete;
    this.llHistoryShare = llHistoryShare;
    this.tvSelectedTotal = tvSelectedTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. If attaching is asked for, it happens in
    // the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_history_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves the one that failed. If ll_history_delete is
    // present and ll_history_share is absent, the exception names ll_history_share.
    missingId: {
      // The root needs no lookup because it is the bar itself. The cast throws ClassCastException
      // if the root is some other type.
      ConstraintLayout clHistoryBottomBar = (ConstraintLayout) rootView;

      id = R.id.ll_history_delete;
      LinearLayout llHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryDelete == null) {
        break missingId;
      }

      id = R.id.ll_history_share;
      LinearLayout llHistoryShare = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryShare == null) {
        break missingId;
      }

      id = R.id.tv_selected_total;
      AppCompatTextView tvSelectedTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTotal == null) {
        break missingId;
      }

      return new LayoutHistoryBottomBarBinding((ConstraintLayout) rootView, clHistoryBottomBar,
          llHistoryDelete, llHistoryShare, tvSelectedTotal);
    }
    // getResourceName gives the package:type/entry form that the message uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
