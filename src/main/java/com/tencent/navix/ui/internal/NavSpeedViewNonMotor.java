/*
 * Text readout of the current speed in km/h for non-motor navigation. On each data update it shows
 * the view and writes the speed, but only if canShowView allows it; stopping navigation hides the
 * view. The last speed is cached so that setSpeedEnabled can redraw with or without the number.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.publish.R;

public class NavSpeedViewNonMotor extends NonMotorSpeedBase implements NavEventObserver<NavRouteDataInfo> {
    private static final String TAG = "NavSpeedViewNonMotor";
    private TextView speedText;
    private TextView speedUnitText;
    /**
     * Last speed passed to updateSpeed, kept even when the text view is missing.
     */
    private int speedValue = 0;

    /**
     * When false, updateSpeed shows a placeholder instead of the number.
     */
    private boolean showSpeedValue = true;

    public NavSpeedViewNonMotor(Context context) {
        this(context, null);
    }

    public NavSpeedViewNonMotor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavSpeedViewNonMotor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.nav_speed_view_non_motor, this);
        speedText = view.findViewById(R.id.real_speed);
        speedUnitText = view.findViewById(R.id.speed_unit);
    }

    public void updateSpeed(int speed) {
        speedValue = speed;
        if (null == speedText) {
            return;
        }
        String speedStr = "--";
        if (showSpeedValue) {
            speedStr = speed + "";
            // Three-digit speeds use the smaller size: 120 gets text_size_24, while 99 keeps
            // text_size_32.
            if (speed > 99) {
                speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_size_24));
            } else {
                speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_size_32));
            }
        } else {
            // The placeholder always uses the larger size.
            speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size_32));
        }
        speedText.setText(speedStr);
    }

    public void setSpeedEnabled(boolean visible) {
        if (null == speedText) {
            return;
        }
        showSpeedValue = visible;
        // Redraws from the cached value so the change shows at once.
        updateSpeed(speedValue);
    }

    @Override
    public void onNavigationStartReal() {

    }

    @Override
    public void onNavigationStopReal() {
        setViewVisibility(GONE);
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo info) {
        if (!canShowView()) {
            return;
        }
        setViewVisibility(VISIBLE);
        // The cast requires non-motor data; any other subtype throws ClassCastException.
        NavNonMotorDataInfo navNonMotorDataInfo = (NavNonMotorDataInfo) info;
        updateSpeed(navNonMotorDataInfo.getSpeedKMH());
    }
}
