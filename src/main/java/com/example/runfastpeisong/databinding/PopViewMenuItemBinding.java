/*
 * Declares the data-binding handle for the pop_view_menu_item layout, exposing a View named line
 * and a TextView tvTitle. Every factory ends in ViewDataBinding.inflateInternal or the inherited
 * bind with R.layout.pop_view_menu_item. Each passes either a caller-given component or
 * DataBindingUtil.getDefaultComponent(). The overloads without a component argument differ from
 * their deprecated twins only in supplying that default.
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

public abstract class PopViewMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments other than line and tvTitle are handed unchanged to ViewDataBinding; the two views
   * are stored as given.
   */
  protected PopViewMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static PopViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, attachToRoot is passed straight to the library, which
    // handles attaching to root itself.
    return ViewDataBinding.<PopViewMenuItemBinding>inflateInternal(inflater, R.layout.pop_view_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopViewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static PopViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the result stands alone, with no parent to give it layout params.
    return ViewDataBinding.<PopViewMenuItemBinding>inflateInternal(inflater, R.layout.pop_view_menu_item, null, false, component);
  }

  @NonNull
  public static PopViewMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static PopViewMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, hence the cast; the layout id tells
    // the library which binding to build for view.
    return (PopViewMenuItemBinding)bind(component, view, R.layout.pop_view_menu_item);
  }
}
