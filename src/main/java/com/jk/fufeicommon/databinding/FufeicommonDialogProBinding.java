/*
 * Gives typed access to the cancel button and message text of the fufeicommon_dialog_pro layout.
 * inflate builds the layout and delegates to bind. bind requires both children and a LinearLayout
 * root, and throws before any binding exists if either is missing.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.R;

/**
 * Binding for R.layout.fufeicommon_dialog_pro, the pay-in-progress dialog: a message and a
 * cancel button.
 */
public final class FufeicommonDialogProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView message;

  private FufeicommonDialogProBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn, @NonNull TextView message) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_pro, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Reached only after cancelBtn is found; if message is absent, the thrown message names
      // R.id.message instead.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new FufeicommonDialogProBinding((LinearLayout) rootView, cancelBtn, message);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
