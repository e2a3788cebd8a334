/*
 * Gives typed access to the main screen's content area under a ConstraintLayout root: a tab bar
 * container, history and waiting-order containers, a SlidingTabLayout2, a waiting-order title and
 * a ViewPager2. inflate builds the tree from R.layout.susong_view_main_content and passes its root
 * to bind. bind resolves the six required ids in a fixed order before calling the private
 * constructor. The class only holds references; it sets no listeners or adapters on the tab layout
 * or the pager.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.evsatro.views.slidingTabLayout.SlidingTabLayout2;

/**
 * ViewBinding类：主页面内容布局绑定类
 * 用于访问布局中的所有视图元素，避免使用findViewById，提高类型安全性
 */
public final class SusongViewMainContentBinding implements ViewBinding {
  /**
   * 根布局视图
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 标签栏容器
   * ID：cl_tab_layout
   * 类型：LinearLayout
   */
  @NonNull
  public final LinearLayout clTabLayout;

  /**
   * 历史订单按钮容器
   * ID：ll_history
   * 类型：LinearLayout
   */
  @NonNull
  public final LinearLayout llHistory;

  /**
   * 主页面等待订单容器
   * ID：ll_main_wait_order
   * 类型：LinearLayout
   */
  @NonNull
  public final LinearLayout llMainWaitOrder;

  /**
   * 标签页切换栏
   * ID：tab_layout
   * 类型：SlidingTabLayout2
   */
  @NonNull
  public final SlidingTabLayout2 tabLayout;

  /**
   * 等待接单标题
   * ID：tv_main_wait_order_title
   * 类型：TextView
   */
  @NonNull
  public final TextView tvMainWaitOrderTitle;

  /**
   * 页面切换容器
   * ID：viewpager
   * 类型：ViewPager2
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * 私有构造方法，由inflate方法调用
   * @param rootView 根布局视图
   * @param clTabLayout 标签栏容器
   * @param llHistory 历史订单按钮容器
   * @param llMainWaitOrder 主页面等待订单容器
   * @param tabLayout 标签页切换栏
   * @param tvMainWaitOrderTitle 等待接单标题
   * @param viewpager 页面切换容器
   */
  private SusongViewMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clTabLayout, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llMainWaitOrder, @NonNull SlidingTabLayout2 tabLayout,
      @NonNull TextView tvMainWaitOrderTitle, @NonNull ViewPager2 viewpager) {
    // Each field is assigned once, from values that bind has already null-checked.
    this.rootView = rootView;
    this.clTabLayout = clTabLayout;
    this.llHistory = llHistory;
    this.llMainWaitOrder = llMainWaitOrder;
    this.tabLayout = tabLayout;
    this.tvMainWaitOrderTitle = tvMainWaitOrderTitle;
    this.viewpager = viewpager;
  }

  /**
   * 获取根布局视图
   * 实现ViewBinding接口的必须方法
   * @return 根布局视图（ConstraintLayout）
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout.
    return rootView;
  }

  /**
   * 通过LayoutInflater创建实例
   * @param inflater LayoutInflater对象
   * @return SusongViewMainContentBinding实例
   */
  @NonNull
  public static SusongViewMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater创建实例
   * @param inflater LayoutInflater对象
   * @param parent 父容器ViewGroup，可为null
   * @param attachToParent 是否将创建的视图添加到父容器
   * @return SusongViewMainContentBinding实例
   */
  @NonNull
  public static SusongViewMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. Attachment,
    // if wanted, is done separately below so that bind still receives that root.
    View root = inflater.inflate(R.layout.susong_view_main_content, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here, so callers must pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将布局视图绑定到ViewBinding实例
   * 通过ID查找并绑定布局中的所有视图元素
   * 
   * @param rootView 根布局视图
   * @return SusongViewMainContentBinding实例
   * @throws NullPointerException 如果找不到必需的视图ID
   */
  @NonNull
  public static SusongViewMainContentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is used after the block to name the missing view.
    int id;
    missingId: {
      // 绑定标签栏容器
      // 对应XML中的ID：cl_tab_layout
      id = R.id.cl_tab_layout;
      LinearLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabLayout == null) {
        break missingId;
      }

      // 绑定历史订单按钮容器
      // 对应XML中的ID：ll_history
      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      // 绑定主页面等待订单容器
      // 对应XML中的ID：ll_main_wait_order
      id = R.id.ll_main_wait_order;
      LinearLayout llMainWaitOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMainWaitOrder == null) {
        break missingId;
      }

      // 绑定标签页切换栏
      // 对应XML中的ID：tab_layout
      id = R.id.tab_layout;
      // The tab layout is typed as SlidingTabLayout2. The view declared with this id must be of
      // that class or a subclass for the assignment to succeed.
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // 绑定等待接单标题
      // 对应XML中的ID：tv_main_wait_order_title
      id = R.id.tv_main_wait_order_title;
      TextView tvMainWaitOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWaitOrderTitle == null) {
        break missingId;
      }

      // 绑定页面切换容器
      // 对应XML中的ID：viewpager
      id = R.id.viewpager;
      // If this final lookup succeeds, every field is non-null. The root is then cast to
      // ConstraintLayout, which needs the layout's root element to be one.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // 所有视图绑定成功，创建并返回SusongViewMainContentBinding实例
      return new SusongViewMainContentBinding((ConstraintLayout) rootView, clTabLayout, llHistory,
          llMainWaitOrder, tabLayout, tvMainWaitOrderTitle, viewpager);
    }
    // 如果某个视图ID找不到，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tab_layout is missing, the three earlier lookups succeed and id is
    // R.id.tab_layout at the break, so the thrown message names tab_layout's resource. Later ids
    // such as viewpager are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
