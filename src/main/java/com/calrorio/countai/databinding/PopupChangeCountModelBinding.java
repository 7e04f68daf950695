/*
 * Wraps the count model popup layout: a ConstraintLayout root that holds a search field, two image
 * views, two RecyclerViews, a SwitchContentLayout, a TabLayout and two plain views. inflate builds
 * the tree, and bind resolves nine children by id in the order they are declared, throwing on the
 * first absent one. Every public field is therefore non-null and fixed once the constructor runs.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.base.tools.utils.ui.SwitchContentLayout;
import com.calrorio.countai.R;
import com.calrorio.countai.view.GeneralEditView;
import com.google.android.material.tabs.TabLayout;

public final class PopupChangeCountModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GeneralEditView, so the view with this id must be that class or a subclass; otherwise
   * the assignment from findChildViewById in bind fails with a ClassCastException.
   */
  @NonNull
  public final GeneralEditView etSearch;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final SwitchContentLayout switchContent;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so a view of any type under this id satisfies the binding.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * Private; bind is its only caller and passes only references it has already checked for null.
   */
  private PopupChangeCountModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GeneralEditView etSearch, @NonNull ImageView ivDown, @NonNull ImageView ivSetting,
      @NonNull RecyclerView rvModel, @NonNull RecyclerView rvTitle,
      @NonNull SwitchContentLayout switchContent, @NonNull TabLayout tabLayout,
      @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDown = ivDown;
    this.ivSetting = ivSetting;
    this.rvModel = rvModel;
    this.rvTitle = rvTitle;
    this.switchContent = switchContent;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChangeCountModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChangeCountModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the inflated root and not the parent. The
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.popup_change_count_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChangeCountModelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its search, so after a break it names the missing view. If
    // et_search and iv_down exist but iv_setting does not, the remaining six are never searched
    // and the message names iv_setting.
    missingId: {
      id = R.id.et_search;
      GeneralEditView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.switch_content;
      SwitchContentLayout switchContent = ViewBindings.findChildViewById(rootView, id);
      if (switchContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new PopupChangeCountModelBinding((ConstraintLayout) rootView, etSearch, ivDown,
          ivSetting, rvModel, rvTitle, switchContent, tabLayout, viewLine, viewLine1);
    }
    // getResourceName converts that id to its package:type/entry name; an id with no resource
    // entry makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
