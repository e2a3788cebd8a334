/*
 * Holds direct references to the views of the activity_courier_money_detail layout: a nested
 * header binding, a tab strip, a view pager, a tips text view and the linear layout around the
 * tabs. inflate builds the tree from the layout resource and then calls bind; bind resolves each
 * view beneath the root and constructs the binding only when all are present, otherwise it throws
 * naming the missing id. The root view is stored twice, as rootView and as main.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.evsatro.views.SafeViewPager;

public final class ActivityCourierMoneyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llTabLayout;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTips;

  private ActivityCourierMoneyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llTabLayout,
      @NonNull LinearLayout main, @NonNull SafeViewPager pager,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.head = head;
    this.llTabLayout = llTabLayout;
    this.main = main;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the explicit addView below attaches when asked and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_courier_money_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourierMoneyDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.llTabLayout;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      // main is the root itself, so it is cast instead of searched, because findChildViewById
      // skips rootView. id is left unchanged since this step cannot take the null branch, and a
      // root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pager;
      SafeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityCourierMoneyDetailBinding((LinearLayout) rootView, binding_head,
          llTabLayout, main, pager, tabLayout, tvTips);
    }
    // If tabLayout is absent, id still holds R.id.tabLayout, so the message names that view in
    // package:id/tabLayout form rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
