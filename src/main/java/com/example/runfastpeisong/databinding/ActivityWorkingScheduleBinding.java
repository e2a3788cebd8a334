/*
 * Builds and holds the views of the activity_working_schedule layout. inflate creates it and
 * passes the root to bind, which looks up rl_working_schedule, scheduling_view, the four all-day
 * text views and v_head in that order and stores them in final fields. v_head is wrapped by its
 * own binding class, so vHead holds a binding. The first missing view ends bind with a
 * NullPointerException naming its id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.SchedulingView;

public final class ActivityWorkingScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RecyclerView, so the view with this id must be one or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView rlWorkingSchedule;

  @NonNull
  public final SchedulingView schedulingView;

  @NonNull
  public final TextView tvAllDayOrder;

  @NonNull
  public final TextView tvAllDayOrderTips;

  @NonNull
  public final TextView tvAllDayTime;

  @NonNull
  public final TextView tvAllDayTimeTips;

  /**
   * Unlike the other fields this is a nested binding, built in bind from the view with the v_head
   * id.
   */
  @NonNull
  public final LayoutHeadBarBinding vHead;

  private ActivityWorkingScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlWorkingSchedule, @NonNull SchedulingView schedulingView,
      @NonNull TextView tvAllDayOrder, @NonNull TextView tvAllDayOrderTips,
      @NonNull TextView tvAllDayTime, @NonNull TextView tvAllDayTimeTips,
      @NonNull LayoutHeadBarBinding vHead) {
    this.rootView = rootView;
    this.rlWorkingSchedule = rlWorkingSchedule;
    this.schedulingView = schedulingView;
    this.tvAllDayOrder = tvAllDayOrder;
    this.tvAllDayOrderTips = tvAllDayOrderTips;
    this.tvAllDayTime = tvAllDayTime;
    this.tvAllDayTimeTips = tvAllDayTimeTips;
    this.vHead = vHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_working_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkingScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view not found, which is then
    // reported after the block.
    missingId: {
      id = R.id.rl_working_schedule;
      RecyclerView rlWorkingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkingSchedule == null) {
        break missingId;
      }

      id = R.id.scheduling_view;
      // The found view is assigned as a SchedulingView, so a view of another type under this id
      // fails with ClassCastException.
      SchedulingView schedulingView = ViewBindings.findChildViewById(rootView, id);
      if (schedulingView == null) {
        break missingId;
      }

      id = R.id.tv_all_day_order;
      TextView tvAllDayOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDayOrder == null) {
        break missingId;
      }

      id = R.id.tv_all_day_order_tips;
      TextView tvAllDayOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDayOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_all_day_time;
      TextView tvAllDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDayTime == null) {
        break missingId;
      }

      id = R.id.tv_all_day_time_tips;
      TextView tvAllDayTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDayTimeTips == null) {
        break missingId;
      }

      id = R.id.v_head;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      // v_head is checked last, so its nested bind runs only after the other six views exist and
      // any failure from it comes after those checks.
      LayoutHeadBarBinding binding_vHead = LayoutHeadBarBinding.bind(vHead);

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ActivityWorkingScheduleBinding((LinearLayout) rootView, rlWorkingSchedule,
          schedulingView, tvAllDayOrder, tvAllDayOrderTips, tvAllDayTime, tvAllDayTimeTips,
          binding_vHead);
    }
    // For example, if only tv_all_day_time_tips is absent, id still holds that id and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
