/*
 * Binds the views of the activity_working_today_schedule layout to typed fields so callers can
 * reach them without their own findViewById calls. Both inflate overloads inflate the layout and
 * end in bind, and callers with an already inflated root can call bind directly. bind looks up
 * each required id under the root in a fixed order, stops at the first one it cannot find and
 * throws, and otherwise passes every view it found to the private constructor. The head bar view
 * is not stored as a plain View: it is passed to LayoutHeadBarBinding.bind, and that binding
 * object is kept in vHead.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.DashView;

/**
 * View Binding：{@code activity_working_today_schedule.xml} 中所有带 {@code android:id} 的控件均在此持有引用。
 */
public final class ActivityWorkingTodayScheduleBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, the ViewBinding entry point; it is
     * the same object bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * The six DashView fields come from dash_view_1 through dash_view_5 and dash_view_7; each is
     * non-null whenever a binding exists, because bind throws before construction if any lookup
     * fails.
     */
    public final DashView dashView1;
    public final DashView dashView2;
    public final DashView dashView3;
    public final DashView dashView4;
    public final DashView dashView5;
    public final DashView dashView7;
    /**
     * Found under rl_next_working; this class sets no adapter or layout manager on it, so until
     * the caller supplies them the RecyclerView shows no rows.
     */
    public final RecyclerView rlNextWorking;
    /**
     * A ConstraintLayout Group helper, whose visibility setting is applied to every view it
     * references, so hiding or showing it affects several views at once.
     */
    public final Group textViewGroup;
    /**
     * Each TextView field matches one tv_ id looked up in bind; this class never changes their
     * text, so they show what the layout sets until the caller writes to them.
     */
    public final TextView tvAllDayTimeTips;
    public final TextView tvAttendanceOnline;
    public final TextView tvAttendanceOnlineTips;
    public final TextView tvAttendanceOrder;
    public final TextView tvAttendanceOrderTips;
    public final TextView tvAttendanceTime;
    public final TextView tvAttendanceTimeTips;
    public final TextView tvAttendanceTitle;
    public final TextView tvCurrentNoWorking;
    public final TextView tvCurrentWorking;
    public final TextView tvCurrentWorkingDay;
    public final TextView tvCurrentWorkingName;
    public final TextView tvCurrentWorkingTime;
    public final TextView tvLateTime;
    public final TextView tvNextNoWorking;
    public final TextView tvNextWorking;
    public final TextView tvNextWorkingDay;
    public final TextView tvOnlineTime;
    public final TextView tvOnlineTimeTips;
    public final TextView tvOnlineTips;
    public final TextView tvOrderNum;
    public final TextView tvOrderNumTips;
    public final TextView tvOrderTips;
    public final TextView tvTodayDay;
    public final TextView tvTodayDayTitle;
    /**
     * Holds the nested binding produced from the v_head view, not the view itself, so the head
     * bar's contents are reached through this object.
     */
    public final LayoutHeadBarBinding vHead;

    /**
     * Private, so instances only come from bind, which has already checked every argument for
     * null; the constructor itself only stores the references and validates nothing.
     */
    private ActivityWorkingTodayScheduleBinding(
            @NonNull LinearLayout rootView,
            @NonNull DashView dashView1,
            @NonNull DashView dashView2,
            @NonNull DashView dashView3,
            @NonNull DashView dashView4,
            @NonNull DashView dashView5,
            @NonNull DashView dashView7,
            @NonNull RecyclerView rlNextWorking,
            @NonNull Group textViewGroup,
            @NonNull TextView tvAllDayTimeTips,
            @NonNull TextView tvAttendanceOnline,
            @NonNull TextView tvAttendanceOnlineTips,
            @NonNull TextView tvAttendanceOrder,
            @NonNull TextView tvAttendanceOrderTips,
            @NonNull TextView tvAttendanceTime,
            @NonNull TextView tvAttendanceTimeTips,
            @NonNull TextView tvAttendanceTitle,
            @NonNull TextView tvCurrentNoWorking,
            @NonNull TextView tvCurrentWorking,
            @NonNull TextView tvCurrentWorkingDay,
            @NonNull TextView tvCurrentWorkingName,
            @NonNull TextView tvCurrentWorkingTime,
            @NonNull TextView tvLateTime,
            @NonNull TextView tvNextNoWorking,
            @NonNull TextView tvNextWorking,
            @NonNull TextView tvNextWorkingDay,
            @NonNull TextView tvOnlineTime,
            @NonNull TextView tvOnlineTimeTips,
            @NonNull TextView tvOnlineTips,
            @NonNull TextView tvOrderNum,
            @NonNull TextView tvOrderNumTips,
            @NonNull TextView tvOrderTips,
            @NonNull TextView tvTodayDay,
            @NonNull TextView tvTodayDayTitle,
            @NonNull LayoutHeadBarBinding vHead) {
        this.rootView = rootView;
        this.dashView1 = dashView1;
        this.dashView2 = dashView2;
        this.dashView3 = dashView3;
        this.dashView4 = dashView4;
        this.dashView5 = dashView5;
        this.dashView7 = dashView7;
        this.rlNextWorking = rlNextWorking;
        this.textViewGroup = textViewGroup;
        this.tvAllDayTimeTips = tvAllDayTimeTips;
        this.tvAttendanceOnline = tvAttendanceOnline;
        this.tvAttendanceOnlineTips = tvAttendanceOnlineTips;
        this.tvAttendanceOrder = tvAttendanceOrder;
        this.tvAttendanceOrderTips = tvAttendanceOrderTips;
        this.tvAttendanceTime = tvAttendanceTime;
        this.tvAttendanceTimeTips = tvAttendanceTimeTips;
        this.tvAttendanceTitle = tvAttendanceTitle;
        this.tvCurrentNoWorking = tvCurrentNoWorking;
        this.tvCurrentWorking = tvCurrentWorking;
        this.tvCurrentWorkingDay = tvCurrentWorkingDay;
        this.tvCurrentWorkingName = tvCurrentWorkingName;
        this.tvCurrentWorkingTime = tvCurrentWorkingTime;
        this.tvLateTime = tvLateTime;
        this.tvNextNoWorking = tvNextNoWorking;
        this.tvNextWorking = tvNextWorking;
        this.tvNextWorkingDay = tvNextWorkingDay;
        this.tvOnlineTime = tvOnlineTime;
        this.tvOnlineTimeTips = tvOnlineTimeTips;
        this.tvOnlineTips = tvOnlineTips;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderNumTips = tvOrderNumTips;
        this.tvOrderTips = tvOrderTips;
        this.tvTodayDay = tvTodayDay;
        this.tvTodayDayTitle = tvTodayDayTitle;
        this.vHead = vHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkingTodayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams; the caller attaches the returned root wherever it is needed.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because parent.addView is then called
     * on it; a null parent is allowed only together with false.
     */
    @NonNull
    public static ActivityWorkingTodayScheduleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so that parent, when given, only supplies LayoutParams for the root;
        // attaching is done by the addView below, which keeps root as the inflated view rather
        // than the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.activity_working_today_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an id is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityWorkingTodayScheduleBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it still holds the id of the view that was
        // not found, which the error message then names.
        int id;
        // Labeled block: every failed lookup breaks out to the throw that follows it and skips
        // construction; the return inside is reached only when all lookups succeeded.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first null, so when several ids are
            // missing only the earliest is reported; for example, with dash_view_3 and
            // tv_late_time both absent, the message names dash_view_3.
            id = R.id.dash_view_1;
            // findChildViewById is generic and casts to the declared type, so a view under this id
            // that is not a DashView fails here with ClassCastException instead of the
            // missing-view exception.
            DashView dashView1 = ViewBindings.findChildViewById(rootView, id);
            if (dashView1 == null) {
                break missingId;
            }

            id = R.id.dash_view_2;
            DashView dashView2 = ViewBindings.findChildViewById(rootView, id);
            if (dashView2 == null) {
                break missingId;
            }

            id = R.id.dash_view_3;
            DashView dashView3 = ViewBindings.findChildViewById(rootView, id);
            if (dashView3 == null) {
                break missingId;
            }

            id = R.id.dash_view_4;
            DashView dashView4 = ViewBindings.findChildViewById(rootView, id);
            if (dashView4 == null) {
                break missingId;
            }

            id = R.id.dash_view_5;
            DashView dashView5 = ViewBindings.findChildViewById(rootView, id);
            if (dashView5 == null) {
                break missingId;
            }

            id = R.id.dash_view_7;
            DashView dashView7 = ViewBindings.findChildViewById(rootView, id);
            if (dashView7 == null) {
                break missingId;
            }

            id = R.id.rl_next_working;
            RecyclerView rlNextWorking = ViewBindings.findChildViewById(rootView, id);
            if (rlNextWorking == null) {
                break missingId;
            }

            id = R.id.text_view_group;
            Group textViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (textViewGroup == null) {
                break missingId;
            }

            id = R.id.tv_all_day_time_tips;
            TextView tvAllDayTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAllDayTimeTips == null) {
                break missingId;
            }

            id = R.id.tv_attendance_online;
            TextView tvAttendanceOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvAttendanceOnline == null) {
                break missingId;
            }

            id = R.id.tv_attendance_online_tips;
            TextView tvAttendanceOnlineTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAttendanceOnlineTips == null) {
                break missingId;
            }

            id = R.id.tv_attendance_order;
            TextView tvAttendanceOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvAttendanceOrder == null) {
                break missingId;
            }

            id = R.id.tv_attendance_order_tips;
            TextView tvAttendanceOrderTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAttendanceOrderTips == null) {
                break missingId;
            }

            id = R.id.tv_attendance_time;
            TextView tvAttendanceTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAttendanceTime == null) {
                break missingId;
            }

            id = R.id.tv_attendance_time_tips;
            TextView tvAttendanceTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAttendanceTimeTips == null) {
                break missingId;
            }

            id = R.id.tv_attendance_title;
            TextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAttendanceTitle == null) {
                break missingId;
            }

            id = R.id.tv_current_no_working;
            TextView tvCurrentNoWorking = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentNoWorking == null) {
                break missingId;
            }

            id = R.id.tv_current_working;
            TextView tvCurrentWorking = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWorking == null) {
                break missingId;
            }

            id = R.id.tv_current_working_day;
            TextView tvCurrentWorkingDay = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWorkingDay == null) {
                break missingId;
            }

            id = R.id.tv_current_working_name;
            TextView tvCurrentWorkingName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWorkingName == null) {
                break missingId;
            }

            id = R.id.tv_current_working_time;
            TextView tvCurrentWorkingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWorkingTime == null) {
                break missingId;
            }

            id = R.id.tv_late_time;
            TextView tvLateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLateTime == null) {
                break missingId;
            }

            id = R.id.tv_next_no_working;
            TextView tvNextNoWorking = ViewBindings.findChildViewById(rootView, id);
            if (tvNextNoWorking == null) {
                break missingId;
            }

            id = R.id.tv_next_working;
            TextView tvNextWorking = ViewBindings.findChildViewById(rootView, id);
            if (tvNextWorking == null) {
                break missingId;
            }

            id = R.id.tv_next_working_day;
            TextView tvNextWorkingDay = ViewBindings.findChildViewById(rootView, id);
            if (tvNextWorkingDay == null) {
                break missingId;
            }

            id = R.id.tv_online_time;
            TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineTime == null) {
                break missingId;
            }

            id = R.id.tv_online_time_tips;
            TextView tvOnlineTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineTimeTips == null) {
                break missingId;
            }

            id = R.id.tv_online_tips;
            TextView tvOnlineTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineTips == null) {
                break missingId;
            }

            id = R.id.tv_order_num;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tv_order_num_tips;
            TextView tvOrderNumTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumTips == null) {
                break missingId;
            }

            id = R.id.tv_order_tips;
            TextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTips == null) {
                break missingId;
            }

            id = R.id.tv_today_day;
            TextView tvTodayDay = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayDay == null) {
                break missingId;
            }

            id = R.id.tv_today_day_title;
            TextView tvTodayDayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayDayTitle == null) {
                break missingId;
            }

            // Looked up as a plain View because it is wrapped by LayoutHeadBarBinding.bind below
            // rather than stored in a field directly.
            id = R.id.v_head;
            View vHead = ViewBindings.findChildViewById(rootView, id);
            if (vHead == null) {
                break missingId;
            }
            // Runs only after v_head was found, so the nested bind receives a non-null view;
            // nothing here catches an exception from it, so any such exception propagates out of
            // this bind unchanged.
            LayoutHeadBarBinding binding_vHead = LayoutHeadBarBinding.bind(vHead);

            // The cast to LinearLayout throws ClassCastException when bind is given a root of
            // another class, even if every child lookup succeeded.
            return new ActivityWorkingTodayScheduleBinding(
                    (LinearLayout) rootView,
                    dashView1,
                    dashView2,
                    dashView3,
                    dashView4,
                    dashView5,
                    dashView7,
                    rlNextWorking,
                    textViewGroup,
                    tvAllDayTimeTips,
                    tvAttendanceOnline,
                    tvAttendanceOnlineTips,
                    tvAttendanceOrder,
                    tvAttendanceOrderTips,
                    tvAttendanceTime,
                    tvAttendanceTimeTips,
                    tvAttendanceTitle,
                    tvCurrentNoWorking,
                    tvCurrentWorking,
                    tvCurrentWorkingDay,
                    tvCurrentWorkingName,
                    tvCurrentWorkingTime,
                    tvLateTime,
                    tvNextNoWorking,
                    tvNextWorking,
                    tvNextWorkingDay,
                    tvOnlineTime,
                    tvOnlineTimeTips,
                    tvOnlineTips,
                    tvOrderNum,
                    tvOrderNumTips,
                    tvOrderTips,
                    tvTodayDay,
                    tvTodayDayTitle,
                    binding_vHead);
        }
        // getResourceName turns the int id into its package:type/entry form, such as
        // com.example.runfastpeisong:id/tv_today_day, using the root's Resources, so the message
        // shows a readable name.
        String missingId_inner = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers that want to handle a missing view must
        // catch that type; this path never returns a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_inner));
    }
}
