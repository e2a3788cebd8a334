/*
 * Gives typed access to the datetime_picker_layout layout: a LinearLayout root with two TextViews,
 * a plain View and two WheelView instances from com.contrarywind.view. The inflate overloads
 * produce the tree and delegate to bind. bind looks up btn_cancel, btn_confirm, view_empty,
 * wheel_month_day and wheel_time in that order and throws on the first absent id. Otherwise the
 * private constructor stores all five so callers can read them as fields.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.example.runfastpeisong.R;

public final class DatetimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as View, so the layout may use any view class at view_empty without breaking bind.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final WheelView wheelMonthDay;

  @NonNull
  public final WheelView wheelTime;

  /**
   * Private, so every instance comes from bind with all five children already found.
   */
  private DatetimePickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull View viewEmpty, @NonNull WheelView wheelMonthDay,
      @NonNull WheelView wheelTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.viewEmpty = viewEmpty;
    this.wheelMonthDay = wheelMonthDay;
    this.wheelTime = wheelTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root returned is not attached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attachToRoot false. The explicit addView
    // then attaches the root, and that call fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.datetime_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimePickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // No cast is needed because the field is a plain View. This is the only lookup in this
      // method that cannot end in ClassCastException.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.wheel_month_day;
      WheelView wheelMonthDay = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelMonthDay == null) {
        break missingId;
      }

      id = R.id.wheel_time;
      WheelView wheelTime = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelTime == null) {
        break missingId;
      }

      // The root cast requires datetime_picker_layout to start with a LinearLayout; any other root
      // throws ClassCastException.
      return new DatetimePickerLayoutBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          viewEmpty, wheelMonthDay, wheelTime);
    }
    // For example, a layout lacking wheel_time passes the four earlier checks, leaves id at
    // R.id.wheel_time, and produces a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
