/*
 * Binds the new_history_order_activity screen. bind walks fourteen ids under the LinearLayout
 * root, keeps the plain views directly, and wraps two included layouts in their own bindings. For
 * llNoOrder and rlHead, the view found by id is passed to LayoutNoOrderBinding.bind and
 * LayoutHeadBarBinding.bind. Those nested binds run in the middle of the sequence, and their own
 * checks apply to those subtrees. Callers reach the header, the list, the refresh control and the
 * filter views through the fields once bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the new_history_order_activity layout.
 */
public final class NewHistoryOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivOrderStatus;

  @NonNull
  public final ImageView ivOrderType;

  @NonNull
  public final LinearLayout llDate;

  /**
   * Holds a LayoutNoOrderBinding made from the view with id llNoOrder, not a plain view.
   */
  @NonNull
  public final LayoutNoOrderBinding llNoOrder;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout llOrderType;

  @NonNull
  public final LinearLayout llSelectionSpace;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Header binding made by LayoutHeadBarBinding.bind from the view with id rlHead, so its four
   * views are reached as rlHead.btnBack, rlHead.tvTitle and so on.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHead;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderType;

  /**
   * Only bind calls this, with every plain view found and both nested bindings built.
   */
  private NewHistoryOrderActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDate,
      @NonNull ImageView ivOrderStatus, @NonNull ImageView ivOrderType,
      @NonNull LinearLayout llDate, @NonNull LayoutNoOrderBinding llNoOrder,
      @NonNull LinearLayout llOrderStatus, @NonNull LinearLayout llOrderType,
      @NonNull LinearLayout llSelectionSpace, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LayoutHeadBarBinding rlHead,
      @NonNull TextView tvDate, @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderType) {
    this.rootView = rootView;
    this.ivDate = ivDate;
    this.ivOrderStatus = ivOrderStatus;
    this.ivOrderType = ivOrderType;
    this.llDate = llDate;
    this.llNoOrder = llNoOrder;
    this.llOrderStatus = llOrderStatus;
    this.llOrderType = llOrderType;
    this.llSelectionSpace = llSelectionSpace;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlHead = rlHead;
    this.tvDate = tvDate;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderType = tvOrderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHistoryOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHistoryOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a parent lends layout params only. addView below
    // attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.new_history_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHistoryOrderActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id holding that id, and the views
    // after it are not searched.
    missingId: {
      id = R.id.ivDate;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ivOrderStatus;
      ImageView ivOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = R.id.ivOrderType;
      ImageView ivOrderType = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderType == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llNoOrder;
      // Typed as View because only its nested binding is stored.
      View llNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (llNoOrder == null) {
        break missingId;
      }
      // Any failure inside the nested bind is thrown from there, before the lookups that follow.
      LayoutNoOrderBinding binding_llNoOrder = LayoutNoOrderBinding.bind(llNoOrder);

      id = R.id.llOrderStatus;
      LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.llOrderType;
      LinearLayout llOrderType = ViewBindings.findChildViewById(rootView, id);
      if (llOrderType == null) {
        break missingId;
      }

      id = R.id.llSelectionSpace;
      LinearLayout llSelectionSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSelectionSpace == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlHead;
      View rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }
      // LayoutHeadBarBinding.bind casts this view to RelativeLayout and needs btn_back, btn_right,
      // tv_right and tv_title under it. A missing one throws with that child's id, not with
      // rlHead's.
      LayoutHeadBarBinding binding_rlHead = LayoutHeadBarBinding.bind(rlHead);

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after both nested binds have already run.
      return new NewHistoryOrderActivityBinding((LinearLayout) rootView, ivDate, ivOrderStatus,
          ivOrderType, llDate, binding_llNoOrder, llOrderStatus, llOrderType, llSelectionSpace,
          recyclerView, refreshLayout, binding_rlHead, tvDate, tvOrderStatus, tvOrderType);
    }
    // Example: with the first eight views found and recyclerView missing, the message names
    // id/recyclerView, and refreshLayout, rlHead and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
