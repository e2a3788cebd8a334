/*
 * Binds the new_heat_map_activity layout: a LinearLayout root containing a ConstraintLayout, a
 * KeloopMapView, five ImageViews, three inner LinearLayouts and two TextViews, each exposed as a
 * public final field. inflate inflates the layout and delegates to bind, which searches the root
 * for the twelve children one by one. Any child that cannot be found stops binding with a
 * NullPointerException naming its ID, so code holding an instance may use every field without null
 * checks.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core_map.view.KeloopMapView;
import com.example.runfastpeisong.R;

public final class NewHeatMapActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final ConstraintLayout clMapView;

  /**
   * The lookup assigns the found view to this type, so a different view class under fl_map_view
   * throws ClassCastException in bind.
   */
  @NonNull
  public final KeloopMapView flMapView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSizeSwitch;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final TextView tvNavigation;

  /**
   * Private; bind is the only caller, and it passes only views already checked for null.
   */
  private NewHeatMapActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView addressName,
      @NonNull ConstraintLayout clMapView, @NonNull KeloopMapView flMapView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivBack, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSizeSwitch, @NonNull ImageView ivSub, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llSub,
      @NonNull TextView tvNavigation) {
    this.rootView = rootView;
    this.addressName = addressName;
    this.clMapView = clMapView;
    this.flMapView = flMapView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.ivSizeSwitch = ivSizeSwitch;
    this.ivSub = ivSub;
    this.llAdd = llAdd;
    this.llBottom = llBottom;
    this.llSub = llSub;
    this.tvNavigation = tvNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHeatMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no layout params from a parent
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHeatMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. If the
    // caller asked to attach, addView does it next, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.new_heat_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHeatMapActivityBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read only after a break, so it always names the
    // child whose lookup just failed.
    int id;
    missingId: {
      id = R.id.addressName;
      TextView addressName = ViewBindings.findChildViewById(rootView, R.id.addressName);
      if (addressName == null) {
        break missingId;
      }

      // The search order fixes which ID is reported when several children are missing; for
      // instance, if both cl_map_view and tv_navigation are absent, the message names cl_map_view
      // because its lookup runs earlier.
      id = R.id.cl_map_view;
      ConstraintLayout clMapView = ViewBindings.findChildViewById(rootView, R.id.cl_map_view);
      if (clMapView == null) {
        break missingId;
      }

      id = R.id.fl_map_view;
      KeloopMapView flMapView = ViewBindings.findChildViewById(rootView, R.id.fl_map_view);
      if (flMapView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, R.id.iv_refresh);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_size_switch;
      ImageView ivSizeSwitch = ViewBindings.findChildViewById(rootView, R.id.iv_size_switch);
      if (ivSizeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, R.id.iv_sub);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, R.id.ll_add);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = ViewBindings.findChildViewById(rootView, R.id.ll_sub);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, R.id.tv_navigation);
      if (tvNavigation == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown here, after all lookups have passed.
      return new NewHeatMapActivityBinding((LinearLayout) rootView, addressName, clMapView,
          flMapView, ivAdd, ivBack, ivRefresh, ivSizeSwitch, ivSub, llAdd, llBottom, llSub,
          tvNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
