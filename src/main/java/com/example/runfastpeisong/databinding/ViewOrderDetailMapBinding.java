/*
 * Wraps a view_order_detail_map tree, rooted in a ConstraintLayout, exposing twelve children as
 * final fields: an inner ConstraintLayout, a KeloopMapView, five ImageViews and five
 * LinearLayouts. Both inflate methods create the tree and pass its root to bind. bind resolves
 * every child once, in declaration order, and throws on the first one it cannot find. The result
 * holds only references: this class sets no listeners, map state or visibility.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.example.core_map.view.KeloopMapView;

/**
 * Holds the views of the view_order_detail_map layout.
 */
public final class ViewOrderDetailMapBinding implements ViewBinding {
  /**
   * Same class as clMapView but a different view. findChildViewById never matches the root, so
   * clMapView must be a descendant carrying that ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMapView;

  /**
   * Declared as KeloopMapView, so the view with this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final KeloopMapView flMapView;

  @NonNull
  public final ImageView ivDiver;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRide;

  @NonNull
  public final ImageView ivWalk;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llDiver;

  @NonNull
  public final LinearLayout llRide;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final LinearLayout llWalk;

  /**
   * Private and reached only from bind, which has already found all twelve children non-null. The
   * parameter order matches the order of the lookups there.
   */
  private ViewOrderDetailMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMapView, @NonNull KeloopMapView flMapView,
      @NonNull ImageView ivDiver, @NonNull ImageView ivLocation, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivRide, @NonNull ImageView ivWalk, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llDiver, @NonNull LinearLayout llRide, @NonNull LinearLayout llSub,
      @NonNull LinearLayout llWalk) {
    this.rootView = rootView;
    this.clMapView = clMapView;
    this.flMapView = flMapView;
    this.ivDiver = ivDiver;
    this.ivLocation = ivLocation;
    this.ivRefresh = ivRefresh;
    this.ivRide = ivRide;
    this.ivWalk = ivWalk;
    this.llAdd = llAdd;
    this.llDiver = llDiver;
    this.llRide = llRide;
    this.llSub = llSub;
    this.llWalk = llWalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added with addView only when attachToParent is true.
    // That path requires a non-null parent.
    View root = inflater.inflate(R.layout.view_order_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailMapBinding bind(@NonNull View rootView) {
    int id;
    // The twelve IDs are searched from clMapView to llWalk. Each search first writes its ID into
    // id, so on a break the code after the block knows which view was missing.
    missingId: {
      id = R.id.clMapView;
      ConstraintLayout clMapView = ViewBindings.findChildViewById(rootView, id);
      if (clMapView == null) {
        break missingId;
      }

      id = R.id.flMapView;
      KeloopMapView flMapView = ViewBindings.findChildViewById(rootView, id);
      if (flMapView == null) {
        break missingId;
      }

      id = R.id.ivDiver;
      ImageView ivDiver = ViewBindings.findChildViewById(rootView, id);
      if (ivDiver == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivRide;
      ImageView ivRide = ViewBindings.findChildViewById(rootView, id);
      if (ivRide == null) {
        break missingId;
      }

      id = R.id.ivWalk;
      ImageView ivWalk = ViewBindings.findChildViewById(rootView, id);
      if (ivWalk == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llDiver;
      LinearLayout llDiver = ViewBindings.findChildViewById(rootView, id);
      if (llDiver == null) {
        break missingId;
      }

      id = R.id.llRide;
      LinearLayout llRide = ViewBindings.findChildViewById(rootView, id);
      if (llRide == null) {
        break missingId;
      }

      id = R.id.llSub;
      LinearLayout llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.llWalk;
      LinearLayout llWalk = ViewBindings.findChildViewById(rootView, id);
      if (llWalk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException at
      // this cast.
      return new ViewOrderDetailMapBinding((ConstraintLayout) rootView, clMapView, flMapView,
          ivDiver, ivLocation, ivRefresh, ivRide, ivWalk, llAdd, llDiver, llRide, llSub, llWalk);
    }
    // For example, if clMapView, flMapView and ivDiver are found but ivLocation is not, id holds
    // R.id.ivLocation. The message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
