/*
 * Settings panel that lets the user pick a navigation view mode, a day/night/auto theme and a
 * voice broadcast mode, and reports each pick through one SettingCallback. Two pairs of parallel
 * lists (modeNames/modes and ttsNames/ttsModes) map a button index to its enum. The click handlers
 * skip the callback when that index maps to the mode already cached in navMode or ttsMode. Outside
 * state comes in through setDayNightMode, setTtsMode and onNavModeChange, which move the selection
 * without going through the click handlers. refreshTheme reapplies every color and background
 * through BackgroundDrawables; it runs after selection changes, on day/night status changes and on
 * each measure pass.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.util.DensityUtils;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.NavigatorLayerView;
import com.tencent.navix.ui.internal.view.LabelButton;
import com.tencent.navix.ui.internal.view.NavRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavSettingView extends RelativeLayout implements DayNightModeObserver, NavModeObserver {
    private static final String TAG = "NavSettingView";
    /**
     * Kept for the resource lookups in refreshTheme and the styling helpers.
     */
    private Context context;
    /**
     * Decides which voice options are offered; initTtsSettings reads it once during construction
     * and setScene reads it again later.
     */
    private NavigatorLayerView.NavScene scene;
    private RadioGroup dayNightRadio;
    private RadioButton dayModeButton;
    private RadioButton nightModeButton;
    private RadioButton autoModeButton;
    private LabelButton closeButton;
    private TextView modeText;
    private NavRadioGroup modeGroup;
    private ViewGroup etaInfoLayout;
    private LinearLayout modeLayout;
    private NavRadioGroup ttsModeGroup;
    private View dayNightModeGroup;  // 日夜模式选择组
    private TextView ttsModeText;
    private TextView dayNightModeText;
    private LinearLayout ttsGroup;  // 语音模式选择组
    private SettingCallback callback;

    /**
     * Each name list and its enum list are matched by position: a button index from the group
     * picks the same slot in both, so the two lists must keep equal length and order.
     */
    public List<String> modeNames;
    public List<NavMode> modes;
    public List<String> ttsNames;
    public List<NavTTSMode> ttsModes;
    /**
     * Last navigation mode picked or reported. It starts at the first entry of modes, so clicking
     * that button first fires no callback.
     */
    private NavMode navMode = NavMode.MODE_3D_TOWARDS_UP;
    /**
     * Starts at normal broadcast, which is the last Drive option, so clicking that button first
     * fires no callback.
     */
    private NavTTSMode ttsMode = NavTTSMode.MODE_TTS_NORMAL;

    public NavSettingView(Context context) {
        this(context, null);
    }

    public NavSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default scene; its ordinal is also the fallback value when the attribute is not set.
        scene = NavigatorLayerView.NavScene.Drive;
        this.context = context;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavInfoView, defStyleAttr, 0);
            // The styled integer is used directly as an index into NavScene.values(), so it must
            // be a valid ordinal or the lookup throws.
            this.scene = NavigatorLayerView.NavScene.values()[array
                .getInt(R.styleable.NavInfoView_navScene, this.scene.ordinal())];
            array.recycle();
        }
        // Runs after scene is settled, so initTtsSettings builds the voice list for the right
        // scene.
        initViews();
    }

    public void setSettingCallback(SettingCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces both voice lists together and rebuilds the buttons while leaving the cached ttsMode
     * as it is. ttsModeGroup must already exist, which the constructor has done through initViews.
     */
    public void setScene(NavigatorLayerView.NavScene scene) {
        this.scene = scene;
        if (scene == NavigatorLayerView.NavScene.Drive) {
            this.ttsNames = new ArrayList<>(Arrays.asList("静音", "简洁", "详细"));
            this.ttsModes = new ArrayList<>(Arrays.asList(NavTTSMode.MODE_TTS_SILENT, NavTTSMode.MODE_TTS_CONCISE,
                NavTTSMode.MODE_TTS_NORMAL));
        } else {
            this.ttsNames = new ArrayList<>(Arrays.asList("静音", "播报"));
            this.ttsModes = new ArrayList<>(Arrays.asList(NavTTSMode.MODE_TTS_SILENT, NavTTSMode.MODE_TTS_NORMAL));
        }
        this.ttsModeGroup.setButtons(ttsNames);
    }

    private void initViews() {
        // 先加载界面布局到 NavSettingView
        RelativeLayout.inflate(context, R.layout.navi_setting_layout, this);
        closeButton = findViewById(R.id.navi_common_settings_close);
        closeButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClose();
            }
        });
        etaInfoLayout = (ViewGroup) findViewById(R.id.setting_eta_info_layout);
        modeLayout = (LinearLayout) findViewById(R.id.setting_mode_layout);
        // 初始化视图
        initModeSettings();
        initDayNightSettings();
        initTtsSettings();
    }

    // 初始化日夜模式按钮
    private void initDayNightSettings() {
        dayNightModeGroup = findViewById(R.id.nav_setting_day_night_mode_group);

        dayNightModeText = findViewById(R.id.day_night_mode_text);

        dayNightRadio = findViewById(R.id.day_night_radio);
        dayModeButton = findViewById(R.id.day_mode);
        nightModeButton = findViewById(R.id.night_mode);
        autoModeButton = findViewById(R.id.auto_mode);
        // Also fires when setDayNightMode checks a button, so programmatic changes reach the
        // callback too. Any id other than the day or night button, including the -1 RadioGroup
        // passes when cleared, is reported as AUTO. Returns before refreshTheme when no callback
        // is set.
        dayNightRadio.setOnCheckedChangeListener((group, checkedId) -> {
            if (callback == null) {
                return;
            }
            if (checkedId == R.id.day_mode) {
                callback.onDayNightModeSelected(NavDayNightMode.DAY);
            } else if (checkedId == R.id.night_mode) {
                callback.onDayNightModeSelected(NavDayNightMode.NIGHT);
            } else {
                callback.onDayNightModeSelected(NavDayNightMode.AUTO);
            }
            refreshTheme();
        });
    }

    /**
     * Works on any descendant id, and ids not found in this panel are ignored. Hiding uses GONE so
     * the space collapses.
     */
    public void setViewVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // 设置当前日夜模式按钮为选中状态
    public void setDayNightMode(NavDayNightMode mode) {
        // Anything other than DAY or NIGHT, null included, selects the auto button.
        if (mode == NavDayNightMode.DAY) {
            dayModeButton.setChecked(true);
        } else if (mode == NavDayNightMode.NIGHT) {
            nightModeButton.setChecked(true);
        } else {
            autoModeButton.setChecked(true);
        }
    }

    // 初始化语音按钮
    private void initTtsSettings() {
        ttsGroup = (LinearLayout) findViewById(R.id.nav_setting_tts_group);
        ttsModeText = (TextView) findViewById(R.id.navi_tts_mode_text);
        ttsModeGroup = (NavRadioGroup) findViewById(R.id.tts_mode_group);
        if (scene == NavigatorLayerView.NavScene.Drive) {
            this.ttsNames = new ArrayList<>(Arrays.asList("静音", "简洁", "详细"));
            this.ttsModes = new ArrayList<>(Arrays.asList(NavTTSMode.MODE_TTS_SILENT, NavTTSMode.MODE_TTS_CONCISE,
                NavTTSMode.MODE_TTS_NORMAL));
        } else {
            this.ttsNames = new ArrayList<>(Arrays.asList("静音", "播报"));
            this.ttsModes = new ArrayList<>(Arrays.asList(NavTTSMode.MODE_TTS_SILENT, NavTTSMode.MODE_TTS_NORMAL));
        }
        ttsModeGroup.setButtons(ttsNames);
        // Clicking the cached mode does nothing, and a new mode is cached before the callback is
        // told. Example: in the Drive scene index 1 maps to MODE_TTS_CONCISE, which differs from
        // the initial MODE_TTS_NORMAL, so it is reported.
        ttsModeGroup.setOnButtonClickListener(index -> {
            NavTTSMode ttsmode = ttsModes.get(index);
            Log.d(TAG, "onTTSButtonClick: " + index + "  " + ttsNames.get(index) + "  " + ttsmode);
            if (ttsMode == ttsmode) {
                return;
            }
            ttsMode = ttsmode;
            if (null != callback) {
                callback.onTtsModeSelected(ttsMode);
            }
        });
    }

    public void setTtsGroupVisible(boolean b) {
        if (ttsGroup != null) {
            ttsGroup.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    // 设置当前语音按钮为选中状态
    public void setTtsMode(NavTTSMode mode) {
        // The mode is cached even when it is not in the current list. In that case indexOf yields
        // -1, and that value is handed to the group as it is.
        this.ttsMode = mode;
        int index = ttsModes.indexOf(mode);
        ttsModeGroup.setSelectedIndex(index);
        refreshTheme();
    }

    // 初始化方案选择按钮
    private void initModeSettings() {
        modeText = findViewById(R.id.navi_mode_text);
        modeGroup = findViewById(R.id.nav_mode_group);
        modeNames = new ArrayList<>(Arrays.asList("跟随车头", "正北向上"));
        modes = new ArrayList<>(Arrays.asList(NavMode.MODE_3D_TOWARDS_UP, NavMode.MODE_2D_TOWARDS_NORTH));
        modeGroup.setButtons(modeNames);
        // Index 1 maps to MODE_2D_TOWARDS_NORTH. It differs from the initial MODE_3D_TOWARDS_UP,
        // so it is cached and reported, and a second click on it returns early.
        modeGroup.setOnButtonClickListener(index -> {
            NavMode mode = modes.get(index);
            Log.d(TAG, "onNavModeButtonClick: " + index + "  " + modeNames.get(index) + "  " + mode);
            if (navMode == mode) {
                return;
            }
            navMode = mode;
            if (callback != null) {
                callback.onNavModeSelected(mode);
            }
        });
    }
    /**
     * Base resource ids go through BackgroundDrawables so each color and drawable matches the
     * current theme. The radio buttons are styled by their checked state at call time, which is
     * why selection changes call this afterwards.
     */
    public void refreshTheme() {
        dayNightModeText.setTextColor(getResources().getColor(
            BackgroundDrawables.getColorResId(context, R.color.tencent_car_navi_setting_text_color_main)));
        styleDayNightButton(dayModeButton, R.drawable.navix_ui_day);
        styleDayNightButton(nightModeButton, R.drawable.navix_ui_night);
        styleDayNightButton(autoModeButton, R.drawable.navix_ui_auto);

        modeText.setTextColor(getResources().getColor(
            BackgroundDrawables.getColorResId(context, R.color.tencent_car_navi_setting_text_color_main)));
        styleRadioGroup(modeGroup);

        ttsModeText.setTextColor(getResources().getColor(
            BackgroundDrawables.getColorResId(context, R.color.tencent_car_navi_setting_text_color_main)));
        styleRadioGroup(ttsModeGroup);

        modeLayout.setBackground(
            getResources().getDrawable(BackgroundDrawables.getDrawableResId(context, R.drawable.navi_setting_content_bg)));
        etaInfoLayout.setBackground(
            getResources().getDrawable(BackgroundDrawables.getDrawableResId(context, R.drawable.navi_setting_top_info_bg)));
        setBackground(
            getResources().getDrawable(BackgroundDrawables.getDrawableResId(context, R.drawable.navi_setting_panel_bg)));
    }

    /**
     * Returns the last mode found in modes, whether the user chose it or onNavModeChange reported
     * it.
     */
    public NavMode getPreferredNavMode() {
        return navMode;
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        refreshTheme();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-styles on every measure pass; styleDayNightButton reads the button width, which is
        // only non-zero once layout has run.
        refreshTheme();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the panel, so it does not fall through to views behind
        // it.
        return true;
    }

    @Override
    public void onNavModeChange(NavMode mode, boolean animated) {
        int index = modes.indexOf(mode);
        // Overview modes are not offered here, so they leave the preferred mode as it was.
        if (index >= 0) {
            this.navMode = mode;
        }
        modeGroup.setSelectedIndex(index);
        refreshTheme();
    }

    // 切换导航模式文案，并控制日夜模式选项的显示
    public void updateModeLabels(boolean isDualRoute) {
        // Only the labels change. modes keeps its order, so index 0 still means MODE_3D_TOWARDS_UP
        // under both wordings.
        dayNightModeGroup.setVisibility(isDualRoute ? GONE : VISIBLE);
        if (isDualRoute) {
            modeNames = new ArrayList<>(Arrays.asList("路线朝前", "正北朝上"));
        } else {
            modeNames = new ArrayList<>(Arrays.asList("跟随车头", "正北向上"));
        }
        if (modeGroup != null) {
            modeGroup.setButtons(modeNames);
        }
    }

    /**
     * Receives the panel's events, and nothing is sent while no callback has been set. The two
     * mode-choice methods are called only when the click handlers see a change from the cached
     * mode.
     */
    public interface SettingCallback {
        /**
         * 关闭视图
         */
        void onClose();

        /**
         * 选择日夜模式
         */
        void onDayNightModeSelected(NavDayNightMode dayNightMode);

        /**
         * 选择语音模式
         */
        void onTtsModeSelected(NavTTSMode mode);

        /**
         * 选择导航模式
         */
        void onNavModeSelected(NavMode mode);
    }

    /**
     * Layers the shared rectangle background with the mode icon centered on it and sets the result
     * as the top compound drawable in place of the radio circle. The text color follows isChecked
     * at call time.
     */
    private void styleDayNightButton(RadioButton button, int drawableId) {
        int textColorId = button.isChecked() ? R.color.tencent_car_navi_setting_new_text_color_ratio_checked
            : R.color.tencent_car_navi_setting_text_color_ratio_unchecked;
        button.setTextColor(getResources().getColor(BackgroundDrawables.getColorResId(context, textColorId)));
        Drawable background = BackgroundDrawables.getDrawable(context, R.drawable.navix_settting_day_night_rect_bg);
        Drawable icon = BackgroundDrawables.getDrawable(context, drawableId);
        // Before the first layout the width is 0, so a 100dp width is used instead; the height is
        // always 88dp.
        int width = button.getWidth() == 0 ? DensityUtils.dpToPx(100) : button.getWidth();
        int height = DensityUtils.dpToPx(88);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, icon});
        int iconWidth = icon.getIntrinsicWidth();
        int iconHeight = icon.getIntrinsicHeight();
        // Equal insets on opposite sides center the icon: a 300px width and a 60px icon give 120px
        // on the left and right, leaving 60px for the icon.
        int left = (width - iconWidth) / 2;
        int top = (height - iconHeight) / 2;
        layerDrawable.setLayerInset(1, left, top, left, top);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly
        // here.
        layerDrawable.setBounds(0, 0, width, height);
        button.setCompoundDrawables(null, layerDrawable, null, null);
        // Removes the default radio indicator so only the layered drawable shows.
        button.setButtonDrawable(null);
    }



    private void styleRadioGroup(NavRadioGroup group) {
        // Skips a group that was not found.
        if (group == null) {
            return;
        }
        group.setBackgroundResource(BackgroundDrawables.getDrawableResId(context, R.drawable.navi_modle_type_bg));
        group.setButtonTextColors(
            getResources().getColor(
                BackgroundDrawables.getColorResId(context, R.color.tencent_car_navi_setting_text_color_ratio_checked)),
            getResources().getColor(
                BackgroundDrawables.getColorResId(context, R.color.tencent_car_navi_setting_text_color_ratio_unchecked)));
        group.setButtonsBackgroundResource(BackgroundDrawables.getDrawableResId(context, R.drawable.radio_bg));
    }
}
