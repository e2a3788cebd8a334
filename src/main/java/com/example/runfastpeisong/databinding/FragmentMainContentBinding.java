/*
 * Binds the views of fragment_main_content to typed fields. inflate expands the layout and passes
 * its root to bind, which looks up six children in order. bind throws naming the first missing id,
 * and otherwise builds the immutable binding. The root also fills viewpager2Container, so that
 * field and getRoot refer to one view.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.TagSingleSelectView;

public final class FragmentMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final LinearLayout llOrderSetting;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TagSingleSelectView viewTagSingleSelect;

  /**
   * Filled from the root itself, not from a child lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout viewpager2Container;

  private FragmentMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llLook,
      @NonNull LinearLayout llOrderSetting, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llTitle, @NonNull TagSingleSelectView viewTagSingleSelect,
      @NonNull ConstraintLayout viewpager2Container) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llLook = llLook;
    this.llOrderSetting = llOrderSetting;
    this.llSort = llSort;
    this.llTitle = llTitle;
    this.viewTagSingleSelect = viewTagSingleSelect;
    this.viewpager2Container = viewpager2Container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params, without attaching; attaching, when asked, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_content;
      // Only descendants of the root are searched, and each match is cast to the declared type, so
      // a wrong view class throws ClassCastException rather than failing the null check.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.llLook;
      LinearLayout llLook = ViewBindings.findChildViewById(rootView, id);
      if (llLook == null) {
        break missingId;
      }

      id = R.id.ll_order_setting;
      LinearLayout llOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSetting == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.view_tag_single_select;
      TagSingleSelectView viewTagSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTagSingleSelect == null) {
        break missingId;
      }

      // Cast after all child lookups succeed, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout viewpager2Container = (ConstraintLayout) rootView;

      return new FragmentMainContentBinding((ConstraintLayout) rootView, flContent, llLook,
          llOrderSetting, llSort, llTitle, viewTagSingleSelect, viewpager2Container);
    }
    // id still holds the lookup that failed, for example ll_title if the first four were found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
