/*
 * Renders the guidance card for walking and riding navigation, turning each main-route update into
 * one of four layouts: a facility line, a straight-ahead line, an action line, or a plain
 * distance-plus-next-road line. onNavDataInfoUpdate passes the route data to updateRouteInfo,
 * which picks one show* method. That method sets which view groups are visible through
 * setGroupVisibility and fills them with SpannableStrings from the build* helpers, which give
 * distances large type and labels small type. showStatusProgress and restoreState share viewState:
 * while a snapshot is saved, the card shows only the status text and spinner, and route updates
 * are dropped until restoreState runs.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.util.DensityUtils;
import com.tencent.navix.core.util.TypefaceLoader;
import com.tencent.navix.internal.utils.BitmapUtils;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.NavigatorLayerView;
import com.tencent.navix.ui.internal.view.CustomTypefaceSpan;

import java.util.Collections;
import java.util.Locale;

/**
 * 非机动车导航信息View.
 */
public class NavNonMotorInfoView extends AbstractNavInfoView implements NavEventObserver {

    /**
     * Distance in metres below which showActionInfo treats the manoeuvre as reached and shows "现在"
     * instead of a distance.
     */
    private static final int NEAR_DISTANCE = 15;
    /**
     * Gap in dp that applyMargins adds above the top line or below the bottom line.
     */
    private static final int MARGIN_DP = 5;
    /**
     * Facility codes 101 to 106 are contiguous, and the range checks depend on that order: 101–104
     * count as ramp facilities in showActionInfo, 105–106 as path facilities, and 101–106 together
     * select showFacilityInfo.
     */
    private static final int FACILITY_BRIDGE = 101;
    private static final int FACILITY_UNDERPASS = 102;
    private static final int FACILITY_PEDESTRIAN_OVERPASS = 103;
    private static final int FACILITY_STEPS = 104;
    private static final int FACILITY_GREENWAY = 105;
    private static final int FACILITY_INTERNAL_ROAD = 106;
    /**
     * showTurnInfo always shows this one drawable, whatever the route data holds.
     */
    private static final int DEFAULT_TURN_ICON = R.drawable.navix_svg_turn_icon_1;

    /**
     * Set once in the constructor to 20dp in pixels and reused by updateBackground every time the
     * card is cleared or built.
     */
    private final float cornerRadius;
    /**
     * Snapshot of group visibilities taken by showStatusProgress; its saved flag also blocks route
     * updates until restoreState clears it.
     */
    private final ViewState viewState = new ViewState();
    private NavStatusView statusView;
    /**
     * Decides whether the facility line reads "步行" (Walk) or "骑行" (any other scene), and is passed
     * on to the status view.
     */
    private NavigatorLayerView.NavScene scene = NavigatorLayerView.NavScene.Ride;
    /**
     * Says which text line gets the extra margin in applyMargins: BOTTOM adds space above the top
     * line, TOP adds space below the bottom line, NONE removes both.
     */
    public enum BigTextLine {
        NONE,
        TOP,
        BOTTOM
    }

    public ImageView normalBackground;
    public ImageView nextTurnIcon;
    public TextView guideText;
    public TextView nextRoadText;
    public View nextRoadGroup;

    public LinearLayout topGroup;
    public TextView topText;

    public LinearLayout bottomGroup;
    public TextView bottomText;
    public ImageView bottomIcon;

    public LinearLayout facilityGroup;
    public TextView facilityTopText;
    public TextView facilityBottomText;

    public TextView centerText;

    public TextView statusText;
    public View statusProgress;

    public NavNonMotorInfoView(Context context) {
        this(context, null);
    }

