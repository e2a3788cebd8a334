/*
 * Turns navigation-engine bubble data into Bitmaps for the map. It covers markers, alternate
 * routes, cameras, live traffic and red-light countdowns. Each builder picks a layout from the
 * bubble's direction field, fills in its views and passes the root to viewToBitmap to be
 * rasterized. Camera bubbles draw per-camera icons from two type-to-drawable tables, and the
 * speed-limit types have the limit number painted onto a blank icon. Countdown bubbles split a
 * value clamped to 0–999 into three digit images, or show "等待X轮"-style text with the same digit
 * images. The static fields read NavigatorZygote.applicationContext when the class loads, so that
 * context has to exist before any method here is first called.
 */
package com.tencent.navix.core.mapbiz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.core.common.jce.navcore.JCNavMapBackupBubbleDrawResourceInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavMapCameraDrawResourceInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavMapDrawCamera;
import com.tencent.navix.core.common.jce.navcore.JCNavMapMarkerDrawResourceInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavMapRouteRedLightCountdownResourceInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavMapRouteTrafficDrawResourceInfo;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.util.ResourceBitmaps;
import com.tencent.navix.publish.R;

import java.util.List;

// 构建气泡内容bitmap的工具类
public class BubbleBitmaps {

    /**
     * Target size in pixels for the enlarged camera icons inside the camera bubble: 40dp converted
     * with the display metrics, then truncated by the int cast. For example, 40dp at density 3.0
     * gives 120 px.
     */
    private final static int enlargeIconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            40.f, NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
    private final static int enlargeIconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.f,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
    /**
     * Target size for the plain camera icon used when the camera bubble falls back to a bare icon:
     * 30dp, so 60 px at density 2.0.
     */
    private final static int iconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.f,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
    private final static int iconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.f,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
    /**
     * Holds 2.0 only until the static block below replaces it with the real display density.
     */
    public static float density = 2.0f;

    static {
        // Runs once at class load, after the size fields above have been computed from the same
        // display metrics.
        density = NavigatorZygote.applicationContext.getResources().getDisplayMetrics().density;
    }

