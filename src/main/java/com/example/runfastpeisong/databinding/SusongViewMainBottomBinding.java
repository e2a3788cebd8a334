/*
 * Gives typed access to the main screen's bottom bar: a ConstraintLayout root with a chat icon, a
 * MsgView, a chat container and three LinearLayout containers. The inflate overloads build the
 * tree from R.layout.susong_view_main_bottom and pass its root to bind. bind looks up six required
 * children in order and only then constructs the instance. A binding is immutable once built and
 * refers to exactly one inflated tree, so inflating again yields separate views.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.widget.MsgView;

/**
 * ViewBinding类：主页面底部工具栏视图绑定类
 * 用于访问底部工具栏中的所有视图元素，避免使用findViewById，提高类型安全性
 */
public final class SusongViewMainBottomBinding implements ViewBinding {
  /**
   * 根布局视图，对应XML中的根ConstraintLayout
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 聊天图标，对应XML中的ID：iv_chat
   */
  @NonNull
  public final ImageView ivChat;

  /**
   * 聊天容器，对应XML中的ID：ll_chat
   */
  @NonNull
  public final ConstraintLayout llChat;

  /**
   * 刷新按钮容器，对应XML中的ID：ll_refresh_small
   */
  @NonNull
  public final LinearLayout llRefreshSmall;

  /**
   * 扫描容器，对应XML中的ID：ll_scan
   */
  @NonNull
  public final LinearLayout llScan;

  /**
   * 工作状态容器，对应XML中的ID：ll_working
   */
  @NonNull
  public final LinearLayout llWorking;

  /**
   * 聊天消息提示，对应XML中的ID：msg_chat
   */
  @NonNull
  public final MsgView msgChat;

  /**
   * 私有构造方法，用于创建视图绑定实例
   * 
   * @param rootView 根布局视图
   * @param ivChat 聊天图标
   * @param llChat 聊天容器
   * @param llRefreshSmall 刷新按钮容器
   * @param llScan 扫描容器
   * @param llWorking 工作状态容器
   * @param msgChat 聊天消息提示
   */
  private SusongViewMainBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChat,
      @NonNull ConstraintLayout llChat, @NonNull LinearLayout llRefreshSmall,
      @NonNull LinearLayout llScan, @NonNull LinearLayout llWorking, @NonNull MsgView msgChat) {
    // This is plain assignment. bind guarantees non-null arguments, so the public fields can be
    // used without null checks.
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.llChat = llChat;
    this.llRefreshSmall = llRefreshSmall;
    this.llScan = llScan;
    this.llWorking = llWorking;
    this.msgChat = msgChat;
  }

  /**
   * 获取根布局视图
   * 
   * @return 根ConstraintLayout视图
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout from bind; every typed field was found inside this view.
    return rootView;
  }

  /**
   * 通过LayoutInflater创建视图绑定实例
   * 
   * @param inflater LayoutInflater对象，用于加载XML布局
   * @return SusongViewMainBottomBinding实例
   */
  @NonNull
  public static SusongViewMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater创建视图绑定实例
   * 
   * @param inflater LayoutInflater对象，用于加载XML布局
   * @param parent 父容器ViewGroup，如果不为null，可以将inflate后的视图添加到此容器
   * @param attachToParent 是否将inflate后的视图添加到parent容器中
   * @return SusongViewMainBottomBinding实例
   */
  @NonNull
  public static SusongViewMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent. The parent,
    // if given, is used here only for layout params.
    View root = inflater.inflate(R.layout.susong_view_main_bottom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将布局视图绑定到ViewBinding实例
   * 通过ID查找并绑定布局中的所有视图元素
   * 
   * @param rootView 根布局视图
   * @return SusongViewMainBottomBinding实例
   * @throws NullPointerException 如果找不到必需的视图ID
   */
  @NonNull
  public static SusongViewMainBottomBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id; a break leaves it set to the id that failed.
    int id;
    missingId: {
      // 绑定iv_chat视图
      // 对应XML中的ID：iv_chat
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      // 绑定ll_chat视图
      // 对应XML中的ID：ll_chat
      id = R.id.ll_chat;
      // ll_chat is looked up as a ConstraintLayout, unlike the other ll_ containers. The view with
      // this id must be of that class for the assignment to hold.
      ConstraintLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      // 绑定ll_refresh_small视图
      // 对应XML中的ID：ll_refresh_small
      id = R.id.ll_refresh_small;
      LinearLayout llRefreshSmall = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshSmall == null) {
        break missingId;
      }

      // 绑定ll_scan视图
      // 对应XML中的ID：ll_scan
      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      // 绑定ll_working视图
      // 对应XML中的ID：ll_working
      id = R.id.ll_working;
      LinearLayout llWorking = ViewBindings.findChildViewById(rootView, id);
      if (llWorking == null) {
        break missingId;
      }

      // 绑定msg_chat视图
      // 对应XML中的ID：msg_chat
      id = R.id.msg_chat;
      // This is the last required child. If any lookup above fails, control skips straight to the
      // exception and no instance is built.
      MsgView msgChat = ViewBindings.findChildViewById(rootView, id);
      if (msgChat == null) {
        break missingId;
      }

      // 所有视图绑定成功，创建并返回SusongViewMainBottomBinding实例
      return new SusongViewMainBottomBinding((ConstraintLayout) rootView, ivChat, llChat,
          llRefreshSmall, llScan, llWorking, msgChat);
    }
    // 如果某个视图ID找不到，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with every view present except ll_scan, the block breaks after three successful
    // lookups, and the message names ll_scan's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
