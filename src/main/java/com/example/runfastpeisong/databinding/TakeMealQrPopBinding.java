package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;

/**
 * ViewBinding类：取餐二维码弹窗视图绑定类
 * 
 * <p>用于访问取餐二维码弹窗布局中的所有视图元素，避免使用findViewById，提高类型安全性。</p>
 * 
 * <p>布局特性：</p>
 * <ul>
 *   <li>使用LinearLayout作为根布局</li>
 *   <li>包含标题、ViewPager2、指示点容器和关闭按钮</li>
 * </ul>
 * 
 * @see com.example.runfastpeisong.R.layout#take_meal_qr_pop
 */
public final class TakeMealQrPopBinding implements ViewBinding {
  /**
   * 根布局视图
   * 对应XML中的根LinearLayout
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 关闭按钮
   * 
   * <p>ID：iv_close</p>
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * 指示点容器
   * 
   * <p>ID：pagerIndicatorContainer</p>
   * <p>用于显示ViewPager2的页码指示点</p>
   */
  @NonNull
  public final LinearLayout pagerIndicatorContainer;

  /**
   * 标题文本
   * 
   * <p>ID：tv_title</p>
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * ViewPager2轮播容器
   * 
   * <p>ID：viewpager</p>
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * 私有构造方法，用于创建视图绑定实例
   * 
   * @param rootView 根布局视图
   * @param ivClose 关闭按钮
   * @param pagerIndicatorContainer 指示点容器
   * @param tvTitle 标题文本
   * @param viewpager ViewPager2轮播容器
   */
  private TakeMealQrPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout pagerIndicatorContainer, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewpager) {
    // The fields are final and assigned once. bind has already checked every reference for null.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pagerIndicatorContainer = pagerIndicatorContainer;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  /**
   * 获取根布局视图
   * 实现ViewBinding接口的必须方法，返回根布局视图
   * 
   * @return 根LinearLayout视图
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 通过LayoutInflater创建视图绑定实例
   * 简化版本，不将视图添加到父容器
   * 
   * @param inflater LayoutInflater对象，用于加载XML布局，不能为null
   * @return TakeMealQrPopBinding实例
   */
  @NonNull
  public static TakeMealQrPopBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater创建视图绑定实例
   * 完整版本，可以指定父容器和是否附加到父容器
   * 
   * @param inflater LayoutInflater对象，用于加载XML布局，不能为null
   * @param parent 父容器ViewGroup，如果不为null，可以将inflate后的视图添加到此容器
   * @param attachToParent 是否将inflate后的视图添加到parent容器中
   * @return TakeMealQrPopBinding实例
   */
  @NonNull
  public static TakeMealQrPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflater is always told not to attach.
    View root = inflater.inflate(R.layout.take_meal_qr_pop, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将布局视图绑定到ViewBinding实例
   * 通过ID查找并绑定布局中的所有视图元素
   * 
   * <p>绑定的视图元素：</p>
   * <ul>
   *   <li>iv_close：关闭按钮</li>
   *   <li>pagerIndicatorContainer：指示点容器</li>
   *   <li>tv_title：标题文本</li>
   *   <li>viewpager：ViewPager2轮播容器</li>
   * </ul>
   * 
   * @param rootView 根布局视图，不能为null
   * @return TakeMealQrPopBinding实例
   * @throws NullPointerException 如果找不到必需的视图ID，抛出异常
   */
  @NonNull
  public static TakeMealQrPopBinding bind(@NonNull View rootView) {
    // id is set before each of the four searches, so a break leaves it naming the first missing
    // view. The root is cast to LinearLayout only after all four are found.
    int id;
    missingId: {
      // 绑定关闭按钮
      // 对应XML中的ID：iv_close
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // 绑定指示点容器
      // 对应XML中的ID：pagerIndicatorContainer
      id = R.id.pagerIndicatorContainer;
      // pagerIndicatorContainer must be a LinearLayout under this id. Any other view type fails
      // with ClassCastException on assignment rather than with the missing-view error.
      LinearLayout pagerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorContainer == null) {
        break missingId;
      }

      // 绑定标题文本
      // 对应XML中的ID：tv_title
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // 绑定ViewPager2轮播容器
      // 对应XML中的ID：viewpager
      id = R.id.viewpager;
      // The main content layout also uses the id viewpager. This search stays under this pop's own
      // root, so it cannot pick up that pager.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // 所有视图绑定成功，创建并返回TakeMealQrPopBinding实例
      return new TakeMealQrPopBinding((LinearLayout) rootView, ivClose, pagerIndicatorContainer,
          tvTitle, viewpager);
    }
    // 如果某个视图ID找不到，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only via a break. The message names the failed id in full, such as
    // package:id/iv_close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