    public NavNonMotorInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The scene must be resolved before initViews, because initViews hands it to the status view.
     */
    public NavNonMotorInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        scene = NavigatorLayerView.NavScene.Ride;
        cornerRadius = DensityUtils.dpToPx(getContext(), 20.0F);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.NavInfoView, defStyleAttr, 0);
            // The stored attribute is an ordinal indexed into values(), so the XML value must lie
            // within the enum's range, or values() throws; when the attribute is missing, the Ride
            // default passes through.
            scene = NavigatorLayerView.NavScene.values()[typedArray.getInt(
                    R.styleable.NavInfoView_navScene, scene.ordinal())];
            typedArray.recycle();
        }
        // Inflation happens here, so every view field below is non-null after construction,
        // provided the layout defines its id.
        initViews();
    }

    @Override
    public void onViewBound() {
        // Do nothing
    }

    @Override
    public void onViewUnBound() {
        // Do nothing
    }

    /**
     * Inflates the layout with this view as parent and caches the child views that every show*
     * method and clearInfo use directly, without null checks, apart from statusView.
     */
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_info_non_motor, this);
        // 几个关联控件
        this.normalBackground = findViewById(R.id.navix_info_view_normal_bg);
        this.nextTurnIcon = findViewById(R.id.navix_ui_info_next_turn);
        this.guideText = findViewById(R.id.navix_ui_info_guide);
        this.nextRoadText = findViewById(R.id.navix_ui_info_next_road);
        this.nextRoadGroup = findViewById(R.id.navix_ui_info_next_road_group);

        this.topGroup = findViewById(R.id.navix_ui_non_motor_info_top_group);
        this.topText = findViewById(R.id.navix_ui_non_motor_info_top_text);

        this.bottomGroup = findViewById(R.id.navix_ui_non_motor_info_bottom_group);
        this.bottomText = findViewById(R.id.navix_ui_non_motor_info_bottom_text);
        this.bottomIcon = findViewById(R.id.navix_ui_non_motor_info_bottom_icon);

        this.facilityGroup = findViewById(R.id.navix_ui_non_motor_info_facility_group);
        this.facilityTopText = findViewById(R.id.navix_ui_non_motor_info_facility_top);
        this.facilityBottomText = findViewById(R.id.navix_ui_non_motor_info_facility_bottom);

        this.centerText = findViewById(R.id.navix_ui_non_motor_info_center_text);

        this.statusText = findViewById(R.id.navix_ui_info_status);
        this.statusProgress = findViewById(R.id.navix_ui_info_status_progress);
        this.statusView = findViewById(R.id.navix_ui_info_status_view);
        // The status view is the only child treated as optional; it starts with the current scene
        // and no guardian ids.
        if (this.statusView != null) {
            this.statusView.setScene(this.scene);
            this.statusView.setGuardianIds(null);
        }
        // Draws the rounded background at once, so the card has a background before any data
        // arrives.
        updateBackground();
    }

    /**
     * Entry point for route data from the navigation engine.
     */
    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo routeDataInfo) {
        // While the status progress is shown, updates are dropped, so they cannot overwrite views
        // that restoreState will later reset from the snapshot.
        if (viewState.saved) {
            return;
        }
        // Other navigation data types are ignored, and so is data without a main route.
        if (!(routeDataInfo instanceof NavNonMotorDataInfo)) {
            return;
        }
        NavNonMotorDataInfo dataInfo = (NavNonMotorDataInfo) routeDataInfo;
        NavNonMotorRouteData routeData = dataInfo.getMainRouteData();
        if (routeData == null) {
            return;
        }
        updateRouteInfo(routeData);
    }

    /**
     * Each new navigation begins from an empty card, and if a status snapshot is still pending,
     * its visibilities are restored so the next update shows normally.
     */
    @Override
    public void onNavigationStartReal() {
        clearInfo();
        // restoreState ignores both arguments; it always reapplies the saved visibilities and
        // clears the saved flag.
        if (viewState.saved){
            restoreState(0, true);
        }
    }

    @Override
    public void onNavigationStopReal() {
        // Stopping only clears the content; group visibilities and any saved snapshot stay as they
        // are.
        clearInfo();
    }

    /**
     * A null scene is ignored. The new scene affects text only on the next facility update,
     * because nothing already shown is rebuilt here.
     */
    public void setScene(NavigatorLayerView.NavScene scene) {
        if (scene == null) {
            return;
        }
        this.scene = scene;
        if (this.statusView != null) {
            this.statusView.setScene(scene);
        }
    }

    /**
     * Maps GPS status to guardian ids on the status view: short- or long-term weak GPS shows the
     * weak-signal marker, and a null status or any other change clears it.
     */
    public void setStatus(NavGpsStatusInfo gpsStatusInfo) {
        if (this.statusView == null) {
            return;
        }
        if (gpsStatusInfo == null) {
            this.statusView.setGuardianIds(null);
            return;
        }
        NavGpsStatusInfo.ChangeStatus changeStatus = gpsStatusInfo.getChangeStatus();
        switch (changeStatus) {
            case ShortTermGPSWeak:
            case LongTermGPSWeak:
                this.statusView.setGuardianIds(Collections.singletonList(NavStatusView.GuardianType.SIGNAL_WEAK.asValue()));
                break;
            default:
                this.statusView.setGuardianIds(null);
                break;
        }
    }

    /**
     * Chooses the layout: a facility code of 101–106 wins over the action kind, then kind 1 gives
     * the straight-ahead layout, kind 2 the action layout, and any other kind the plain distance
     * layout; each call redraws the whole card.
     */
    private void updateRouteInfo(NavNonMotorRouteData routeData) {
        int facilityType = routeData.getNextIntersectionType();
        int actionKind = routeData.getActionKind();
        // This range check reads getNextIntersectionType, while the action and turn layouts read
        // getNextFacilityType for their own facility logic.
        if (facilityType >= FACILITY_BRIDGE && facilityType <= FACILITY_INTERNAL_ROAD) {
            // 天桥 地下通道 人行横道 台阶 绿道 内部道路
            showFacilityInfo(routeData);
        } else if (actionKind == 1) {
            showTurnInfo(routeData);
        } else if (actionKind == 2) {
            showActionInfo(routeData);
        } else {
            // 默认显示
            showDistanceInfo(routeData);
        }
    }

    /**
     * Shows the top and bottom lines only: "沿" plus the current road, or a fallback from
     * getDisplayRoadName, on top, and "直行" plus the remaining distance below, with the large
     * number on the bottom line.
     */
    private void showTurnInfo(NavNonMotorRouteData routeData) {
        // 上方显示 “沿XXXX”，下方显示 “直行xxx米”
        setGroupVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        nextTurnIcon.setVisibility(View.VISIBLE);
        // The drawable is converted to a bitmap here, because the other layouts also set the icon
        // with setImageBitmap.
        int actionRes = DEFAULT_TURN_ICON;
        nextTurnIcon.setImageBitmap(BitmapUtils.drawableToBitmap(getContext().getDrawable(actionRes)));
        topText.setText(buildAlongRoadText(getDisplayRoadName(routeData.getCurrRoadName(), routeData.getNextFacilityType())));
        String bottomLabel = "直行";
        bottomText.setText(buildNextDistanceText(bottomLabel, routeData.getNextIntersectionRemainingDistance()));
        bottomIcon.setVisibility(View.GONE);
        applyTextLayout(BigTextLine.BOTTOM);
    }

    /**
     * Shows only the guide text and next-road group, with the engine-supplied intersection bitmap
     * as the icon.
     */
    private void showDistanceInfo(NavNonMotorRouteData routeData) {
        // 显示 xxx米 进入/到达 及下一道路名
        setGroupVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        nextTurnIcon.setVisibility(View.VISIBLE);
        nextTurnIcon.setImageBitmap(routeData.getNextIntersectionBitmap());
        updateGuideText(routeData.getNextRoadName(), routeData.getNextIntersectionRemainingDistance());
    }

    /**
     * Shows only the facility group: "沿" plus the facility name on top, and the travel verb plus
     * distance below.
     */
    private void showFacilityInfo(NavNonMotorRouteData routeData) {
        // 上方显示 “沿XXXX”，下方显示 “步行/骑行xxx米”
        setGroupVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
        nextTurnIcon.setVisibility(View.VISIBLE);
        nextTurnIcon.setImageBitmap(routeData.getNextIntersectionBitmap());

        int facilityType = routeData.getNextIntersectionType();
        String facilityName = getFacilityName(facilityType);
        facilityTopText.setText(buildAlongRoadText(facilityName));

        // Walk gives "步行"; Ride and every other scene give "骑行".
        String prefix = scene == NavigatorLayerView.NavScene.Walk ? "步行" : "骑行";
        // Negative distances become 0 here, so the line reads, for example, "骑行0米".
        int distance = Math.max(routeData.getNextIntersectionRemainingDistance(), 0);
        facilityBottomText.setText(buildNextDistanceText(prefix, distance));
        applyMargins(facilityTopText, facilityBottomText, BigTextLine.BOTTOM);
    }

    /**
     * Sets its own group visibility inside each branch below, so every path through this method
     * fully defines the visible groups.
     */
    private void showActionInfo(NavNonMotorRouteData routeData) {
        nextTurnIcon.setVisibility(View.VISIBLE);
        nextTurnIcon.setImageBitmap(routeData.getNextIntersectionBitmap());

        int distance = routeData.getNextIntersectionRemainingDistance();
        // A null action becomes "", so the distance text ends at its unit when no action is given.
        String action = TextUtils.isEmpty(routeData.getAction()) ? "" : routeData.getAction();
        String roadName = routeData.getNextRoadNameOrigin();
        int facilityType = routeData.getNextFacilityType();
        String auxiliaryScene = routeData.getAuxiliaryScene();
        boolean isSpecialPoi = routeData.isSpecialPoi();
        boolean anyActionShow = true;

        // For example, 14 m counts as arrived and 15 m does not.
        boolean isArrived = distance < NEAR_DISTANCE;
        // An empty name and the placeholder "无名路" both count as having no road name.
        boolean noRoadName = TextUtils.isEmpty(roadName) || "无名路".equals(roadName);
        boolean isRampFacility = facilityType >= FACILITY_BRIDGE && facilityType <= FACILITY_STEPS;
        boolean isPathFacility = facilityType == FACILITY_GREENWAY || facilityType == FACILITY_INTERNAL_ROAD;
        // With no road name, no facility and no special POI, nothing can fill the bottom line, so
        // the single centre line is used instead.
        if (noRoadName && !isRampFacility && !isPathFacility && !isSpecialPoi) {
            anyActionShow = false;
        }
        if (!anyActionShow) {
            // 没有可显示的道路或设施时，只在中间显示一行
            setGroupVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            // For example, 12 m shows "现在", and 1500 m with an action shows "1.5公里后" followed by
            // the action (one decimal, with the locale's decimal separator).
            if (isArrived) {
                // 距离很近，显示"现在"
                centerText.setText(buildNowText());
            } else {
                centerText.setText(buildRoadText(distance, action));
            }
        } else {
            // 上方显示距离和动作，下方显示经过/进入/到达的目标
            setGroupVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            // A special POI always shows a distance without the action and ignores the arrival
            // threshold, so at 10 m it reads "10米后".
            if (isSpecialPoi) {
                topText.setText(buildRoadText(distance,""));
                applyTextLayout(BigTextLine.TOP);
            } else if (isArrived) {
                // When arrived, the text is the medium-size "现在" with no extra margin on either
                // line.
                topText.setText(buildNowText());
                applyTextLayout(BigTextLine.NONE);
            } else {
                topText.setText(buildRoadText(distance,action));
                applyTextLayout(BigTextLine.TOP);
            }
            // The bottom line is the auxiliary scene text, then a dimmed verb, then a white target
            // name.
            String nonEmptyAuxScene = TextUtils.isEmpty(auxiliaryScene) ? "" : auxiliaryScene;
            if (isSpecialPoi) {
                // A special POI with no name of its own falls back to the current road name, then
                // to the facility name, then to "当前道路".
                String displayName = noRoadName ? getDisplayRoadName(routeData.getCurrRoadName(), facilityType) : roadName;
                bottomText.setText(buildRoadText(nonEmptyAuxScene, "经过", displayName));
                bottomIcon.setVisibility(View.GONE);
            } else if (isRampFacility) {
                // 天桥 地下通道 人行横道 台阶
                String facilityName = getFacilityName(facilityType);
                bottomText.setText(buildRoadText(nonEmptyAuxScene, "进入", facilityName));
                // Looks up a drawable named after the facility code; a result of 0 means no such
                // drawable exists, so the icon is hidden.
                int resId = getTurnIconResId(facilityType);
                if (resId != 0) {
                    bottomIcon.setVisibility(View.VISIBLE);
                    bottomIcon.setImageResource(resId);
                } else {
                    bottomIcon.setVisibility(View.GONE);
                }
            } else if (isPathFacility) {
                // 绿道 内部道路
                String displayName = noRoadName ? (facilityType == FACILITY_GREENWAY ? "绿道" : "内部道路") : roadName;
                // Greenway or internal road: the real road name is used when present, otherwise
                // the generic facility name.
                bottomText.setText(buildRoadText(nonEmptyAuxScene, "进入", displayName));
                int resId = getTurnIconResId(facilityType);
                if (resId != 0) {
                    bottomIcon.setVisibility(View.VISIBLE);
                    bottomIcon.setImageResource(resId);
                } else {
                    bottomIcon.setVisibility(View.GONE);
                }
            } else {
                // A target named "目的地" switches the verb from "进入" to "到达".
                String prefix = "目的地".equals(roadName) ? "到达" : "进入";
                bottomText.setText(buildRoadText(nonEmptyAuxScene, prefix, roadName));
                bottomIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the guide text for the plain distance layout. The part before unitIndex uses the
     * large size, and the unit plus verb use the small size. Above 1000 m it shows kilometres with
     * one decimal, from 1 to 1000 m it shows whole metres, and at 0 or below it shows "现在". For
     * example, 1500 with a dot-decimal locale gives "1.5公里 进入", where unitIndex is 3, so "1.5" is
     * large. Exactly 1000 stays "1000米", unlike the build* helpers, which switch units at 1000.
     */
    private void updateGuideText(String nextRoadName, int distanceMeters) {
        // 距离部分用大字，其余用小字；下一道路名单独显示
        int unitIndex;
        String description;
        if (distanceMeters > 1000) {
            // 公里
            if ("目的地".equals(nextRoadName)) {
                description = String.format(Locale.getDefault(), "%.1f公里 到达", distanceMeters / 1000.0f);
            } else {
                description = String.format(Locale.getDefault(), "%.1f公里 进入", distanceMeters / 1000.0f);
            }
            unitIndex = description.indexOf("公里");
        } else if (distanceMeters <= 0) {
            // 现在 到达 或者 现在 进入
            if ("目的地".equals(nextRoadName)) {
                description = "现在 到达";
            } else {
                description = "现在 进入";
            }
            // "现在" is two characters, so both characters are large and the verb is small.
            unitIndex = 2;
        } else {
            if ("目的地".equals(nextRoadName)) {
                description = String.format(Locale.getDefault(), "%d米 到达", distanceMeters);
            } else {
                description = String.format(Locale.getDefault(), "%d米 进入", distanceMeters);
            }
            unitIndex = description.indexOf("米");
        }
        // Two size spans cover the whole string and meet at unitIndex without overlapping.
        SpannableString ss = new SpannableString(description);
        AbsoluteSizeSpan numberSizeSpan = new AbsoluteSizeSpan(getContext().getResources().
                getDimensionPixelSize(R.dimen.text_size_38));
        ss.setSpan(numberSizeSpan, 0, unitIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan unitSizeSpan = new AbsoluteSizeSpan(getContext().getResources().
                getDimensionPixelSize(R.dimen.text_size_18));
        ss.setSpan(unitSizeSpan, unitIndex, description.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        guideText.setText(ss);
        nextRoadText.setText(nextRoadName);
    }

    /**
     * Rebuilt on every clear, so the rounded background is always present and visible after
     * clearInfo.
     */
    private void updateBackground() {
        normalBackground.setBackground(BackgroundDrawables.createRounded(getContext(),
                R.drawable.navix_info_view_normal_bg, cornerRadius));
        normalBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Empties every text and icon and hides the status hint. It does not change group visibility
     * or viewState, so the last layout's groups stay visible until the next update.
     */
    public void clearInfo() {
        // 清空逻辑
        this.guideText.setText("");
        this.nextRoadText.setText("");
        // A null bitmap removes the previous turn or intersection image.
        this.nextTurnIcon.setImageBitmap(null);

        this.topText.setText("");
        this.bottomText.setText("");
        this.bottomIcon.setVisibility(View.GONE);

        this.facilityTopText.setText("");
        this.facilityBottomText.setText("");

        this.centerText.setText("");

        // The status text and spinner are hidden here without clearing viewState.saved.
        this.statusText.setVisibility(GONE);
        this.statusProgress.setVisibility(GONE);

        if (this.statusView != null) {
            this.statusView.setGuardianIds(null);
        }

        updateBackground();
    }

    /**
     * Picks a road name to display. "无名路" and an empty name fall back to the facility name for
     * codes 101–106; otherwise, the fallback is "当前道路".
     */
    private String getDisplayRoadName(String roadName, int facilityType) {
        String cleaned = "无名路".equals(roadName) ? "" : roadName;
        if (!TextUtils.isEmpty(cleaned)) {
            return cleaned;
        }
        if (facilityType >= FACILITY_BRIDGE && facilityType <= FACILITY_INTERNAL_ROAD) {
            return getFacilityName(facilityType);
        }
        return "当前道路";
    }

    /**
     * Builds "沿" plus the road at the small size, with "沿" dimmed through a partly transparent
     * white; a null or empty road yields just the dimmed "沿".
     */
    private SpannableString buildAlongRoadText(String roadName) {
        String safeRoad = TextUtils.isEmpty(roadName) ? "" : roadName;
        String text = "沿" + safeRoad;
        SpannableString ss = new SpannableString(text);
        int baseSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_18);
        ss.setSpan(new AbsoluteSizeSpan(baseSize), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The dimmed colour covers only the first character, "沿".
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!safeRoad.isEmpty()) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 1, text.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Builds the medium-size white "现在" used when a manoeuvre is within NEAR_DISTANCE.
     */
    private SpannableString buildNowText() {
        String text = "现在";
        SpannableString ss = new SpannableString(text);
        int baseSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_28);
        ss.setSpan(new AbsoluteSizeSpan(baseSize), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 0, text.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Builds a distance, a unit ending in "后", then the text passed in (callers pass the action).
     * From 1000 m it shows kilometres with one decimal, and below that whole metres, with
     * negatives clamped to 0. For example, 350 with a two-character action gives "350米后" plus the
     * action: characters 0–3 are large and white, 3–5 small and dimmed, 5–7 small and white.
     */
    private SpannableString buildRoadText(int distanceMeters, String roadName) {
        String distanceText;
        String unit;
        if (distanceMeters >= 1000) {
            distanceText = String.format(Locale.getDefault(), "%.1f", distanceMeters / 1000.0f);
            unit = "公里后";
        } else {
            int safeDistance = Math.max(distanceMeters, 0);
            distanceText = String.valueOf(safeDistance);
            unit = "米后";
        }
        String safeRoad = TextUtils.isEmpty(roadName) ? "" : roadName;
        // The span offsets below are computed from the same pieces that form this string, so they
        // always line up with it.
        String text = distanceText + unit + safeRoad;
        int distanceLen = distanceText.length();
        int unitEnd = distanceLen + unit.length();
        SpannableString ss = new SpannableString(text);
        int smallSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_18);
        int largeSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_38);
        ss.setSpan(new AbsoluteSizeSpan(largeSize), 0, distanceLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The custom number typeface is optional; if it fails to load, the digits keep the view's
        // default font and only size and colour are applied.
        Typeface typeface = TypefaceLoader.load(getContext(), "navi_sans_regular.otf");
        if (typeface != null) {
            ss.setSpan(new CustomTypefaceSpan(typeface), 0, distanceLen,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 0, distanceLen,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(smallSize), distanceLen, unitEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), distanceLen, unitEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!safeRoad.isEmpty()) {
            ss.setSpan(new AbsoluteSizeSpan(smallSize), unitEnd, text.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), unitEnd, text.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Builds a single-size line from three optional parts: the prefix and the name in white, the
     * middle part dimmed. Null or empty parts add no characters and get no colour span.
     */
    private SpannableString buildRoadText(String distance, String action, String roadName) {
        String distanceText = TextUtils.isEmpty(distance) ? "" : distance;
        String actionText = TextUtils.isEmpty(action) ? "" : action;
        String roadText = TextUtils.isEmpty(roadName) ? "" : roadName;
        String text = distanceText + actionText + roadText;
        SpannableString ss = new SpannableString(text);
        int smallSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_18);
        // All three parts share the small size; only their colours differ.
        ss.setSpan(new AbsoluteSizeSpan(smallSize), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int start = distanceText.length();
        int end = start + actionText.length();
        if (!distanceText.isEmpty()) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 0, start,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!actionText.isEmpty()) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!roadText.isEmpty()) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), end, text.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Resolves a drawable by name at runtime, for example code 102 looks up
     * "navix_svg_turn_icon_102"; it returns 0 when the package has no drawable of that name.
     */
    private int getTurnIconResId(int iconValue) {
        String resName = "navix_svg_turn_icon_" + iconValue;
        return getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
    }

    /**
     * Builds the label, then the number, then the unit: the label small and white, the number
     * large in the custom typeface, the unit small and dimmed. For example, "直行" with 250 gives
     * "直行250米", with 0–2 as the label, 2–5 as the number and 5–6 as the unit; 1234 gives "1.2公里".
     */
    private SpannableString buildNextDistanceText(String turnText, int distanceMeters) {
        String distanceText;
        String unit;
        if (distanceMeters >= 1000) {
            distanceText = String.format(Locale.getDefault(), "%.1f", distanceMeters / 1000.0f);
            unit = "公里";
        } else {
            int safeDistance = Math.max(distanceMeters, 0);
            distanceText = String.valueOf(safeDistance);
            unit = "米";
        }
        // turnText is used without a null check, so callers must pass a non-null label.
        String fullText = turnText + distanceText + unit;
        int turnEnd = turnText.length();
        int numberEnd = turnEnd + distanceText.length();
        SpannableString ss = new SpannableString(fullText);
        int smallSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_18);
        int largeSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_size_38);
        ss.setSpan(new AbsoluteSizeSpan(smallSize), 0, turnEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 0, turnEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(largeSize), turnEnd, numberEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Typeface typeface = TypefaceLoader.load(getContext(), "navi_sans_regular.otf");
        if (typeface != null) {
            ss.setSpan(new CustomTypefaceSpan(typeface), turnEnd, numberEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), turnEnd, numberEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(smallSize), numberEnd, fullText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), numberEnd, fullText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Maps facility codes 101–106 to display names; any other code gives an empty string, so
     * callers show nothing for it.
     */
    private String getFacilityName(int facilityType) {
        switch (facilityType) {
            case FACILITY_BRIDGE:
                return "天桥";
            case FACILITY_UNDERPASS:
                return "地下通道";
            case FACILITY_PEDESTRIAN_OVERPASS:
                return "人行横道";
            case FACILITY_STEPS:
                return "台阶";
            case FACILITY_GREENWAY:
                return "绿道";
            case FACILITY_INTERNAL_ROAD:
                return "内部道路";
            default:
                return "";
        }
    }

    /**
     * Applies the margin rule to the top and bottom groups used by the turn and action layouts.
     */
    private void applyTextLayout(BigTextLine bigTextLine) {
        applyMargins(this.topGroup, this.bottomGroup, bigTextLine);
    }

    /**
     * Puts back the visibilities captured by showStatusProgress and hides the status hint. The
     * background is not part of the snapshot and keeps its current state.
     */
    public void restoreState(int defaultTaskStage, boolean forceClear) {
        // 恢复保存的可见性，隐藏状态提示
        guideText.setVisibility(viewState.guideVisibility);
        nextRoadGroup.setVisibility(viewState.nextRoadGroupVisibility);
        topGroup.setVisibility(viewState.topGroupVisibility);
        bottomGroup.setVisibility(viewState.bottomGroupVisibility);
        facilityGroup.setVisibility(viewState.facilityGroupVisibility);
        centerText.setVisibility(viewState.centerTextVisibility);
        nextTurnIcon.setVisibility(viewState.nextTurnVisibility);
        statusText.setVisibility(View.GONE);
        statusProgress.setVisibility(View.GONE);
        // Clearing the flag lets onNavDataInfoUpdate redraw the card again.
        viewState.saved = false;
    }

    /**
     * Swaps the route content for the status text and spinner, first saving each group's
     * visibility so restoreState can bring back the exact layout.
     */
    public void showStatusProgress() {
        // Repeated calls keep the first snapshot; capturing again would record the already-hidden
        // state and lose the real layout.
        if (viewState.saved) {
            return;
        }
        viewState.saved = true;
        viewState.guideVisibility = guideText.getVisibility();
        viewState.nextRoadGroupVisibility = nextRoadGroup.getVisibility();
        viewState.nextTurnVisibility = nextTurnIcon.getVisibility();
        viewState.topGroupVisibility = topGroup.getVisibility();
        viewState.bottomGroupVisibility = bottomGroup.getVisibility();
        viewState.facilityGroupVisibility = facilityGroup.getVisibility();
        viewState.centerTextVisibility = centerText.getVisibility();
        // 隐藏导航信息，显示状态提示
        guideText.setVisibility(View.GONE);
        nextRoadGroup.setVisibility(View.GONE);
        topGroup.setVisibility(View.GONE);
        bottomGroup.setVisibility(View.GONE);
        facilityGroup.setVisibility(View.GONE);
        centerText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so the card does not shift while the
        // spinner shows.
        nextTurnIcon.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the visibilities of the seven toggled views between showStatusProgress and
     * restoreState; saved is true only during that window.
     */
    public static class ViewState {
        public boolean saved;
        public int guideVisibility;
        public int nextRoadGroupVisibility;
        public int nextTurnVisibility;
        public int topGroupVisibility;
        public int bottomGroupVisibility;
        public int facilityGroupVisibility;
        public int centerTextVisibility;
    }

    /**
     * Sets the margins of a two-line pair by rule. BOTTOM gives the top view a MARGIN_DP top
     * margin, TOP gives the bottom view a MARGIN_DP bottom margin, and every other case sets both
     * to 0. It does nothing if either view is null.
     */
    private void applyMargins(View topView, View bottomView, BigTextLine bigTextLine) {
        if (topView == null || bottomView == null) {
            return;
        }
        int widgetMargin = DensityUtils.dpToPxInt(MARGIN_DP);
        // Both views must sit in a parent whose layout params are MarginLayoutParams, or the cast
        // throws.
        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        int topMargin;
        if (bigTextLine == BigTextLine.BOTTOM) {
            topMargin = widgetMargin;
        } else {
            topMargin = 0;
        }
        // setLayoutParams runs only on a real change, so identical updates do not request a new
        // layout pass.
        if (topParams.topMargin != topMargin) {
            topParams.topMargin = topMargin;
            topView.setLayoutParams(topParams);
        }
        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        // For NONE, this and the top margin above both end up 0.
        int bottomMargin = bigTextLine == BigTextLine.TOP ? widgetMargin : 0;
        if (bottomParams.bottomMargin != bottomMargin) {
            bottomParams.bottomMargin = bottomMargin;
            bottomView.setLayoutParams(bottomParams);
        }
    }

    /**
     * Sets the background and the six content groups together, so each layout states the
     * visibility of all of them in this fixed argument order; the turn icon and status views are
     * handled separately.
     */
    private void setGroupVisibility(
            int defaultVisibility,
            int guideVisibility,
            int nextRoadGroupVisibility,
            int topGroupVisibility,
            int bottomGroupVisibility,
            int facilityVisibility,
            int centerTextVisibility) {
        normalBackground.setVisibility(defaultVisibility);
        guideText.setVisibility(guideVisibility);
        nextRoadGroup.setVisibility(nextRoadGroupVisibility);
        topGroup.setVisibility(topGroupVisibility);
        bottomGroup.setVisibility(bottomGroupVisibility);
        facilityGroup.setVisibility(facilityVisibility);
        centerText.setVisibility(centerTextVisibility);
    }
}
