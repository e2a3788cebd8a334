/*
 * Gives typed access to an order-detail section whose LinearLayout root holds six required
 * OrderDetailCommonView children. inflate builds the tree from R.layout.view_detail_distribution
 * and passes its root to bind. bind resolves each child by id in a fixed order and only then
 * constructs the binding. If any child is missing, bind throws with that child's resource name
 * instead of returning.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.orderDetail.OrderDetailCommonView;

public final class ViewDetailDistributionBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 配送收入
   */
  @NonNull
  public final OrderDetailCommonView vDistributionIncome;

  /**
   * 配送单号
   */
  @NonNull
  public final OrderDetailCommonView vDistributionOrderNo;

  /**
   * 配送状态
   */
  @NonNull
  public final OrderDetailCommonView vDistributionStatus;

  /**
   * 期望送达
   */
  @NonNull
  public final OrderDetailCommonView vExpectSend;

  /**
   * 图片
   */
  @NonNull
  public final OrderDetailCommonView vImg;

  /**
   * 取餐时间
   */
  @NonNull
  public final OrderDetailCommonView vPickUpTime;

  /**
   * Private so that instances come only from bind, which has checked every argument for null.
   */
  private ViewDetailDistributionBinding(@NonNull LinearLayout rootView,
      @NonNull OrderDetailCommonView vDistributionIncome,
      @NonNull OrderDetailCommonView vDistributionOrderNo,
      @NonNull OrderDetailCommonView vDistributionStatus,
      @NonNull OrderDetailCommonView vExpectSend, @NonNull OrderDetailCommonView vImg,
      @NonNull OrderDetailCommonView vPickUpTime) {
    this.rootView = rootView;
    this.vDistributionIncome = vDistributionIncome;
    this.vDistributionOrderNo = vDistributionOrderNo;
    this.vDistributionStatus = vDistributionStatus;
    this.vExpectSend = vExpectSend;
    this.vImg = vImg;
    this.vPickUpTime = vPickUpTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: null parent and no attachment.
   */
  @NonNull
  public static ViewDetailDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.view_detail_distribution, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailDistributionBinding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.v_distribution_income;
      OrderDetailCommonView vDistributionIncome = ViewBindings.findChildViewById(rootView, id);
      if (vDistributionIncome == null) {
        break missingId;
      }

      id = R.id.v_distribution_orderNo;
      OrderDetailCommonView vDistributionOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (vDistributionOrderNo == null) {
        break missingId;
      }

      id = R.id.v_distribution_status;
      OrderDetailCommonView vDistributionStatus = ViewBindings.findChildViewById(rootView, id);
      if (vDistributionStatus == null) {
        break missingId;
      }

      id = R.id.v_expect_send;
      OrderDetailCommonView vExpectSend = ViewBindings.findChildViewById(rootView, id);
      if (vExpectSend == null) {
        break missingId;
      }

      id = R.id.v_img;
      OrderDetailCommonView vImg = ViewBindings.findChildViewById(rootView, id);
      if (vImg == null) {
        break missingId;
      }

      id = R.id.v_pick_up_time;
      OrderDetailCommonView vPickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (vPickUpTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ViewDetailDistributionBinding((LinearLayout) rootView, vDistributionIncome,
          vDistributionOrderNo, vDistributionStatus, vExpectSend, vImg, vPickUpTime);
    }
    // 找不到必需的视图时抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if v_expect_send is missing, three lookups succeed and id is R.id.v_expect_send at
    // the break, so the message names it. v_img and v_pick_up_time are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
