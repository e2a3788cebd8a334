/*
 * Binds the fragment_center_orders layout: a RelativeLayout root with two ImageViews, a
 * LinearLayout, a RecyclerView, a SwipeRefreshLayout and an included layout found under
 * R.id.noOrder. bind checks these six IDs in field order and wraps the noOrder view in a
 * LayoutNoOrderBinding. It builds the binding only if every lookup succeeded. Otherwise it throws,
 * naming the first missing ID.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentCenterOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBatch;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llBottomBar;

  /**
   * Nested binding for the included layout. Use it rather than searching the tree again for that
   * layout's children.
   */
  @NonNull
  public final LayoutNoOrderBinding noOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Takes the nested binding rather than the raw noOrder view, so the included layout's fields are
   * resolved once, in bind.
   */
  private FragmentCenterOrdersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBatch,
      @NonNull ImageView ivFilter, @NonNull LinearLayout llBottomBar,
      @NonNull LayoutNoOrderBinding noOrder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivBatch = ivBatch;
    this.ivFilter = ivFilter;
    this.llBottomBar = llBottomBar;
    this.noOrder = noOrder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCenterOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent. The caller adds getRoot() to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCenterOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_center_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCenterOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_batch;
      ImageView ivBatch = ViewBindings.findChildViewById(rootView, id);
      if (ivBatch == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.noOrder;
      // Fetched as a plain View since its class is not needed here. Only its presence is checked
      // before it is handed to LayoutNoOrderBinding.bind.
      View noOrder = ViewBindings.findChildViewById(rootView, id);
      if (noOrder == null) {
        break missingId;
      }
      LayoutNoOrderBinding binding_noOrder = LayoutNoOrderBinding.bind(noOrder);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after all child lookups have succeeded.
      return new FragmentCenterOrdersBinding((RelativeLayout) rootView, ivBatch, ivFilter,
          llBottomBar, binding_noOrder, recyclerView, refreshLayout);
    }
    // Example: if noOrder is absent, iv_batch, iv_filter and ll_bottom_bar are found, and the
    // fourth check breaks with id equal to R.id.noOrder. No nested binding is built, and the
    // message names noOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
