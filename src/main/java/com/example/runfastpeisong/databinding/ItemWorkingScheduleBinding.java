/*
 * Declares the typed view fields of the item_working_schedule layout and the static methods that
 * create a binding for it through the data binding library. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's ID, and bind goes through the library's bind
 * with the same ID. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The four fields are final and set only by the protected
 * constructor, which the subclass ItemWorkingScheduleBindingImpl calls with views from its
 * bindings array.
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
import com.evsatro.views.DashView;

/**
 * DataBinding class for layout/item_working_schedule.xml.
 * Provides typed access to views defined in the layout XML.
 */
public abstract class ItemWorkingScheduleBinding extends ViewDataBinding {
  @NonNull
  public final DashView lastDv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextDay;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass passes 0 for _localFieldCount, so no observed fields are registered. The view
   * arguments must arrive in the order of this parameter list.
   */
  protected ItemWorkingScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DashView lastDv, TextView tvName, TextView tvNextDay,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastDv = lastDv;
    this.tvName = tvName;
    this.tvNextDay = tvNextDay;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it when attachToRoot is true, and returns the
    // binding typed as this class.
    return ViewDataBinding.<ItemWorkingScheduleBinding>inflateInternal(inflater, R.layout.item_working_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form, but with no parent and no attachment.
    return ViewDataBinding.<ItemWorkingScheduleBinding>inflateInternal(inflater, R.layout.item_working_schedule, null, false, component);
  }

  @NonNull
  public static ItemWorkingScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkingScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout's ID and casts the returned ViewDataBinding
    // to this type.
    return (ItemWorkingScheduleBinding)bind(component, view, R.layout.item_working_schedule);
  }
}
