/*
 * Wraps the site-selection layout, whose root is a LinearLayout, in an object holding typed
 * references to its two buttons, the recommended-site flexbox, the other-site list, two error
 * tips, a title and a nested header binding. inflate builds the view tree from
 * R.layout.select_site_activity and hands its root to bind. bind looks up each required child by
 * id in a fixed order and only then calls the private constructor. All fields are final and set
 * once, so a binding always refers to the single tree it was built from. If any required child is
 * absent, bind stops at that id and throws instead of returning a partial binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * ViewBinding类：选择站点页面布局绑定类
 * 用于访问布局中的所有视图元素，避免使用findViewById，提高类型安全性
 * 对应布局：select_site_activity.xml
 */
public final class SelectSiteActivityBinding implements ViewBinding {
  /**
   * 根布局视图
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 取消按钮
   * ID：btn_cancel
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * 确定按钮
   * ID：btn_confirm
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * 推荐站点流式布局
   * ID：flexbox_recommended_sites
   * 类型：FlexboxLayout
   * 用于显示推荐站点列表
   */
  @NonNull
  public final FlexboxLayout flexboxRecommendedSites;

  /**
   * 头部栏布局绑定对象
   * ID：rl_header
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  /**
   * 其他站点列表视图
   * ID：rv_other_sites
   * 类型：RecyclerView
   * 用于显示其他站点列表
   */
  @NonNull
  public final RecyclerView rvOtherSites;

  /**
   * 错误提示文本视图
   * ID：tvErrorTips
   */
  @NonNull
  public final TextView tvErrorTips;

  /**
   * 其他站点错误提示文本视图
   * ID：tvErrorTipsOther
   */
  @NonNull
  public final TextView tvErrorTipsOther;

  /**
   * 推荐站点标题文本视图
   * ID：tv_recommend_site
   */
  @NonNull
  public final TextView tvRecommendSite;

  /**
   * 私有构造方法，由inflate方法调用
   * @param rootView 根布局视图
   * @param btnCancel 取消按钮
   * @param btnConfirm 确定按钮
   * @param flexboxRecommendedSites 推荐站点流式布局
   * @param rlHeader 头部栏布局绑定对象
   * @param rvOtherSites 其他站点列表视图
   * @param tvErrorTips 错误提示
   * @param tvErrorTipsOther 其他站点错误提示
   * @param tvRecommendSite 推荐站点标题
   */
  private SelectSiteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull FlexboxLayout flexboxRecommendedSites, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull RecyclerView rvOtherSites, @NonNull TextView tvErrorTips,
      @NonNull TextView tvErrorTipsOther, @NonNull TextView tvRecommendSite) {
    // Each reference is stored as given. bind has already checked every one for null, so no field
    // can be null after construction.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.flexboxRecommendedSites = flexboxRecommendedSites;
    this.rlHeader = rlHeader;
    this.rvOtherSites = rvOtherSites;
    this.tvErrorTips = tvErrorTips;
    this.tvErrorTipsOther = tvErrorTipsOther;
    this.tvRecommendSite = tvRecommendSite;
  }

  /**
   * 获取根布局视图
   * 实现ViewBinding接口的必须方法
   * @return 根布局视图（LinearLayout）
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so callers get the top view of the
    // tree that the typed fields point into.
    return rootView;
  }

  /**
   * 通过LayoutInflater创建实例
   * @param inflater LayoutInflater对象
   * @return SelectSiteActivityBinding实例
   */
  @NonNull
  public static SelectSiteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater创建实例
   * @param inflater LayoutInflater对象
   * @param parent 父容器ViewGroup，可为null
   * @param attachToParent 是否将创建的视图添加到父容器
   * @return SelectSiteActivityBinding实例
   */
  @NonNull
  public static SelectSiteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, inflate would return the
    // parent rather than this layout's root, and bind would search and cast the wrong view.
    // Passing parent still lets the inflater give the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.select_site_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将布局视图绑定到ViewBinding实例
   * 通过ID查找并绑定布局中的所有视图元素
   * 
   * @param rootView 根布局视图
   * @return SelectSiteActivityBinding实例
   * @throws NullPointerException 如果找不到必需的视图ID
   */
  @NonNull
  public static SelectSiteActivityBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block is left by a break it still holds the
    // id of the first view that was not found.
    int id;
    missingId: {
      // 绑定取消按钮
      // 对应XML中的ID：btn_cancel
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // 绑定确定按钮
      // 对应XML中的ID：btn_confirm
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // 绑定推荐站点流式布局
      // 对应XML中的ID：flexbox_recommended_sites
      id = R.id.flexbox_recommended_sites;
      FlexboxLayout flexboxRecommendedSites = ViewBindings.findChildViewById(rootView, id);
      if (flexboxRecommendedSites == null) {
        break missingId;
      }

      // 绑定头部栏布局
      // 对应XML中的ID：rl_header，布局文件：layout_head_bar.xml
      id = R.id.rl_header;
      // The header is found as a plain View and then wrapped in its own LayoutHeadBarBinding,
      // which is what the rlHeader field holds.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      // 绑定其他站点列表
      // 对应XML中的ID：rv_other_sites
      id = R.id.rv_other_sites;
      RecyclerView rvOtherSites = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherSites == null) {
        break missingId;
      }

      // 绑定错误提示（tvErrorTips）
      // 对应XML中的ID：tvErrorTips
      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      // 绑定其他站点错误提示
      // 对应XML中的ID：tvErrorTipsOther
      id = R.id.tvErrorTipsOther;
      TextView tvErrorTipsOther = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTipsOther == null) {
        break missingId;
      }

      // 绑定推荐站点标题
      // 对应XML中的ID：tv_recommend_site
      id = R.id.tv_recommend_site;
      // This is the last lookup. Once it succeeds, the root is cast to LinearLayout, which
      // requires the layout's root element to be a LinearLayout.
      TextView tvRecommendSite = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSite == null) {
        break missingId;
      }

      // 所有视图绑定成功，创建并返回SelectSiteActivityBinding实例
      return new SelectSiteActivityBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          flexboxRecommendedSites, binding_rlHeader, rvOtherSites, tvErrorTips, tvErrorTipsOther,
          tvRecommendSite);
    }
    // 如果某个视图ID找不到，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
