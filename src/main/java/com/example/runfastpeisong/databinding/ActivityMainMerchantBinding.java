/*
 * Binds activity_main_merchant: a LinearLayout root with an included head bar, an included
 * no-order layout, a RecyclerView and a SwipeRefreshLayout. bind resolves them by id in
 * declaration order. The two included layouts are handed to their own bindings, which check their
 * own inner views. Any absent view ends bind with an exception naming its id. inflate only builds
 * the tree and delegates to bind.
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

public final class ActivityMainMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * Binding for the included no-order layout rather than a raw view, so its inner views are
   * reachable through it.
   */
  @NonNull
  public final LayoutNoOrderBinding noOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActivityMainMerchantBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LayoutNoOrderBinding noOrder,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.head = head;
    this.noOrder = noOrder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root; addView below does that, so a true attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_main_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMerchantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    // The first failed lookup breaks out of this block; the constructor after the last check runs
    // only when every view was found.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.noOrder;
      View noOrder = ViewBindings.findChildViewById(rootView, id);
      if (noOrder == null) {
        break missingId;
      }
      // Both included bindings are built as soon as their roots are found, so an error inside the
      // no-order layout is raised before recycler_view is checked.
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

      // Casting assumes a LinearLayout root; a different root type throws a ClassCastException
      // here.
      return new ActivityMainMerchantBinding((LinearLayout) rootView, binding_head, binding_noOrder,
          recyclerView, refreshLayout);
    }
    // Builds the error text from the recorded id, for example a message ending in
    // ":id/refresh_layout" when only the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
