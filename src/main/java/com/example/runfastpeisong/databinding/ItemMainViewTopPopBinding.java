/*
 * Abstract data binding for item_main_view_top_pop, with an ImageView, three TextViews and a
 * divider View as final fields. The subclass constructor fills these from the views it maps. The
 * static inflate and bind methods obtain an instance through ViewDataBinding using the layout id,
 * falling back to DataBindingUtil's default component when none is given.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

/**
 * Data binding for the item_main_view_top_pop layout. inflate and bind return its generated Impl.
 */
public abstract class ItemMainViewTopPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vLine;

  /**
   * The view parameters are not annotated, but the fields are marked non-null, so a subclass must
   * pass real views.
   */
  protected ItemMainViewTopPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, TextView tvCount, TextView tvRedPoint, TextView tvText, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvCount = tvCount;
    this.tvRedPoint = tvRedPoint;
    this.tvText = tvText;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemMainViewTopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainViewTopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding for it; attachToRoot
    // follows the usual LayoutInflater rules.
    return ViewDataBinding.<ItemMainViewTopPopBinding>inflateInternal(inflater, R.layout.item_main_view_top_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainViewTopPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainViewTopPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainViewTopPopBinding>inflateInternal(inflater, R.layout.item_main_view_top_pop, null, false, component);
  }

  /**
   * Binds an already inflated view; the view must come from item_main_view_top_pop for the cast in
   * the overload below to hold.
   */
  public static ItemMainViewTopPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainViewTopPopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainViewTopPopBinding)bind(component, view, R.layout.item_main_view_top_pop);
  }
}
