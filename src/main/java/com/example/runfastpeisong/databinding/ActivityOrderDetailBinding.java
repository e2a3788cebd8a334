/*
 * Binds the order detail layout, rooted at a LinearLayout, to a back button, a title TextView, a
 * SafeViewPager and a SmartTabLayout. inflate builds the tree from R.layout.activity_order_detail
 * and delegates to bind. bind checks the four children in a fixed order and builds the binding
 * only when each one exists. Code using pager and tabLayout together therefore never receives one
 * without the other.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.SafeViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull SafeViewPager pager,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only lends layout parameters. The addView below
    // does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pager;
      // findChildViewById is generic, so assigning its result to a SafeViewPager local casts it. A
      // view with this id but of another class throws ClassCastException here instead of taking
      // the missing-id path.
      SafeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnBack, pager, tabLayout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException carrying the resolved id name, raised as
    // soon as bind runs on a tree that lacks it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
