/*
 * Wraps the activity_center_suc_and_fail_activity layout: an included header bound as
 * LayoutHeadBarBinding, a SafeViewPager and a SlidingTabLayout under a LinearLayout root. inflate
 * leads into bind, which reaches the private constructor only after all three lookups succeed.
 * Otherwise bind throws an exception that names the first missing id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.evsatro.views.SafeViewPager;

/**
 * Expected Layout: R.layout.activity_center_suc_and_fail_activity<br>
 * ViewBinding type : LinearLayout
 */
public final class ActivityCenterSucAndFailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included header found under id head and wrapped in its own binding, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private ActivityCenterSucAndFailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull SafeViewPager pager,
      @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.head = head;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterSucAndFailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterSucAndFailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params suited to that parent
    // while the inflater still returns the root itself. Passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_center_suc_and_fail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterSucAndFailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that was not
      // found.
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // LayoutHeadBarBinding.bind can throw on its own if the header lacks any of its required
      // inner views.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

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

      // The cast requires the root to be a LinearLayout, and it throws ClassCastException
      // otherwise.
      return new ActivityCenterSucAndFailActivityBinding((LinearLayout) rootView, binding_head,
          pager, tabLayout);
    }
    // Converts the failing id to its package:id/entry resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
