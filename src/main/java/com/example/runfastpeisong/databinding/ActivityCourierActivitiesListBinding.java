/*
 * Binds the views of R.layout.activity_courier_activities_list into final fields: a back button,
 * an image, a tab strip container, a tab layout, a pager and a text view. Inflating hands the new
 * root to bind, which checks each child by id in order. It builds the binding only if all of them
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.evsatro.views.SafeViewPager;

public final class ActivityCourierActivitiesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llTabLayout;

  /**
   * bind only checks that this pager is present; nothing here connects it to tabLayout.
   */
  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvMoneyDetail;

  private ActivityCourierActivitiesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView ivImg, @NonNull LinearLayout llTabLayout,
      @NonNull SafeViewPager pager, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvMoneyDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivImg = ivImg;
    this.llTabLayout = llTabLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvMoneyDetail = tvMoneyDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierActivitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root that bind needs rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_courier_activities_list, parent, false);
    // With attachToParent true, a null parent fails here before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourierActivitiesListBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; if ivImg were missing, the break would leave it at
    // R.id.iv_img and the message would name iv_img.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llTabLayout;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, R.id.llTabLayout);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      SafeViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvMoneyDetail;
      TextView tvMoneyDetail = ViewBindings.findChildViewById(rootView, R.id.tvMoneyDetail);
      if (tvMoneyDetail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; every child was non-null to get here.
      return new ActivityCourierActivitiesListBinding((ConstraintLayout) rootView, btnBack, ivImg,
          llTabLayout, pager, tabLayout, tvMoneyDetail);
    }
    // Only the break path reaches this line, and it reports a single id even when several children
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
