/*
 * Binds adapter_home_count_title: a ConstraintLayout root with a LinearLayout, a RecyclerView and
 * a title text view. Callers inflate through either overload, both ending in bind. bind finds the
 * three children by id in the order ll_more_right, rv_recommend_item, tv_recommend_tab_title and
 * throws on the first one missing. The root has no named field and is reached only through
 * getRoot.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

public final class AdapterHomeCountTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMoreRight;

  /**
   * This binding sets no adapter or layout manager on the list; that is left to the code using it.
   */
  @NonNull
  public final RecyclerView rvRecommendItem;

  @NonNull
  public final AppCompatTextView tvRecommendTabTitle;

  private AdapterHomeCountTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMoreRight, @NonNull RecyclerView rvRecommendItem,
      @NonNull AppCompatTextView tvRecommendTabTitle) {
    this.rootView = rootView;
    this.llMoreRight = llMoreRight;
    this.rvRecommendItem = rvRecommendItem;
    this.tvRecommendTabTitle = tvRecommendTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeCountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Adding the root to it
    // happens in the next step and only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_count_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeCountTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup is followed by a break on null, so a partly built binding is never returned.
    missingId: {
      id = R.id.ll_more_right;
      LinearLayout llMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (llMoreRight == null) {
        break missingId;
      }

      id = R.id.rv_recommend_item;
      RecyclerView rvRecommendItem = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendItem == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tab_title;
      AppCompatTextView tvRecommendTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTabTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found; a root of another
      // type throws ClassCastException at this point.
      return new AdapterHomeCountTitleBinding((ConstraintLayout) rootView, llMoreRight,
          rvRecommendItem, tvRecommendTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
