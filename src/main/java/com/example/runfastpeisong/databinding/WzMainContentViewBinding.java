/*
 * Gives typed access to the views of R.layout.wz_main_content_view. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up ten child views by ID in a fixed order
 * and stops at the first one absent, so an instance exists only when every field is non-null. The
 * root must be a ConstraintLayout, because bind casts it. All fields are final and set once in the
 * private constructor, so each instance stays tied to the one tree it was bound to.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.evsatro.views.slidingTabLayout.SlidingTabLayout2;

public final class WzMainContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clTabLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageButton ivScan;

  /**
   * Typed as plain View, so any widget carrying R.id.line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMainWaitOrder;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMainWaitOrderTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  private WzMainContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clTabLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageButton ivScan, @NonNull View line, @NonNull LinearLayout llMainWaitOrder,
      @NonNull RelativeLayout rlWarning, @NonNull SlidingTabLayout2 tabLayout,
      @NonNull TextView tvCount, @NonNull TextView tvMainWaitOrderTitle,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.clTabLayout = clTabLayout;
    this.frameLayout = frameLayout;
    this.ivScan = ivScan;
    this.line = line;
    this.llMainWaitOrder = llMainWaitOrder;
    this.rlWarning = rlWarning;
    this.tabLayout = tabLayout;
    this.tvCount = tvCount;
    this.tvMainWaitOrderTitle = tvMainWaitOrderTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzMainContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzMainContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching is done by
    // addView below instead.
    View root = inflater.inflate(R.layout.wz_main_content_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzMainContentViewBinding bind(@NonNull View rootView) {
    // Holds the ID last tried, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.cl_tab_layout;
      // If the view found is not a LinearLayout, this assignment throws ClassCastException instead
      // of reaching the null check.
      LinearLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageButton ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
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

      id = R.id.rlWarning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_main_wait_order_title;
      TextView tvMainWaitOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWaitOrderTitle == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root of another type throws
      // ClassCastException on this cast.
      return new WzMainContentViewBinding((ConstraintLayout) rootView, clTabLayout, frameLayout,
          ivScan, line, llMainWaitOrder, rlWarning, tabLayout, tvCount, tvMainWaitOrderTitle,
          viewpager2);
    }
    // Turns the int ID into its full resource name, so a missing tvCount yields a message ending
    // in id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking a view fails here rather than when the field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
