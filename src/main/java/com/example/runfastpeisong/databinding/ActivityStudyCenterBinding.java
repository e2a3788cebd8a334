/*
 * Gives typed access to the activity_study_center layout: a back ImageButton, a SafeViewPager, a
 * tab layout, and main, which is the root LinearLayout itself. inflate builds the tree and passes
 * its root to bind. bind looks up the three child views by ID and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.SafeViewPager;
import com.evsatro.views.slidingTabLayout.SlidingTabLayout;

/**
 * The tabs use com.evsatro.views.slidingTabLayout.SlidingTabLayout, not the com.flyco class of
 * the same simple name.
 */
public final class ActivityStudyCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * The same object as rootView and getRoot(). bind takes it from the root without any lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private ActivityStudyCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout main, @NonNull SafeViewPager pager,
      @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.main = main;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_study_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID here is btnBack in camelCase, so the btn_back ID used by the station layout would
      // not match.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so no ID is set and no null check is needed.
      // A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pager;
      SafeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findChildViewById is generic, so the type comes from this declaration. A view of another
      // class under this ID would throw ClassCastException here rather than yield null.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // main and rootView passed here are the same LinearLayout.
      return new ActivityStudyCenterBinding((LinearLayout) rootView, btnBack, main, pager,
          tabLayout);
    }
    // For example, if tabLayout is absent, the message ends with package:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
