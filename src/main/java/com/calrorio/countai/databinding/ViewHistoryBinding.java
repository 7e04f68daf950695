/*
 * Binds the view_history layout, whose views are added directly into a parent supplied by the
 * caller rather than under a root of their own. inflate attaches the layout to that parent and
 * then binds against the parent, so getRoot returns the parent. bind finds eight ids in order and
 * passes the include_selection_bar view to LayoutHistoryBottomBarBinding.bind for a nested
 * binding. If any id is not found, bind throws for the first one. Callers reach the selection
 * bar's views through includeSelectionBar.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.base.tools.utils.ui.SwitchContentLayout;
import com.calrorio.countai.R;

public final class ViewHistoryBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind, because the root is whatever container holds the layout's
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout clToolbarContent;

  /**
   * A nested binding rather than a view; it is built from the view found under
   * include_selection_bar.
   */
  @NonNull
  public final LayoutHistoryBottomBarBinding includeSelectionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SwitchContentLayout switchContent;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewHistoryBinding(@NonNull View rootView, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout clToolbarContent,
      @NonNull LayoutHistoryBottomBarBinding includeSelectionBar, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvHistory, @NonNull SwitchContentLayout switchContent,
      @NonNull AppCompatTextView tvSelect, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.clToolbarContent = clToolbarContent;
    this.includeSelectionBar = includeSelectionBar;
    this.ivBack = ivBack;
    this.rvHistory = rvHistory;
    this.switchContent = switchContent;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and then used as the binding
    // root; a null parent is rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // kept, since bind starts from parent.
    inflater.inflate(R.layout.view_history, parent);
    // The resulting binding's getRoot is parent itself, which may also hold children that are not
    // part of this layout.
    return bind(parent);
  }

  @NonNull
  public static ViewHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.cl_toolbar_content;
      ConstraintLayout clToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarContent == null) {
        break missingId;
      }

      id = R.id.include_selection_bar;
      // Looked up as plain View, since only LayoutHistoryBottomBarBinding.bind needs its concrete
      // type.
      View includeSelectionBar = ViewBindings.findChildViewById(rootView, id);
      if (includeSelectionBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later id
      // such as iv_back then turns out to be missing.
      LayoutHistoryBottomBarBinding binding_includeSelectionBar = LayoutHistoryBottomBarBinding.bind(includeSelectionBar);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.switch_content;
      SwitchContentLayout switchContent = ViewBindings.findChildViewById(rootView, id);
      if (switchContent == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the popup bindings, the root is not cast here, so any root view works as long as
      // all eight ids are found beneath it.
      return new ViewHistoryBinding(rootView, clToolbar, clToolbarContent,
          binding_includeSelectionBar, ivBack, rvHistory, switchContent, tvSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
