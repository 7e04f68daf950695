/*
 * Binds the popup_history_rename layout: an AppCompatEditText for the file name, cancel and ok
 * RoundTextViews, label and title text views, and a plain drag-handle View, all under a
 * RoundConstraintLayout root. inflate builds the tree, and bind looks up the six children in a
 * fixed order. It constructs the binding only when all six are present; otherwise it throws,
 * naming the first missing id.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundTextView;

public final class PopupHistoryRenameBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etFileName;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFileNameLabel;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Bound as plain View, so for this field only the id matters, not the class of the view that
   * carries it.
   */
  @NonNull
  public final View viewDragHandle;

  /**
   * Private; bind passes the views in the order it found them, and they are kept as final fields
   * without further checks.
   */
  private PopupHistoryRenameBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppCompatEditText etFileName, @NonNull RoundTextView tvCancel,
      @NonNull AppCompatTextView tvFileNameLabel, @NonNull RoundTextView tvOk,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewDragHandle) {
    this.rootView = rootView;
    this.etFileName = etFileName;
    this.tvCancel = tvCancel;
    this.tvFileNameLabel = tvFileNameLabel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.viewDragHandle = viewDragHandle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHistoryRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no params from a parent, and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_history_rename, parent, false);
    // This is the only place parent is dereferenced, so parent may be null only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHistoryRenameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in 'id' for the error message.
    int id;
    // et_file_name is checked first and view_drag_handle last; if several ids are absent, the
    // earliest in this order appears in the message.
    missingId: {
      id = R.id.et_file_name;
      AppCompatEditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_file_name_label;
      AppCompatTextView tvFileNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_drag_handle;
      View viewDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (viewDragHandle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root is cast to RoundConstraintLayout
      // here, so a root of any other type throws ClassCastException.
      return new PopupHistoryRenameBinding((RoundConstraintLayout) rootView, etFileName, tvCancel,
          tvFileNameLabel, tvOk, tvTitle, viewDragHandle);
    }
    // id still holds the value set just before the failed lookup, so the name reported matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
