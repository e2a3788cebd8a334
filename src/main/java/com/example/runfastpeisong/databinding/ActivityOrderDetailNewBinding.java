/*
 * Binds the newer order detail layout, rooted at a RelativeLayout, to 32 typed child references.
 * These are text and image buttons, linear layouts, a ConstraintLayout, a NestedScrollView, a
 * ClickSwipeButton and a group of order detail views. inflate builds the tree from
 * R.layout.activity_order_detail_new and passes the root to bind. bind resolves every child by id
 * in a fixed order before calling the private constructor, so a returned binding has all 32 fields
 * set. The first absent id aborts bind with a NullPointerException naming it. The views are
 * exposed through public final fields that never change after construction.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ClickSwipeButton;
import com.evsatro.views.orderDetail.CupboardInfo;
import com.evsatro.views.orderDetail.DistributionView;
import com.evsatro.views.orderDetail.ExceptionOrderView;
import com.evsatro.views.orderDetail.GoodsDetailView;
import com.evsatro.views.orderDetail.NotifyView;
import com.evsatro.views.orderDetail.OrderDetailMapView;
import com.evsatro.views.orderDetail.OrderDetailTopView;
import com.evsatro.views.orderDetail.OrderDetailView;
import com.evsatro.views.orderDetail.StatusView;
import com.evsatro.views.orderDetail.TeamExceptionView;
import com.evsatro.views.orderDetail.TimeDelayView;

public final class ActivityOrderDetailNewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts each lookup to the field's type, so the layout view with id btn_1 must be a
   * TextView or a subclass. The same applies to btn2, btnCancelOrder and btnPutMeal.
   */
  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnPutMeal;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llBtn1;

  @NonNull
  public final LinearLayout llBtn2;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final LinearLayout llPutMeal;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Custom view classes from com.evsatro.views and its orderDetail subpackage are bound by id
   * exactly like framework widgets. This class only holds the references.
   */
  @NonNull
  public final ClickSwipeButton mainSwipeBtn;

  /**
   * The view with id rl_content is bound as a NestedScrollView, so the layout must use that class
   * or a subclass for this id.
   */
  @NonNull
  public final NestedScrollView rlContent;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusTime;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvReturnSendBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CupboardInfo vCupboard;

  @NonNull
  public final TimeDelayView vDelayTime;

  @NonNull
  public final DistributionView vDistribution;

  @NonNull
  public final ExceptionOrderView vException;

  @NonNull
  public final GoodsDetailView vGoods;

  @NonNull
  public final OrderDetailMapView vMap;

  @NonNull
  public final NotifyView vNotify;

  @NonNull
  public final OrderDetailView vOrderDetail;

  @NonNull
  public final StatusView vStatus;

  @NonNull
  public final TeamExceptionView vTeamException;

  @NonNull
  public final OrderDetailTopView vTop;

  /**
   * The only field typed as plain View, so a view of any class with id v_top_view satisfies bind.
   */
  @NonNull
  public final View vTopView;

  /**
   * Takes every child already resolved and non-null; being private, it is reachable only through
   * bind's check that all children are present.
   */
  private ActivityOrderDetailNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull ImageButton btnBack, @NonNull TextView btnCancelOrder,
      @NonNull TextView btnPutMeal, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout llBottomBtn, @NonNull LinearLayout llBtn1,
      @NonNull LinearLayout llBtn2, @NonNull LinearLayout llNav, @NonNull LinearLayout llPutMeal,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llTitle,
      @NonNull ClickSwipeButton mainSwipeBtn, @NonNull NestedScrollView rlContent,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatusTime,
      @NonNull TextView tvRefuse, @NonNull TextView tvReturnSendBtn, @NonNull TextView tvTitle,
      @NonNull CupboardInfo vCupboard, @NonNull TimeDelayView vDelayTime,
      @NonNull DistributionView vDistribution, @NonNull ExceptionOrderView vException,
      @NonNull GoodsDetailView vGoods, @NonNull OrderDetailMapView vMap,
      @NonNull NotifyView vNotify, @NonNull OrderDetailView vOrderDetail,
      @NonNull StatusView vStatus, @NonNull TeamExceptionView vTeamException,
      @NonNull OrderDetailTopView vTop, @NonNull View vTopView) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnBack = btnBack;
    this.btnCancelOrder = btnCancelOrder;
    this.btnPutMeal = btnPutMeal;
    this.clContent = clContent;
    this.llBottomBtn = llBottomBtn;
    this.llBtn1 = llBtn1;
    this.llBtn2 = llBtn2;
    this.llNav = llNav;
    this.llPutMeal = llPutMeal;
    this.llStatus = llStatus;
    this.llTitle = llTitle;
    this.mainSwipeBtn = mainSwipeBtn;
    this.rlContent = rlContent;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusTime = tvOrderStatusTime;
    this.tvRefuse = tvRefuse;
    this.tvReturnSendBtn = tvReturnSendBtn;
    this.tvTitle = tvTitle;
    this.vCupboard = vCupboard;
    this.vDelayTime = vDelayTime;
    this.vDistribution = vDistribution;
    this.vException = vException;
    this.vGoods = vGoods;
    this.vMap = vMap;
    this.vNotify = vNotify;
    this.vOrderDetail = vOrderDetail;
    this.vStatus = vStatus;
    this.vTeamException = vTeamException;
    this.vTop = vTop;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. parent then only
    // supplies layout parameters, and the addView below does the attaching, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_order_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailNewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup. When a lookup returns null, the break leaves id pointing at
    // that view, and the code after the block turns it into a resource name.
    int id;
    // Labeled block used as an early exit: the return inside it yields the binding, and any break
    // jumps to the throw. Lookups follow the alphabetical order of the field names, so if both
    // btn_1 and v_top are absent, only btn_1 is reported.
    missingId: {
      id = R.id.btn_1;
      // Each lookup assigns to a typed local, which casts the generic result. A view found under
      // this id but of another class throws ClassCastException instead of reaching the missing-id
      // path.
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel_order;
      TextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_put_meal;
      TextView btnPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnPutMeal == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.llBottomBtn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn_1;
      LinearLayout llBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn1 == null) {
        break missingId;
      }

      id = R.id.ll_btn_2;
      LinearLayout llBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn2 == null) {
        break missingId;
      }

      id = R.id.llNav;
      LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.ll_put_meal;
      LinearLayout llPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (llPutMeal == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.main_swipe_btn;
      // Resolved the same way as the framework widgets above; only the cast target differs.
      ClickSwipeButton mainSwipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSwipeBtn == null) {
        break missingId;
      }

      id = R.id.rl_content;
      NestedScrollView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_time;
      TextView tvOrderStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTime == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvReturnSendBtn;
      TextView tvReturnSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnSendBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCupboard;
      // Each order detail view from vCupboard through vTop is required. A layout that lacks any
      // one of them cannot be bound by this class, even though the earlier lookups succeeded.
      CupboardInfo vCupboard = ViewBindings.findChildViewById(rootView, id);
      if (vCupboard == null) {
        break missingId;
      }

      id = R.id.v_delay_time;
      TimeDelayView vDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (vDelayTime == null) {
        break missingId;
      }

      id = R.id.v_distribution;
      DistributionView vDistribution = ViewBindings.findChildViewById(rootView, id);
      if (vDistribution == null) {
        break missingId;
      }

      id = R.id.v_exception;
      ExceptionOrderView vException = ViewBindings.findChildViewById(rootView, id);
      if (vException == null) {
        break missingId;
      }

      id = R.id.v_goods;
      GoodsDetailView vGoods = ViewBindings.findChildViewById(rootView, id);
      if (vGoods == null) {
        break missingId;
      }

      id = R.id.v_map;
      OrderDetailMapView vMap = ViewBindings.findChildViewById(rootView, id);
      if (vMap == null) {
        break missingId;
      }

      id = R.id.v_notify;
      NotifyView vNotify = ViewBindings.findChildViewById(rootView, id);
      if (vNotify == null) {
        break missingId;
      }

      id = R.id.v_order_detail;
      OrderDetailView vOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (vOrderDetail == null) {
        break missingId;
      }

      id = R.id.v_status;
      StatusView vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.v_team_exception;
      TeamExceptionView vTeamException = ViewBindings.findChildViewById(rootView, id);
      if (vTeamException == null) {
        break missingId;
      }

      id = R.id.v_top;
      OrderDetailTopView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_top_view;
      // Declared as View, so this step checks only that the id exists, not its class.
      View vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The cast of the root to RelativeLayout runs
      // last, so a root of another class throws ClassCastException only once every child has been
      // found.
      return new ActivityOrderDetailNewBinding((RelativeLayout) rootView, btn1, btn2, btnBack,
          btnCancelOrder, btnPutMeal, clContent, llBottomBtn, llBtn1, llBtn2, llNav, llPutMeal,
          llStatus, llTitle, mainSwipeBtn, rlContent, tvOrderStatus, tvOrderStatusTime, tvRefuse,
          tvReturnSendBtn, tvTitle, vCupboard, vDelayTime, vDistribution, vException, vGoods, vMap,
          vNotify, vOrderDetail, vStatus, vTeamException, vTop, vTopView);
    }
    // getResourceName converts the recorded id into a package:id/entry name. If the map view is
    // the first one absent, for example, the message ends in id/v_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
