/*
 * Lane guide view whose layout switches with the lane data. With no lane info, the view and its
 * lane icons shrink to their content and the container and divider are hidden. Otherwise they
 * stretch to full width, with the container and divider shown. It names its own layout and view
 * ids through the overridden getters. It finds the divider in initViews, which must run before
 * setGuideLaneInfo touches it.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.core.util.DensityUtils;
import com.tencent.navix.publish.R;

/**
 *  区域监控GuideLaneView, 展示车道线 和 容器
 */
public class NavGuideLaneZoneMonitorView extends NavGuideLaneView {

    /**
     * Looked up in initViews; setGuideLaneInfo always gives it the same visibility as
     * containerView.
     */
    private View divider;  // 左右展示区域分割线

    public NavGuideLaneZoneMonitorView(Context context) {
        super(context);
    }

    public NavGuideLaneZoneMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavGuideLaneZoneMonitorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavGuideLaneZoneMonitorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
        divider = findViewById(R.id.navix_ui_guide_lane_divider);
    }

    @Override
    public int getContainerViewId() {
        return R.id.navix_ui_guide_lane_container_2;
    }

    @Override
    public int getLaneViewId() {
        return R.id.navix_ui_guide_lane_icons_2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.navix_ui_guide_lane_zone_monitor_view;
    }

    /**
     * 设置车道信息，动态布局
     * @param laneInfo 车道信息
     */
    @Override
    public void setGuideLaneInfo(NavLaneInfo laneInfo) {
        // 1. 更新车道信息
        super.setGuideLaneInfo(laneInfo);
        // 2. 更新车道居中样式
        ConstraintLayout.LayoutParams selfLp = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Both casts require the parents to be ConstraintLayouts, and the base lane update has
        // already run before the sizes change here.
        ConstraintLayout.LayoutParams laneLp = (ConstraintLayout.LayoutParams) laneIconsView.getLayoutParams();
        // No lane info: both views wrap their content, the icons get 10dp side padding, the left
        // margin is dropped and the container and divider are hidden.
        if (laneInfo == null) { // 车道信息为null，车道需要居中
            selfLp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            selfLp.leftMargin = 0;
            setLayoutParams(selfLp);
            laneLp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            laneIconsView.setPadding(DensityUtils.dp(10.0F), 0, DensityUtils.dp(10.0F), 0);
            laneIconsView.setLayoutParams(laneLp);
            containerView.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            // Lane info present: full width with a 13dp left margin, padding removed, container
            // and divider shown, so every value the null branch set is reset here.
            selfLp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            selfLp.leftMargin = DensityUtils.dp(13.0F);
            setLayoutParams(selfLp);
            laneLp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            laneIconsView.setPadding(0,0,0,0);
            laneIconsView.setLayoutParams(laneLp);
            containerView.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        }
    }

    /**
     * The argument is ignored; this view passes false to updateMirror in all cases.
     */
    @Override
    public void setMirrorBackground(boolean canRecognize) {
        // 始终使用非镜像背景
        updateMirror(false);
    }
}
