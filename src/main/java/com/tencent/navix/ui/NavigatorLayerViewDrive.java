/*
 * Drive-navigation layer that delegates to an inner implementation chosen by UI style: Travel or
 * Classic. Each constructor picks the style, either from its arguments or from the uiStyle XML
 * attribute, and builds the delegate in init(). After that, every API call is forwarded to the
 * delegate. getView returns the delegate's view, so hosts place the delegate rather than this
 * wrapper. The config setters and closeEnlargedMap first log the call through NavReporterHub, and
 * a logging failure is printed and ignored so the forward still happens.
 */
package com.tencent.navix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.reporter.NavReporterHub;
import com.tencent.navix.core.map.MapPrivateApi;
import com.tencent.navix.core.mapbiz.MapBizApi;
import com.tencent.navix.core.view.NavLayerController;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.NavUIComponent;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;

import java.util.Objects;

public class NavigatorLayerViewDrive extends NavigatorLayerViewBase {
    /**
     * Set in init() by every constructor path. All overridden API methods forward to it.
     */
    private NavigatorLayerViewBase navigatorLayerViewDrive;
    private static final String TAG = "NavigatorLayerViewDrive";

    public NavigatorLayerViewDrive(Context context) {
        this(context, NavigatorLayerViewDriveApi.UIStyle.Classic);
    }

    private void init(Context context, NavigatorLayerViewDriveApi.UIStyle uiStyle){
        // A null style throws NullPointerException. Any style other than Travel falls back to
        // Classic.
        if (Objects.requireNonNull(uiStyle) == NavigatorLayerViewDriveApi.UIStyle.Travel) {
            Log.d(TAG, "init Travel");
            navigatorLayerViewDrive = new NavigatorLayerViewDriveTravel(context);
        } else {
            Log.d(TAG, "init Classic");
            navigatorLayerViewDrive = new NavigatorLayerViewDriveClassic(context);
        }
    }

    /**
     * Swaps this view for the given view at the same slot in parent. The new view keeps this
     * view's index and layout params.
     */
    private void replaceSelfWithView(View view, ViewGroup parent) {
        if (null != view && null != parent) {

            // 处理 view 已经有 parent 的情况，把它从 parent 中移开
            final ViewGroup oldParent =
                    ((view.getParent()) instanceof ViewGroup) ?
                            ((ViewGroup) view.getParent())
                            : null;
            // Android refuses to add a child that already has a parent, so the view is first
            // detached from its old parent.
            if ((oldParent) != null) {
                oldParent.removeView(view);
            }

            // 获取 this 在 parent 的 index
            final int index = parent.indexOfChild(this);
            // 删除 this
            parent.removeViewInLayout(this);

            // 沿用 this 的 LayoutParams
            final ViewGroup.LayoutParams lp = getLayoutParams();
            // If this view is not in parent, indexOfChild returns -1, and addView with index -1
            // appends the view at the end.
            if ((lp != null)) {
                // 把 view 插入到 parent 的原始位置
                parent.addView(view, index, lp);
            } else {
                parent.addView(view, index);
            }
        } else {
            Log.d("NavigatorLayerViewDrive", "【replaceSelfWithView】view is null");
        }
    }

    @Override
    public void onMapApiInjected(MapPrivateApi mapPrivateApi) {
        // Only the delegate receives the map API. This wrapper forwards the call and keeps
        // nothing.
        navigatorLayerViewDrive.onMapApiInjected(mapPrivateApi);
    }

    public NavigatorLayerViewDrive(Context context, AttributeSet attrs) {
        // This constructor runs through the four-argument constructor, so a uiStyle attribute in
        // XML overrides the Classic default.
        this(context, attrs, 0, NavigatorLayerViewDriveApi.UIStyle.Classic);
    }

    @Override
    public void onViewBound(NavigatorDrive navigator) {
        navigatorLayerViewDrive.onViewBound(navigator);
    }


    @Override
    public void onMapBizApiInjected(MapBizApi mapBizApi) {
        navigatorLayerViewDrive.onMapBizApiInjected(mapBizApi);
    }

