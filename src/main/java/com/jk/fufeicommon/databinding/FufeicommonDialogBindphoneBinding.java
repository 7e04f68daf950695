/*
 * Gives typed access to the four required children of the bind-phone dialog layout, plus its root,
 * through one binding object. Either inflate overload creates the layout and passes its root to
 * bind, which looks up each child by id, checks it, and only then builds the binding. A caller
 * that already holds an inflated root can call bind directly. The object only keeps references and
 * never changes the views.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/**
 * Binds fufeicommon_dialog_bindphone, the prompt to bind the (masked) phone number: close button,
 * number, bind button and the agreement line.
 */
public final class FufeicommonDialogBindphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView xieyiText;

  private FufeicommonDialogBindphoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull ImageView closeBtn, @NonNull TextView phone, @NonNull TextView xieyiText) {
    this.rootView = rootView;
    this.btn = btn;
    this.closeBtn = closeBtn;
    this.phone = phone;
    this.xieyiText = xieyiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater size the root from the parent
    // without adding it. The call then returns the layout's own root, which bind needs, and the
    // attach is done below only on request.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_bindphone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogBindphoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.xieyiText;
      TextView xieyiText = ViewBindings.findChildViewById(rootView, id);
      if (xieyiText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FufeicommonDialogBindphoneBinding((LinearLayout) rootView, btn, closeBtn, phone,
          xieyiText);
    }
    // Lookups run in field order, so only the first absent view is reported. For example, with btn
    // present but closeBtn absent, id holds R.id.closeBtn and the message ends with a name of the
    // form package:id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
