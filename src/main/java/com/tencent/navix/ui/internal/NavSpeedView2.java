/*
 * Circular speed display for drive navigation that owns a SpeedProgress and a speed monitor zone
 * view. It keeps their backgrounds in step with two flags: the current speed is over the limit,
 * and the average speed in a monitored zone is over that zone's limit. Four SpeedProgress styles
 * are built as field initializers and registered in one StyleTheme under integer keys, which
 * leaves the choice among them to SpeedProgress. onNavDataInfoUpdate recomputes both flags and
 * swaps backgrounds only when one of them changes. A day/night change reapplies the backgrounds so
 * theme-specific drawables are picked up.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavSpeedMonitorZoneInfo;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.util.DensityUtils;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.SpeedProgress;

public class NavSpeedView2 extends MotorSpeedBase implements NavEventObserver<NavRouteDataInfo>,
    DayNightModeObserver {

    private SpeedProgress speedProgress;
    private NavZoneMonitorView zoneMonitorView;
    /**
     * Both flags start false, so the normal backgrounds are applied at construction.
     */
    private boolean overSpeed;
    private boolean overSpeedZone;

    /**
     * Field initializers run after the superclass constructor returns and before initView. So
     * getResources and getContext are usable here, and the styles exist when the theme is built.
     */
    private final SpeedProgress.Style normalStyle = new SpeedProgress.Style(
            getResources().getColor(R.color.navi_speed_normal_start_color),
            getResources().getColor(R.color.navi_speed_normal_end_color),
            true,
            getResources().getColor(R.color.navi_speed_normal_bg_color),
            (int) DensityUtils.dpToPxFloat(getContext(), 5),
            DensityUtils.dpToPxFloat(getContext(), 2.5f),
            getResources().getColor(R.color.navi_speed_normal_color),
            getResources().getDimensionPixelSize(R.dimen.text_size_26),
            true,
            getResources().getColor(R.color.navi_speed_text_normal_color),
            getResources().getDimensionPixelSize(R.dimen.text_size_8)
    );

    private final SpeedProgress.Style nightStyle = new SpeedProgress.Style(getResources().getColor(R.color.navi_speed_normal_start_color),
            getResources().getColor(R.color.navi_speed_normal_end_color), true,
            getResources().getColor(R.color.navi_speed_normal_bg_color_night),
            (int) DensityUtils.dpToPxFloat(getContext(), 5),
            DensityUtils.dpToPxFloat(getContext(), 2.5f),
            getResources().getColor(R.color.navi_speed_text_normal_color_night),
            getResources().getDimensionPixelSize(R.dimen.text_size_26), true,
            getResources().getColor(R.color.navi_speed_text_normal_color_night),
            getResources().getDimensionPixelSize(R.dimen.text_size_8));

    private final SpeedProgress.Style overSpeedStyle = new SpeedProgress.Style(getResources().getColor(R.color.navi_speed_overspeed_start_color),
            getResources().getColor(R.color.navi_speed_overspeed_end_color), true,
            getResources().getColor(R.color.navi_speed_overspeed_bg_color),
            (int) DensityUtils.dpToPxFloat(getContext(), 5),
            DensityUtils.dpToPxFloat(getContext(), 2.5f),
            getResources().getColor(R.color.navi_speed_overspeed_color),
            (int) DensityUtils.spToPx(getContext(), 26), true,
            getResources().getColor(R.color.navi_speed_text_overspeed_color),
            (int) DensityUtils.spToPx(getContext(), 8));

    private final SpeedProgress.Style overSpeedNightStyle = new SpeedProgress.Style(getResources().getColor(R.color.navi_speed_overspeed_start_color),
            getResources().getColor(R.color.navi_speed_overspeed_end_color), true,
            getResources().getColor(R.color.navi_speed_overspeed_bg_color_night),
            (int) DensityUtils.dpToPxFloat(getContext(), 5),
            DensityUtils.dpToPxFloat(getContext(), 2.5f),
            getResources().getColor(R.color.navi_speed_text_overspeed_color_night),
            (int) DensityUtils.spToPx(getContext(), 26), true,
            getResources().getColor(R.color.navi_speed_text_overspeed_color_night),
            (int) DensityUtils.spToPx(getContext(), 8));

    public NavSpeedView2(Context context) {
        super(context);
        initView(context, null);
    }

    @Override
    public void onNavigationStartReal() {
    }

    public NavSpeedView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NavSpeedView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public NavSpeedView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.navix_ui_view_speed_layout, this, true);
        speedProgress = findViewById(R.id.navix_ui_speed_progress);
        zoneMonitorView = findViewById(R.id.navix_ui_speed_zone_monitor);

        // The keys are passed through unchanged; which style applies to which state is decided
        // inside SpeedProgress.
        SpeedProgress.StyleTheme theme = new SpeedProgress.StyleTheme();
        theme.addStyle(5, normalStyle)
             .addStyle(9, nightStyle)
             .addStyle(6, overSpeedStyle)
             .addStyle(10, overSpeedNightStyle);
        speedProgress.setStyleTheme(theme);
        // Applies the initial backgrounds from the still-false flags.
        updateBackground(overSpeed, overSpeedZone);
    }

    /**
     * Reads only its parameters, and callers pass the fields. BackgroundDrawables resolves each
     * drawable at call time, which lets the day/night handler reuse this method.
     */
    private void updateBackground(boolean overSpeed, boolean overSpeedZone) {
        speedProgress.setBackground(BackgroundDrawables.getDrawable(getContext(),
                overSpeed ? R.drawable.navix_circle_speed_progress_overspeed_bg : R.drawable.navix_circle_speed_progress_bg));

        zoneMonitorView.setBackground(BackgroundDrawables.getDrawable(getContext(),
                overSpeedZone ? R.drawable.navix_bg_zone_monitor_over_speed : R.drawable.navix_bg_zone_monitor_norm_speed));
    }

    @Override
    public void onNavigationStopReal() {
        // Hidden on stop; the start hook leaves visibility untouched.
        setVisibility(GONE);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // The flags are unchanged; only the drawables are resolved again for the new theme.
        updateBackground(overSpeed, overSpeedZone);
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo info) {

        // The cast requires drive data; any other NavRouteDataInfo subtype throws
        // ClassCastException.
        NavDriveDataInfo navDriveDataInfo = (NavDriveDataInfo) info;

        // Starts from the previous zone flag, so outside a zone the flag keeps its last value
        // while the zone view is hidden.
        boolean newOverSpeedZone = overSpeedZone;
        NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo = navDriveDataInfo.getNavSpeedMonitorZoneInfo();

        boolean newOverSpeed = (navDriveDataInfo.isOverSpeed());

        // An average of 0 or less counts as no reading. Example: an average of 68 with a limit of
        // 60 sets the flag, and an average of 55 clears it.
        if (navSpeedMonitorZoneInfo != null && navSpeedMonitorZoneInfo.isInMonitorZone() && navSpeedMonitorZoneInfo.getAverageSpeed() > 0) {
            newOverSpeedZone = (navSpeedMonitorZoneInfo.getAverageSpeed() > navSpeedMonitorZoneInfo.getLimitSpeed());
            zoneMonitorView.setVisibility(View.VISIBLE);
        } else {
            zoneMonitorView.setVisibility(View.GONE);
        }

        // Backgrounds are replaced only when a flag actually changes, not on every data update.
        if (this.overSpeedZone != newOverSpeedZone || this.overSpeed != newOverSpeed) {
            this.overSpeedZone = newOverSpeedZone;
            this.overSpeed = newOverSpeed;
            updateBackground(overSpeed, overSpeedZone);
        }
    }
}
