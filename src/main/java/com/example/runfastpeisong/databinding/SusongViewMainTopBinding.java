/*
 * Gives typed access to the main screen's top bar under a ConstraintLayout root. It holds three
 * icons, insurance and work-status containers, a notify container, a red-point view, a count text,
 * a warning container and insurance-status views. inflate builds the tree from
 * R.layout.susong_view_main_top and hands the root to bind. bind resolves twelve required ids in
 * order and only then constructs the binding. A missing view stops binding at that id with an
 * exception naming it, so no partly filled instance is ever returned.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * ViewBinding类：主页面顶部栏布局绑定类
 * 用于访问布局中的所有视图元素，避免使用findViewById，提高类型安全性
 */
public final class SusongViewMainTopBinding implements ViewBinding {
  /**
   * 根布局视图
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * “我的”按钮
   * ID：iv_mine
   * 类型：ImageView
   */
  @NonNull
  public final ImageView ivMine;

  /**
   * 消息通知按钮
   * ID：iv_notify
   * 类型：ImageView
   */
  @NonNull
  public final ImageView ivNotify;

  /**
   * 搜索按钮
   * ID：iv_search
   * 类型：ImageView
   */
  @NonNull
  public final ImageView ivSearch;

  /**
   * 保险区域容器
   * ID：ll_insurance
   * 类型：RelativeLayout
   */
  @NonNull
  public final RelativeLayout llInsurance;

  /**
   * 工作状态容器
   * ID：ll_work_status
   * 类型：LinearLayout
   */
  @NonNull
  public final LinearLayout llWorkStatus;

  /**
   * 红点提示视图
   * ID：red_point
   * 类型：View
   */
  @NonNull
  public final View redPoint;

  /**
   * 通知消息容器
   * ID：rl_notify
   * 类型：RelativeLayout
   */
  @NonNull
  public final RelativeLayout rlNotify;

  /**
   * 警告提示容器
   * ID：rlWarning
   * 类型：RelativeLayout
   */
  @NonNull
  public final RelativeLayout rlWarning;

  /**
   * 数量显示
   * ID：tvCount
   * 类型：TextView
   */
  @NonNull
  public final TextView tvCount;

  /**
   * 保险状态图标
   * ID：tv_insurance_status
   * 类型：ImageView
   */
  @NonNull
  public final ImageView tvInsuranceStatus;

  /**
   * 工作状态文本显示
   * ID：tv_work_status
   * 类型：TextView
   */
  @NonNull
  public final TextView tvWorkStatus;

  /**
   * 保险状态视图
   * ID：v_insurance_status
   * 类型：View
   */
  @NonNull
  public final View vInsuranceStatus;

