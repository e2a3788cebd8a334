/*
 * Base layer view that collects its descendant views into typed observer registries and passes map
 * access on to them. dispatchRegisterViews walks a view tree and hands each view from this package
 * to registerView. registerView files the view under every observer interface it implements.
 * Subclasses then broadcast navigation events, day/night changes and nav-mode changes through
 * these registries. onMapApiInjected stores the map API and forwards it only to the injectors
 * gathered so far, so views must be registered before injection to receive it.
 */
package com.tencent.navix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.core.common.observers.ObserverList;
import com.tencent.navix.core.common.observers.ObserverRegistry;
import com.tencent.navix.core.map.MapPrivateApi;
import com.tencent.navix.core.util.Logger;
import com.tencent.navix.core.view.BoundView;
import com.tencent.navix.ui.api.NavigatorLayerViewApi;
import com.tencent.navix.ui.internal.DayNightModeObserver;
import com.tencent.navix.ui.internal.MapApiInjector;
import com.tencent.navix.ui.internal.NavEventObserver;
import com.tencent.navix.ui.internal.NavModeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class NavigatorLayerView<T extends Navigator> extends ConstraintLayout implements
        BoundView<T>, NavigatorLayerViewApi<T> {


    public enum NavScene {

        /**
         * 驾车导航
         */
        Drive,
        /**
         * 骑行导航
         */
        Ride,
        /**
         * 步行导航
         */
        Walk
    }


    public NavigatorLayerView(Context context) {
        super(context);
    }

    public NavigatorLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigatorLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapPrivateApi mapPrivateApi;

    public final ObserverRegistry<DayNightModeObserver> dayNightModeObservers =
            new ObserverList<>();

    public final ObserverRegistry<NavEventObserver<?>> navEventObservers =
            new ObserverList<>();

    public final List<NavModeObserver> navModeObservers = new ArrayList<>();

    public final List<MapApiInjector> apiInjectors = new ArrayList<>();

    @Override
    public View getView() {
        return this;
    }

    /**
     * A view that implements several interfaces is added to each matching registry. The plain
     * ArrayLists below do not check for duplicates, so registering the same view twice lists it
     * twice in navModeObservers and apiInjectors.
     */
    public void registerView(View view) {

        final Class<? extends View> clazz = view.getClass();

        // register NavEvent Observer
        if (NavEventObserver.class.isAssignableFrom(clazz)) {
            this.navEventObservers.register(((NavEventObserver) view));
        }

        // register DayNight Observer
        if (DayNightModeObserver.class.isAssignableFrom(clazz)) {
            this.dayNightModeObservers.register(((DayNightModeObserver) view));
        }

        // register NavMode Observer
        if (NavModeObserver.class.isAssignableFrom(clazz)) {
            this.navModeObservers.add(((NavModeObserver) view));
        }

        // register Injector
        if (MapApiInjector.class.isAssignableFrom(clazz)) {
            this.apiInjectors.add(((MapApiInjector) view));
        }
    }

    /**
     * Iterative depth-first walk: each pass pushes the children of the view handled last, then
     * pops the next view. The last child is visited first, and rootView itself is popped last,
     * after all of its descendants.
     */
    public void dispatchRegisterViews(View rootView) {
        Logger.beginTrace("NavigatorLayerView#dispatchRegisterViews");

        final Stack<View> viewStack = new Stack<>();
        viewStack.add(rootView);

        for (; !viewStack.isEmpty(); ) {

            if (rootView instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) rootView;
                final int childCount = viewGroup.getChildCount();
                for (int index = 0; index < childCount; ++index) {
                    viewStack.push(viewGroup.getChildAt(index));
                }
            }

            rootView = viewStack.pop();

            if (rootView == null) continue;
            // The package-name filter only decides registration. The subtree of a skipped view is
            // still walked, because its children are pushed on the next pass.
            if (!rootView.getClass().getName().startsWith("com.tencent.navix.ui.")) continue;

            this.registerView(rootView);
        }

        Logger.endTrace("NavigatorLayerView#dispatchRegisterViews");
    }

    @Override
    public void onMapApiInjected(MapPrivateApi mapPrivateApi) {
        // Only injectors registered before this call receive the API. The field keeps the API for
        // subclasses to use later.
        this.mapPrivateApi = mapPrivateApi;
        for (MapApiInjector injector : this.apiInjectors) {
            injector.onMapApiInjected(mapPrivateApi);
        }
    }
}
