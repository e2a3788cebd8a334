/*
 * Binds the fragment_taked layout under a LinearLayout root. The layout holds a Button, a
 * CheckBox, a TagFlowLayout, two LinearLayouts, a RecyclerView, a SwipeRefreshLayout, a TextView
 * and an included layout wrapped in its own LayoutNoOrderBinding. inflate creates the tree and
 * defers to bind. bind resolves the nine children in a fixed order and builds the holder only if
 * every one is found; otherwise it throws, naming the first absent id. The nested binding is made
 * during that same pass, so callers reach the included views through noOrder.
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

public final class FragmentTakedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llSelectBar;

  /**
   * This field holds a binding object rather than a View. The included layout's root and children
   * are reached through it.
   */
  @NonNull
  public final LayoutNoOrderBinding noOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNum;

  private FragmentTakedBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull CheckBox cbAllSelect, @NonNull TagFlowLayout flowLayout,
      @NonNull LinearLayout llSelectAll, @NonNull LinearLayout llSelectBar,
      @NonNull LayoutNoOrderBinding noOrder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAllSelect = cbAllSelect;
    this.flowLayout = flowLayout;
    this.llSelectAll = llSelectAll;
    this.llSelectBar = llSelectBar;
    this.noOrder = noOrder;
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
  public static FragmentTakedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params at inflation time. When attachToParent is true,
    // the addView below attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_taked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The lookup order is btn_confirm, cb_all_select, flow_layout, ll_select_all, ll_select_bar,
    // noOrder, recycler_view, refresh_layout, tv_num. For example, if the first five resolve but
    // noOrder is absent, id is R.id.noOrder at the break, and the message names it. The remaining
    // three lookups are then skipped.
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

      id = R.id.ll_select_bar;
      LinearLayout llSelectBar = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBar == null) {
        break missingId;
      }

      id = R.id.noOrder;
      // This lookup uses plain View because only the included root is needed at this point. The
      // nested binding receives it next.
      View noOrder = ViewBindings.findChildViewById(rootView, id);
      if (noOrder == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before recycler_view,
      // refresh_layout and tv_num are checked.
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view error.
      return new FragmentTakedBinding((LinearLayout) rootView, btnConfirm, cbAllSelect, flowLayout,
          llSelectAll, llSelectBar, binding_noOrder, recyclerView, refreshLayout, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
