// Stand-in for the navigation SDK's com.tencent.navix.api.PlainLayerRoot (not served by any registry): the navigation views, whose renderer is not rebuilt: an empty view that keeps its navigator.
package com.tencent.navix.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.layer.NavigatorLayerRootRide;
import com.tencent.navix.api.layer.NavigatorLayerRootWalk;
import com.tencent.navix.api.model.NavLayerRootAttributeSet;

class PlainLayerRoot implements NavigatorLayerRootDrive, NavigatorLayerRootRide, NavigatorLayerRootWalk {
    private final FrameLayout view;
    private final NavLayerRootAttributeSet attributeSet;
    private Navigator navigator;

    PlainLayerRoot(Context context, NavLayerRootAttributeSet attributeSet) {
        this.view = new FrameLayout(context);
        this.attributeSet = attributeSet;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onViewBound(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onViewUnBound() {
        navigator = null;
    }
}