  /**
   * 私有构造方法，由inflate方法调用
   * @param rootView 根布局视图
   * @param ivMine “我的”按钮
   * @param ivNotify 消息通知按钮
   * @param ivSearch 搜索按钮
   * @param llInsurance 保险区域容器
   * @param llWorkStatus 工作状态容器
   * @param redPoint 红点提示视图
   * @param rlNotify 通知消息容器
   * @param rlWarning 警告提示容器
   * @param tvCount 数量显示
   * @param tvInsuranceStatus 保险状态图标
   * @param tvWorkStatus 工作状态文本显示
   * @param vInsuranceStatus 保险状态视图
   */
  private SusongViewMainTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMine,
      @NonNull ImageView ivNotify, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout llInsurance, @NonNull LinearLayout llWorkStatus,
      @NonNull View redPoint, @NonNull RelativeLayout rlNotify, @NonNull RelativeLayout rlWarning,
      @NonNull TextView tvCount, @NonNull ImageView tvInsuranceStatus,
      @NonNull TextView tvWorkStatus, @NonNull View vInsuranceStatus) {
    // All thirteen references, root included, are stored as passed; bind calls this only after
    // every lookup returned non-null.
    this.rootView = rootView;
    this.ivMine = ivMine;
    this.ivNotify = ivNotify;
    this.ivSearch = ivSearch;
    this.llInsurance = llInsurance;
    this.llWorkStatus = llWorkStatus;
    this.redPoint = redPoint;
    this.rlNotify = rlNotify;
    this.rlWarning = rlWarning;
    this.tvCount = tvCount;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvWorkStatus = tvWorkStatus;
    this.vInsuranceStatus = vInsuranceStatus;
  }

  /**
   * 获取根布局视图
   * 实现ViewBinding接口的必须方法
   * @return 根布局视图（ConstraintLayout）
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root; the other fields are views found inside it.
    return rootView;
  }

  /**
   * 通过LayoutInflater创建实例
   * @param inflater LayoutInflater对象
   * @return SusongViewMainTopBinding实例
   */
  @NonNull
  public static SusongViewMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater创建实例
   * @param inflater LayoutInflater对象
   * @param parent 父容器ViewGroup，可为null
   * @param attachToParent 是否将创建的视图添加到父容器
   * @return SusongViewMainTopBinding实例
   */
  @NonNull
  public static SusongViewMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false in every case so the returned view is this layout's own root, which
    // bind needs. When a parent is passed, the inflater can still create layout params matching
    // it.
    View root = inflater.inflate(R.layout.susong_view_main_top, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将布局视图绑定到ViewBinding实例
   * 通过ID查找并绑定布局中的所有视图元素
   * 
   * @param rootView 根布局视图
   * @return SusongViewMainTopBinding实例
   * @throws NullPointerException 如果找不到必需的视图ID
   */
  @NonNull
  public static SusongViewMainTopBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the first view not found.
    int id;
    missingId: {
      // 绑定“我的”按钮
      // 对应XML中的ID：iv_mine
      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      // 绑定消息通知按钮
      // 对应XML中的ID：iv_notify
      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      // 绑定搜索按钮
      // 对应XML中的ID：iv_search
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // 绑定保险区域容器
      // 对应XML中的ID：ll_insurance
      id = R.id.ll_insurance;
      // ll_insurance is looked up as a RelativeLayout, so the view with this id must be one. A
      // view of an unrelated class would fail on this assignment rather than yield null.
      RelativeLayout llInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llInsurance == null) {
        break missingId;
      }

      // 绑定工作状态容器
      // 对应XML中的ID：ll_work_status
      id = R.id.ll_work_status;
      LinearLayout llWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWorkStatus == null) {
        break missingId;
      }

      // 绑定红点提示视图
      // 对应XML中的ID：red_point
      id = R.id.red_point;
      // red_point is bound as a plain View, so only View methods such as visibility are available
      // without a cast.
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // 绑定通知消息容器
      // 对应XML中的ID：rl_notify
      id = R.id.rl_notify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      // 绑定警告提示容器
      // 对应XML中的ID：rlWarning
      id = R.id.rlWarning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      // 绑定数量显示
      // 对应XML中的ID：tvCount
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // 绑定保险状态图标
      // 对应XML中的ID：tv_insurance_status
      id = R.id.tv_insurance_status;
      // tv_insurance_status is bound as an ImageView, not a TextView, so text setters are not
      // available on this field.
      ImageView tvInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceStatus == null) {
        break missingId;
      }

      // 绑定工作状态文本显示
      // 对应XML中的ID：tv_work_status
      id = R.id.tv_work_status;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      // 绑定保险状态视图
      // 对应XML中的ID：v_insurance_status
      id = R.id.v_insurance_status;
      // This is the last of the twelve lookups. On success the root is cast to ConstraintLayout,
      // which requires the layout's root element to be that class.
      View vInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (vInsuranceStatus == null) {
        break missingId;
      }

      // 所有视图绑定成功，创建并返回SusongViewMainTopBinding实例
      return new SusongViewMainTopBinding((ConstraintLayout) rootView, ivMine, ivNotify, ivSearch,
          llInsurance, llWorkStatus, redPoint, rlNotify, rlWarning, tvCount, tvInsuranceStatus,
          tvWorkStatus, vInsuranceStatus);
    }
    // 如果某个视图ID找不到，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if rl_notify is present but rlWarning is missing, seven lookups succeed and id is
    // R.id.rlWarning at the break, so the message names that resource. tvCount and the later ids
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