    // 创建 Marker 气泡
    public static Bitmap createMarkerBitmap(JCNavMapMarkerDrawResourceInfo drawResourceInfo) {
        // A null input gives null, and so does every marker_type_ other than 5. Only type 5
        // produces a bitmap: one 20dp-square traffic image inside a FrameLayout.
        if (drawResourceInfo == null) {
            return null;
        }
        FrameLayout rootView = null;
        if (drawResourceInfo.marker_type_ == 5) {
            rootView = new FrameLayout(NavigatorZygote.applicationContext);
            ImageView startMarkerView = new ImageView(NavigatorZygote.applicationContext);
            // The explicit 20dp LayoutParams fix the child's size. viewToBitmap measures with an
            // unspecified spec, so the bitmap ends up exactly 20dp square.
            startMarkerView.setLayoutParams(new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.f,
                    NavigatorZygote.applicationContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.f,
                    NavigatorZygote.applicationContext.getResources().getDisplayMetrics())));
            startMarkerView.setImageResource(R.drawable.navix_bubble_traffic);
            rootView.addView(startMarkerView);
        }
        if (rootView != null) {
            return viewToBitmap(rootView);
        }
        return null;
    }

    /**
     * Reached only from createCountdownBubbleBitmap when style equals STYLE_SMALL, so
     * bubbleContent is already non-null. Direction 0–3 picks one of four corner layouts, and any
     * other direction returns null.
     */
    private static Bitmap createSmallCountdownBitmap(JCNavMapRouteRedLightCountdownResourceInfo bubbleContent) {
        View view;
        switch (bubbleContent.theSuper.bubble_direction_) {
            case 0: // LT
                view = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_count_down_small_layout_left_top, null);
                break;
            case 1: // RT
                view = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_count_down_small_layout_right_top, null);
                break;
            case 2: // LB
                view = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_count_down_small_layout_left_bottom, null);
                break;
            case 3: // RB
                view = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_count_down_small_layout_right_bottom, null);
                break;
            default:
                view = null;
                break;
        }
        if (view == null) {
            return null;
        }
        // light_type 1 gives green and 2 gives yellow. Every other value, including 0 and -1,
        // falls to red. The null check lets a layout omit the light image.
        ImageView lightBgImageView = view.findViewById(R.id.navi_count_down_bubble_light_bg);
        if (lightBgImageView != null) {
            if (bubbleContent.light_type == 1) {
                lightBgImageView.setImageResource(R.drawable.navix_bubble_small_count_down_green);
            } else if (bubbleContent.light_type == 2) {
                lightBgImageView.setImageResource(R.drawable.navix_bubble_small_count_down_yellow);
            } else {
                lightBgImageView.setImageResource(R.drawable.navix_bubble_small_count_down_red);
            }
        }
        // Clamping keeps every digit within 0–9 for getNumberIconRes. For example, 1234 becomes
        // 999, which shows 9,9,9, and 57 splits into 0,5,7.
        int remainTime = Math.min(Math.max(bubbleContent.remain_time, 0), 999);
        int hundreds = (remainTime / 100) % 10;
        int tens = (remainTime / 10) % 10;
        int ones = remainTime % 10;
        ImageView number3 = view.findViewById(R.id.navi_count_down_bubble_number_3);
        ImageView number2 = view.findViewById(R.id.navi_count_down_bubble_number_2);
        ImageView number1 = view.findViewById(R.id.navi_count_down_bubble_number_1);
        // The three digit views are used without null checks, so every small layout must contain
        // all three ids.
        number3.setImageResource(getNumberIconRes(hundreds));
        number2.setImageResource(getNumberIconRes(tens));
        number1.setImageResource(getNumberIconRes(ones));
        // This tests the raw remain_time, not the clamped value. A negative time therefore hides
        // every digit and leaves only the coloured light, instead of showing a clamped "0".
        if (bubbleContent.remain_time < 0) {
            number3.setVisibility(View.GONE);
            number2.setVisibility(View.GONE);
            number1.setVisibility(View.GONE);
        } else {
            // Leading zeros are hidden. 157 shows all three slots, 57 shows tens and ones, and 7
            // shows only the ones image.
            if (remainTime >= 100) {
                number3.setVisibility(View.VISIBLE);
                number2.setVisibility(View.VISIBLE);
                number1.setVisibility(View.VISIBLE);
            } else if (remainTime >= 10) {
                number3.setVisibility(View.GONE);
                number2.setVisibility(View.VISIBLE);
                number1.setVisibility(View.VISIBLE);
            } else {
                number3.setVisibility(View.GONE);
                number2.setVisibility(View.GONE);
                number1.setVisibility(View.VISIBLE);
            }
        }
        return viewToBitmap(view);
    }

    // 创建备选路线气泡
    public static Bitmap createBackupBubbleBitmap(JCNavMapBackupBubbleDrawResourceInfo bubbleContent) {
        // Unlike the other builders, an unknown direction does not return null here; it falls back
        // to the right-top layout. Any non-null input therefore yields a bitmap.
        if (bubbleContent == null) {
            return null;
        }
        View view;
        switch (bubbleContent.theSuper.bubble_direction_) {
            case 0: // LT
                view = View.inflate(NavigatorZygote.applicationContext, R.layout.navix_bubble_companion_route_layout_left_top, null);
                break;
            case 1: // RT
                view = View.inflate(NavigatorZygote.applicationContext, R.layout.navix_bubble_companion_route_layout_right_top, null);
                break;
            case 2: // LB
                view = View.inflate(NavigatorZygote.applicationContext, R.layout.navix_bubble_companion_route_layout_left_bottom, null);
                break;
            case 3: // RB
                view = View.inflate(NavigatorZygote.applicationContext, R.layout.navix_bubble_companion_route_layout_right_bottom, null);
                break;
            default: // OTHER: RT
                view = View.inflate(NavigatorZygote.applicationContext, R.layout.navix_bubble_companion_route_layout_right_top, null);
                break;
        }
        // All five ids are dereferenced without checks, so each of the four companion layouts must
        // define every one of them.
        View backupBubbleGroupView = view.findViewById(R.id.navix_bubble_companion_route_layout);
        TextView backupTimeDiffTextView = view.findViewById(R.id.navix_bubble_companion_route_time);
        TextView backupDistanceDiffTextView = view.findViewById(R.id.navix_bubble_companion_route_distance);
        TextView backupLightDiffTextView = view.findViewById(R.id.navix_bubble_companion_route_traffic);
        ImageView companionRouteTrafficIconImageView = view.findViewById(R.id.navix_bubble_companion_route_traffic_icon);
        // The time, distance and light differences arrive as ready-made strings and are shown
        // unchanged.
        backupTimeDiffTextView.setText(bubbleContent.time_diff_);
        backupDistanceDiffTextView.setText(bubbleContent.distance_diff_);
        backupLightDiffTextView.setText(bubbleContent.light_diff_);
        // The background, text colour and traffic icon are set in code through
        // BackgroundDrawables, so all four direction layouts share the same look.
        backupBubbleGroupView.setBackground(BackgroundDrawables.getDrawable(NavigatorZygote.applicationContext,
                R.drawable.navix_bg_bubble_tips_white));
        int textColor = BackgroundDrawables.getColor(NavigatorZygote.applicationContext, R.color.navix_ui_companion_text_color);
        backupTimeDiffTextView.setTextColor(textColor);
        backupDistanceDiffTextView.setTextColor(textColor);
        backupLightDiffTextView.setTextColor(textColor);
        companionRouteTrafficIconImageView.setImageDrawable(BackgroundDrawables.getDrawable(NavigatorZygote.applicationContext,
                R.drawable.navix_svg_bubble_icon_traffic_light_up));
        return viewToBitmap(view);
    }

    /**
     * 创建电子眼气泡{@link #viewToBitmap(View)}
     */
    public static Bitmap createCameraBubbleBitmap(JCNavMapCameraDrawResourceInfo cameraResourceInfo) {
        // 数据校验
        if (cameraResourceInfo == null || cameraResourceInfo.cameras == null || cameraResourceInfo.cameras.isEmpty()) {
            // A null resource, a null camera list or an empty camera list gives no bitmap.
            return null;
        }
        View bubbleRootView;
        // Only a left and a right camera layout are used. The bottom directions reuse the top
        // ones, as their labels note, and any other value leaves the root null for the fallback
        // below.
        switch (cameraResourceInfo.theSuper.bubble_direction_) {
            case 0: // LT
                bubbleRootView = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_camera_layout_left, null);
                break;
            case 1: // RT
                bubbleRootView = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_camera_layout_right, null);
                break;
            case 2: // LB，兼容为 LT
                bubbleRootView = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_camera_layout_left, null);
                break;
            case 3: // RB，兼容为 RT
                bubbleRootView = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_camera_layout_right, null);
                break;
            default:
                bubbleRootView = null;
                break;
        }

        // When the direction is unknown, the result is the bare 30dp icon of the first camera with
        // no bubble frame, built by createCameraIconBitmap.
        if (bubbleRootView == null) {
            if (!cameraResourceInfo.cameras.isEmpty()) {
                return createCameraIconBitmap(cameraResourceInfo.cameras.get(0));
            }
            return null;
        }

        // These ids are used without null checks, so both camera layouts must define all of them.
        View eyeBubbleGroupView = bubbleRootView.findViewById(R.id.navi_eye_bubble_group);
        View eyeBubbleShadowGroupView = bubbleRootView.findViewById(R.id.navi_eye_bubble_group_shadow);
        ImageView eyeBubbleIconImageView1 = bubbleRootView.findViewById(R.id.navi_eye_bubble_icon_1);
        ImageView eyeBubbleIconImageView2 = bubbleRootView.findViewById(R.id.navi_eye_bubble_icon_2);
        TextView eyeBubbleContentDescTextView = bubbleRootView.findViewById(R.id.navi_eye_bubble_content_desc);
        TextView eyeBubbleContentRemainDistanceTextView = bubbleRootView.findViewById(R.id.navi_eye_bubble_content_distance);

        List<JCNavMapDrawCamera> cameraList = cameraResourceInfo.cameras;
        // With one camera the second icon slot is hidden. With three or more, the loop bound of
        // two means only the first two cameras are drawn.
        if (cameraList.size() == 1) {
            eyeBubbleIconImageView2.setVisibility(View.GONE);
        }
        int remainDistance = cameraResourceInfo.remain_distance;
        String contentDescText = cameraResourceInfo.theSuper.text_content_;
        // Each slot receives a 40dp icon from createEnlargeCameraIconBitmap, which also handles
        // the speed-limit types 3 and 4.
        for (int i = 0; i < cameraList.size() && i < 2; i++) {
            JCNavMapDrawCamera drawCamera = cameraList.get(i);
            if (i == 0) {
                eyeBubbleIconImageView1.setImageBitmap(createEnlargeCameraIconBitmap(drawCamera));
            } else {
                if (i == 1) {
                    eyeBubbleIconImageView2.setImageBitmap(createEnlargeCameraIconBitmap(drawCamera));
                }
            }
        }

        // A positive distance is shown with a "米" suffix, for example 350 becomes "350米". Zero or
        // a negative value hides the distance text.
        if (remainDistance > 0) {
            eyeBubbleContentRemainDistanceTextView.setText(remainDistance + "米");
        } else {
            eyeBubbleContentRemainDistanceTextView.setVisibility(View.GONE);
        }

        // An empty or null text_content_ hides the description line instead of showing a blank
        // row.
        if (!TextUtils.isEmpty(contentDescText)) {
            eyeBubbleContentDescTextView.setText(contentDescText);
        } else {
            eyeBubbleContentDescTextView.setVisibility(View.GONE);
        }

        // With neither distance nor text, the whole content area is hidden and the group gets the
        // icon-only background, so the bubble shrinks to just the icons.
        if (remainDistance <= 0 && TextUtils.isEmpty(contentDescText)) {
            bubbleRootView.findViewById(R.id.navi_eye_bubble_content).setVisibility(View.GONE);
            eyeBubbleGroupView.setBackgroundResource(R.drawable.navix_bg_bubble_eye_icon_only);
        }

        // A first measure and layout pass is needed because the group's getWidth() is zero until
        // the view has been laid out. viewToBitmap measures again afterwards, so the shadow's new
        // width takes effect in the final bitmap.
        bubbleRootView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        bubbleRootView.layout(0, 0, bubbleRootView.getMeasuredWidth(), bubbleRootView.getMeasuredHeight());

        // The cast requires the shadow view's parent to be a FrameLayout in both layouts; any
        // other parent would throw ClassCastException. Copying the group width makes the shadow
        // match the bubble's real width.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) eyeBubbleShadowGroupView.getLayoutParams();
        params.width = eyeBubbleGroupView.getWidth();
        eyeBubbleShadowGroupView.setLayoutParams(params);

        return viewToBitmap(bubbleRootView);
    }

    /**
     * Maps a camera type to its enlarged drawable. Unlisted types keep the default icon, and types
     * 21 and 43 share the same limited icon. Types 3 and 4 skip the table and are handled below.
     */
    private static Bitmap createEnlargeCameraIconBitmap(JCNavMapDrawCamera drawCamera) {
        int iconRes = R.drawable.navix_icon_camera_default_enlarge;
        switch (drawCamera.type) {
            case 1:
                iconRes = R.drawable.navix_icon_camera_red_light_enlarge;
                break;
            case 3:
            case 4:
                // 特殊处理
                break;
            case 5:
                iconRes = R.drawable.navix_icon_camera_bus_enlarge;
                break;
            case 6:
                iconRes = R.drawable.navix_icon_camera_oneway_enlarge;
                break;
            case 7:
                iconRes = R.drawable.navix_icon_camera_emergency_enlarge;
                break;
            case 8:
                iconRes = R.drawable.navix_icon_camera_no_motor_enlarge;
                break;
            case 9:
                iconRes = R.drawable.navix_icon_camera_speed_test_start_enlarge;
                break;
            case 10:
                iconRes = R.drawable.navix_icon_camera_speed_test_end_enlarge;
                break;
            case 16:
                iconRes = R.drawable.navix_icon_camera_hov_enlarge;
                break;
            case 21:
                iconRes = R.drawable.navix_icon_camera_limited_enlarge;
                break;
            case 23:
                iconRes = R.drawable.navix_icon_camera_illegal_blow_enlarge;
                break;
            case 31:
                iconRes = R.drawable.navix_icon_camera_forbidden_line_enlarge;
                break;
            case 32:
                iconRes = R.drawable.navix_icon_camera_forbidden_parking_enlarge;
                break;
            case 41:
                iconRes = R.drawable.navix_icon_camera_life_belt_enlarge;
                break;
            case 42:
                iconRes = R.drawable.navix_icon_camera_forbidden_call_enlarge;
                break;
            case 43:
                iconRes = R.drawable.navix_icon_camera_limited_enlarge;
                break;
            case 44:
                iconRes = R.drawable.navix_icon_camera_pedestrian_first_enlarge;
                break;
            case 49:
                iconRes = R.drawable.navix_icon_camera_u_turn_enlarge;
                break;
            case 50:
                iconRes = R.drawable.navix_icon_camera_etc_enlarge;
                break;
            case 54:
                iconRes = R.drawable.navix_icon_camera_illegal_change_lane_enlarge;
                break;
        }

        // 类型 3、4 在底图上画出限速值
        if (drawCamera.type == 3 || drawCamera.type == 4) {
            // enlarge=true selects the larger text sizes. The result keeps the decoded size of the
            // blank drawable and is not rescaled to enlargeIconWidth.
            return drawSpeedLimitIcon(drawCamera.limit_speed, R.drawable.navix_icon_camera_empty_enlarge, true);
        }
        // Every other type is decoded and scaled by ResourceBitmaps to the 40dp enlarged size.
        return ResourceBitmaps.createScaledBitmap(iconRes,
                enlargeIconWidth, enlargeIconHeight);
    }

    /**
     * 创建实时路况{@link #viewToBitmap(View)}
     */
    public static Bitmap createTrafficBubbleBitmap(JCNavMapRouteTrafficDrawResourceInfo bubbleContent) {
        // A null input gives null. Any non-null input always produces a bitmap, because an
        // unmatched direction uses the left-top layout.
        if (bubbleContent == null) {
            return null;
        }
        // Only two layouts are used. Direction 1 replaces the left-top layout inflated here with
        // the right-top one, and every other value, including 2 and 3, stays left-top.
        View bubbleRootView = View.inflate(NavigatorZygote.applicationContext, R.layout.navix_bubble_traffic_layout_left_top, null);
        // 默认在左上
        if (bubbleContent.theSuper.bubble_direction_ == 1) { // 在右上
            bubbleRootView = View.inflate(NavigatorZygote.applicationContext, R.layout.navix_bubble_traffic_layout_right_top, null);
        }
        TextView trafficText = bubbleRootView.findViewById(R.id.navix_bubble_traffic_content);
        trafficText.setText(bubbleContent.theSuper.text_content_);
        // 类型 27~30 显示为两行
        if (bubbleContent.extra_type_ == 27 || bubbleContent.extra_type_ == 28
                || bubbleContent.extra_type_ == 29 || bubbleContent.extra_type_ == 30) {
            // The two-row form moves the red background off the whole group and onto row one with
            // only its top corners rounded. Row two then shows light_text_.
            bubbleRootView.findViewById(R.id.navix_bubble_traffic_layout).setBackground(null);
            bubbleRootView.findViewById(R.id.navix_bubble_traffic_l1)
                    .setBackgroundResource(R.drawable.navix_bg_bubble_tips_red_corners_top);

            // Row two is revealed, but its traffic-light icon shows only for type 27. Types 28–30
            // show the second-row text alone.
            bubbleRootView.findViewById(R.id.navix_bubble_traffic_l2).setVisibility(View.VISIBLE);
            // 仅类型 27 显示红绿灯图标
            bubbleRootView.findViewById(R.id.navix_bubble_traffic_light_icon).setVisibility(
                    bubbleContent.extra_type_ == 27 ? View.VISIBLE : View.GONE);
            // 第二行文字
            ((TextView) bubbleRootView.findViewById(R.id.navix_bubble_traffic_l2_desc)).setText(bubbleContent.light_text_);
        } else {
            // The single-row form puts the red background back on the whole group and clears row
            // one's background. Both branches set all three of these views, so nothing depends on
            // the layout's defaults.
            bubbleRootView.findViewById(R.id.navix_bubble_traffic_layout)
                    .setBackgroundResource(R.drawable.navix_bg_bubble_tips_red);
            bubbleRootView.findViewById(R.id.navix_bubble_traffic_l1).setBackground(null);
            bubbleRootView.findViewById(R.id.navix_bubble_traffic_l2).setVisibility(View.GONE);
        }
        // 背景框宽度要在测量后才能取到
        View bubbleGroupView = bubbleRootView.findViewById(R.id.navix_bubble_traffic_layout);
        // The shadow view is sized from the background frame below, which only has a width after
        // layout.
        View bubbleShadowGroupView = bubbleRootView.findViewById(R.id.navix_bubble_traffic_layout_shadow);
        // Measuring and laying out here gives bubbleGroupView a real width. viewToBitmap repeats
        // the pass afterwards so the updated shadow params apply.
        bubbleRootView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        bubbleRootView.layout(0, 0, bubbleRootView.getMeasuredWidth(), bubbleRootView.getMeasuredHeight());
        // 赋值背景框宽度
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (bubbleShadowGroupView.getLayoutParams());
        // The cast assumes a FrameLayout parent for the shadow in both traffic layouts.
        params.width = bubbleGroupView.getWidth();
        bubbleShadowGroupView.setLayoutParams(params);
        // 把 view 转成 bitmap
        return viewToBitmap(bubbleRootView);
    }

    /**
     * Three digit slots cap what can be shown, so the seconds and the wait rounds are both clamped
     * to 999.
     */
    public static final int REMAIN_TIME_COUNT_DOWN_MAX_SECONDS = 999;
    /**
     * A style equal to this value is routed to the compact createSmallCountdownBitmap variant.
     */
    public static final int STYLE_SMALL = 1;

    /**
     * 创建倒计时气泡{@link #viewToBitmap(View)}
     */
    public static Bitmap createCountdownBubbleBitmap(JCNavMapRouteRedLightCountdownResourceInfo bubbleContent) {
        // A null input gives null.
        if (bubbleContent == null) {
            return null;
        }
        // 数据校验
        boolean hasLightText = !TextUtils.isEmpty(bubbleContent.light_text);
        // light_type -1 with no text leaves nothing to draw. This check runs before the style
        // check, so it applies to the small style as well.
        if (bubbleContent.light_type == -1 && !hasLightText) {
            return null;
        }
        // The small style branches off before the negative-time check below. A small bubble with a
        // negative remain_time is therefore still drawn, with its digits hidden.
        if (bubbleContent.style == STYLE_SMALL) {
            return createSmallCountdownBitmap(bubbleContent);
        }
        // For the full style, a negative time returns null only when there is also no text. With
        // text, one of the text modes below is used instead.
        if (bubbleContent.remain_time < 0 && !hasLightText) {
            return null;
        }
        View bubbleRootView;
        // Direction 0–3 picks a corner layout, and any other value returns null.
        switch (bubbleContent.theSuper.bubble_direction_) {
            case 0: // LT
                bubbleRootView = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_count_down_layout_left_top, null);
                break;
            case 1: // RT
                bubbleRootView = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_count_down_layout_right_top, null);
                break;
            case 2: // LB
                bubbleRootView = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_count_down_layout_left_bottom, null);
                break;
            case 3: // RB
                bubbleRootView = LayoutInflater.from(NavigatorZygote.applicationContext)
                        .inflate(R.layout.navix_bubble_count_down_layout_right_bottom, null);
                break;
            default:
                bubbleRootView = null;
                break;
        }
        if (bubbleRootView == null) {
            return null;
        }
        // 显示剩余秒
        int showTime = bubbleContent.remain_time;
        // Clamped to 0–999 and split into digits, for example 45 becomes 0,4,5. This numeric path
        // is reached only when remain_time is at least 0 and there is no text.
        showTime = Math.min(Math.max(showTime, 0), REMAIN_TIME_COUNT_DOWN_MAX_SECONDS);
        int showHundreds = (showTime / 100) % 10;
        int showTens = (showTime / 10) % 10;
        int showOnes = showTime % 10;
        ImageView numberHundredImageView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_number_3);
        ImageView numberTensImageView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_number_2);
        ImageView numberOnesImageView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_number_1);
        TextView textPrefixTextView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_text_prefix);
        TextView textSuffixTextView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_text_suffix);
        TextView textTextView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_text);
        View lightFrameView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_light_frame);
        ImageView dirImageView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_dir);

        // Every digit and text view starts hidden, so each branch below turns on only the views it
        // needs.
        numberHundredImageView.setVisibility(View.GONE);
        numberTensImageView.setVisibility(View.GONE);
        numberOnesImageView.setVisibility(View.GONE);
        textPrefixTextView.setVisibility(View.GONE);
        textSuffixTextView.setVisibility(View.GONE);
        textTextView.setVisibility(View.GONE);
        // Mode 0 means digits or plain text. Modes 2 and 3 mean a wait-round count parsed from the
        // text.
        int showMode = 0; // 0: 数字或文字, 2: 等待X轮, 3: 等待超X轮
        int waitRound = 0;
        if (hasLightText) {
            // 解析：等待X轮 / 等待超X轮
            String lightText = bubbleContent.light_text;
            // "等待超3轮" parses to 3 and sets mode 3. "等待12轮" fails this first parse because it does
            // not start with "等待超", then gives 12 in mode 2. Any other text leaves mode 0 and is
            // shown as plain text.
            waitRound = parseNumberBetween(lightText, "等待超", "轮");
            if (waitRound >= 0) {
                showMode = 3;
            } else {
                waitRound = parseNumberBetween(lightText, "等待", "轮");
                if (waitRound >= 0) {
                    showMode = 2;
                }
            }
        }
        // The wait-round modes hide the light frame and the direction arrow. They show the prefix
        // word, the round count in digit images, and the "轮" suffix.
        if (showMode == 2 || showMode == 3) {
            lightFrameView.setVisibility(View.GONE);
            dirImageView.setVisibility(View.GONE);
            // 展示：等待/等待超 + 轮 + 数字
            textPrefixTextView.setText(showMode == 3 ? "等待超" : "等待");
            textPrefixTextView.setVisibility(View.VISIBLE);
            textSuffixTextView.setText("轮");
            textSuffixTextView.setVisibility(View.VISIBLE);
            // The round count is clamped to 0–999 in the same way as the seconds. For example, 12
            // becomes 0,1,2 and the hundreds slot stays hidden.
            int waitHundreds = (Math.min(Math.max(waitRound, 0), REMAIN_TIME_COUNT_DOWN_MAX_SECONDS) / 100) % 10;
            int waitTens = (Math.min(Math.max(waitRound, 0), REMAIN_TIME_COUNT_DOWN_MAX_SECONDS) / 10) % 10;
            int waitOnes = Math.min(Math.max(waitRound, 0), REMAIN_TIME_COUNT_DOWN_MAX_SECONDS) % 10;
            numberHundredImageView.setImageResource(getNumberIconRes(waitHundreds));
            numberTensImageView.setImageResource(getNumberIconRes(waitTens));
            numberOnesImageView.setImageResource(getNumberIconRes(waitOnes));

            // Only the significant digits are made visible. The other slots stay hidden from the
            // reset above.
            int waitShowTime = Math.min(Math.max(waitRound, 0), REMAIN_TIME_COUNT_DOWN_MAX_SECONDS);
            if (waitShowTime >= 100) {
                numberHundredImageView.setVisibility(View.VISIBLE);
                numberTensImageView.setVisibility(View.VISIBLE);
                numberOnesImageView.setVisibility(View.VISIBLE);
            } else if (waitShowTime >= 10) {
                numberTensImageView.setVisibility(View.VISIBLE);
                numberOnesImageView.setVisibility(View.VISIBLE);
            } else {
                numberOnesImageView.setVisibility(View.VISIBLE);
            }
        } else if (hasLightText) {
            // 展示文字
            lightFrameView.setVisibility(View.VISIBLE);
            // In plain-text mode the light frame and light image are shown with the full
            // light_text, and the digits stay hidden.
            int dirResId = getTrafficDirectionIconRes(bubbleContent.dir);
            // Only direction codes 0–4 map to an arrow. getTrafficDirectionIconRes returns 0 for
            // anything else, and this hides the arrow.
            if (dirResId != 0) {
                dirImageView.setImageResource(dirResId);
                dirImageView.setVisibility(View.VISIBLE);
            } else {
                dirImageView.setVisibility(View.GONE);
            }
            // The light image is switched on here, and its picture is chosen from light_type after
            // the branches.
            bubbleRootView.findViewById(R.id.navi_count_down_bubble_light).setVisibility(View.VISIBLE);
            textTextView.setText(bubbleContent.light_text);
            textTextView.setVisibility(View.VISIBLE);
        } else {
            // Numeric mode shows the seconds' digit images, with leading zeros hidden in the same
            // way as the wait rounds.
            numberHundredImageView.setImageResource(getNumberIconRes(showHundreds));
            numberTensImageView.setImageResource(getNumberIconRes(showTens));
            numberOnesImageView.setImageResource(getNumberIconRes(showOnes));

            // For example, 157 shows three slots, 45 shows two and 7 shows one.
            if (showTime >= 100) {
                numberHundredImageView.setVisibility(View.VISIBLE);
                numberTensImageView.setVisibility(View.VISIBLE);
                numberOnesImageView.setVisibility(View.VISIBLE);
            } else if (showTime >= 10) {
                numberTensImageView.setVisibility(View.VISIBLE);
                numberOnesImageView.setVisibility(View.VISIBLE);
            } else {
                numberOnesImageView.setVisibility(View.VISIBLE);
            }
            lightFrameView.setVisibility(View.VISIBLE);
            // The arrow is handled in the same way as in text mode, so both modes show the light
            // and the direction.
            int dirResId = getTrafficDirectionIconRes(bubbleContent.dir);
            if (dirResId != 0) {
                dirImageView.setImageResource(dirResId);
                dirImageView.setVisibility(View.VISIBLE);
            } else {
                dirImageView.setVisibility(View.GONE);
            }
            bubbleRootView.findViewById(R.id.navi_count_down_bubble_light).setVisibility(View.VISIBLE);
        }
        // 信号灯图片和背景图片设置
        if (bubbleContent.light_type == 0) {
            ((ImageView) bubbleRootView.findViewById(R.id.navi_count_down_bubble_light))
                    .setImageResource(R.drawable.navix_bubble_count_down_red);
            // Only light_type 0, 1 and 2 set the light image and the group background. Any other
            // value, such as -1 with text, keeps whatever the layout defines.
            bubbleRootView.findViewById(R.id.navi_count_down_bubble_light_group)
                    .setBackgroundResource(R.drawable.navix_bg_bubble_traffic_red);
        } else if (bubbleContent.light_type == 1) {
            ((ImageView) bubbleRootView.findViewById(R.id.navi_count_down_bubble_light))
                    .setImageResource(R.drawable.navix_bubble_count_down_green);
            bubbleRootView.findViewById(R.id.navi_count_down_bubble_light_group)
                    .setBackgroundResource(R.drawable.navix_bg_bubble_traffic_green);
        } else if (bubbleContent.light_type == 2) {
            ((ImageView) bubbleRootView.findViewById(R.id.navi_count_down_bubble_light))
                    .setImageResource(R.drawable.navix_bubble_count_down_yellow);
            bubbleRootView.findViewById(R.id.navi_count_down_bubble_light_group)
                    .setBackgroundResource(R.drawable.navix_bg_bubble_traffic_yellow);
        }
        // 测量后设置阴影宽
        View bubbleGroupView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_light_group);
        // The shadow view must track the coloured group's width, which is known only after layout.
        View bubbleShadowGroupView = bubbleRootView.findViewById(R.id.navi_count_down_bubble_light_group_shadow);
        // This measure and layout pass gives getWidth() a real value. The pass in viewToBitmap
        // then applies the shadow's new width.
        bubbleRootView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        bubbleRootView.layout(0, 0, bubbleRootView.getMeasuredWidth(), bubbleRootView.getMeasuredHeight());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (bubbleShadowGroupView.getLayoutParams());
        // The cast requires the shadow to sit in a FrameLayout in all four countdown layouts.
        params.width = bubbleGroupView.getWidth();
        bubbleShadowGroupView.setLayoutParams(params);
        return viewToBitmap(bubbleRootView);
    }

    /**
     * 根据数字获取其对应资源
     */
    public static int getNumberIconRes(int number) {
        // Maps a single digit to its image. Any value outside 0–9 returns -1. The callers here
        // always pass a value produced by % 10 from a non-negative number, so it is always 0–9.
        switch (number) {
            case 0:
                return R.drawable.navix_icon_number_0;
            case 1:
                return R.drawable.navix_icon_number_1;
            case 2:
                return R.drawable.navix_icon_number_2;
            case 3:
                return R.drawable.navix_icon_number_3;
            case 4:
                return R.drawable.navix_icon_number_4;
            case 5:
                return R.drawable.navix_icon_number_5;
            case 6:
                return R.drawable.navix_icon_number_6;
            case 7:
                return R.drawable.navix_icon_number_7;
            case 8:
                return R.drawable.navix_icon_number_8;
            case 9:
                return R.drawable.navix_icon_number_9;
            default:
                return -1; // 无效数字
        }
    }

    /**
     * Direction codes 0–4 map to straight, left, right and the two U-turn arrows. Any other code
     * returns 0, which the callers use to hide the arrow.
     */
    private static int getTrafficDirectionIconRes(int direction) {
        switch (direction) {
            case 0:
                return R.drawable.navix_icon_traffic_dir_straight;
            case 1:
                return R.drawable.navix_icon_traffic_dir_left;
            case 2:
                return R.drawable.navix_icon_traffic_dir_right;
            case 3:
                return R.drawable.navix_icon_traffic_dir_uturn_left;
            case 4:
                return R.drawable.navix_icon_traffic_dir_uturn_right;
            default:
                return 0;
        }
    }

    /**
     * Returns the non-negative integer found between prefix and suffix, or -1 when anything does
     * not match. For example, with "等待12轮", "等待" and "轮": start is 2, end is 5-1=4, substring(2,4)
     * is "12", and the result is 12.
     */
    private static int parseNumberBetween(String text, String prefix, String suffix) {
        if (text == null || prefix == null || suffix == null) {
            return -1;
        }
        // The text must begin with the prefix and end with the suffix exactly, so "等待12轮哦" or
        // "请等待12轮" return -1.
        if (!text.startsWith(prefix) || !text.endsWith(suffix)) {
            return -1;
        }
        int start = prefix.length();
        int end = text.length() - suffix.length();
        // This rejects text with nothing between the two parts. For example, "等待轮" gives start 2
        // and end 2, so the result is -1.
        if (end <= start) {
            return -1;
        }
        String numberStr = text.substring(start, end);
        if (numberStr.isEmpty()) {
            return -1;
        }
        // Only ASCII digits pass, so signs, spaces, decimal points and full-width digits all
        // return -1. This also means a successful result is never negative.
        for (int i = 0; i < numberStr.length(); i++) {
            char c = numberStr.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
        }
        // A digit run too long for an int, such as "等待99999999999轮", makes parseInt throw. That
        // case is reported as -1 as well.
        try {
            return Integer.parseInt(numberStr);
        } catch (NumberFormatException ignore) {
            return -1;
        }
    }

    /**
     * 创建电子眼图标
     */
    private static Bitmap createCameraIconBitmap(JCNavMapDrawCamera camera) {
        // 找到图标
        int redIconRes = R.drawable.navix_icon_camera_default;
        // Uses the same type table as createEnlargeCameraIconBitmap, but with the normal-size
        // drawables and the 30dp target. Unlisted types keep the default icon.
        switch (camera.type) {
            case 1:
                redIconRes = R.drawable.navix_icon_camera_red_light;
                break;
            case 3:
            case 4:
                // 特殊处理
                break;
            case 5:
                redIconRes = R.drawable.navix_icon_camera_bus;
                break;
            case 6:
                redIconRes = R.drawable.navix_icon_camera_oneway;
                break;
            case 7:
                redIconRes = R.drawable.navix_icon_camera_emergency;
                break;
            case 8:
                redIconRes = R.drawable.navix_icon_camera_no_motor;
                break;
            case 9:
                redIconRes = R.drawable.navix_icon_camera_speed_test_start;
                break;
            case 10:
                redIconRes = R.drawable.navix_icon_camera_speed_test_end;
                break;
            case 16:
                redIconRes = R.drawable.navix_icon_camera_hov;
                break;
            case 21:
                redIconRes = R.drawable.navix_icon_camera_limited;
                break;
            case 23:
                redIconRes = R.drawable.navix_icon_camera_illegal_blow;
                break;
            case 31:
                redIconRes = R.drawable.navix_icon_camera_forbidden_line;
                break;
            case 32:
                redIconRes = R.drawable.navix_icon_camera_forbidden_parking;
                break;
            case 41:
                redIconRes = R.drawable.navix_icon_camera_life_belt;
                break;
            case 42:
                redIconRes = R.drawable.navix_icon_camera_forbidden_call;
                break;
            case 43:
                redIconRes = R.drawable.navix_icon_camera_limited;
                break;
            case 44:
                redIconRes = R.drawable.navix_icon_camera_pedestrian_first;
                break;
            case 49:
                redIconRes = R.drawable.navix_icon_camera_u_turn;
                break;
            case 50:
                redIconRes = R.drawable.navix_icon_camera_etc;
                break;
            case 54:
                redIconRes = R.drawable.navix_icon_camera_illegal_change_lane;
                break;
        }

        // 类型 3、4 在底图上画出限速值
        if (camera.type == 3 || camera.type == 4) {
            // enlarge=false picks the smaller text sizes. The output keeps the blank drawable's
            // decoded size instead of being scaled to 30dp.
            return drawSpeedLimitIcon(camera.limit_speed,
                    R.drawable.navix_icon_camera_empty, false);
        }
        // Every non-speed-limit type is decoded and scaled to the 30dp icon size.
        return ResourceBitmaps.createScaledBitmap(redIconRes,
                iconWidth, iconHeight);
    }

    // 画限速图标
    private static Bitmap drawSpeedLimitIcon(int limitSpeed, final int backgroundRes, final boolean enlarge) {
        // 把传来的限速值画到底图上去
        String speedLimitStr = String.valueOf(limitSpeed);
        // decodeResource scales by resource density and returns an immutable bitmap by default.
        // The text is therefore drawn onto a new mutable ARGB_8888 copy of the same size.
        Bitmap oldBitmap = BitmapFactory.decodeResource(NavigatorZygote.applicationContext.getResources(),
                backgroundRes);
        // The output bitmap takes the background's decoded width and height, so the limit text is
        // centred on that exact size.
        int w = oldBitmap.getWidth(), h = oldBitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(oldBitmap, 0, 0, null);
        float textSize;
        // Three or more characters use a smaller font to fit. For example, 120 uses 18sp (19sp
        // enlarged), while 60 uses 20sp (22sp enlarged).
        if (speedLimitStr.length() > 2) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, enlarge ? 19.f : 18.f,
                    NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
        } else {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, enlarge ? 22.f : 20.f,
                    NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // CENTER alignment centres the text horizontally at w/2. The baseline h/2 - (top+bottom)/2
        // centres the glyph box vertically because top is negative. For example, h=80, top=-40 and
        // bottom=10 give 40+20-5 = 55.
        canvas.drawText(speedLimitStr, w / 2.f,
                (int) (h / 2. - fontMetrics.top / 2. - fontMetrics.bottom / 2.), textPaint);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * 把 view 转成 bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = null;
        // Both specs are unspecified, so the view takes its own wanted size. It is then laid out
        // at the origin, which the draw below needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // From API 28 on, the view is drawn into a new ARGB_8888 bitmap of its measured size. A
        // zero measured width or height makes createBitmap throw IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            view.draw(canvas);
        } else {
            // API 28 以下使用绘制缓存
            view.setDrawingCacheEnabled(true);
            // Below API 28 the bitmap is built through the view's drawing cache. The returned
            // object is the view's own cache bitmap, not a separate copy.
            view.buildDrawingCache();
            returnedBitmap = view.getDrawingCache();
        }
        return returnedBitmap;
    }

}
