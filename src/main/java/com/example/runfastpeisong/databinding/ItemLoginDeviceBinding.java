/*
 * Binds the item_login_device row to a LoginDeviceBean through the data binding library. Each
 * static inflate or bind call passes the layout id to ViewDataBinding, which returns the binding
 * object registered for that layout, cast here to this type; the caller then hands a bean to
 * setLoginDeviceBean. The four view fields are fixed when the binding is built, and
 * mLoginDeviceBean is the only state that can change afterwards.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;
import com.evsatro.activity.LoginDeviceBean;

/**
 * Abstract data binding for item_login_device; the subclass implements setLoginDeviceBean
 * and the text updates.
 */
public abstract class ItemLoginDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final View vLine;

  /**
   * getLoginDeviceBean returns this field as it stands; nothing in this class assigns it, so it
   * reads null until a bean is stored.
   */
  @Bindable
  protected LoginDeviceBean mLoginDeviceBean;

  protected ItemLoginDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvDeviceName,
      @NonNull TextView tvLoginTime, @NonNull View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
    this.tvLoginTime = tvLoginTime;
    this.vLine = vLine;
  }

  public abstract void setLoginDeviceBean(@Nullable LoginDeviceBean loginDeviceBean);

  @Nullable
  public LoginDeviceBean getLoginDeviceBean() {
    return mLoginDeviceBean;
  }

  /**
   * Uses DataBindingUtil's default component; root still supplies layout params when attachToRoot
   * is false, and attachToRoot true adds the row to root.
   */
  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on item_login_device mapping to this binding class.
    return (ItemLoginDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_login_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row's root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemLoginDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_login_device, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_login_device instead of inflating a new one.
   */
  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLoginDeviceBinding)bind(component, view, R.layout.item_login_device);
  }
}
