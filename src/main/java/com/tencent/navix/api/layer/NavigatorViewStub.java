/*
 * Acts as a layout placeholder for a navigation view. It takes a travel mode and a map view type
 * from XML attributes or from setters. inflate() then builds the matching navigator layer root and
 * swaps it into the stub's own slot in the parent. Setters only matter if called before inflate(),
 * which may run once, and getNavigatorView() works only after it.
 */
package com.tencent.navix.api.layer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavLayerRootAttributeSet;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.publish.R;

/**
 * 导航视图占位
 */
public final class NavigatorViewStub extends FrameLayout {

    private AttributeSet attrs;

    private int defStyleAttr;

    private NavigatorLayerRoot<?> navigatorView = null;

    private NavRouteReqParam.TravelMode mTravelMode;

    private NavLayerRootAttributeSet.NavMapViewType mNavMapType;

    /**
     * Each attribute is read only when present, so a missing one leaves its field null, and
     * inflate() then falls back to driving and to no attribute set.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray rootTa = getResources().obtainAttributes(attrs, R.styleable.NavigatorViewStub);
            if (rootTa.hasValue(R.styleable.NavigatorViewStub_travel_mode)) {
                int mode = rootTa.getInt(R.styleable.NavigatorViewStub_travel_mode, 0);
                mTravelMode = NavEnum.asEnum(NavRouteReqParam.TravelMode.values(), mode);
            }
            if (rootTa.hasValue(R.styleable.NavigatorViewStub_map_view_type)) {
                int id = rootTa.getInt(R.styleable.NavigatorViewStub_map_view_type, 0);
                mNavMapType = NavEnum.asEnum(NavLayerRootAttributeSet.NavMapViewType.values(), id);
            }

            rootTa.recycle();
        }
    }

    /**
     * The new view takes over the stub's index and layout params, so the surrounding layout keeps
     * its order and sizing.
     */
    private void replaceSelfWithView(View newView, ViewGroup parent) {
        // 如果导航view已经有了parent，则先移除
        if (newView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) newView.getParent();
            viewGroup.removeView(newView);
        }
        // The index is read before the stub is removed, so the new view lands in the exact slot
        // the stub held.
        final int index = parent.indexOfChild(this);
        // 移除自身view
        parent.removeViewInLayout(this);
        // 保证原先的布局逻辑不变
        final ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams != null) {
            parent.addView(newView, index, layoutParams);
        } else {
            parent.addView(newView, index);
        }
    }

    /**
     * 获取关联的导航视图
     *
     * @param <T> 视图符合
     * @return NavigatorView
     */
    public <T extends NavigatorLayerRoot<?>> T getNavigatorView() {
        if (navigatorView == null) {
            throw new RuntimeException("NavigatorViewStub must inflate first");
        } else {
            // The cast is unchecked and T is chosen by the caller, so asking for the wrong root
            // subclass fails at the caller's assignment, not here.
            return (T) navigatorView;
        }
    }

    public NavigatorViewStub(Context context) {
        super(context);
        attrs = null;
        defStyleAttr = 0;
    }

    public NavigatorViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        defStyleAttr = 0;
        initAttrs(attrs);
    }

    public NavigatorViewStub(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        initAttrs(attrs);
    }

    /**
     * 根据出行方式创建导航视图，并在父布局中替换自身
     */
    public void inflate() {
        // After the first inflate the stub is no longer in its parent, so there is no slot left to
        // replace.
        if (this.navigatorView != null) {
            throw new RuntimeException("NavigatorViewStub must inflate only once");
        }
        Class viewClazz;
        // A null travel mode, left by a missing attribute and no setter call, falls through to the
        // driving root.
        if (mTravelMode == NavRouteReqParam.TravelMode.TravelModeRiding) {
            viewClazz = NavigatorLayerRootRide.class;
        } else if (mTravelMode == NavRouteReqParam.TravelMode.TravelModeWalking) {
            viewClazz = NavigatorLayerRootWalk.class;
        } else {
            viewClazz = NavigatorLayerRootDrive.class;
        }
        if (mNavMapType != null) {
            NavLayerRootAttributeSet navLayerRootAttributeSet =
                    NavLayerRootAttributeSet.newBuilder().setMapViewType(mNavMapType).build();
            navigatorView = NavigatorZygote.with(getContext()).view(viewClazz, navLayerRootAttributeSet);
        } else {
            navigatorView = NavigatorZygote.with(getContext()).view(viewClazz);
        }
        // The stub must be attached to a ViewGroup parent at this point.
        this.replaceSelfWithView(navigatorView.getView(), (ViewGroup) getParent());
    }

    /**
     * 设置地图类型
     *
     * @param navMapType NavMapViewType
     */
    public void setMapType(NavLayerRootAttributeSet.NavMapViewType navMapType) {
        mNavMapType = navMapType;
    }

    /**
     * 设置出行方式
     *
     * @param travelMode NavRouteReqParam.TravelMode
     */
    public void setTravelMode(NavRouteReqParam.TravelMode travelMode) {
        mTravelMode = travelMode;
    }

}
