/*
 * Holds typed references to the views of the map_search_address_activity layout, whose root is a
 * CoordinatorLayout, so callers reach an EditText, a RecyclerView, a KeloopMapView, buttons and
 * nested layouts without findViewById. Either inflate overload inflates the layout and hands the
 * root to bind, and bind can also be called on a view that is already inflated. bind performs
 * fifteen child lookups in a fixed order and throws as soon as one fails, so a built instance has
 * every field set. The root appears twice: as the private rootView returned by getRoot, and as the
 * public clRoot.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core_map.view.KeloopMapView;
import com.example.runfastpeisong.R;

public final class MapSearchAddressActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnIgnoreAddress;

  @NonNull
  public final TextView btnSearch;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting rather than by a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayoutCompat llBack;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNoAddress;

  /**
   * bind assigns the found view to this type, so a view of a different class under mapView would
   * throw ClassCastException there.
   */
  @NonNull
  public final KeloopMapView mapView;

  @NonNull
  public final ImageButton myLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvCity;

  /**
   * Private so that instances come only from bind, which passes only views it has already found.
   */
  private MapSearchAddressActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnIgnoreAddress, @NonNull TextView btnSearch,
      @NonNull CoordinatorLayout clRoot, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull LinearLayoutCompat llBack, @NonNull LinearLayout llBottomSheet,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNoAddress,
      @NonNull KeloopMapView mapView, @NonNull ImageButton myLocation,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHead, @NonNull View topView,
      @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnIgnoreAddress = btnIgnoreAddress;
    this.btnSearch = btnSearch;
    this.clRoot = clRoot;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llBack = llBack;
    this.llBottomSheet = llBottomSheet;
    this.llContent = llContent;
    this.llNoAddress = llNoAddress;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.topView = topView;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root instead of parent, which is
    // what bind must receive; parent still lets the root's layout attributes be resolved. When
    // attachToParent is true the root is added by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.map_search_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchAddressActivityBinding bind(@NonNull View rootView) {
    // id records the ID of the current lookup so that, after a break out of the labeled block, the
    // exception can name exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_ignore_address;
      Button btnIgnoreAddress = ViewBindings.findChildViewById(rootView, R.id.btn_ignore_address);
      if (btnIgnoreAddress == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, R.id.btnSearch);
      if (btnSearch == null) {
        break missingId;
      }

      // clRoot comes from casting the root itself rather than from a lookup, since
      // findChildViewById searches only the root's children and their subtrees; a root of another
      // type throws ClassCastException here.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, R.id.iv_clear);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayoutCompat llBack = ViewBindings.findChildViewById(rootView, R.id.ll_back);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, R.id.ll_bottom_sheet);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_no_address;
      LinearLayout llNoAddress = ViewBindings.findChildViewById(rootView, R.id.ll_no_address);
      if (llNoAddress == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing the one reported is the
      // first in this order; for example, if both mapView and tv_city are absent, the message
      // names mapView.
      id = R.id.mapView;
      KeloopMapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageButton myLocation = ViewBindings.findChildViewById(rootView, R.id.my_location);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, R.id.tv_city);
      if (tvCity == null) {
        break missingId;
      }

      return new MapSearchAddressActivityBinding((CoordinatorLayout) rootView, btnConfirm,
          btnIgnoreAddress, btnSearch, clRoot, etSearch, ivClear, llBack, llBottomSheet, llContent,
          llNoAddress, mapView, myLocation, recyclerView, rlHead, topView, tvCity);
    }
    // Reached only through a break; getResourceName turns id into the full package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
