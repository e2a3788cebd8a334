/*
 * Declares the typed view holder for the item_shift_select_layout data-binding layout: a selection
 * ImageView, a DashView and two TextViews for schedule name and time. The class is abstract, and
 * every factory passes the layout id to ViewDataBinding, which produces the matching concrete
 * instance. Overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads that take one explicitly.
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
import com.evsatro.views.DashView;

public abstract class ItemShiftSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final DashView lastDv;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  /**
   * The first three arguments pass unchanged to ViewDataBinding; the four view references are
   * stored once here and never reassigned.
   */
  protected ItemShiftSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, DashView lastDv, TextView tvScheduleName, TextView tvScheduleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.lastDv = lastDv;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @NonNull
  public static ItemShiftSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShiftSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and binds it; with attachToRoot true the view is
    // also added to root.
    return ViewDataBinding.<ItemShiftSelectLayoutBinding>inflateInternal(inflater, R.layout.item_shift_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShiftSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShiftSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view's root is not attached to any parent.
    return ViewDataBinding.<ItemShiftSelectLayoutBinding>inflateInternal(inflater, R.layout.item_shift_select_layout, null, false, component);
  }

  public static ItemShiftSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShiftSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves a binding from the view and layout id; the cast narrows that
    // general ViewDataBinding result to this type.
    return (ItemShiftSelectLayoutBinding)bind(component, view, R.layout.item_shift_select_layout);
  }
}
