/*
 * Connects the views of the order-settings layout to typed final fields, so callers can reach each
 * setting row and its text view directly. The inflate overloads load
 * R.layout.activity_order_setting and pass its root to bind. bind looks up each required child by
 * id in a fixed order and wraps the header view in a LayoutHeadBarBinding. Only when every lookup
 * succeeds does it call the private constructor. The first id that is not found stops the search
 * and is reported by name in a NullPointerException, so a binding is never built with a missing
 * field.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * 订单设置 Activity 的 ViewBinding 实现类
 * 实现 ViewBinding 接口，用于访问 activity_order_setting.xml 布局中的所有视图
 * 通过此类可以直接访问布局文件中定义的所有视图组件，无需使用 findViewById
 */
public final class ActivityOrderSettingBinding implements ViewBinding {
  /**
   * 根布局视图（线性布局）
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 到达订单样式设置项布局
   */
  @NonNull
  public final LinearLayout llArriveOrderStyle;

  /**
   * 收货码设置项布局
   */
  @NonNull
  public final LinearLayout llCodeReceipt;

  /**
   * 骑手订单设置项布局
   */
  @NonNull
  public final LinearLayout llCourierOrder;

  /**
   * 订单顺路度设置项布局
   */
  @NonNull
  public final LinearLayout llDegreeOfPassing;

  /**
   * 送单时间展示方式设置项布局
   */
  @NonNull
  public final LinearLayout llDeliveryOrderTimeDisplay;

  /**
   * 分组设置项布局
   */
  @NonNull
  public final LinearLayout llGroupGroup;

  /**
   * 分组订单设置项布局
   */
  @NonNull
  public final LinearLayout llGroupOrder;

  /**
   * 手动刷新设置项布局
   */
  @NonNull
  public final LinearLayout llHandRefresh;

  /**
   * 离店订单样式设置项布局
   */
  @NonNull
  public final LinearLayout llLeaveOrderStyle;

  /**
   * 开启聊天设置项布局
   */
  @NonNull
  public final LinearLayout llOpenChat;

  /**
   * 完成订单按钮样式设置项布局
   */
  @NonNull
  public final LinearLayout llOverOrderStyle;

  /**
   * 抢单按钮样式设置项布局
   */
  @NonNull
  public final LinearLayout llSetGrabButtonStyle;

  /**
   * 分组列表样式设置项布局
   */
  @NonNull
  public final LinearLayout llSetGroupListStyle;

  /**
   * 显示订单备注设置项布局
   */
  @NonNull
  public final LinearLayout llShowOrderNote;

  /**
   * 标题栏头部布局
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  /**
   * 到达订单按钮样式文本视图
   */
  @NonNull
  public final TextView tvArriveOrderButtonStyle;

  /**
   * 收货码文本视图
   */
  @NonNull
  public final TextView tvCodeReceipt;

  /**
   * 骑手订单文本视图
   */
  @NonNull
  public final TextView tvCourierOrder;

  /**
   * 订单顺路度文本视图
   */
  @NonNull
  public final TextView tvDegreeOfPassing;

  /**
   * 送单时间展示方式文本视图
   */
  @NonNull
  public final TextView tvDeliveryOrderTimeDisplay;

  /**
   * 抢单按钮样式文本视图
   */
  @NonNull
  public final TextView tvGrabButtonStyle;

  /**
   * 分组文本视图
   */
  @NonNull
  public final TextView tvGroupGroup;

  /**
   * 分组列表样式文本视图
   */
  @NonNull
  public final TextView tvGroupListStyle;

  /**
   * 分组订单文本视图
   */
  @NonNull
  public final TextView tvGroupOrder;

  /**
   * 手动刷新状态显示文本视图
   */
  @NonNull
  public final TextView tvHandRefreshStatus;

  /**
   * 离店订单按钮样式文本视图
   */
  @NonNull
  public final TextView tvLeaveOrderButtonStyle;

  /**
   * 开启聊天文本视图
   */
  @NonNull
  public final TextView tvOpenChat;

  /**
   * 完成订单按钮样式文本视图
   */
  @NonNull
  public final TextView tvOverOrderButtonStyle;

  /**
   * 显示订单备注文本视图
   */
  @NonNull
  public final TextView tvShowOrderNote;

