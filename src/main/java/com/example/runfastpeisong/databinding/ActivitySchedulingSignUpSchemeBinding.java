/*
 * Binds the views of the activity_scheduling_sign_up_scheme layout: two tab containers with their
 * labels and indicators, a tab row, a head bar and a ViewPager2. Both inflate overloads end in
 * bind. bind finds nine required ids under the root in a fixed order, turning the head bar into a
 * LayoutHeadBarBinding on the way. Only when all are present does it call the private constructor,
 * which just stores them. The first absent id ends binding with a NullPointerException naming it.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;

public final class ActivitySchedulingSignUpSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both tab indicators are bound as plain View, so a widget of any class with these ids is
   * accepted.
   */
  @NonNull
  public final View indicatorAvailable;

  @NonNull
  public final View indicatorRegistered;

  /**
   * Stores the nested binding created from the layout_head view, not the view; the same id is used
   * by the sign-up screen's binding.
   */
  @NonNull
  public final LayoutHeadBarBinding layoutHead;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final RelativeLayout rlTabAvailable;

  @NonNull
  public final RelativeLayout rlTabRegistered;

  @NonNull
  public final TextView tvTabAvailable;

  @NonNull
  public final TextView tvTabRegistered;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySchedulingSignUpSchemeBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorAvailable, @NonNull View indicatorRegistered,
      @NonNull LayoutHeadBarBinding layoutHead, @NonNull LinearLayout llTabContainer,
      @NonNull RelativeLayout rlTabAvailable, @NonNull RelativeLayout rlTabRegistered,
      @NonNull TextView tvTabAvailable, @NonNull TextView tvTabRegistered,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicatorAvailable = indicatorAvailable;
    this.indicatorRegistered = indicatorRegistered;
    this.layoutHead = layoutHead;
    this.llTabContainer = llTabContainer;
    this.rlTabAvailable = rlTabAvailable;
    this.rlTabRegistered = rlTabRegistered;
    this.tvTabAvailable = tvTabAvailable;
    this.tvTabRegistered = tvTabRegistered;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingSignUpSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root's XML layout parameters are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulingSignUpSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scheduling_sign_up_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingSignUpSchemeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field-name order. When several ids are missing, only the first one reached,
      // starting with indicator_available, is reported per call.
      id = R.id.indicator_available;
      View indicatorAvailable = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAvailable == null) {
        break missingId;
      }

      id = R.id.indicator_registered;
      View indicatorRegistered = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRegistered == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_layoutHead = LayoutHeadBarBinding.bind(layoutHead);

      id = R.id.ll_tab_container;
      // A view found under the right id but of another class throws ClassCastException at this
      // assignment, not the missing-view exception below. An example would be a FrameLayout at
      // ll_tab_container.
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.rl_tab_available;
      RelativeLayout rlTabAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rlTabAvailable == null) {
        break missingId;
      }

      id = R.id.rl_tab_registered;
      RelativeLayout rlTabRegistered = ViewBindings.findChildViewById(rootView, id);
      if (rlTabRegistered == null) {
        break missingId;
      }

      id = R.id.tv_tab_available;
      TextView tvTabAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAvailable == null) {
        break missingId;
      }

      id = R.id.tv_tab_registered;
      TextView tvTabRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRegistered == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The pager is only located here; no adapter is set on it in this class.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments are positional. The two indicators share a type, as do the two RelativeLayouts
      // and the two TextViews, so swapping a pair still compiles but binds the wrong views.
      return new ActivitySchedulingSignUpSchemeBinding((LinearLayout) rootView, indicatorAvailable,
          indicatorRegistered, binding_layoutHead, llTabContainer, rlTabAvailable, rlTabRegistered,
          tvTabAvailable, tvTabRegistered, viewPager);
    }
    // Example: if only view_pager is absent, all eight earlier lookups succeed, id holds
    // R.id.view_pager, and the message ends with ":id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
