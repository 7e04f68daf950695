/*
 * Builds a typed holder for the SMS login screen's views. inflate creates the tree detached and
 * hands it to bind. bind looks up ten views under the root in a fixed order, typing the included
 * block through its own binding class. It then either constructs the holder or throws, naming the
 * first absent id. The nested loginDsf binding is a field like the others, so its views are
 * reached through loginDsf rather than directly from this class.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds fufeicommon_activity_phonelogin, the SMS code login: phone number, send-code button,
 * code, login button, the agreement checkbox in its radio group, and the included other ways to
 * log in (loginDsf) kept as their own binding.
 */
public final class FufeicommonActivityPhoneloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView checkboxmsg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView loginBtn;

  /**
   * Holds a binding, not a View; its root is the view with id loginDsf that bind finds.
   */
  @NonNull
  public final FufeicommonLayoutLoginDsfBinding loginDsf;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView yzmBtn;

  private FufeicommonActivityPhoneloginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appLogo, @NonNull RadioButton checkbox, @NonNull TextView checkboxmsg,
      @NonNull ImageView closeBtn, @NonNull TextView loginBtn,
      @NonNull FufeicommonLayoutLoginDsfBinding loginDsf, @NonNull EditText phoneCode,
      @NonNull EditText phoneEdit, @NonNull RadioGroup radioGroup, @NonNull TextView yzmBtn) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.checkbox = checkbox;
    this.checkboxmsg = checkboxmsg;
    this.closeBtn = closeBtn;
    this.loginBtn = loginBtn;
    this.loginDsf = loginDsf;
    this.phoneCode = phoneCode;
    this.phoneEdit = phoneEdit;
    this.radioGroup = radioGroup;
    this.yzmBtn = yzmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonActivityPhoneloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root gets no layout params from a parent
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonActivityPhoneloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fufeicommon_activity_phonelogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonActivityPhoneloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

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

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginDsf;
      // Looked up as a plain View because the nested binding does the typing; a null here is
      // reported as loginDsf like any other missing view.
      View loginDsf = ViewBindings.findChildViewById(rootView, id);
      if (loginDsf == null) {
        break missingId;
      }
      // The nested binding is built before phoneCode and the rest are checked, so it is discarded
      // if a later view turns out to be missing.
      FufeicommonLayoutLoginDsfBinding binding_loginDsf =
          FufeicommonLayoutLoginDsfBinding.bind(loginDsf);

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

      // All eleven arguments are non-null here, since each lookup above broke out on null. The
      // root cast requires a LinearLayout.
      return new FufeicommonActivityPhoneloginBinding((LinearLayout) rootView, appLogo, checkbox,
          checkboxmsg, closeBtn, loginBtn, binding_loginDsf, phoneCode, phoneEdit, radioGroup,
          yzmBtn);
    }
    // Reached only through a break. If closeBtn is the first absent view, id still holds
    // R.id.closeBtn and the message ends with its full package:id/closeBtn name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
