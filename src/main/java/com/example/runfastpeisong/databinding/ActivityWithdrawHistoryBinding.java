/*
 * Builds and holds the views of the activity_withdraw_history layout. Either inflate overload
 * creates that layout and hands the root to bind, which looks up head, ll_no_balance,
 * recycler_view, refresh_layout and tv_no_balance in that order and stores them in final fields. A
 * missing view stops bind with a NullPointerException naming that view's id, so no partial object
 * is ever returned.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityWithdrawHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llNoBalance;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoBalance;

  private ActivityWithdrawHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llNoBalance,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvNoBalance) {
    this.rootView = rootView;
    this.head = head;
    this.llNoBalance = llNoBalance;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNoBalance = tvNoBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies layout params, and
    // the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head != null) {
        // The head view is bound as its own nested binding before ll_no_balance is looked up, so a
        // failure inside that binding surfaces ahead of any later missing view.
        LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);
        id = R.id.ll_no_balance;
        LinearLayout llNoBalance = ViewBindings.findChildViewById(rootView, id);
        if (llNoBalance == null) {
          break missingId;
        }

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

        id = R.id.tv_no_balance;
        TextView tvNoBalance = ViewBindings.findChildViewById(rootView, id);
        if (tvNoBalance == null) {
          break missingId;
        }

        // Reached only when all five lookups succeeded; the cast requires the root to be a
        // LinearLayout.
        return new ActivityWithdrawHistoryBinding((LinearLayout) rootView, binding_head,
            llNoBalance, recyclerView, refreshLayout, tvNoBalance);
      }
      break missingId;
    }
    // getResourceName gives the package:type/entry form of the id, for example the recycler_view
    // entry when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
