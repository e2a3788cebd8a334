/*
 * Gives typed access to four views of the item_main_wait_order data-binding layout and creates
 * instances of its generated subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and both bind overloads end in
 * ViewDataBinding's static bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variant that takes one. The subclass
 * fills the final view fields through the protected constructor.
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
 * Data binding for the item_main_wait_order layout. inflate and bind return its generated Impl.
 */
public abstract class ItemMainWaitOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Used by the generated subclass, which passes views it has already looked up. _localFieldCount
   * tells the base class how many observable fields to track, and the subclass passes 0.
   */
  protected ItemMainWaitOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvButton, TextView tvContent, TextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvButton = tvButton;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemMainWaitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets the inflater take layout parameters from
    // root while leaving the new view detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainWaitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainWaitOrderBinding>inflateInternal(inflater, R.layout.item_main_wait_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainWaitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainWaitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<ItemMainWaitOrderBinding>inflateInternal(inflater, R.layout.item_main_wait_order, null, false, component);
  }

  public static ItemMainWaitOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainWaitOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so that a binding matching item_main_wait_order is created for the
    // view. The cast relies on the view having come from that layout.
    return (ItemMainWaitOrderBinding)bind(component, view, R.layout.item_main_wait_order);
  }
}
