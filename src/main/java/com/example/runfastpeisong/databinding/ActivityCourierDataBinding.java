/*
 * Holds direct references to the views of the activity_courier_data layout: a nested header
 * binding, two image views, two linear layouts and twenty-one text views, plus the root
 * LinearLayout. Callers get an instance from inflate, which builds the view tree from the layout
 * resource, or from bind, when the tree already exists; inflate always ends in bind. bind resolves
 * each view by id beneath the root and passes them all to the private constructor, so an instance
 * exists only when every view was found. Views are looked up once here, so later code reads the
 * fields instead of searching the tree again.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityCourierDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included header layout, built from the view with id head rather than holding
   * the raw view, so the header's own views are reached through this nested binding.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final ImageView ivDetailAvatar;

  @NonNull
  public final ImageView ivDetailPhoneIcon;

  @NonNull
  public final LinearLayout llInfoDetail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvAverageTimes;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCompareYesterdayTag;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailPhone;

  @NonNull
  public final TextView tvDetailRole;

  @NonNull
  public final TextView tvOntimeNum;

  @NonNull
  public final TextView tvOntimeScale;

  @NonNull
  public final TextView tvOntimeTrend;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTrend;

  @NonNull
  public final TextView tvOutTimeOverNum;

  @NonNull
  public final TextView tvOutTimeOverTrend;

  @NonNull
  public final TextView tvOutTimeScale;

  @NonNull
  public final TextView tvOutTimeTrend;

  @NonNull
  public final TextView tvOverOrderNum;

  @NonNull
  public final TextView tvOverTrend;

  @NonNull
  public final TextView tvScaleTrend;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvTotalOnlineTime;

  @NonNull
  public final TextView tvTotalTimes;

  /**
   * Private, so instances come only from bind; it just stores the references, and the NonNull
   * marks hold because bind exits before calling it whenever a lookup yields null.
   */
  private ActivityCourierDataBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeadBarBinding head,
      @NonNull ImageView ivDetailAvatar, @NonNull ImageView ivDetailPhoneIcon,
      @NonNull LinearLayout llInfoDetail, @NonNull LinearLayout llPhone,
      @NonNull TextView tvAverageTimes, @NonNull TextView tvBalance,
      @NonNull TextView tvCompareYesterdayTag, @NonNull TextView tvDetailName,
      @NonNull TextView tvDetailPhone, @NonNull TextView tvDetailRole,
      @NonNull TextView tvOntimeNum, @NonNull TextView tvOntimeScale,
      @NonNull TextView tvOntimeTrend, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderTrend, @NonNull TextView tvOutTimeOverNum,
      @NonNull TextView tvOutTimeOverTrend, @NonNull TextView tvOutTimeScale,
      @NonNull TextView tvOutTimeTrend, @NonNull TextView tvOverOrderNum,
      @NonNull TextView tvOverTrend, @NonNull TextView tvScaleTrend,
      @NonNull TextView tvSummaryTitle, @NonNull TextView tvTotalOnlineTime,
      @NonNull TextView tvTotalTimes) {
    this.rootView = rootView;
    this.head = head;
    this.ivDetailAvatar = ivDetailAvatar;
    this.ivDetailPhoneIcon = ivDetailPhoneIcon;
    this.llInfoDetail = llInfoDetail;
    this.llPhone = llPhone;
    this.tvAverageTimes = tvAverageTimes;
    this.tvBalance = tvBalance;
    this.tvCompareYesterdayTag = tvCompareYesterdayTag;
    this.tvDetailName = tvDetailName;
    this.tvDetailPhone = tvDetailPhone;
    this.tvDetailRole = tvDetailRole;
    this.tvOntimeNum = tvOntimeNum;
    this.tvOntimeScale = tvOntimeScale;
    this.tvOntimeTrend = tvOntimeTrend;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTrend = tvOrderTrend;
    this.tvOutTimeOverNum = tvOutTimeOverNum;
    this.tvOutTimeOverTrend = tvOutTimeOverTrend;
    this.tvOutTimeScale = tvOutTimeScale;
    this.tvOutTimeTrend = tvOutTimeTrend;
    this.tvOverOrderNum = tvOverOrderNum;
    this.tvOverTrend = tvOverTrend;
    this.tvScaleTrend = tvScaleTrend;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvTotalOnlineTime = tvTotalOnlineTime;
    this.tvTotalTimes = tvTotalTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent lends layout params and nothing is attached, so the
    // caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; attaching separately below keeps the returned root equal to the layout's top view
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_courier_data, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCourierDataBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, at a break, it still names the view that was
      // not found.
      id = R.id.head;
      // findChildViewById searches only beneath rootView, not rootView itself, so the root can
      // never be matched by these lookups.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; any
      // exception it throws leaves this method unchanged.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.iv_detail_avatar;
      ImageView ivDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailAvatar == null) {
        break missingId;
      }

      id = R.id.iv_detail_phone_icon;
      ImageView ivDetailPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPhoneIcon == null) {
        break missingId;
      }

      id = R.id.ll_info_detail;
      LinearLayout llInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (llInfoDetail == null) {
        break missingId;
      }

      // This id is spelled in camel case unlike its neighbours; the lookup needs that exact
      // resource name, so renaming it in the layout means changing this line too.
      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast at the assignment, so a view with this
      // id but of another class fails here with ClassCastException instead of taking the null
      // branch.
      id = R.id.tv_average_times;
      TextView tvAverageTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageTimes == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_compare_yesterday_tag;
      TextView tvCompareYesterdayTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareYesterdayTag == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_detail_phone;
      TextView tvDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPhone == null) {
        break missingId;
      }

      id = R.id.tv_detail_role;
      TextView tvDetailRole = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRole == null) {
        break missingId;
      }

      id = R.id.tv_ontime_num;
      TextView tvOntimeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOntimeNum == null) {
        break missingId;
      }

      id = R.id.tv_ontime_scale;
      TextView tvOntimeScale = ViewBindings.findChildViewById(rootView, id);
      if (tvOntimeScale == null) {
        break missingId;
      }

      id = R.id.tv_ontime_trend;
      TextView tvOntimeTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvOntimeTrend == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_trend;
      TextView tvOrderTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTrend == null) {
        break missingId;
      }

      id = R.id.tv_out_time_over_num;
      TextView tvOutTimeOverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTimeOverNum == null) {
        break missingId;
      }

      id = R.id.tv_out_time_over_trend;
      TextView tvOutTimeOverTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTimeOverTrend == null) {
        break missingId;
      }

      id = R.id.tv_out_time_scale;
      TextView tvOutTimeScale = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTimeScale == null) {
        break missingId;
      }

      id = R.id.tv_out_time_trend;
      TextView tvOutTimeTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTimeTrend == null) {
        break missingId;
      }

      id = R.id.tv_over_order_num;
      TextView tvOverOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOverOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_over_trend;
      TextView tvOverTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvOverTrend == null) {
        break missingId;
      }

      id = R.id.tv_scale_trend;
      TextView tvScaleTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleTrend == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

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

      // The root is cast only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ActivityCourierDataBinding((LinearLayout) rootView, binding_head, ivDetailAvatar,
          ivDetailPhoneIcon, llInfoDetail, llPhone, tvAverageTimes, tvBalance,
          tvCompareYesterdayTag, tvDetailName, tvDetailPhone, tvDetailRole, tvOntimeNum,
          tvOntimeScale, tvOntimeTrend, tvOrderNum, tvOrderTrend, tvOutTimeOverNum,
          tvOutTimeOverTrend, tvOutTimeScale, tvOutTimeTrend, tvOverOrderNum, tvOverTrend,
          tvScaleTrend, tvSummaryTitle, tvTotalOnlineTime, tvTotalTimes);
    }
    // Reached only by a break, with id still holding the last attempted lookup; for example, if
    // tv_balance is absent, id is R.id.tv_balance and the name comes back in package:id/tv_balance
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; the exception carries the resource name so a mismatch
    // between layout and binding is easy to locate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
