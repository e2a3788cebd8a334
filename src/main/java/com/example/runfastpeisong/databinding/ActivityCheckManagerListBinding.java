/*
 * Binds the activity_check_manager_list layout: a header binding, the root LinearLayout exposed a
 * second time as main, a SafeViewPager and a SlidingTabLayout. Both inflate overloads build the
 * layout and hand its root to bind. bind checks head, pager and tab_layout and throws a
 * NullPointerException that names the first one that is absent.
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

public final class ActivityCheckManagerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * Refers to the same object as rootView, so main and getRoot return one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private ActivityCheckManagerListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout main,
      @NonNull SafeViewPager pager, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.head = head;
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
  public static ActivityCheckManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout itself, not parent, reaches bind;
    // attaching is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckManagerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      // main is the root itself, so it comes from a cast instead of a lookup, since the child
      // search used for the other ids looks beneath rootView. Because of the cast, a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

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

      return new ActivityCheckManagerListBinding((LinearLayout) rootView, binding_head, main, pager,
          tabLayout);
    }
    // Example: if pager is found but tab_layout is missing, id holds R.id.tab_layout, and the
    // message ends with a name of the form package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
