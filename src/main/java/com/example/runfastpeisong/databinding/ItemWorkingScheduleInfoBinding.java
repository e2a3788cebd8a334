/*
 * Holds the seventeen typed view fields of the item_working_schedule_info layout, three DashViews
 * and fourteen TextViews, and the static methods that create a binding for it through the data
 * binding library. The inflate overloads call ViewDataBinding.inflateInternal with this layout's
 * ID, and the bind overloads call the library's bind with the same ID. Forms without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Every field is final and set only by the
 * protected constructor, which ItemWorkingScheduleInfoBindingImpl calls with views taken from its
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
 * DataBinding class for layout/item_working_schedule_info.xml.
 * Provides typed access to views defined in the layout XML.
 */
public abstract class ItemWorkingScheduleInfoBinding extends ViewDataBinding {
  @NonNull
  public final DashView line1;

  @NonNull
  public final DashView line2;

  @NonNull
  public final TextView tvAttendanceOnline;

  @NonNull
  public final TextView tvAttendanceOnlineTips;

  @NonNull
  public final TextView tvAttendanceOrder;

  @NonNull
  public final TextView tvAttendanceTime;

  @NonNull
  public final TextView tvLate;

  @NonNull
  public final TextView tvLateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextDay;

  @NonNull
  public final TextView tvOnlineTips;

  @NonNull
  public final TextView tvOrderTips;

  @NonNull
  public final TextView tvSchedulingTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DashView verticalLine;

  /**
   * Parameters follow the alphabetical order of the field names, not the slot order the subclass
   * uses. Adjacent TextView parameters would accept swapped views without any error, so a caller
   * must keep this exact order.
   */
  protected ItemWorkingScheduleInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DashView line1, DashView line2, TextView tvAttendanceOnline,
      TextView tvAttendanceOnlineTips, TextView tvAttendanceOrder, TextView tvAttendanceTime,
      TextView tvLate, TextView tvLateTime, TextView tvName, TextView tvNextDay,
      TextView tvOnlineTips, TextView tvOrderTips, TextView tvSchedulingTime, TextView tvStatus,
      TextView tvTimeTips, TextView tvTitle, DashView verticalLine) {
    // The subclass passes 0 here, so no observed fields are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.tvAttendanceOnline = tvAttendanceOnline;
    this.tvAttendanceOnlineTips = tvAttendanceOnlineTips;
    this.tvAttendanceOrder = tvAttendanceOrder;
    this.tvAttendanceTime = tvAttendanceTime;
    this.tvLate = tvLate;
    this.tvLateTime = tvLateTime;
    this.tvName = tvName;
    this.tvNextDay = tvNextDay;
    this.tvOnlineTips = tvOnlineTips;
    this.tvOrderTips = tvOrderTips;
    this.tvSchedulingTime = tvSchedulingTime;
    this.tvStatus = tvStatus;
    this.tvTimeTips = tvTimeTips;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
  }

  @NonNull
  public static ItemWorkingScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and then delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkingScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // result typed as this class.
    return ViewDataBinding.<ItemWorkingScheduleInfoBinding>inflateInternal(inflater, R.layout.item_working_schedule_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorkingScheduleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkingScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ItemWorkingScheduleInfoBinding>inflateInternal(inflater, R.layout.item_working_schedule_info, null, false, component);
  }

  @NonNull
  public static ItemWorkingScheduleInfoBinding bind(@NonNull View view) {
    // Supplies the default component and then delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkingScheduleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view through the library using this layout's ID, and casts the
    // result.
    return (ItemWorkingScheduleInfoBinding)bind(component, view, R.layout.item_working_schedule_info);
  }
}
