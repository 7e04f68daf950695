/*
 * Wraps the favorites popup layout: a ConstraintLayout root with a RecyclerView of favorites and a
 * SwitchContentLayout. inflate produces the view tree. bind then finds both children by id and
 * throws, naming the first absent one, so both fields are non-null in every instance.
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

import com.calrorio.base.tools.utils.ui.SwitchContentLayout;
import com.calrorio.countai.R;

public final class PopupChangeCountFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final SwitchContentLayout switchList;

  private PopupChangeCountFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFavorites, @NonNull SwitchContentLayout switchList) {
    this.rootView = rootView;
    this.rvFavorites = rvFavorites;
    this.switchList = switchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChangeCountFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChangeCountFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. If it is requested, it is done after inflation, and
    // the parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_change_count_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChangeCountFavoritesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // rv_favorites is searched before switch_list, so when both are absent the message names
    // rv_favorites.
    missingId: {
      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.switch_list;
      SwitchContentLayout switchList = ViewBindings.findChildViewById(rootView, id);
      if (switchList == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type only shows up after both children have been
      // found.
      return new PopupChangeCountFavoritesBinding((ConstraintLayout) rootView, rvFavorites,
          switchList);
    }
    // Turns the id recorded before the break into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
