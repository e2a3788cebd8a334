/*
 * Declares the data-binding holder for the item_exception_nor layout, with one public final
 * reference per bound view that a subclass constructor fills in once. The static inflate and bind
 * methods do not build the object themselves. They delegate to ViewDataBinding, which inflates the
 * layout or takes the given view and returns the binding resolved for R.layout.item_exception_nor.
 * Overloads without a component use DataBindingUtil's default component, and the overloads that
 * take one are marked deprecated.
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
import com.evsatro.views.DashView;

/**
 * Abstract, so instances only come from a subclass such as ItemExceptionNorBindingImpl, which
 * supplies every view through the constructor.
 */
public abstract class ItemExceptionNorBinding extends ViewDataBinding {
  /**
   * Typed to a view class from the com.evsatro.views package; the subclass casts its binding slot
   * to this type, so a different widget under that id fails with ClassCastException.
   */
  @NonNull
  public final DashView dashView;

  @NonNull
  public final LinearLayout llChangeCustomerAddress;

  @NonNull
  public final LinearLayout llChangeDistance;

  @NonNull
  public final LinearLayout llChangeGetAddress;

  @NonNull
  public final LinearLayout llChangePayFee;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llExceptionImg;

  @NonNull
  public final LinearLayout llExceptionType;

  @NonNull
  public final LinearLayout llExceptionUpload;

  @NonNull
  public final TextView tvChangeDistance;

  @NonNull
  public final TextView tvChangePayFee;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExceptionType;

  @NonNull
  public final TextView tvLookImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTime;

  /**
   * Callers must match the parameters position by position. Neighbouring parameters share types,
   * so swapping two LinearLayout or TextView arguments would compile but leave fields pointing at
   * the wrong views. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected ItemExceptionNorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashView dashView, LinearLayout llChangeCustomerAddress, LinearLayout llChangeDistance,
      LinearLayout llChangeGetAddress, LinearLayout llChangePayFee, LinearLayout llDescription,
      LinearLayout llExceptionImg, LinearLayout llExceptionType, LinearLayout llExceptionUpload,
      TextView tvChangeDistance, TextView tvChangePayFee, TextView tvDescription,
      TextView tvExceptionType, TextView tvLookImg, TextView tvName, TextView tvStatus,
      TextView tvTel, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashView = dashView;
    this.llChangeCustomerAddress = llChangeCustomerAddress;
    this.llChangeDistance = llChangeDistance;
    this.llChangeGetAddress = llChangeGetAddress;
    this.llChangePayFee = llChangePayFee;
    this.llDescription = llDescription;
    this.llExceptionImg = llExceptionImg;
    this.llExceptionType = llExceptionType;
    this.llExceptionUpload = llExceptionUpload;
    this.tvChangeDistance = tvChangeDistance;
    this.tvChangePayFee = tvChangePayFee;
    this.tvDescription = tvDescription;
    this.tvExceptionType = tvExceptionType;
    this.tvLookImg = tvLookImg;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTel = tvTel;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemExceptionNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default DataBindingComponent DataBindingUtil holds at call time, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExceptionNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding created for that layout id.
    return ViewDataBinding.<ItemExceptionNorBinding>inflateInternal(inflater, R.layout.item_exception_nor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExceptionNorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the three-argument overload, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExceptionNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<ItemExceptionNorBinding>inflateInternal(inflater, R.layout.item_exception_nor, null, false, component);
  }

  public static ItemExceptionNorBinding bind(@NonNull View view) {
    // Works on a view that is already inflated; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExceptionNorBinding bind(@NonNull View view, @Nullable Object component) {
    // The bind called here is ViewDataBinding's static three-argument lookup, not a recursive call
    // to this method. The cast relies on the layout id resolving to an ItemExceptionNorBinding.
    return (ItemExceptionNorBinding)bind(component, view, R.layout.item_exception_nor);
  }
}
