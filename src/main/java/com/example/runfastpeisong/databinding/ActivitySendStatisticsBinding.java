/*
 * Binds the views of the activity_send_statistics layout: a head bar plus 26 TextViews for counts,
 * times, fees and range choices. Both inflate overloads route the inflated root into bind. bind
 * checks each required id in alphabetical field order and wraps the head bar view in a
 * LayoutHeadBarBinding. Only after every lookup succeeds does it call the private constructor. The
 * first id that cannot be found stops binding with a NullPointerException naming it, so a partly
 * filled instance never exists.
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

public final class ActivitySendStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested head-bar binding here is found under the id head, not layout_head as in the
   * scheduling screens.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  /**
   * Each TextView field below is filled from the id of the same name in snake case. The fields are
   * final, so each keeps the same view for the binding's lifetime, though its text can still
   * change.
   */
  @NonNull
  public final TextView tvAgencyCustomerFee;

  @NonNull
  public final TextView tvAgencyMoney;

  @NonNull
  public final TextView tvAverageTimes;

  @NonNull
  public final TextView tvCenterAcceptCount;

  @NonNull
  public final TextView tvCenterFinishCount;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvMaxContinuousOnlineTime;

  @NonNull
  public final TextView tvMerchantToCustomer;

  @NonNull
  public final TextView tvMerchantToStation;

  @NonNull
  public final TextView tvOnTimeScale;

  @NonNull
  public final TextView tvOntimeOrderCount;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOverOrderTotal;

  @NonNull
  public final TextView tvOvertimeOrderCount;

  @NonNull
  public final TextView tvPayFees;

  @NonNull
  public final TextView tvRepealOrderTotal;

  @NonNull
  public final TextView tvScanOrderTotal;

  @NonNull
  public final TextView tvSevenDays;

  @NonNull
  public final TextView tvStationToCustomer;

  @NonNull
  public final TextView tvStationToStation;

  @NonNull
  public final TextView tvThirtyDays;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTotalOnlineTime;

  @NonNull
  public final TextView tvTotalTimes;

  @NonNull
  public final TextView tvTransferOrderTotal;

  /**
   * Being private, this constructor is reached only through bind. Every instance has therefore
   * passed all 27 lookups.
   */
  private ActivitySendStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull TextView tvAgencyCustomerFee,
      @NonNull TextView tvAgencyMoney, @NonNull TextView tvAverageTimes,
      @NonNull TextView tvCenterAcceptCount, @NonNull TextView tvCenterFinishCount,
      @NonNull TextView tvFilter, @NonNull TextView tvMaxContinuousOnlineTime,
      @NonNull TextView tvMerchantToCustomer, @NonNull TextView tvMerchantToStation,
      @NonNull TextView tvOnTimeScale, @NonNull TextView tvOntimeOrderCount,
      @NonNull TextView tvOrderCount, @NonNull TextView tvOverOrderTotal,
      @NonNull TextView tvOvertimeOrderCount, @NonNull TextView tvPayFees,
      @NonNull TextView tvRepealOrderTotal, @NonNull TextView tvScanOrderTotal,
      @NonNull TextView tvSevenDays, @NonNull TextView tvStationToCustomer,
      @NonNull TextView tvStationToStation, @NonNull TextView tvThirtyDays, @NonNull TextView tvTime,
      @NonNull TextView tvToday, @NonNull TextView tvTotalOnlineTime,
      @NonNull TextView tvTotalTimes, @NonNull TextView tvTransferOrderTotal) {
    this.rootView = rootView;
    this.head = head;
    this.tvAgencyCustomerFee = tvAgencyCustomerFee;
    this.tvAgencyMoney = tvAgencyMoney;
    this.tvAverageTimes = tvAverageTimes;
    this.tvCenterAcceptCount = tvCenterAcceptCount;
    this.tvCenterFinishCount = tvCenterFinishCount;
    this.tvFilter = tvFilter;
    this.tvMaxContinuousOnlineTime = tvMaxContinuousOnlineTime;
    this.tvMerchantToCustomer = tvMerchantToCustomer;
    this.tvMerchantToStation = tvMerchantToStation;
    this.tvOnTimeScale = tvOnTimeScale;
    this.tvOntimeOrderCount = tvOntimeOrderCount;
    this.tvOrderCount = tvOrderCount;
    this.tvOverOrderTotal = tvOverOrderTotal;
    this.tvOvertimeOrderCount = tvOvertimeOrderCount;
    this.tvPayFees = tvPayFees;
    this.tvRepealOrderTotal = tvRepealOrderTotal;
    this.tvScanOrderTotal = tvScanOrderTotal;
    this.tvSevenDays = tvSevenDays;
    this.tvStationToCustomer = tvStationToCustomer;
    this.tvStationToStation = tvStationToStation;
    this.tvThirtyDays = tvThirtyDays;
    this.tvTime = tvTime;
    this.tvToday = tvToday;
    this.tvTotalOnlineTime = tvTotalOnlineTime;
    this.tvTotalTimes = tvTotalTimes;
    this.tvTransferOrderTotal = tvTransferOrderTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's XML layout parameters unresolved and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attaching happens
    // by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendStatisticsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The head bar is checked first, so a layout lacking it fails here before any TextView is
      // looked at.
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // This nested bind runs right after head is found, so anything it throws surfaces before any
      // later id in this method is checked.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      // From here on, each found view is cast to TextView at the assignment. A view under the
      // right id but of an unrelated class throws ClassCastException instead of the missing-view
      // exception.
      id = R.id.tv_agency_customer_fee;
      TextView tvAgencyCustomerFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAgencyCustomerFee == null) {
        break missingId;
      }

      id = R.id.tv_agency_money;
      TextView tvAgencyMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAgencyMoney == null) {
        break missingId;
      }

      id = R.id.tv_average_times;
      TextView tvAverageTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageTimes == null) {
        break missingId;
      }

      id = R.id.tv_center_accept_count;
      TextView tvCenterAcceptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterAcceptCount == null) {
        break missingId;
      }

      id = R.id.tv_center_finish_count;
      TextView tvCenterFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterFinishCount == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_max_continuous_online_time;
      TextView tvMaxContinuousOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxContinuousOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_merchant_to_customer;
      TextView tvMerchantToCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantToCustomer == null) {
        break missingId;
      }

      id = R.id.tv_merchant_to_station;
      TextView tvMerchantToStation = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantToStation == null) {
        break missingId;
      }

      // tv_on_time_scale and tv_ontime_order_count are distinct ids. Pointing both lookups at one
      // id would bind the same view to two fields with no error.
      id = R.id.tv_on_time_scale;
      TextView tvOnTimeScale = ViewBindings.findChildViewById(rootView, id);
      if (tvOnTimeScale == null) {
        break missingId;
      }

      id = R.id.tv_ontime_order_count;
      TextView tvOntimeOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOntimeOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_over_order_total;
      TextView tvOverOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOverOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_overtime_order_count;
      TextView tvOvertimeOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOvertimeOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_pay_fees;
      TextView tvPayFees = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFees == null) {
        break missingId;
      }

      // Each total is looked up on its own; a missing tv_repeal_order_total is reported even if
      // every other total exists.
      id = R.id.tv_repeal_order_total;
      TextView tvRepealOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRepealOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_scan_order_total;
      TextView tvScanOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvScanOrderTotal == null) {
        break missingId;
      }

      // tv_today, tv_seven_days and tv_thirty_days are found independently; nothing in this class
      // links them to each other or to tv_filter.
      id = R.id.tv_seven_days;
      TextView tvSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSevenDays == null) {
        break missingId;
      }

      id = R.id.tv_station_to_customer;
      TextView tvStationToCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvStationToCustomer == null) {
        break missingId;
      }

      id = R.id.tv_station_to_station;
      TextView tvStationToStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStationToStation == null) {
        break missingId;
      }

      id = R.id.tv_thirty_days;
      TextView tvThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (tvThirtyDays == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // tv_total_online_time and tv_max_continuous_online_time are separate views. Removing either
      // from the layout makes bind throw.
      id = R.id.tv_total_online_time;
      TextView tvTotalOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_total_times;
      TextView tvTotalTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimes == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means head and all 26 TextViews were found.
      id = R.id.tv_transfer_order_total;
      TextView tvTransferOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferOrderTotal == null) {
        break missingId;
      }

      // Arguments are positional and all but the root and head are TextView. Swapping any two
      // still compiles but silently binds each field to the other's view, so this order must match
      // the constructor's parameters.
      return new ActivitySendStatisticsBinding((LinearLayout) rootView, binding_head,
          tvAgencyCustomerFee, tvAgencyMoney, tvAverageTimes, tvCenterAcceptCount,
          tvCenterFinishCount, tvFilter, tvMaxContinuousOnlineTime, tvMerchantToCustomer,
          tvMerchantToStation, tvOnTimeScale, tvOntimeOrderCount, tvOrderCount, tvOverOrderTotal,
          tvOvertimeOrderCount, tvPayFees, tvRepealOrderTotal, tvScanOrderTotal, tvSevenDays,
          tvStationToCustomer, tvStationToStation, tvThirtyDays, tvTime, tvToday,
          tvTotalOnlineTime, tvTotalTimes, tvTransferOrderTotal);
    }
    // Example: if only tv_transfer_order_total is missing, every earlier lookup succeeds, id holds
    // its value, and the message ends with ":id/tv_transfer_order_total". The views found so far
    // are dropped and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
