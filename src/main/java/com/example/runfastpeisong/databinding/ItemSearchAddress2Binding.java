/*
 * Data-binding entry point for item_search_address_2, exposing its two TextViews as public fields.
 * Every inflate and bind overload ends in a ViewDataBinding static method, which inflates or maps
 * the layout and returns the concrete subclass. The overloads without a component argument fill in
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
 * Data binding for the item_search_address_2 layout. inflate and bind return its generated Impl.
 */
public abstract class ItemSearchAddress2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses locate tvAddress and tvName in the view tree and pass them up. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ItemSearchAddress2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSearchAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets the inflater take layout params from root
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what tells the base class which binding to create for the inflated tree.
    return ViewDataBinding.<ItemSearchAddress2Binding>inflateInternal(inflater, R.layout.item_search_address_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no layout params yet.
    return ViewDataBinding.<ItemSearchAddress2Binding>inflateInternal(inflater, R.layout.item_search_address_2, null, false, component);
  }

  public static ItemSearchAddress2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchAddress2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base lookup builds for view, and the result is cast
    // back to this type.
    return (ItemSearchAddress2Binding)bind(component, view, R.layout.item_search_address_2);
  }
}
