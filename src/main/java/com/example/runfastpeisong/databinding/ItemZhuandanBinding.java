/*
 * Declares the data-binding type for item_zhuandan and exposes its one CheckBox. The static
 * inflate and bind methods hand the layout id to ViewDataBinding, which builds the concrete
 * binding. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take one.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

/**
 * Data binding for the item_zhuandan layout. inflate and bind return its generated Impl.
 */
public abstract class ItemZhuandanBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox zhuandanCheck;

  /**
   * _localFieldCount is passed on to ViewDataBinding; ItemZhuandanBindingImpl passes 0.
   */
  protected ItemZhuandanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox zhuandanCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zhuandanCheck = zhuandanCheck;
  }

  @NonNull
  public static ItemZhuandanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZhuandanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemZhuandanBinding>inflateInternal(inflater, R.layout.item_zhuandan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZhuandanBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZhuandanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZhuandanBinding>inflateInternal(inflater, R.layout.item_zhuandan, null, false, component);
  }

  public static ItemZhuandanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZhuandanBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast. It is matched through the
    // R.layout.item_zhuandan id.
    return (ItemZhuandanBinding)bind(component, view, R.layout.item_zhuandan);
  }
}
