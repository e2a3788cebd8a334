/*
 * Builds and holds the views of the activity_warning_new layout: inflate creates the layout and
 * passes it to bind, which finds the hand, llTabLayout and pager children and stores them in final
 * fields. The hand and llTabLayout children go through their own binding classes' bind, so those
 * fields arrive already bound.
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
import com.evsatro.views.SafeViewPager;

public final class ActivityWarningNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding hand;

  @NonNull
  public final TabLayoutCustomBinding llTabLayout;

  @NonNull
  public final SafeViewPager pager;

  private ActivityWarningNewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding hand, @NonNull TabLayoutCustomBinding llTabLayout,
      @NonNull SafeViewPager pager) {
    this.rootView = rootView;
    this.hand = hand;
    this.llTabLayout = llTabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only shapes layout params, and attaching is done
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_warning_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningNewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a failed lookup reports that view: with hand and
    // llTabLayout found but pager missing, the message ends with pager's resource name.
    missingId: {
      id = R.id.hand;
      View hand = ViewBindings.findChildViewById(rootView, id);
      if (hand != null) {
        LayoutHeadBarBinding binding_hand = LayoutHeadBarBinding.bind(hand);
        id = R.id.llTabLayout;
        View llTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (llTabLayout != null) {
          TabLayoutCustomBinding binding_llTabLayout = TabLayoutCustomBinding.bind(llTabLayout);
          id = R.id.pager;
          SafeViewPager pager = ViewBindings.findChildViewById(rootView, id);
          if (pager != null) {
            // The cast requires the layout's root to be a LinearLayout, otherwise
            // ClassCastException.
            return new ActivityWarningNewBinding((LinearLayout) rootView, binding_hand,
                binding_llTabLayout, pager);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
