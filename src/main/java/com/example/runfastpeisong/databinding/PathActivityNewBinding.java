/*
 * Binds the views of the path_activity_new layout to typed final fields, so callers can reach each
 * one without doing their own lookups. A caller either uses inflate, which loads the layout,
 * optionally adds it to a parent and then hands the root to bind, or calls bind directly on a tree
 * that is already inflated. bind checks every required child in a fixed order and builds the
 * object only after all of them are found. The first absent child ends the search with a
 * NullPointerException that names its id. An instance only holds references and keeps no other
 * state.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core_map.view.KeloopMapView;
import com.example.runfastpeisong.R;

/**
 * Every public field is non-null and fixed at construction, so a view removed from the layout
 * makes bind fail rather than leave a field null.
 */
public final class PathActivityNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final KeloopMapView flMapView;

  @NonNull
  public final ImageView imPath;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivDiver;

  @NonNull
  public final ImageView ivRide;

  @NonNull
  public final ImageView ivWalk;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDiver;

  @NonNull
  public final LinearLayout llRide;

  @NonNull
  public final LinearLayout llWalk;

  @NonNull
  public final ImageButton myLocation;

  @NonNull
  public final ImageView rePlanning;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvAllOrderStatus;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores them.
   */
  private PathActivityNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ConstraintLayout clRoot, @NonNull KeloopMapView flMapView,
      @NonNull ImageView imPath, @NonNull ImageView imageView3, @NonNull ImageView ivDiver,
      @NonNull ImageView ivRide, @NonNull ImageView ivWalk, @NonNull LinearLayout llBottomSheet,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDiver, @NonNull LinearLayout llRide,
      @NonNull LinearLayout llWalk, @NonNull ImageButton myLocation,
      @NonNull ImageView rePlanning, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvAllOrderStatus,
      @NonNull TextView tvInfo, @NonNull TextView tvInfoHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clRoot = clRoot;
    this.flMapView = flMapView;
    this.imPath = imPath;
    this.imageView3 = imageView3;
    this.ivDiver = ivDiver;
    this.ivRide = ivRide;
    this.ivWalk = ivWalk;
    this.llBottomSheet = llBottomSheet;
    this.llContent = llContent;
    this.llDiver = llDiver;
    this.llRide = llRide;
    this.llWalk = llWalk;
    this.myLocation = myLocation;
    this.rePlanning = rePlanning;
    this.recyclerView = recyclerView;
    this.rlHeader = rlHeader;
    this.tvAllOrderStatus = tvAllOrderStatus;
    this.tvInfo = tvInfo;
    this.tvInfoHint = tvInfoHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params.
    // Attaching is done separately below, which keeps root as the inflated layout rather than the
    // parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.path_activity_new, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathActivityNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed, which the code after the block turns into a name.
    missingId: {
      // Each step sets id before it searches. For example, if btn_back is found but fl_map_view is
      // not, id equals R.id.fl_map_view at the break, and the message names that entry rather than
      // an earlier one.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, which throws ClassCastException if it
      // is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_map_view;
      KeloopMapView flMapView = ViewBindings.findChildViewById(rootView, id);
      if (flMapView == null) {
        break missingId;
      }

      id = R.id.imPath;
      ImageView imPath = ViewBindings.findChildViewById(rootView, id);
      if (imPath == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_diver;
      ImageView ivDiver = ViewBindings.findChildViewById(rootView, id);
      if (ivDiver == null) {
        break missingId;
      }

      id = R.id.iv_ride;
      ImageView ivRide = ViewBindings.findChildViewById(rootView, id);
      if (ivRide == null) {
        break missingId;
      }

      id = R.id.iv_walk;
      ImageView ivWalk = ViewBindings.findChildViewById(rootView, id);
      if (ivWalk == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_diver;
      LinearLayout llDiver = ViewBindings.findChildViewById(rootView, id);
      if (llDiver == null) {
        break missingId;
      }

      id = R.id.ll_ride;
      LinearLayout llRide = ViewBindings.findChildViewById(rootView, id);
      if (llRide == null) {
        break missingId;
      }

      id = R.id.ll_walk;
      LinearLayout llWalk = ViewBindings.findChildViewById(rootView, id);
      if (llWalk == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageButton myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.rePlanning;
      ImageView rePlanning = ViewBindings.findChildViewById(rootView, id);
      if (rePlanning == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvAllOrderStatus;
      TextView tvAllOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoHint;
      TextView tvInfoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The root is cast again for the
      // rootView field, so rootView and clRoot are one object.
      return new PathActivityNewBinding((ConstraintLayout) rootView, btnBack, clRoot, flMapView,
          imPath, imageView3, ivDiver, ivRide, ivWalk, llBottomSheet, llContent, llDiver, llRide,
          llWalk, myLocation, rePlanning, recyclerView, rlHeader, tvAllOrderStatus, tvInfo,
          tvInfoHint, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and would itself throw Resources.NotFoundException if these resources
    // did not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind and inflate need no try block, but a
    // layout without one of these ids fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
