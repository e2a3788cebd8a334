/*
 * Data-binding entry point for item_tag_single_select_view, exposing one TextView as tvText. Every
 * inflate and bind overload ends in a ViewDataBinding static method, which inflates or maps the
 * layout and returns the concrete subclass. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

/**
 * Data binding for the item_tag_single_select_view layout. inflate and bind return its generated Impl.
 */
public abstract class ItemTagSingleSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * The subclass supplies tvText from the mapped tree; _localFieldCount is how many observable
   * fields the base class tracks.
   */
  protected ItemTagSingleSelectViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static ItemTagSingleSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout params, and the view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagSingleSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the inflated tree.
    return ViewDataBinding.<ItemTagSingleSelectViewBinding>inflateInternal(inflater, R.layout.item_tag_single_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagSingleSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagSingleSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root carries no layout params yet.
    return ViewDataBinding.<ItemTagSingleSelectViewBinding>inflateInternal(inflater, R.layout.item_tag_single_select_view, null, false, component);
  }

  public static ItemTagSingleSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagSingleSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base lookup creates for view, and the result is cast
    // to this type.
    return (ItemTagSingleSelectViewBinding)bind(component, view, R.layout.item_tag_single_select_view);
  }
}
