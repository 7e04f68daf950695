/*
 * Turns the bind-phone layout into a typed holder of its views. Both inflate overloads inflate the
 * layout without attaching it and then call bind. bind looks up each required view below the root
 * and stops at the first one that is absent, throwing with its name. Otherwise bind passes all the
 * views to the private constructor. The fields are final and set once, so a binding stays tied to
 * the one inflated tree it was built from.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jk.fufeicommon.R;

/**
 * Binds activity_login_bindphone, the bind-phone screen: the phone form (phoneLayout, hidden
 * until one-key binding is known to be unavailable) with number, send-code button, code, the
 * agreement checkbox in its radio group and the bind button.
 */
public final class ActivityLoginBindphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView checkboxmsg;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView yzmBtn;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field ends up
   * null even though nothing is checked here.
   */
  private ActivityLoginBindphoneBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton checkbox, @NonNull TextView checkboxmsg, @NonNull TextView loginBtn,
      @NonNull EditText phoneCode, @NonNull EditText phoneEdit, @NonNull LinearLayout phoneLayout,
      @NonNull RadioGroup radioGroup, @NonNull TextView yzmBtn) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxmsg = checkboxmsg;
    this.loginBtn = loginBtn;
    this.phoneCode = phoneCode;
    this.phoneEdit = phoneEdit;
    this.phoneLayout = phoneLayout;
    this.radioGroup = radioGroup;
    this.yzmBtn = yzmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from.
    // They are dropped until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false, so parent only supplies layout params. Attaching
    // happens below through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_login_bindphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindphoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.checkbox;
      RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxmsg;
      TextView checkboxmsg = ViewBindings.findChildViewById(rootView, id);
      if (checkboxmsg == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phoneCode;
      EditText phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.yzmBtn;
      TextView yzmBtn = ViewBindings.findChildViewById(rootView, id);
      if (yzmBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBindphoneBinding((LinearLayout) rootView, checkbox, checkboxmsg,
          loginBtn, phoneCode, phoneEdit, phoneLayout, radioGroup, yzmBtn);
    }
    // Reached only through a break. If phoneCode and yzmBtn are both absent, the lookups stop at
    // phoneCode, so the message names phoneCode in its full package:id/phoneCode form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
