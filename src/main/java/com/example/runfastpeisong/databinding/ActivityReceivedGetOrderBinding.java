/*
 * Binds the received-orders screen layout to typed fields, in the same way as the other binding
 * classes. inflate builds R.layout.activity_received_get_order and passes its root to bind, which
 * finds each child by id and throws on the first one missing. Two included layouts, head and
 * noOrder, are found as plain views and wrapped in their own binding classes. Their inner views
 * are therefore reached through those nested objects.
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

public final class ActivityReceivedGetOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAllSelect;

  /**
   * Holds the nested binding of the included header layout rather than the raw included view,
   * whose root is available through the nested object.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LayoutNoOrderBinding noOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so only bind builds instances, after each view and nested binding has been obtained.
   */
  private ActivityReceivedGetOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull CheckBox cbAllSelect, @NonNull LayoutHeadBarBinding head,
      @NonNull LinearLayout llSelectAll, @NonNull LayoutNoOrderBinding noOrder,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAllSelect = cbAllSelect;
    this.head = head;
    this.llSelectAll = llSelectAll;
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
  public static ActivityReceivedGetOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivedGetOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. Attaching
    // happens only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_received_get_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivedGetOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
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

      id = R.id.head;
      // The include is looked up as a plain View because only its id is known here, and its type
      // comes from the included layout.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found. If a later lookup fails, this
      // object is dropped along with the rest.
      LayoutHeadBarBinding headBinding = LayoutHeadBarBinding.bind(head);

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.noOrder;
      View noOrder = ViewBindings.findChildViewById(rootView, id);
      if (noOrder == null) {
        break missingId;
      }
      LayoutNoOrderBinding noOrderBinding = LayoutNoOrderBinding.bind(noOrder);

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

      // The cast requires the layout root to be a LinearLayout. A different root type fails here
      // with ClassCastException.
      return new ActivityReceivedGetOrderBinding((LinearLayout) rootView, btnConfirm, cbAllSelect,
          headBinding, llSelectAll, noOrderBinding, recyclerView, refreshLayout, tvNum);
    }
    // Resolves id, which still holds the first failing lookup's resource id, to its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