    public NavigatorLayerViewDrive(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, NavigatorLayerViewDriveApi.UIStyle.Classic);
    }

    public NavigatorLayerViewDrive(Context context, NavigatorLayerViewDriveApi.UIStyle uiStyle) {
        super(context);
        this.init(context, uiStyle);
    }

    public NavigatorLayerViewDrive(Context context, AttributeSet attrs, NavigatorLayerViewDriveApi.UIStyle uiStyle) {
        super(context, attrs);
        this.init(context, uiStyle);
    }
    public NavigatorLayerViewDrive(Context context, AttributeSet attrs, int defStyleAttr, NavigatorLayerViewDriveApi.UIStyle uiStyle) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            // Only constructors that reach here read the uiStyle XML attribute; the one taking
            // attrs and a UIStyle keeps the style it is given.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigatorLayerViewDrive);
            // When the attribute is absent, the passed style's asValue() is the default. The
            // resulting integer is used directly as an index into UIStyle.values(), so a value
            // outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
            int styleIndex = typedArray.getInt(
                    R.styleable.NavigatorLayerViewDrive_uiStyle, uiStyle.asValue());
            uiStyle = NavigatorLayerViewDriveApi.UIStyle.values()[styleIndex];
            typedArray.recycle();
        }
        this.init(context, uiStyle);
    }

    @Override
    public void onShowEnlargedMap(JCNavEnlargedMapInfo enlargedMapInfo) {
        navigatorLayerViewDrive.onShowEnlargedMap(enlargedMapInfo);
    }

    @Override
    public void onHideEnlargedMap() {
        navigatorLayerViewDrive.onHideEnlargedMap();
    }

    @Override
    public boolean isEnlargedMapUIShowing() {
        return navigatorLayerViewDrive.isEnlargedMapUIShowing();
    }

    @Override
    public void addViewCallback(NavigatorLayerViewDriveApi.ViewCallback viewCallback) {
        navigatorLayerViewDrive.addViewCallback(viewCallback);
    }

    @Override
    public void onViewUnBound() {
        navigatorLayerViewDrive.onViewUnBound();
    }

    @Override
    public void removeViewCallback(NavigatorLayerViewDriveApi.ViewCallback viewCallback) {
        navigatorLayerViewDrive.removeViewCallback(viewCallback);
    }

    @Override
    public View getView() {
        // The delegate's view, not this wrapper, is what hosts attach to their layout.
        return navigatorLayerViewDrive.getView();
    }

    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig config) {
        // Reporting is best-effort. Any exception from the reporter is printed and swallowed so
        // the config still reaches the delegate.
        try {
            NavReporterHub.getInstance().log("D", "NavUI", "setNavMapVisionConfig " + config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        navigatorLayerViewDrive.setNavMapVisionConfig(config);
    }

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return navigatorLayerViewDrive.getNavMapVisionConfig();
    }

    @Override
    public void setUIComponentConfig(UIComponentConfig config) {
        try {
            NavReporterHub.getInstance().log("D", "NavUI", "setUIComponentConfig " + config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        navigatorLayerViewDrive.setUIComponentConfig(config);
    }

    @Override
    public <T extends NavUIComponent> T getUIComponent(Class<T> viewClass) {
        return navigatorLayerViewDrive.getUIComponent(viewClass);
    }

    @Override
    public void setViewMarginConfig(ViewMarginConfig config) {
        try {
            NavReporterHub.getInstance().log("D", "NavUI", "setViewMarginConfig " + config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        navigatorLayerViewDrive.setViewMarginConfig(config);
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return navigatorLayerViewDrive.getUIComponentConfig();
    }

    @Override
    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return navigatorLayerViewDrive.getEnlargedMapUIConfig();
    }

    @Override
    public void setEnlargedMapUIConfig(EnlargedMapUIConfig config) {
        try {
            NavReporterHub.getInstance().log("D", "NavUI", "setEnlargedMapUIConfig " + config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        navigatorLayerViewDrive.setEnlargedMapUIConfig(config);
    }

    /**
     * 关闭放大地图
     */
    @Override
    public void closeEnlargedMap() {
        try {
            NavReporterHub.getInstance().log("D", "NavUI", "closeEnlargedMap");
        } catch (Exception e) {
            e.printStackTrace();
        }
        navigatorLayerViewDrive.closeEnlargedMap();
    }

    @Override
    public void onLayerRootInjected(NavLayerController<NavigatorDrive> controller) {
        navigatorLayerViewDrive.onLayerRootInjected(controller);
    }
}
