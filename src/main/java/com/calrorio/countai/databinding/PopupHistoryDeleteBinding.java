/*
 * Binds the popup_history_delete layout: four required views, two RoundTextView and two
 * AppCompatTextView, found by id under a RoundConstraintLayout root. inflate builds the tree, then
 * bind looks up each view in order and either constructs the binding or throws for the first id it
 * cannot find.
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
import net.csdn.roundview.RoundTextView;

public final class PopupHistoryDeleteBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * tvCancel and tvDelete are bound as RoundTextView, so the views with those ids must be that
   * class; a plain text view under either id fails the cast in bind.
   */
  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupHistoryDeleteBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvDelete,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the check below adds the root to it, and that check
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_history_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHistoryDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in 'id' for the error message.
    int id;
    // Lookups follow field order; if both tv_cancel and tv_title are absent, the message names
    // tv_cancel.
    missingId: {
      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      RoundTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is caught only after all four
      // lookups succeed.
      return new PopupHistoryDeleteBinding((RoundConstraintLayout) rootView, tvCancel, tvDelete,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
