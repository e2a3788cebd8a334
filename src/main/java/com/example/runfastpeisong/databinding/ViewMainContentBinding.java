/*
 * Wraps a view_main_content tree, rooted in a LinearLayout, exposing two LinearLayouts, a
 * SlidingTabLayout2, a TextView and a ViewPager2 as final fields. Instances come only from bind,
 * which the inflate methods also call after creating the tree. Nothing here connects the tab strip
 * to the pager or sets any view state; the caller does that through the fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.evsatro.views.slidingTabLayout.SlidingTabLayout2;

/**
 * Holds the views of the view_main_content layout.
 */
public final class ViewMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llMainWaitOrder;

  /**
   * Declared as SlidingTabLayout2 from the evsatro views library, so a view with this ID of
   * another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final TextView tvMainWaitOrderTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  private ViewMainContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llMainWaitOrder, @NonNull SlidingTabLayout2 tabLayout,
      @NonNull TextView tvMainWaitOrderTitle, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.llHistory = llHistory;
    this.llMainWaitOrder = llMainWaitOrder;
    this.tabLayout = tabLayout;
    this.tvMainWaitOrderTitle = tvMainWaitOrderTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned root is the inflated layout root, not the parent. The manual
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order llHistory, llMainWaitOrder, tabLayout, tvMainWaitOrderTitle,
    // viewpager2, and the first null breaks out. id always holds the ID of the view that failed,
    // because it is assigned before each search.
    missingId: {
      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llMainWaitOrder;
      LinearLayout llMainWaitOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMainWaitOrder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvMainWaitOrderTitle;
      TextView tvMainWaitOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWaitOrderTitle == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root class throws ClassCastException even
      // when all five children were found.
      return new ViewMainContentBinding((LinearLayout) rootView, llHistory, llMainWaitOrder,
          tabLayout, tvMainWaitOrderTitle, viewpager2);
    }
    // Turns the failing integer ID into its resource name so the message shows the layout ID, for
    // example ending in id/tabLayout when only tabLayout was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
