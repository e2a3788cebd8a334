/*
 * Binds activity_merchant, exposing nine views under a LinearLayout root. Two of them, head and
 * empty, are included layouts wrapped in their own bindings. bind walks the ids in a fixed order
 * and returns a binding only when every lookup succeeds. The first absent id is reported in a
 * NullPointerException. Both inflate methods build the tree from the layout and pass its root
 * through the same bind checks.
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

/**
 * Every public field is final and set once by the private constructor, and only bind calls that
 * constructor, so no field is null on a returned instance.
 */
public final class ActivityMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAllSelect;

  /**
   * Holds the binding of the included no-order layout found under id empty, not the raw view.
   */
  @NonNull
  public final LayoutNoOrderBinding empty;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNum;

  private ActivityMerchantBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull CheckBox cbAllSelect, @NonNull LayoutNoOrderBinding empty,
      @NonNull TagFlowLayout flowLayout, @NonNull LayoutHeadBarBinding head,
      @NonNull LinearLayout llSelectAll, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAllSelect = cbAllSelect;
    this.empty = empty;
    this.flowLayout = flowLayout;
    this.head = head;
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
  public static ActivityMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView below attaches the root,
    // and needs a non-null parent when asked to.
    View root = inflater.inflate(R.layout.activity_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named.
    int id;
    // Each failed lookup breaks out here with id unchanged, so the error path knows which view was
    // missing.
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
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and may throw before flow_layout is
      // reached.
      LayoutNoOrderBinding binding_empty = LayoutNoOrderBinding.bind(empty);

      id = R.id.flow_layout;
      // The lookup result is cast to TagFlowLayout on assignment, so a view of another class under
      // flow_layout throws a ClassCastException instead of reaching the missing-view path.
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head bar's own bind runs here, so header errors come after any error in the empty
      // layout but before ll_select_all is looked up.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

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

      // Last lookup: if tv_num alone is missing, eight views have already been resolved and are
      // discarded when the exception is thrown.
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, even after all nine lookups have succeeded.
      return new ActivityMerchantBinding((LinearLayout) rootView, btnConfirm, cbAllSelect,
          binding_empty, flowLayout, binding_head, llSelectAll, recyclerView, refreshLayout,
          tvNum);
    }
    // getResourceName gives the "package:id/name" form of the failed id, which becomes the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
