/*
 * Binds adapter_model_manager: a ConstraintLayout row holding a rounded cover container with an
 * image, a drag handle image, a favorite image, a name text and a plain divider view. Both inflate
 * overloads call bind. bind resolves six children by id and returns a binding only when all of
 * them exist; otherwise it throws a NullPointerException with the resource name of the first
 * missing id. The root has no named field and is returned by getRoot.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundConstraintLayout;

public final class AdapterModelManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private AdapterModelManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clCover, @NonNull ImageView ivCover,
      @NonNull ImageView ivDrag, @NonNull ImageView ivFavorite, @NonNull TextView tvName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.ivCover = ivCover;
    this.ivDrag = ivDrag;
    this.ivFavorite = ivFavorite;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterModelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterModelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself. When attachToParent is true the root is
    // added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_model_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterModelManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cl_cover, iv_cover, iv_drag, iv_favorite, tv_name, view_line, and
    // the first one returning null decides the id in the message. For example, with both iv_drag
    // and view_line absent, only iv_drag is reported.
    missingId: {
      id = R.id.cl_cover;
      RoundConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // iv_cover is searched from the root, not from clCover, so it is found wherever it sits
      // beneath the root.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new AdapterModelManagerBinding((ConstraintLayout) rootView, clCover, ivCover, ivDrag,
          ivFavorite, tvName, viewLine);
    }
    // Only a break reaches here, which leaves id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
