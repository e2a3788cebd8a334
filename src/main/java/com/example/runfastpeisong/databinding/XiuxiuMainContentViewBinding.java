/*
 * Binds R.layout.xiuxiu_main_content_view to six typed fields, and WzMainContentViewBinding also
 * uses five of their IDs. Inflating goes through bind, which resolves the IDs in order and throws
 * with the name of the first absent one, so a returned binding never holds a null field. The
 * fields are final, so binding a new tree needs a new instance.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.evsatro.views.slidingTabLayout.SlidingTabLayout2;

public final class XiuxiuMainContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Plain View, so R.id.line only has to exist.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMainWaitOrder;

  /**
   * Same library SlidingTabLayout2 type as in WzMainContentViewBinding, so tab_layout must be that
   * widget in both layouts.
   */
  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final TextView tvMainWaitOrderTitle;

  @NonNull
  public final ViewPager2 viewpager;

  private XiuxiuMainContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull View line,
      @NonNull LinearLayout llMainWaitOrder, @NonNull SlidingTabLayout2 tabLayout,
      @NonNull TextView tvMainWaitOrderTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.line = line;
    this.llMainWaitOrder = llMainWaitOrder;
    this.tabLayout = tabLayout;
    this.tvMainWaitOrderTitle = tvMainWaitOrderTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiuxiuMainContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiuxiuMainContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so parent must be
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.xiuxiu_main_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiuxiuMainContentViewBinding bind(@NonNull View rootView) {
    // After any break this still equals the ID whose lookup returned null.
    int id;
    missingId: {
      id = R.id.frameLayout;
      // Lookups search rootView's child views; a found view of the wrong type throws
      // ClassCastException at this assignment.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_main_wait_order;
      LinearLayout llMainWaitOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMainWaitOrder == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_main_wait_order_title;
      TextView tvMainWaitOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWaitOrderTitle == null) {
        break missingId;
      }

      // The pager is looked up under R.id.viewpager, unlike viewpager2 in the wz content
      // layout.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the root element to be a ConstraintLayout.
      return new XiuxiuMainContentViewBinding((ConstraintLayout) rootView, frameLayout, line,
          llMainWaitOrder, tabLayout, tvMainWaitOrderTitle, viewpager);
    }
    // For example, a layout without tab_layout gives a message ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
