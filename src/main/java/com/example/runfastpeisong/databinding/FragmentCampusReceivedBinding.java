/*
 * Binds the fragment_campus_received layout, whose root is a LinearLayout. bind looks up seven
 * child views by ID in field order. The view with ID empty is wrapped in a LayoutNoOrderBinding,
 * so callers reach that included layout's views through the empty field. The first ID not found
 * ends the lookups and is reported by name in a NullPointerException. On success every field is
 * set, and the instance keeps the same references for its lifetime.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.FlowLayout.TagFlowLayout;

public final class FragmentCampusReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAllSelect;

  /**
   * Holds the nested binding built from the view with ID empty, not the view itself. Reach that
   * view's children through this object.
   */
  @NonNull
  public final LayoutNoOrderBinding empty;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNum;

  /**
   * Receives the nested LayoutNoOrderBinding already built, so constructing this object never
   * touches the view tree.
   */
  private FragmentCampusReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull CheckBox cbAllSelect,
      @NonNull LayoutNoOrderBinding empty, @NonNull TagFlowLayout flowLayout,
      @NonNull LinearLayout llSelectAll, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAllSelect = cbAllSelect;
    this.empty = empty;
    this.flowLayout = flowLayout;
    this.llSelectAll = llSelectAll;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampusReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampusReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false during inflation. The addView below attaches only when asked and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_campus_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampusReceivedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_all_select;
      CheckBox cbAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.empty;
      // Looked up as a plain View because only its presence is checked here. Typed access comes
      // from the nested binding built next.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutNoOrderBinding.bind is never handed null.
      // It runs before the flow_layout lookup, so it happens even if a later view turns out to be
      // missing.
      LayoutNoOrderBinding binding_empty = LayoutNoOrderBinding.bind(empty);

      id = R.id.flow_layout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups. A root of another
      // type throws ClassCastException instead of returning a binding.
      return new FragmentCampusReceivedBinding((LinearLayout) rootView, btnConfirm, cbAllSelect,
          binding_empty, flowLayout, llSelectAll, recyclerView, refreshLayout, tvNum);
    }
    // Example: a layout without tv_num gets through every check from btn_confirm to
    // refresh_layout. It breaks on the last check with id equal to R.id.tv_num, and the message
    // names tv_num's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
