// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.NavGuideLaneView (not served by any registry): the lane guide view: a layout with a lane icon area and a container, shown while there is a lane guide.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navix.api.model.NavLaneInfo;

public abstract class NavGuideLaneView extends ConstraintLayout {
    protected View containerView;
    protected View laneIconsView;
    private boolean mirror;

    public NavGuideLaneView(Context context) {
        this(context, null);
    }

    public NavGuideLaneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavGuideLaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public NavGuideLaneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    public abstract int getLayoutId();

    public abstract int getContainerViewId();

    public abstract int getLaneViewId();

    public void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        containerView = findViewById(getContainerViewId());
        laneIconsView = findViewById(getLaneViewId());
    }

    public void setGuideLaneInfo(NavLaneInfo laneInfo) {
        laneIconsView.setVisibility(laneInfo == null ? GONE : VISIBLE);
    }

    public void setMirrorBackground(boolean canRecognize) {
        updateMirror(canRecognize);
    }

    protected void updateMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
