/*
 * Binds the view_detail_exception layout: a LinearLayout root holding one text view and seven
 * OrderDetailCommonView rows. inflate creates the tree, optionally adds it to a parent, and hands
 * it to bind. bind resolves all eight children by id, starting with tvRight and then the rows in
 * alphabetical order, and throws on the first one missing. The returned object lets callers fill
 * each row and the text view without further lookups.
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

import com.example.runfastpeisong.R;
import com.evsatro.views.orderDetail.OrderDetailCommonView;

/**
 * Holds the views of the view_detail_exception layout.
 */
public final class ViewDetailExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only plain TextView here; the other seven fields are OrderDetailCommonView rows.
   */
  @NonNull
  public final TextView tvRight;

  /**
   * Like the six row fields after it, this must be an OrderDetailCommonView in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OrderDetailCommonView vCostChange;

  @NonNull
  public final OrderDetailCommonView vDeliveryChange;

  @NonNull
  public final OrderDetailCommonView vDistanceChange;

  @NonNull
  public final OrderDetailCommonView vExceptionRemark;

  @NonNull
  public final OrderDetailCommonView vExceptionReport;

  @NonNull
  public final OrderDetailCommonView vExceptionTime;

  @NonNull
  public final OrderDetailCommonView vTakeOrderChange;

  /**
   * Private; bind calls it only after all eight views are found, so none of the public fields is
   * null.
   */
  private ViewDetailExceptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRight,
      @NonNull OrderDetailCommonView vCostChange, @NonNull OrderDetailCommonView vDeliveryChange,
      @NonNull OrderDetailCommonView vDistanceChange,
      @NonNull OrderDetailCommonView vExceptionRemark,
      @NonNull OrderDetailCommonView vExceptionReport,
      @NonNull OrderDetailCommonView vExceptionTime,
      @NonNull OrderDetailCommonView vTakeOrderChange) {
    this.rootView = rootView;
    this.tvRight = tvRight;
    this.vCostChange = vCostChange;
    this.vDeliveryChange = vDeliveryChange;
    this.vDistanceChange = vDistanceChange;
    this.vExceptionRemark = vExceptionRemark;
    this.vExceptionReport = vExceptionReport;
    this.vExceptionTime = vExceptionTime;
    this.vTakeOrderChange = vTakeOrderChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so it is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater set layout params while the
    // explicit add below does the attaching.
    View root = inflater.inflate(R.layout.view_detail_exception, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailExceptionBinding bind(@NonNull View rootView) {
    int id;
    // Up to eight lookups run, and the first null jumps to the throw. For example, if
    // vExceptionReport is missing, tvRight and the four rows before it are found, vExceptionTime
    // and vTakeOrderChange are never searched, and id is left holding the vExceptionReport id.
    missingId: {
      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.vCostChange;
      OrderDetailCommonView vCostChange = ViewBindings.findChildViewById(rootView, id);
      if (vCostChange == null) {
        break missingId;
      }

      id = R.id.vDeliveryChange;
      OrderDetailCommonView vDeliveryChange = ViewBindings.findChildViewById(rootView, id);
      if (vDeliveryChange == null) {
        break missingId;
      }

      id = R.id.vDistanceChange;
      OrderDetailCommonView vDistanceChange = ViewBindings.findChildViewById(rootView, id);
      if (vDistanceChange == null) {
        break missingId;
      }

      id = R.id.vExceptionRemark;
      OrderDetailCommonView vExceptionRemark = ViewBindings.findChildViewById(rootView, id);
      if (vExceptionRemark == null) {
        break missingId;
      }

      id = R.id.vExceptionReport;
      OrderDetailCommonView vExceptionReport = ViewBindings.findChildViewById(rootView, id);
      if (vExceptionReport == null) {
        break missingId;
      }

      id = R.id.vExceptionTime;
      OrderDetailCommonView vExceptionTime = ViewBindings.findChildViewById(rootView, id);
      if (vExceptionTime == null) {
        break missingId;
      }

      id = R.id.vTakeOrderChange;
      OrderDetailCommonView vTakeOrderChange = ViewBindings.findChildViewById(rootView, id);
      if (vTakeOrderChange == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or this cast throws ClassCastException.
      return new ViewDetailExceptionBinding((LinearLayout) rootView, tvRight, vCostChange,
          vDeliveryChange, vDistanceChange, vExceptionRemark, vExceptionReport, vExceptionTime,
          vTakeOrderChange);
    }
    // Turns the id of the failed lookup into its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
