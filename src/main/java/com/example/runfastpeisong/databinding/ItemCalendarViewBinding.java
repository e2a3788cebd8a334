/*
 * Declares the item_calendar_view data binding with its ImageView ivSign and TextView tvText, and
 * routes creation through ViewDataBinding. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. So inflation always ends in
 * inflateInternal with this layout id, binding always ends in ViewDataBinding.bind, and the result
 * is cast to this type.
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
 * Data binding for the item_calendar_view layout. inflate and bind return its generated Impl.
 */
public abstract class ItemCalendarViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvText;

  /**
   * Only subclasses call this constructor, handing in views they have already resolved from the
   * inflated tree together with the root and field count for the base class.
   */
  protected ItemCalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSign, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSign = ivSign;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, root and attachToRoot go to inflateInternal unchanged
    // rather than being handled with a separate addView.
    return ViewDataBinding.<ItemCalendarViewBinding>inflateInternal(inflater, R.layout.item_calendar_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarViewBinding>inflateInternal(inflater, R.layout.item_calendar_view, null, false, component);
  }

  public static ItemCalendarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding class for view, and the cast back to
    // this type relies on that class extending it.
    return (ItemCalendarViewBinding)bind(component, view, R.layout.item_calendar_view);
  }
}
