/*
 * Binds the nine required views of the activity_center_main layout: a RelativeLayout root holding
 * a header, a search field, buttons, two SlidingTabLayout strips and a pager. Callers go through
 * inflate, which inflates and then calls bind, or they call bind directly on an existing root.
 * bind finds each view by id in a fixed order. It then either builds the binding or throws an
 * exception that names the first id it could not find. No sub-layout bindings are involved, so
 * every field is a direct view reference.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.evsatro.views.SafeViewPager;

/**
 * Expected Layout: R.layout.activity_center_main<br>
 * ViewBinding type : RelativeLayout
 */
public final class ActivityCenterMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCenter;

  @NonNull
  public final ImageButton btnScan;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Declared as RelativeLayout; if the view with id ll_header has another type, the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llHeader;

  /**
   * SafeViewPager comes from the imported com.evsatro.views package, and bind requires the view
   * with id pager to be of that type.
   */
  @NonNull
  public final SafeViewPager pager;

  /**
   * tabLayout1 and tabLayout2 are separate views with ids tab_layout_1 and tab_layout_2, and bind
   * looks each one up on its own.
   */
  @NonNull
  public final SlidingTabLayout tabLayout1;

  @NonNull
  public final SlidingTabLayout tabLayout2;

  private ActivityCenterMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCenter, @NonNull ImageButton btnScan, @NonNull Button btnSendMessage,
      @NonNull EditText etSearch, @NonNull ImageView ivDelete, @NonNull RelativeLayout llHeader,
      @NonNull SafeViewPager pager, @NonNull SlidingTabLayout tabLayout1,
      @NonNull SlidingTabLayout tabLayout2) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnScan = btnScan;
    this.btnSendMessage = btnSendMessage;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.llHeader = llHeader;
    this.pager = pager;
    this.tabLayout1 = tabLayout1;
    this.tabLayout2 = tabLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind expects.
    // Attaching then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterMainBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks straight to the throw below, with id still set to that view. For
    // example, if et_search is absent, btn_center, btn_scan and btn_send_message were already
    // found, id stays R.id.et_search, and the message names et_search.
    missingId: {
      id = R.id.btn_center;
      ImageButton btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.pager;
      SafeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout_1;
      SlidingTabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.tab_layout_2;
      SlidingTabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityCenterMainBinding((RelativeLayout) rootView, btnCenter, btnScan,
          btnSendMessage, etSearch, ivDelete, llHeader, pager, tabLayout1, tabLayout2);
    }
    // Converts the failing id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
