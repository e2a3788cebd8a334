/*
 * Data-binding entry point for item_tag_single_select_view_new, exposing two ImageViews, a
 * LinearLayout and a TextView as public fields. Each inflate and bind overload ends in a
 * ViewDataBinding static method, which inflates or maps the layout and returns the concrete
 * subclass. Overloads that omit the component argument use DataBindingUtil.getDefaultComponent().
 * Fields are set once in the constructor and never reassigned.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

/**
 * Data binding for the item_tag_single_select_view_new layout. inflate and bind return its generated Impl.
 */
public abstract class ItemTagSingleSelectViewNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imCollect;

  @NonNull
  public final ImageView ivImg;

  /**
   * Public like the other views, so callers can reach this layout without going through getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvText;

  /**
   * The four view arguments are taken in field order, so a subclass must pass imCollect, ivImg,
   * llRoot and then tvText.
   */
  protected ItemTagSingleSelectViewNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imCollect, ImageView ivImg, LinearLayout llRoot,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imCollect = imCollect;
    this.ivImg = ivImg;
    this.llRoot = llRoot;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemTagSingleSelectViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagSingleSelectViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the inflated tree.
    return ViewDataBinding.<ItemTagSingleSelectViewNewBinding>inflateInternal(inflater, R.layout.item_tag_single_select_view_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagSingleSelectViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagSingleSelectViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no layout params yet.
    return ViewDataBinding.<ItemTagSingleSelectViewNewBinding>inflateInternal(inflater, R.layout.item_tag_single_select_view_new, null, false, component);
  }

  public static ItemTagSingleSelectViewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagSingleSelectViewNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base lookup builds for view, and the result is cast
    // back to this type.
    return (ItemTagSingleSelectViewNewBinding)bind(component, view, R.layout.item_tag_single_select_view_new);
  }
}
