/*
 * Entry points for inflating or binding the item_common_view_menu_pop layout through the data
 * binding framework. The three-argument inflate, the one-argument inflate and bind with a view
 * only each supply DataBindingUtil's default component. They then delegate to a deprecated
 * overload that takes the component explicitly and passes the layout id to ViewDataBinding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

/**
 * Data binding for the item_common_view_menu_pop layout. inflate and bind return its generated Impl.
 */
public abstract class ItemCommonViewMenuPopBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the menu pop
   * implementation passes 0.
   */
  protected ItemCommonViewMenuPopBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCommonViewMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonViewMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonViewMenuPopBinding>inflateInternal(inflater, R.layout.item_common_view_menu_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonViewMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonViewMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, with its root layout
    // parameters unresolved.
    return ViewDataBinding.<ItemCommonViewMenuPopBinding>inflateInternal(inflater, R.layout.item_common_view_menu_pop, null, false, component);
  }

  public static ItemCommonViewMenuPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonViewMenuPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_common_view_menu_pop, since the binding is
    // looked up by that layout id.
    return (ItemCommonViewMenuPopBinding)bind(component, view, R.layout.item_common_view_menu_pop);
  }
}
