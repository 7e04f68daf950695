/*
 * Gives typed, final references to the three child views of the guide screen: a LinearLayout, a
 * ViewPager2 and a RoundTextView under a ConstraintLayout root. inflate loads
 * R.layout.activity_guide and passes it to bind. bind finds each view by id and throws a
 * NullPointerException naming the first id not found.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundTextView;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout guideLlContainer;

  @NonNull
  public final ViewPager2 guideViewPager;

  @NonNull
  public final RoundTextView tvContinue;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout guideLlContainer, @NonNull ViewPager2 guideViewPager,
      @NonNull RoundTextView tvContinue) {
    this.rootView = rootView;
    this.guideLlContainer = guideLlContainer;
    this.guideViewPager = guideViewPager;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order guide_ll_container, guide_viewPager, tv_continue; id holds the
    // current one, so the error names the first that is absent.
    missingId: {
      id = R.id.guide_ll_container;
      LinearLayout guideLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideLlContainer == null) {
        break missingId;
      }

      id = R.id.guide_viewPager;
      ViewPager2 guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      RoundTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, guideLlContainer,
          guideViewPager, tvContinue);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
