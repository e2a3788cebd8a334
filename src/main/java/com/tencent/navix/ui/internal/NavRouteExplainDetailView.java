/*
 * Shows route explanation details in a bottom panel, either as one item or as tabbed lists grouped
 * by category, and marks the focused item on the map. showSingleDetail and showMultiDetail both
 * call clearState first. The multi path builds the tab list and the category list in the same
 * order. It then measures each category's list height in turn in a hidden RecyclerView, sizes the
 * visible list to the tallest (capped), selects the last tab and loads that tab's items. Choosing
 * a tab or a list item calls focusOnTip, which replaces the single marker and moves the camera,
 * using padding from the host callback and the panel's height. Markers can only appear after
 * onMapApiInjected has supplied the map API.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.core.map.MapPrivateApi;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.util.DensityUtils;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavRouteExplainDetailView extends NavBaseView
        implements
            NavLifecycleListener,
            NavModeObserver,
            MapApiInjector,
            View.OnClickListener {

    /**
     * Upper bound in pixels on the multi-detail list height; content taller than this has to
     * scroll inside the list.
     */
    private static final int MAX_CONTENT_HEIGHT = DensityUtils.dpToPx(200.0F);

    private static final String TAG = "NavRouteExplainDetailView";

    private NavRouteExplainDetailItemView singleDetailView;

    private ImageView singleCloseButton;

    private ImageView multiCloseButton;

    private LinearLayout multiDetailGroup;

    private RecyclerView detailRecyclerView;

    private RecyclerView measureRecyclerView;

    private LinearLayoutManager detailLayoutManager;

    private DetailAdapter detailAdapter;

    private DetailAdapter measureAdapter;

    private ViewGroup tabContainer;

    private TabView successTab;

    private TabView hintTab;

    private TabView failTab;

    /**
     * Measured list heights, one per tab, indexed like tabs and categories; measureAllTabs sizes
     * the array and measureTabAt fills it.
     */
    private int[] contentHeights;

    /**
     * Height applied to the visible list: the largest entry of contentHeights, capped at
     * MAX_CONTENT_HEIGHT.
     */
    private int detailHeight;

    private MapPrivateApi mapApi;

    /**
     * Item shown in single mode; clearState resets it to null.
     */
    private NavRouteExplainTipView.ExplainItem currentInfo;

    /**
     * The same list object backs detailAdapter, so it is only ever changed in place with clear and
     * addAll. Reassigning the field would leave the adapter showing the old list.
     */
    private List<NavRouteExplainTipView.ExplainItem> currentDetailItems = new ArrayList<>();

    /**
     * Items per category for the current multi display, copied from the argument of
     * showMultiDetail.
     */
    private Map<NavRouteExplain.Category, List<NavRouteExplainTipView.ExplainItem>> categoryInfos = new HashMap<>();

    private TabView selectedTab;

    private Marker marker;

    /**
     * Parallel to categories: tabs.get(i) shows categories.get(i). Both lists are appended
     * together in showMultiDetail and cleared together in clearState.
     */
    private List<TabView> tabs = new ArrayList<>();

    private List<NavRouteExplain.Category> categories = new ArrayList<>();

    private Polyline polyline;

    private ActionCallback actionCallback;

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public NavRouteExplainDetailView(Context context) {
        this(context, null);
    }

    public NavRouteExplainDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavRouteExplainDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).
                inflate(R.layout.navix_ui_navigation_route_explain_detail_view, this);
        singleDetailView = findViewById(R.id.navix_ui_route_explain_single_detail_view);
        singleCloseButton = findViewById(R.id.navix_ui_route_explain_close_single);
        multiCloseButton = findViewById(R.id.navix_ui_route_explain_close_multi);
        multiDetailGroup = findViewById(R.id.navix_ui_route_explain_multi_detail_group);
        tabContainer = findViewById(R.id.navix_ui_route_explain_multi_detail_group_tab_container);
        successTab = findViewById(R.id.navix_ui_route_explain_multi_detail_group_tab_success);
        failTab = findViewById(R.id.navix_ui_route_explain_multi_detail_group_tab_fail);
        hintTab = findViewById(R.id.navix_ui_route_explain_multi_detail_group_tab_hint);
        successTab.setOnClickListener(this);
        failTab.setOnClickListener(this);
        hintTab.setOnClickListener(this);

        // Off-screen list used only to read how tall each category's items lay out. Its adapter
        // owns a separate list, and item animations are turned off.
        measureRecyclerView = findViewById(R.id.navix_ui_route_explain_multi_detail_hidden_measure_rv);
        measureRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        measureAdapter = new DetailAdapter(new ArrayList<>());
        measureRecyclerView.setAdapter(measureAdapter);
        measureRecyclerView.setItemAnimator(null);
        measureRecyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtils.dpToPx(8.0F)));

        // Visible list, whose adapter wraps currentDetailItems directly.
        detailRecyclerView = findViewById(R.id.navix_ui_route_explain_multi_detail_group_rv);
        detailLayoutManager = new LinearLayoutManager(getContext());
        detailAdapter = new DetailAdapter(currentDetailItems);
        detailRecyclerView.setLayoutManager(detailLayoutManager);
        detailRecyclerView.setAdapter(detailAdapter);
        detailRecyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtils.dpToPx(8.0F)));

        // The panel stays hidden until one of the show methods is called.
        setViewVisibility(GONE);
        singleCloseButton.setOnClickListener(v -> hideDetail());
        multiCloseButton.setOnClickListener(v -> hideDetail());
    }

    /**
     * Gives every tab except the last a divider line, then selects the last tab. That tab belongs
     * to the last category, whose items showMultiDetail loads. Example: with hint and plan
     * present, tabs is [hint, success]; hint gets a line and success is selected.
     */
    private void updateSelectedTab() {
        if (!tabs.isEmpty()) {
            if (tabs.size() == 1) {
                TabView single = tabs.get(0);
                single.setTabLineEnable(false);
            } else {
                for (int i = 0; i < tabs.size() - 1; i++) {
                    TabView tabView = tabs.get(i);
                    tabView.setTabLineEnable(true);
                }
                tabs.get(tabs.size() - 1).setTabLineEnable(false);
            }
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }
            selectedTab = tabs.get(tabs.size() - 1);
            selectedTab.setSelected(true);
        } else {
            selectedTab = null;
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible item, so onBindViewHolder reapplies the item
     * backgrounds along with the panel backgrounds set here.
     */
    public void refreshBackgrounds() {
        if (singleDetailView != null) {
            singleDetailView.setBackground(BackgroundDrawables.getDrawable(getContext(), R.drawable.navix_ui_bg_white_r16_top_half));
            singleDetailView.reset();
        }
        if (multiDetailGroup != null) {
            multiDetailGroup.setBackground(BackgroundDrawables.getDrawable(getContext(), R.drawable.navix_ui_bg_white_r16_top_half));
            detailAdapter.notifyDataSetChanged();
        }
        for (TabView tabView : tabs) {
            tabView.refreshBackground();
        }
        singleCloseButton.setImageDrawable(BackgroundDrawables.getDrawable(getContext(), R.drawable.navix_icon_close));
        multiCloseButton.setImageDrawable(BackgroundDrawables.getDrawable(getContext(), R.drawable.navix_icon_close));
    }

    @Override
    public void onClick(View v) {
        // Each tab maps to a fixed category; this pairing has to match the one used in
        // showMultiDetail.
        if (v == hintTab) {
            selectTab(hintTab, NavRouteExplain.Category.HINT_INFO_CATEGORY);

        } else if (v == failTab) {
            selectTab(failTab, NavRouteExplain.Category.FAIL_AVOID_CATEGORY);
        } else if (v == successTab) {
            selectTab(successTab, NavRouteExplain.Category.PLAN_AVOID_CATEGORY);
        }
    }

    @Override
    public void onViewBound() {
    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onMapApiInjected(MapPrivateApi mapApi) {
        this.mapApi = mapApi;
    }

    @Override
    public void onNavigationStartReal() {

    }

    @Override
    public void onNavigationStopReal() {
        // Drops the tab selection and then hides the panel when navigation stops.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
            selectedTab = null;
        }
        hideDetail();
    }

    /**
     * Returns the multi group's height while it is visible; otherwise returns the single view's
     * height.
     */
    public int getContentHeight() {
        if (multiDetailGroup.getVisibility() == VISIBLE) {
            return multiDetailGroup.getHeight();
        }
        return singleDetailView.getHeight();
    }

    @Override
    public void onNavModeChange(NavMode mode, boolean mimic) {

    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo info) {

    }

    @Override
    public void setViewVisibility(int visibility) {
        super.setViewVisibility(visibility);
    }

    /**
     * On null input the multi group is hidden and state is cleared, but the panel's own visibility
     * is left as it was.
     */
    public void showSingleDetail(NavRouteExplainTipView.ExplainItem info) {
        clearState();
        multiDetailGroup.setVisibility(GONE);
        singleCloseButton.setVisibility(VISIBLE);
        if (info == null) {
            Log.d(TAG, "showSingleDetail: routeExplainDrawInfo is null");
            return;
        }
        setViewVisibility(VISIBLE);
        currentInfo = info;
        singleDetailView.bind(info);
        refreshBackgrounds();
        singleDetailView.setVisibility(VISIBLE);
        // Posted so the callback and focusOnTip run after layout, when the panel height is known.
        // focusOnTip runs only when actionCallback is set, because it reads the callback's map
        // padding.
        singleDetailView.post(() -> {
            if (actionCallback != null) {
                actionCallback.onDetailVisibilityChanged(true);
                focusOnTip(info);
            }
        });
    }

    /**
     * The map must be non-null because isEmpty is called on it directly.
     */
    public void showMultiDetail(Map<NavRouteExplain.Category, List<NavRouteExplainTipView.ExplainItem>> routeExplainDrawInfos) {
        clearState();
        singleDetailView.setVisibility(GONE);
        singleCloseButton.setVisibility(GONE);
        if (routeExplainDrawInfos.isEmpty()) {
            Log.d(TAG, "showMultiDetail: routeExplainDrawInfos is null or empty");
            return;
        }
        setViewVisibility(VISIBLE);
        categoryInfos.putAll(routeExplainDrawInfos);
        // The group stays INVISIBLE until measuring finishes and the list height has been set.
        multiDetailGroup.setVisibility(INVISIBLE);
        successTab.setVisibility(GONE);
        failTab.setVisibility(GONE);
        hintTab.setVisibility(GONE);
        // The order of these checks fixes the tab order, and the last category present becomes the
        // one selected first. Example: only HINT and FAIL present gives tabs [hint, fail], and
        // fail is selected.
        if (categoryInfos.containsKey(NavRouteExplain.Category.HINT_INFO_CATEGORY)) {
            hintTab.setVisibility(VISIBLE);
            tabs.add(hintTab);
            categories.add(NavRouteExplain.Category.HINT_INFO_CATEGORY);
        }
        if (categoryInfos.containsKey(NavRouteExplain.Category.FAIL_AVOID_CATEGORY)) {
            failTab.setVisibility(VISIBLE);
            tabs.add(failTab);
            categories.add(NavRouteExplain.Category.FAIL_AVOID_CATEGORY);
        }
        if (categoryInfos.containsKey(NavRouteExplain.Category.PLAN_AVOID_CATEGORY)) {
            successTab.setVisibility(VISIBLE);
            tabs.add(successTab);
            categories.add(NavRouteExplain.Category.PLAN_AVOID_CATEGORY);
        }
        refreshBackgrounds();
        // Runs once every tab's height has been recorded.
        measureAllTabs(() -> {
            int maxHeight = 0;
            int[] measureHeights = contentHeights;
            for (int height : measureHeights) {
                if (height > maxHeight) {
                    maxHeight = height;
                }
            }
            // Example: heights [150, 900] with a 600 px cap (200 dp at density 3) gives 600, and
            // the list scrolls.
            detailHeight = Math.min(maxHeight, MAX_CONTENT_HEIGHT);
            ViewGroup.LayoutParams layoutParams = detailRecyclerView.getLayoutParams();
            layoutParams.height = detailHeight;
            detailRecyclerView.setLayoutParams(layoutParams);
            multiDetailGroup.setVisibility(VISIBLE);
            updateSelectedTab();
            // Posted so the items are filled in after the new list height takes effect. Binding
            // position 0 with no selection then selects it and focuses the map on it.
            multiDetailGroup.post(() -> {
                List<NavRouteExplainTipView.ExplainItem> items = categoryInfos.get(categories.get(categories.size() - 1));
                if (items != null && !items.isEmpty()) {
                    currentDetailItems.addAll(items);
                    detailAdapter.notifyDataSetChanged();
                }
                if (actionCallback != null) {
                    actionCallback.onDetailVisibilityChanged(true);
                }
            });
        });
    }

    private void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    /**
     * The callback is told the panel is hidden before the state is cleared.
     */
    public void hideDetail() {
        setViewVisibility(GONE);
        if (actionCallback != null) {
            actionCallback.onDetailVisibilityChanged(false);
        }
        clearState();
        removeMarker();
        currentDetailItems.clear();
        // Resetting the selection lets the next bind of position 0 select it automatically again.
        detailAdapter.clearSelection();
    }

    /**
     * Selecting the tab that is already selected does nothing. If the category has no items, the
     * tab still becomes selected but the list keeps its previous items.
     */
    private void selectTab(TabView tabView, NavRouteExplain.Category category) {
        if (selectedTab == tabView) {
            return;
        }
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tabView;
        tabView.setSelected(true);
        List<NavRouteExplainTipView.ExplainItem> positions = categoryInfos.get(category);
        if (positions == null || positions.isEmpty()) {
            return;
        }
        currentDetailItems.clear();
        currentDetailItems.addAll(positions);
        // Clearing the selection before notifying lets position 0 be re-selected when it rebinds.
        // The first item is also focused directly.
        detailAdapter.clearSelection();
        detailAdapter.notifyDataSetChanged();
        focusOnTip(currentDetailItems.get(0));
    }

    /**
     * Starts the measuring chain at index 0 with a fresh array sized to the current tabs.
     */
    private void measureAllTabs(Runnable onMeasureComplete) {
        contentHeights = new int[tabs.size()];
        measureIndex = 0;
        measureTabAt(measureIndex, onMeasureComplete);
    }

    /**
     * Reset at the start of measureAllTabs; the chain itself passes the index as a parameter.
     */
    private int measureIndex = 0;

    // Measures each tab's content height in turn using the hidden recycler view
    private void measureTabAt(int index, Runnable onMeasureComplete) {
        // The chain ends here. With zero tabs it completes straight away.
        if (index >= tabs.size()) {
            onMeasureComplete.run();
            return;
        }
        NavRouteExplain.Category category = categories.get(index);
        List<NavRouteExplainTipView.ExplainItem> items = categoryInfos.get(category);
        // A category with no entry is measured as an empty list.
        if (items == null) {
            items = new ArrayList<>();
        }
        measureAdapter.items.clear();
        measureAdapter.items.addAll(items);
        measureAdapter.notifyDataSetChanged();

        // The new items have not been laid out yet, so the height is read on the next global
        // layout.
        measureRecyclerView.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the listener fires only once per step. Otherwise later
                        // layouts would record heights again and move the chain forward again.
                        measureRecyclerView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        int contentHeight = measureRecyclerView.getHeight();
                        Log.d(TAG, "measureTabAtIndex: " + index + ", contentHeight: " + contentHeight);
                        contentHeights[index] = contentHeight;
                        measureTabAt(index + 1, onMeasureComplete);
                    }
                });
    }

    /**
     * Always removes the previous marker first, so at most one marker exists at a time. Returns
     * without moving the camera when the item has no marker or the map API is not injected yet.
     */
    private void focusOnTip(NavRouteExplainTipView.ExplainItem info) {
        removeMarker();
        if (info == null || !info.hasMarker) {
            return;
        }
        if (mapApi == null) return;
        marker = mapApi.addMarker(new MarkerOptions(info.position).icon(BitmapDescriptorFactory.fromResource(info.iconRes)).anchor(info.anchorX, info.anchorY));
        // The single view is used whenever it is not GONE; otherwise the multi group is used.
        View containedView = singleDetailView.getVisibility() != GONE ? singleDetailView : multiDetailGroup;
        // Posted so the panel height is measured. The bottom padding equals the panel height, so
        // the marker is centred in the map area left above the panel. Zoom level 18 is animated
        // after the camera moves to the position.
        containedView.post(() -> {
            int paddingTop = actionCallback.getMapPadding().top;
            int paddingBottom = containedView.getHeight();
            Log.d(TAG, "paddingTop: " + paddingTop + ", paddingBottom: " + paddingBottom);
            mapApi.setPadding(0, paddingTop, 0, paddingBottom);
            mapApi.moveCamera(CameraUpdateFactory.newLatLng(info.position));
            mapApi.animateCamera(CameraUpdateFactory.zoomTo(18));
        });
    }

    /**
     * The marker, the adapter selection and selectedTab are left untouched here; callers reset
     * them separately.
     */
    private void clearState() {
        categoryInfos.clear();
        currentInfo = null;
        currentDetailItems.clear();
        tabs.clear();
        categories.clear();
    }

    /**
     * Keeps the list it is given, not a copy. The visible adapter shares currentDetailItems, and
     * the measuring adapter is filled through its items field.
     */
    public class DetailAdapter extends RecyclerView.Adapter<DetailViewHolder> {

        private List<NavRouteExplainTipView.ExplainItem> items;

        private int selectedPosition = RecyclerView.NO_POSITION;

        public DetailAdapter(List<NavRouteExplainTipView.ExplainItem> items) {
            this.items = items;
            clearSelection();
        }

        public void clearSelection() {
            setSelectedPosition(RecyclerView.NO_POSITION);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            NavRouteExplainDetailItemView itemView = new NavRouteExplainDetailItemView(parent.getContext());
            return new DetailViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
            NavRouteExplainTipView.ExplainItem info = items.get(position);

            holder.bind(info);

            RelativeLayout itemView = holder.detailItemView;
            itemView.setBackground(BackgroundDrawables.getDrawable(getContext(), R.drawable.navix_ui_bg_route_explain_multi_detail_recycler_item));
            int padding = DensityUtils.dpToPx(12.0F);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setSelected(position == selectedPosition);
            // Reads the adapter position at click time, because the position captured at bind time
            // can be out of date. Both the old and the new rows are notified so they rebind with
            // the right selected state, and the chosen row is scrolled to the top of the list.
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                int previousPosition = selectedPosition;
                setSelectedPosition(adapterPosition);
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                LinearLayoutManager layoutManager = (LinearLayoutManager) detailRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(selectedPosition, 0);
                }
                focusOnTip(items.get(adapterPosition));
            });
            // On the first bind of position 0 after clearSelection, the first item is selected
            // automatically and the map focuses on it. Later binds skip this because
            // selectedPosition is set.
            if (position == 0 && selectedPosition == RecyclerView.NO_POSITION) {
                setSelectedPosition(0);
                itemView.setSelected(true);
                focusOnTip(info);
            }
        }

        private void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {

        private final NavRouteExplainDetailItemView detailItemView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            detailItemView = (NavRouteExplainDetailItemView) itemView;
        }

        public void bind(NavRouteExplainTipView.ExplainItem info) {
            detailItemView.bind(info);
        }
    }

    /**
     * Adds space below each row: the given spacing under every item, and 16 dp under the last one.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = spacing;
            // This is compared with the State's item count, so it matches the last item of the
            // current data set.
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == state.getItemCount() - 1) {
                outRect.bottom = DensityUtils.dpToPx(16.0F);
            }
        }
    }

    /**
     * Implemented by the host. Its padding's top value becomes the map's top padding in
     * focusOnTip, and it is told when the panel opens or closes.
     */
    public interface ActionCallback {
        void onDetailVisibilityChanged(boolean isVisible);

        Rect getMapPadding();
    }
}
