/*
 * Binds activity_merchant_order: a LinearLayout root with an included no-order layout, a
 * RecyclerView, a SwipeRefreshLayout and an included header. bind resolves these by id in a fixed
 * order and builds the two nested bindings as their roots are found. A binding is returned only
 * when all four are present. Otherwise the first missing id is named in a NullPointerException.
 * inflate builds the tree and defers to bind.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityMerchantOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNoOrderBinding llNotOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Binding for the included head bar under id rlHeader, stored after the list views even though
   * it may sit above them on screen.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  private ActivityMerchantOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoOrderBinding llNotOrder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LayoutHeadBarBinding rlHeader) {
    this.rootView = rootView;
    this.llNotOrder = llNotOrder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_merchant_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    // Breaking out of this block skips the constructor and goes to the error path, with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.ll_not_order;
      View llNotOrder = ViewBindings.findChildViewById(rootView, id);
      if (llNotOrder == null) {
        break missingId;
      }
      // The nested bind checks views inside the no-order layout and can throw before recycler_view
      // is looked up.
      LayoutNoOrderBinding binding_llNotOrder = LayoutNoOrderBinding.bind(llNotOrder);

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

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header is checked last, so a missing rlHeader is only reported once the list and
      // refresh views have been found.
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      // The cast requires a LinearLayout root and throws a ClassCastException otherwise.
      return new ActivityMerchantOrderBinding((LinearLayout) rootView, binding_llNotOrder,
          recyclerView, refreshLayout, binding_rlHeader);
    }
    // A missing rlHeader, for example, gives a message ending in ":id/rlHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
