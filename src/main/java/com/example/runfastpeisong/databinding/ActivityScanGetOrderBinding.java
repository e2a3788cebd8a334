/*
 * Binds the activity_scan_get_order layout, a back button, a received-order button, a
 * SafeViewPager, a SlidingTabLayout and a title text, to typed final fields. inflate creates the
 * layout from its resource and passes the root to bind. bind looks up each ID in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first missing ID. Unlike
 * the other bindings here, this one holds no nested header binding, so the back button and title
 * are direct fields.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.evsatro.views.SafeViewPager;

/**
 * Every public field is final and, because only bind calls the private constructor, non-null once
 * an instance exists.
 */
public final class ActivityScanGetOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnReceivedOrder;

  /**
   * Typed as SafeViewPager, so the lookup expects that exact view class at R.id.pager in the
   * layout.
   */
  @NonNull
  public final SafeViewPager pager;

  /**
   * Tab strip held separately from the pager; nothing in this class links the two, so any linking
   * happens wherever the binding is used.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityScanGetOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnReceivedOrder,
      @NonNull SafeViewPager pager, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReceivedOrder = btnReceivedOrder;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanGetOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanGetOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params while the add happens
    // below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_get_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing ID throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityScanGetOrderBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup leaves this block early with id holding the failing ID; only a complete run
    // reaches the constructor.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_received_order;
      Button btnReceivedOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReceivedOrder == null) {
        break missingId;
      }

      // The result is assigned straight to the SafeViewPager type, so a view of another class at
      // this ID fails with ClassCastException rather than reaching the null check.
      id = R.id.pager;
      SafeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is checked only here, after all five lookups have passed.
      return new ActivityScanGetOrderBinding((LinearLayout) rootView, btnBack, btnReceivedOrder,
          pager, tabLayout, tvTitle);
    }
    // Builds the exception message from the resource name of the first ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