  /**
   * Private, so instances come only from bind, either directly or through inflate, after bind has
   * found a non-null view for every argument. The arguments are matched by position to the field
   * list. A new view must therefore be added at the same place here and in bind's constructor
   * call.
   */
  private ActivityOrderSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llArriveOrderStyle, @NonNull LinearLayout llCodeReceipt,
      @NonNull LinearLayout llCourierOrder, @NonNull LinearLayout llDegreeOfPassing,
      @NonNull LinearLayout llDeliveryOrderTimeDisplay, @NonNull LinearLayout llGroupGroup,
      @NonNull LinearLayout llGroupOrder, @NonNull LinearLayout llHandRefresh,
      @NonNull LinearLayout llLeaveOrderStyle, @NonNull LinearLayout llOpenChat,
      @NonNull LinearLayout llOverOrderStyle, @NonNull LinearLayout llSetGrabButtonStyle,
      @NonNull LinearLayout llSetGroupListStyle, @NonNull LinearLayout llShowOrderNote,
      @NonNull LayoutHeadBarBinding rlHeader, @NonNull TextView tvArriveOrderButtonStyle,
      @NonNull TextView tvCodeReceipt, @NonNull TextView tvCourierOrder,
      @NonNull TextView tvDegreeOfPassing, @NonNull TextView tvDeliveryOrderTimeDisplay,
      @NonNull TextView tvGrabButtonStyle, @NonNull TextView tvGroupGroup,
      @NonNull TextView tvGroupListStyle, @NonNull TextView tvGroupOrder,
      @NonNull TextView tvHandRefreshStatus, @NonNull TextView tvLeaveOrderButtonStyle,
      @NonNull TextView tvOpenChat, @NonNull TextView tvOverOrderButtonStyle,
      @NonNull TextView tvShowOrderNote) {
    // Each field is assigned once here and never again, since all are final. The rootView field
    // stays private and is reached only through getRoot.
    this.rootView = rootView;
    this.llArriveOrderStyle = llArriveOrderStyle;
    this.llCodeReceipt = llCodeReceipt;
    this.llCourierOrder = llCourierOrder;
    this.llDegreeOfPassing = llDegreeOfPassing;
    this.llDeliveryOrderTimeDisplay = llDeliveryOrderTimeDisplay;
    this.llGroupGroup = llGroupGroup;
    this.llGroupOrder = llGroupOrder;
    this.llHandRefresh = llHandRefresh;
    this.llLeaveOrderStyle = llLeaveOrderStyle;
    this.llOpenChat = llOpenChat;
    this.llOverOrderStyle = llOverOrderStyle;
    this.llSetGrabButtonStyle = llSetGrabButtonStyle;
    this.llSetGroupListStyle = llSetGroupListStyle;
    this.llShowOrderNote = llShowOrderNote;
    this.rlHeader = rlHeader;
    this.tvArriveOrderButtonStyle = tvArriveOrderButtonStyle;
    this.tvCodeReceipt = tvCodeReceipt;
    this.tvCourierOrder = tvCourierOrder;
    this.tvDegreeOfPassing = tvDegreeOfPassing;
    this.tvDeliveryOrderTimeDisplay = tvDeliveryOrderTimeDisplay;
    this.tvGrabButtonStyle = tvGrabButtonStyle;
    this.tvGroupGroup = tvGroupGroup;
    this.tvGroupListStyle = tvGroupListStyle;
    this.tvGroupOrder = tvGroupOrder;
    this.tvHandRefreshStatus = tvHandRefreshStatus;
    this.tvLeaveOrderButtonStyle = tvLeaveOrderButtonStyle;
    this.tvOpenChat = tvOpenChat;
    this.tvOverOrderButtonStyle = tvOverOrderButtonStyle;
    this.tvShowOrderNote = tvShowOrderNote;
  }

  /**
   * Returns the same object that bind received and cast to LinearLayoutCompat. It is declared with
   * that narrower type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * 从 LayoutInflater 创建新的 ActivityOrderSettingBinding 实例
   *
   * @param inflater 用于加载布局的 LayoutInflater
   * @return ActivityOrderSettingBinding 实例
   */
  @NonNull
  public static ActivityOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching: the view is created detached, and the caller
    // decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  /**
   * 从 LayoutInflater 创建新的 ActivityOrderSettingBinding 实例
   *
   * @param inflater 用于加载布局的 LayoutInflater
   * @param parent 父视图组（可选）
   * @param attachToParent 是否将布局附加到父视图组
   * @return ActivityOrderSettingBinding 实例
   */
  @NonNull
  public static ActivityOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asks to attach. With false,
    // LayoutInflater returns the layout's own root rather than the parent, and that root is what
    // bind searches under and casts. The parent is still passed so the root's layout parameters
    // are resolved against it.
    View root = inflater.inflate(R.layout.activity_order_setting, parent, false);
    // Attaching is done by hand afterwards. When attachToParent is true, parent must not be null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree is checked at once, so a layout missing any required id fails here
    // rather than at the first use of a field.
    return bind(root);
  }

  /**
   * 将 View 绑定到 ActivityOrderSettingBinding 实例
   *
   * @param rootView 要绑定的根视图
   * @return ActivityOrderSettingBinding 实例
   * @throws NullPointerException 如果缺少必需的视图
   */
  @NonNull
  public static ActivityOrderSettingBinding bind(@NonNull View rootView) {
    // 记录当前查找的视图 ID，用于缺失时的错误提示
    int id;
    // A labeled block gives every failure a single exit. Each lookup that returns null jumps past
    // the return with break missingId, leaving id set to the view that was not found. Control then
    // falls through to the code that builds the error message. Lookups run in a fixed order: if
    // both ll_code_receipt and tv_open_chat were absent, only ll_code_receipt would be reported.
    missingId: {
      // 查找到达订单样式设置项布局
      id = R.id.ll_arrive_order_style;
      // ViewBindings.findChildViewById searches under rootView for this id and returns null when
      // nothing matches, which is what triggers the break. The result is assigned to LinearLayout,
      // so a view of another type with this id would fail that cast instead of reaching the null
      // check.
      LinearLayout llArriveOrderStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llArriveOrderStyle1 == null) {
        break missingId;
      }

      // 查找收货码设置项布局
      id = R.id.ll_code_receipt;
      LinearLayout llCodeReceipt1 = ViewBindings.findChildViewById(rootView, id);
      if (llCodeReceipt1 == null) {
        break missingId;
      }

      // 查找骑手订单设置项布局
      id = R.id.ll_courier_order;
      LinearLayout llCourierOrder1 = ViewBindings.findChildViewById(rootView, id);
      if (llCourierOrder1 == null) {
        break missingId;
      }

      // 查找订单顺路度设置项布局
      id = R.id.ll_degree_of_passing;
      LinearLayout llDegreeOfPassing1 = ViewBindings.findChildViewById(rootView, id);
      if (llDegreeOfPassing1 == null) {
        break missingId;
      }

      // 查找送单时间展示方式设置项布局
      id = R.id.ll_delivery_order_time_display;
      LinearLayout llDeliveryOrderTimeDisplay1 = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryOrderTimeDisplay1 == null) {
        break missingId;
      }

      // 查找分组设置项布局
      id = R.id.ll_group_group;
      LinearLayout llGroupGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (llGroupGroup1 == null) {
        break missingId;
      }

      // 查找分组订单设置项布局
      id = R.id.ll_group_order;
      LinearLayout llGroupOrder1 = ViewBindings.findChildViewById(rootView, id);
      if (llGroupOrder1 == null) {
        break missingId;
      }

      // 查找手动刷新设置项布局
      id = R.id.ll_hand_refresh;
      LinearLayout llHandRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (llHandRefresh1 == null) {
        break missingId;
      }

      // 查找离店订单样式设置项布局
      id = R.id.ll_leave_order_style;
      LinearLayout llLeaveOrderStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveOrderStyle1 == null) {
        break missingId;
      }

      // 查找开启聊天设置项布局
      id = R.id.ll_open_chat;
      LinearLayout llOpenChat1 = ViewBindings.findChildViewById(rootView, id);
      if (llOpenChat1 == null) {
        break missingId;
      }

      // 查找完成订单按钮样式设置项布局
      id = R.id.ll_over_order_style;
      LinearLayout llOverOrderStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llOverOrderStyle1 == null) {
        break missingId;
      }

      // 查找抢单按钮样式设置项布局
      id = R.id.ll_set_grab_button_style;
      LinearLayout llSetGrabButtonStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llSetGrabButtonStyle1 == null) {
        break missingId;
      }

      // 查找分组列表样式设置项布局
      id = R.id.ll_set_group_list_style;
      LinearLayout llSetGroupListStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llSetGroupListStyle1 == null) {
        break missingId;
      }

      // 查找显示订单备注设置项布局
      id = R.id.ll_show_order_note;
      LinearLayout llShowOrderNote1 = ViewBindings.findChildViewById(rootView, id);
      if (llShowOrderNote1 == null) {
        break missingId;
      }

      // 查找标题栏头部布局
      id = R.id.rl_header;
      // The header is fetched as a plain View because the raw view is not stored. It serves only
      // as the root handed to LayoutHeadBarBinding.bind below.
      View rlHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader1 == null) {
        break missingId;
      }
      // The header's nested binding is created as soon as its view is found, before the text views
      // are looked up, so it exists even if a later lookup fails. The rlHeader field stores this
      // binding object, not the raw view.
      LayoutHeadBarBinding viewBinding = LayoutHeadBarBinding.bind(rlHeader1);

      // 查找到达订单按钮样式文本视图
      id = R.id.tv_arrive_order_button_style;
      // From here on the lookups are all TextViews. Their order changes only which id is reported
      // first when several are absent, not the result when all are present.
      TextView tvArriveOrderButtonStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveOrderButtonStyle1 == null) {
        break missingId;
      }

      // 查找收货码文本视图
      id = R.id.tv_code_receipt;
      TextView tvCodeReceipt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeReceipt1 == null) {
        break missingId;
      }

      // 查找骑手订单文本视图
      id = R.id.tv_courier_order;
      TextView tvCourierOrder1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierOrder1 == null) {
        break missingId;
      }

      // 查找订单顺路度文本视图
      id = R.id.tv_degree_of_passing;
      TextView tvDegreeOfPassing1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeOfPassing1 == null) {
        break missingId;
      }

      // 查找送单时间展示方式文本视图
      id = R.id.tv_delivery_order_time_display;
      TextView tvDeliveryOrderTimeDisplay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOrderTimeDisplay1 == null) {
        break missingId;
      }

      // 查找抢单按钮样式文本视图
      id = R.id.tv_grab_button_style;
      TextView tvGrabButtonStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabButtonStyle1 == null) {
        break missingId;
      }

      // 查找分组文本视图
      id = R.id.tv_group_group;
      TextView tvGroupGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupGroup1 == null) {
        break missingId;
      }

      // 查找分组列表样式文本视图
      id = R.id.tv_group_list_style;
      TextView tvGroupListStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupListStyle1 == null) {
        break missingId;
      }

      // 查找分组订单文本视图
      id = R.id.tv_group_order;
      TextView tvGroupOrder1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOrder1 == null) {
        break missingId;
      }

      // 查找手动刷新状态显示文本视图
      id = R.id.tv_hand_refresh_status;
      TextView tvHandRefreshStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHandRefreshStatus1 == null) {
        break missingId;
      }

      // 查找离店订单按钮样式文本视图
      id = R.id.tv_leave_order_button_style;
      TextView tvLeaveOrderButtonStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveOrderButtonStyle1 == null) {
        break missingId;
      }

      // 查找开启聊天文本视图
      id = R.id.tv_open_chat;
      TextView tvOpenChat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenChat1 == null) {
        break missingId;
      }

      // 查找完成订单按钮样式文本视图
      id = R.id.tv_over_order_button_style;
      TextView tvOverOrderButtonStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOverOrderButtonStyle1 == null) {
        break missingId;
      }

      // 查找显示订单备注文本视图
      id = R.id.tv_show_order_note;
      // Last required lookup. Passing this check means all 29 lookups have succeeded: 14 setting
      // rows, the header and 14 text views.
      TextView tvShowOrderNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOrderNote1 == null) {
        break missingId;
      }

      // 所有视图都已找到，创建并返回 ActivityOrderSettingBinding 实例
      return new ActivityOrderSettingBinding((LinearLayoutCompat) rootView, llArriveOrderStyle1,
          llCodeReceipt1, llCourierOrder1, llDegreeOfPassing1, llDeliveryOrderTimeDisplay1,
          llGroupGroup1, llGroupOrder1, llHandRefresh1, llLeaveOrderStyle1, llOpenChat1,
          llOverOrderStyle1, llSetGrabButtonStyle1, llSetGroupListStyle1, llShowOrderNote1,
          viewBinding, tvArriveOrderButtonStyle1, tvCodeReceipt1, tvCourierOrder1,
          tvDegreeOfPassing1, tvDeliveryOrderTimeDisplay1, tvGrabButtonStyle1, tvGroupGroup1,
          tvGroupListStyle1, tvGroupOrder1, tvHandRefreshStatus1,
          tvLeaveOrderButtonStyle1, tvOpenChat1, tvOverOrderButtonStyle1, tvShowOrderNote1);
    }
    // 如果发现缺失视图，抛出 NullPointerException
    String resourceName = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the missing view. getResourceName turns the
    // integer id into its full name of the form package:id/name, for example
    // com.example.runfastpeisong:id/ll_open_chat, so the message points at the layout entry to
    // check.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
