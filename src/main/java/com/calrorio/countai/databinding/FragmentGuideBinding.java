/*
 * Gives typed access to the views of fragment_guide: the image and video for a guide page, its
 * title and description, and the skip text. inflate creates the layout and passes it to bind; bind
 * may also be called on a root inflated elsewhere. bind looks up all five children by id, and any
 * that is absent stops the binding with a NullPointerException naming that id.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

/**
 * Holds the views of fragment_guide: one guide page with its image or video, title, text and skip.
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final VideoView video;

  /**
   * Only bind calls this, so each field is set once to a view that was found.
   */
  private FragmentGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvGuideDesc, @NonNull TextView tvGuideTitle, @NonNull TextView tvSkip,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
    this.tvSkip = tvSkip;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate from attaching the view itself; the explicit addView
    // below does it, so the view is attached at most once.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order, iv_image first and video last; if tv_skip and video were both
    // absent, the error would name tv_skip, the first checked.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentGuideBinding((ConstraintLayout) rootView, ivImage, tvGuideDesc,
          tvGuideTitle, tvSkip, video);
    }
    // getResourceName gives the full name, e.g. com.calrorio.countai:id/video, which makes the
    // message readable instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
