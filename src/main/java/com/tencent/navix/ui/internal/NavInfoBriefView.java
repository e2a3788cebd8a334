/*
 * Shows a compact navigation banner: the distance to the next turn as styled text, the next road
 * name and a turn icon over a fixed background. Each data update is routed by its runtime type to
 * updateNavInfo. That method builds a SpannableString whose size, typeface and colour spans are
 * split at the unit and verb positions found in the text. Navigation start and stop both call
 * resetContent, which blanks the three views and reapplies the background.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.util.TypefaceLoader;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.CustomTypefaceSpan;

import java.util.Locale;

/**
 *  简要版导航信息
 */
public class NavInfoBriefView extends AbstractNavInfoView implements NavEventObserver {

    private TextView guideText; // 距离文字
    private TextView nextRoadText; // 将要进入的道路名
    private ImageView nextTurnIcon; // 转弯icon
    private ImageView backgroundView; // 背景imageview

    public NavInfoBriefView(Context context) {
        this(context, null);
    }

    public NavInfoBriefView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs in the constructor, so the child views exist before any callback can reach
     * them.
     */
    public NavInfoBriefView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Left empty: binding needs no setup here, and content changes come only through the update
     * and start/stop callbacks.
     */
    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    /**
     * 初始化各个view
     */
    public void initViews() {

        // Inflates with this as the root, so the layout's children are attached directly and the
        // findViewById calls below can resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_brief_navigation_info_ride, this);
        nextTurnIcon = findViewById(R.id.navix_ui_info_next_turn);
        guideText = findViewById(R.id.navix_ui_info_guide);
        nextRoadText = findViewById(R.id.navix_ui_info_next_road);
        backgroundView = findViewById(R.id.navix_info_view_normal_bg);
        applyBackground();
    }

    /**
     * 重置界面显示
     */
    public void resetContent() {
        // 清空各个view
        guideText.setText("");
        // Empty strings and a null bitmap blank the content while the views keep their visibility;
        // the background is then rebuilt and made visible again.
        nextRoadText.setText("");
        nextTurnIcon.setImageBitmap(null);
        applyBackground();
    }

    /**
     * 应用背景图
     */
    private void applyBackground() {
        Drawable drawable = BackgroundDrawables.create(getContext(), R.drawable.navix_info_view_normal_bg, 0.0F, 0.0F, 0.0F, 0.0F);
        backgroundView.setBackground(drawable);
        backgroundView.setVisibility(VISIBLE);
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo infoData) {
        // 更新导航数据
        if (infoData instanceof NavDriveDataInfo) {
            // 当前驾车导航
            NavDriveRouteData mainRouteData = ((NavDriveDataInfo) infoData).getMainRouteData();
            // Both branches pass the same three values from the main route, so updateNavInfo
            // doesn't need to know the travel mode; any info that is not drive data is read as
            // non-motor data.
            updateNavInfo(mainRouteData.getNextRoadName(), mainRouteData.getNextIntersectionRemainingDistance(), mainRouteData.getNextIntersectionBitmap());
        } else {
            // 当前非机动车导航
            NavNonMotorRouteData mainRouteData = ((NavNonMotorDataInfo) infoData).getMainRouteData();
            updateNavInfo(mainRouteData.getNextRoadName(), mainRouteData.getNextIntersectionRemainingDistance(), mainRouteData.getNextIntersectionBitmap());
        }
        // The turn icon is made visible on every update, after updateNavInfo has set its bitmap.
        nextTurnIcon.setVisibility(VISIBLE);
    }

    // 导航真正启动
    @Override
    public void onNavigationStartReal() {
        // Start and stop both clear the banner, so no distance or road name carries over from an
        // earlier session.
        resetContent();
    }

    // 导航停止
    @Override
    public void onNavigationStopReal() {
        resetContent();
    }

    /**
     * 更新导航信息
     *
     * @param nextRoadName 道路名
     * @param distance     距离
     * @param bitmap       转弯图
     */
    private void updateNavInfo(String nextRoadName, int distance, Bitmap bitmap) {
        // 当前距离下一个转弯距离显示文字
        String displayDistanceText;
        //显示距离、单位
        int unitIndex = 2;
        //"现在"、"到达"
        int verbIndex = 3;
        // Only distances above 1000 show in kilometres with one decimal. For example, 1500 gives
        // "1.5公里 进入", with unitIndex=3 and verbIndex=6. Exactly 1000 shows as "1000米". The default
        // locale may change the decimal mark, but indexOf still finds the unit.
        if (distance > 1000) {
            // The literal is the receiver, so a null road name falls to the 进入 branch instead of
            // throwing.
            if ("目的地".equals(nextRoadName)) {
                displayDistanceText = String.format(Locale.getDefault(), "%.1f公里 到达", distance/1000f);
                unitIndex = displayDistanceText.indexOf("公里");
                verbIndex = displayDistanceText.indexOf("到达");
            } else {
                displayDistanceText = String.format(Locale.getDefault(), "%.1f公里 进入", distance/1000f);
                unitIndex = displayDistanceText.indexOf("公里");
                verbIndex = displayDistanceText.indexOf("进入");
            }
        } else if (distance <= 0) {
            // Zero or negative distance keeps the defaults: in "现在 到达", unitIndex 2 is the space
            // and verbIndex 3 is the verb, so only 现在 gets the large size.
            if ("目的地".equals(nextRoadName)) {
                displayDistanceText = "现在 到达";
            } else {
                displayDistanceText = "现在 进入";
            }
        } else {
            if ("目的地".equals(nextRoadName)) {
                // For 350 the text is "350米 进入", with unitIndex=3 and verbIndex=5.
                displayDistanceText = String.format(Locale.getDefault(), "%d米 到达", distance);
                unitIndex = displayDistanceText.indexOf("米");
                verbIndex = displayDistanceText.indexOf("到达");
            } else {
                displayDistanceText = String.format(Locale.getDefault(), "%d米 进入", distance);
                unitIndex = displayDistanceText.indexOf("米");
                verbIndex = displayDistanceText.indexOf("进入");
            }
        }
        //显示距离、单位
        SpannableString spannableString = new SpannableString(displayDistanceText);
        // The number, or "现在", goes up to unitIndex and gets the large size and custom typeface.
        // Everything from the unit onward uses the small size.
        spannableString.setSpan(
                new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_22)),
                0,
                unitIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The typeface is loaded on every update and covers the same range as the large size,
        // which is the number or 现在.
        Typeface typeface = TypefaceLoader.load(getContext(), "navi_sans_regular.otf");
        spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, unitIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The small size starts at unitIndex, so the unit, the space and the verb share it; the
        // two size spans meet without overlapping.
        spannableString.setSpan(
                new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14)),
                unitIndex,
                displayDistanceText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour is split at verbIndex, so the verb can be styled apart from the number and unit.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                0,
                verbIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //"现在"、"到达"
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                verbIndex,
                displayDistanceText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The styled distance, the road name and the bitmap are written together, so the three
        // views always show the same update.
        guideText.setText(spannableString);
        nextRoadText.setText(nextRoadName);
        nextTurnIcon.setImageBitmap(bitmap);
    }

}
