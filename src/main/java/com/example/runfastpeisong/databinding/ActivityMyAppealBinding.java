/*
 * Binds the activity_my_appeal layout, which has a LinearLayout root, and exposes its views as
 * final fields. inflate builds and optionally attaches the view tree, then bind finds the pager,
 * the header include and the tab strip by id.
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

public final class ActivityMyAppealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeViewPager pager;

  /**
   * Nested binding for the included header, built from the view found under rl_header.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private ActivityMyAppealBinding(@NonNull LinearLayout rootView, @NonNull SafeViewPager pager,
      @NonNull LayoutHeadBarBinding rlHeader, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.rlHeader = rlHeader;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by inflate itself, so bind always
    // receives the layout root. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks pager, rl_header and tab_layout in that order, and the first missing one decides which
   * id the exception names. A layout missing both pager and tab_layout reports pager.
   */
  @NonNull
  public static ActivityMyAppealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pager;
      SafeViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so the layout's top element must
      // be a LinearLayout.
      return new ActivityMyAppealBinding((LinearLayout) rootView, pager, binding_rlHeader,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
