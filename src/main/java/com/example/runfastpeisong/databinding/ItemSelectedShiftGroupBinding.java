/*
 * Declares the typed holder for the item_selected_shift_group layout under the data binding
 * library. A date text view and a shift container are stored as final fields. Binding objects are
 * produced through ViewDataBinding, since this class is abstract. The non-deprecated inflate and
 * bind overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * an explicit component.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

public abstract class ItemSelectedShiftGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerShifts;

  @NonNull
  public final TextView tvDate;

  protected ItemSelectedShiftGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerShifts, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerShifts = containerShifts;
    this.tvDate = tvDate;
  }

  @NonNull
  public static ItemSelectedShiftGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedShiftGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_selected_shift_group with the given root and attach
    // flag and returns the binding for the result.
    return ViewDataBinding.<ItemSelectedShiftGroupBinding>inflateInternal(inflater, R.layout.item_selected_shift_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedShiftGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedShiftGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, matching the one-argument inflate.
    return ViewDataBinding.<ItemSelectedShiftGroupBinding>inflateInternal(inflater, R.layout.item_selected_shift_group, null, false, component);
  }

  public static ItemSelectedShiftGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectedShiftGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for this view and layout id as a ViewDataBinding,
    // so the cast narrows it to this type.
    return (ItemSelectedShiftGroupBinding)bind(component, view, R.layout.item_selected_shift_group);
  }
}
