/*
 * Renders the turn-by-turn guidance panel of a navigation layer: distance-and-action text for the
 * next intersection, the road name and turn arrow, an optional next-next turn hint, a highway exit
 * or entrance label that pulses once the intersection is under 1000 m, an over-speed background,
 * and special guidance messages that can replace the route info. Route data arrives through
 * onNavDataInfoUpdate, which dispatches on drive versus non-motor data and then runs the helpers
 * in a fixed order, the last of which may hide what earlier ones showed. Navigation start and stop
 * reset the views. A visibility snapshot lets a caller swap guidance for status views, and data
 * updates are blocked until it is restored.
 */
package com.tencent.navix.ui.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavSpEnhanceInfo;
import com.tencent.navix.core.util.BackgroundDrawables;
import com.tencent.navix.core.util.DensityUtils;
import com.tencent.navix.core.util.TypefaceLoader;
import com.tencent.navix.internal.utils.BitmapUtils;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.NavigatorLayerView;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;
import com.tencent.navix.ui.internal.view.CustomTypefaceSpan;
import com.tencent.navix.ui.internal.view.SpeedProgress;

import java.util.Collections;
import java.util.Locale;

public class NavInfoView extends AbstractNavInfoView implements NavEventObserver {

  /**
   * These pixel sizes are computed once when the class is initialised, from
   * NavigatorZygote.applicationContext, so that context has to be set before the class is first
   * touched or class initialisation throws.
   */
  private static final int DIMEN_80_DP = (int) TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 80,
      NavigatorZygote.applicationContext.getResources().getDisplayMetrics());

  private static final int DIMEN_70_DP = (int) TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 70,
      NavigatorZygote.applicationContext.getResources().getDisplayMetrics());

  private static final int DIMEN_106_DP = (int) TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 106,
      NavigatorZygote.applicationContext.getResources().getDisplayMetrics());

  private static final int DIMEN_91_DP = (int) TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 91,
      NavigatorZygote.applicationContext.getResources().getDisplayMetrics());

  /**
   * Holds the visibility of six guidance views captured by saveVisibilityAndHide; saved stays true
   * from that capture until restoreVisibility, and while it is true data updates are ignored.
   */
  public static class VisibilitySnapshot {
    public boolean saved;
    public int     savedSpeedVisibility;
    public int     savedNextTurnVisibility;
    public int     savedNextTurnOnHighroadVisibility; // 匝道
    public int     savedNextRoadGroupVisibility;
    public int     savedGuideVisibility;
    public int     savedSpEnhanceVisibility;
  }

  public View      nextRoadGroup;
  public TextView  nextRoadText;
  public TextView  guideText;
  public TextView  spEnhanceText;
  public ImageView nextTurnImage;
  public ImageView nextTurnIcon;
  public TextView  statusText;
  public View      statusProgress;

  public ImageView exitHighlightImage;
  public View      nextTurnOnHighroadView;

  public TextView  exitText;

  public ImageView normalBg;
  public ImageView overSpeedBg;

  public SpeedProgress speedProgress;
  private NavStatusView statusView;
  public TextView      subThenText;
  public ImageView     subNextNextTurnImage;
  /**
   * Created lazily by updateHighwayExit for the exit pulse and set back to null by
   * cancelHighlightAnimation, so a null here means the next qualifying update builds a fresh
   * animator.
   */
  public ObjectAnimator highlightAnimator  = null;

  /**
   * Tracks whether a turn-left or turn-right-to-route message is on screen; setSpEnhanceShown
   * compares against it so the callback fires only on changes.
   */
  private boolean                spEnhanceShown        = false;
  private SpEnhanceVisibleCallback spEnhanceVisibleCallback;
  private final VisibilitySnapshot visibilitySnapshot = new VisibilitySnapshot();

  private NavigatorLayerViewDriveApi.UIStyle uiStyle = NavigatorLayerViewDriveApi.UIStyle.Classic;
  private NavigatorLayerView.NavScene        navScene = NavigatorLayerView.NavScene.Drive;
  /**
   * Field initialisers run after the super constructor, so getContext already returns the context
   * here; 20 dp is converted to pixels once and reused for every rounded background.
   */
  private float bgCornerRadius =
      DensityUtils.dpToPx(getContext(), 20.0F);

  public NavInfoView(Context context) {
    this(context, null);
  }

  public NavInfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NavInfoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (null != attrs) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavInfoView, defStyle, 0);
      // The navScene attribute is stored as an enum ordinal and used directly as an index into
      // values(), defaulting to Drive.
      navScene = NavigatorLayerView.NavScene.values()[ta.getInt(R.styleable.NavInfoView_navScene,
          NavigatorLayerView.NavScene.Drive.ordinal())];
      ta.recycle();

      TypedArray taDrive =
          context.obtainStyledAttributes(attrs, R.styleable.NavigatorLayerViewDrive, defStyle, 0);
      // The UI style is only read for the Drive scene; other scenes keep Classic, which keeps them
      // on the standard layout and backgrounds.
      if (navScene == NavigatorLayerView.NavScene.Drive) {
        uiStyle = NavigatorLayerViewDriveApi.UIStyle.values()[taDrive.getInt(
            R.styleable.NavigatorLayerViewDrive_uiStyle,
            NavigatorLayerViewDriveApi.UIStyle.Classic.asValue())];
      }
      taDrive.recycle();

    }
    // initViews has to run after navScene and uiStyle are set, because getInflateId and the
    // background choices read them; when attrs is null both stay at Drive and Classic.
    initViews();
  }

  public void initViews() {
    // Inflates into this view itself, so the findViewById calls below resolve against whichever
    // layout getInflateId chose; nextTurnIcon is null-checked wherever it is used.
    LayoutInflater.from(getContext()).inflate(getInflateId(), this);
    nextTurnOnHighroadView = findViewById(R.id.navix_ui_info_next_turn_on_highroad);
    nextTurnImage = findViewById(R.id.navix_ui_info_next_turn);
    nextTurnIcon = findViewById(R.id.navix_ui_info_next_turn_icon);
    nextRoadGroup = findViewById(R.id.navix_ui_info_next_road_group);
    guideText = findViewById(R.id.navix_ui_info_guide);
    nextRoadText = findViewById(R.id.navix_ui_info_next_road);
    exitText = findViewById(R.id.navix_ui_info_exit);
    exitHighlightImage = findViewById(R.id.navix_ui_info_exit_highlight);
    exitHighlightImage.setBackground(
        BackgroundDrawables.getRoundedDrawable(getContext(), R.drawable.navix_info_view_highroad_exit_bg, bgCornerRadius));
    normalBg = findViewById(R.id.navix_info_view_normal_bg);
    overSpeedBg = findViewById(R.id.navix_info_view_over_speed_bg);
    overSpeedBg.setBackground(BackgroundDrawables.getRoundedDrawable(getContext(), R.drawable.navix_info_view_over_speed_bg, bgCornerRadius));
    subThenText = findViewById(R.id.navix_ui_info_sub_then);
    subNextNextTurnImage = findViewById(R.id.navix_ui_info_sub_next_next_turn);
    statusText = findViewById(R.id.navix_ui_info_status);
    statusProgress = findViewById(R.id.navix_ui_info_status_progress);
    spEnhanceText = findViewById(R.id.navix_ui_info_sp_enhance_text);
    speedProgress = findViewById(R.id.navix_ui_info_speed_view);
    statusView = findViewById(R.id.navix_ui_info_status_view);
    if (null != statusView) {
      statusView.setScene(navScene);
      statusView.setGuardianIds(null);
    }
    // The speed progress only appears in the Drive scene; other scenes start with it gone.
    speedProgress
        .setViewVisibility(navScene == NavigatorLayerView.NavScene.Drive ? View.VISIBLE
            : View.GONE);

    // Sets the non-highway background and makes normalBg visible, the resting state before any
    // data arrives.
    updateNormalBackground(false);

    // Travel style rounds only two corners of the exit highlight (the last two radii are 0) and
    // swaps in its own over-speed drawable, overriding the fully rounded versions set above.
    if (navScene == NavigatorLayerView.NavScene.Drive
        && uiStyle == NavigatorLayerViewDriveApi.UIStyle.Travel) {
      exitHighlightImage
          .setBackground(BackgroundDrawables.getRoundedCornersDrawable(getContext(), R.drawable.navix_info_view_highroad_exit_bg,
              bgCornerRadius, bgCornerRadius, 0, 0));
      overSpeedBg.setBackground(
          BackgroundDrawables.getRoundedDrawable(getContext(), R.drawable.navix_info_view_travel_over_speed_bg, bgCornerRadius));
    }
  }

  public boolean getSpEnhanceShown() {
    return spEnhanceShown;
  }

  /**
   * Captures the six visibilities, then hides the guidance and shows the status text and progress
   * in its place; a second call before restoreVisibility returns at once, so the first snapshot is
   * never overwritten by already-hidden states.
   */
  public void saveVisibilityAndHide() {

    if (visibilitySnapshot.saved) {
      return;
    }
    visibilitySnapshot.saved = true;
    visibilitySnapshot.savedGuideVisibility = guideText.getVisibility();
    visibilitySnapshot.savedNextRoadGroupVisibility = nextRoadGroup.getVisibility();
    visibilitySnapshot.savedNextTurnOnHighroadVisibility = nextTurnOnHighroadView.getVisibility();
    visibilitySnapshot.savedNextTurnVisibility = nextTurnImage.getVisibility();
    visibilitySnapshot.savedSpeedVisibility = speedProgress.getVisibility();
    visibilitySnapshot.savedSpEnhanceVisibility = spEnhanceText.getVisibility();

    guideText.setVisibility(View.GONE);
    nextRoadGroup.setVisibility(View.GONE);
    // Some views become INVISIBLE rather than GONE, keeping their space in the layout while
    // hidden.
    spEnhanceText.setVisibility(View.INVISIBLE);
    speedProgress.setViewVisibility(View.INVISIBLE);
    nextTurnOnHighroadView.setVisibility(View.INVISIBLE);
    nextTurnImage.setVisibility(View.INVISIBLE);

    statusText.setVisibility(View.VISIBLE);
    statusProgress.setVisibility(View.VISIBLE);
  }

  /**
   * Cancelling before the listeners are removed lets the onAnimationCancel listener put the normal
   * background back and hide the highlight image; clearing the field makes updateHighwayExit build
   * a new animator next time.
   */
  private void cancelHighlightAnimation() {
    if (null == highlightAnimator) {
      return;
    }
    highlightAnimator.cancel();
    highlightAnimator.removeAllListeners();
    highlightAnimator.removeAllUpdateListeners();
    highlightAnimator = null;
  }

  /**
   * Returns the panel to its empty state: texts and bitmaps cleared, highway, over-speed,
   * next-next and status views hidden, guardian ids cleared, and normalBg shown again.
   */
  public void resetViews() {
    guideText.setText("");
    nextRoadText.setText("");
    nextTurnImage.setImageBitmap(null);
    if (null != nextTurnIcon) {
      nextTurnIcon.setImageBitmap(null);
    }
    subNextNextTurnImage.setImageBitmap(null);
    if (null != nextTurnOnHighroadView) {
      nextTurnOnHighroadView.setVisibility(View.INVISIBLE);
    }
    if (null != exitHighlightImage) {
      exitHighlightImage.setVisibility(View.GONE);
    }
    if (null != overSpeedBg) {
      overSpeedBg.setVisibility(View.GONE);
    }
    updateNormalBackground(false);

    subThenText.setVisibility(View.GONE);
    subNextNextTurnImage.setVisibility(View.GONE);
    statusText.setVisibility(View.GONE);
    statusProgress.setVisibility(View.GONE);

    if (null != statusView) {
      statusView.setGuardianIds(null);
    }
    // The flag is cleared directly, so the visibility callback is not told here; the next shown
    // message notifies it again because setSpEnhanceShown sees a change from false.
    spEnhanceShown = false;
  }

  /**
   * Only the Drive scene in Travel style uses the travel layout; every other combination,
   * including any non-Drive scene, gets the standard one.
   */
  public int getInflateId() {
    if (navScene == NavigatorLayerView.NavScene.Drive
        && uiStyle == NavigatorLayerViewDriveApi.UIStyle.Travel) {
      return R.layout.navix_ui_navigation_info_travel;
    }
    return R.layout.navix_ui_navigation_info;
  }

  @Override
  public void onViewBound() {

  }

  /**
   * Stops the exit pulse so its listeners no longer touch the views after unbinding.
   */
  @Override
  public void onViewUnBound() {
    cancelHighlightAnimation();
  }

  /**
   * Skipped entirely while a snapshot is held, so hidden guidance is not made visible again by
   * data; restoreVisibility must run first. Data of any type other than the two handled leaves the
   * panel unchanged.
   */
  @Override
  public void onNavDataInfoUpdate(NavRouteDataInfo navDataInfo) {
    if (visibilitySnapshot.saved) {
      return;
    }

    if (navDataInfo instanceof NavDriveDataInfo) {
      NavDriveDataInfo driveDataInfo = ((NavDriveDataInfo) navDataInfo);
      NavDriveRouteData mainRouteData = driveDataInfo.getMainRouteData();
      showNextIntersection(mainRouteData.getNextRoadName(),
          mainRouteData.getNextIntersectionRemainingDistance(),
          mainRouteData.getNextIntersectionBitmap());
      showNextNextRoad(mainRouteData.getNextNextRoadName(),
          mainRouteData.getNextNextIntersectionBitmap());
      // Runs before the over-speed branch and updateSpEnhance, so their visibility changes win;
      // for example a special message that calls setSpEnhanceHideAll hides the highway view this
      // step just showed.
      updateHighwayExit(driveDataInfo);
      // Over speed swaps normalBg for overSpeedBg and gives the speed progress the over-speed
      // drawable; the else branch reverses both on every non-speeding update.
      if (driveDataInfo.isOverSpeed()) {
        normalBg.setVisibility(View.GONE);
        overSpeedBg.setVisibility(View.VISIBLE);
        speedProgress.setBackground(
            getResources().getDrawable(R.drawable.navix_bg_navinfo_progress_overspeed));
      } else {
        speedProgress.setBackground(
            getResources().getDrawable(R.drawable.navix_bg_navinfo_progress_normal));
        overSpeedBg.setVisibility(View.GONE);
        normalBg.setVisibility(View.VISIBLE);
      }
      updateSpEnhance(driveDataInfo.getNavSpEnhanceInfo());
    } else if (navDataInfo instanceof NavNonMotorDataInfo) {
      NavNonMotorDataInfo nonMotorDataInfo = (NavNonMotorDataInfo) navDataInfo;
      NavNonMotorRouteData mainRouteData = nonMotorDataInfo.getMainRouteData();
      showNextIntersection(mainRouteData.getNextRoadName(),
          mainRouteData.getNextIntersectionRemainingDistance(),
          mainRouteData.getNextIntersectionBitmap());
      // Non-motor data has no highway info, so the plain turn arrow is forced visible and the
      // highway view hidden on each update.
      nextTurnImage.setVisibility(VISIBLE);
      nextTurnOnHighroadView.setVisibility(GONE);
    }
  }

  /**
   * A navigation start while a snapshot is held also restores it, so guidance reappears and data
   * updates resume.
   */
  @Override
  public void onNavigationStartReal() {
    resetViews();
    if (visibilitySnapshot.saved) {
      restoreVisibility(View.VISIBLE, true);
    }
  }

  @Override
  public void onNavigationStopReal() {
    resetViews();
    cancelHighlightAnimation();
  }

  public void setNavSpEnhanceInfoVisibleCallback(SpEnhanceVisibleCallback callback) {
    spEnhanceVisibleCallback = callback;
  }

  /**
   * Fires the callback only on a transition, false to true or true to false; repeated calls with
   * the same value just rewrite the flag. A null callback is allowed.
   */
  private void setSpEnhanceShown(boolean shown) {
    if (shown) {
      if (!spEnhanceShown) {
        if (null != spEnhanceVisibleCallback) {
          spEnhanceVisibleCallback.onSpEnhanceVisibilityChanged(true);
        }
      }
      spEnhanceShown = true;
    } else {
      if (spEnhanceShown) {
        if (null != spEnhanceVisibleCallback) {
          spEnhanceVisibleCallback.onSpEnhanceVisibilityChanged(false);
        }
      }
      spEnhanceShown = false;
    }

  }

  /**
   * Builds a two-part label: the number, sized with text_size_38 and the custom typeface, then
   * unit and action, sized with text_size_18. distEndIndex marks where the number ends and
   * modeStartIndex where the action word begins. Example: dist 1500 to a non-destination name
   * gives "1.5公里 进入" with 3 and 6; dist 350 gives "350米 进入" with 3 and 5; dist 0 or less gives "现在
   * 进入" with the defaults 2 and 3.
   */
  private void showNextIntersection(String name, int dist, Bitmap bitmap) {
    String distAndModName = "";
    // defaults match the "现在 到达" / "现在 进入" texts
    int distEndIndex = 2;
    int modeStartIndex = 3;
    // Only distances above 1000 switch to kilometres with one decimal, so 1000 prints as "1000米"
    // and 1001 as "1.0公里"; formatting follows the default locale, including its decimal separator.
    // The name "目的地" picks the 到达 wording in every branch.
    if (dist > 1000) {
      if ("目的地".equals(name)) {
        distAndModName =
            String.format(Locale.getDefault(), "%.1f公里 到达", dist / 1000f);
        distEndIndex = distAndModName.indexOf("公里");
        modeStartIndex = distAndModName.indexOf("到达");
      } else {
        distAndModName =
            String.format(Locale.getDefault(), "%.1f公里 进入", dist / 1000f);
        distEndIndex = distAndModName.indexOf("公里");
        modeStartIndex = distAndModName.indexOf("进入");
      }
    } else if (dist <= 0) {
      if ("目的地".equals(name)) {
        distAndModName =
            "现在 到达";
      } else {
        distAndModName =
            "现在 进入";
      }
    } else {
      if ("目的地".equals(name)) {
        distAndModName = String.format(Locale.getDefault(), "%d米 到达", dist);
        distEndIndex = distAndModName.indexOf("米");
        modeStartIndex = distAndModName.indexOf("到达");
      } else {
        distAndModName = String.format(Locale.getDefault(), "%d米 进入", dist);
        distEndIndex = distAndModName.indexOf("米");
        modeStartIndex = distAndModName.indexOf("进入");
      }
    }
    // The size spans run from 0 to distEndIndex and from distEndIndex to the end, so every
    // character gets exactly one size; both colour spans use the same white.
    SpannableString spannableString = new SpannableString(distAndModName);
    spannableString.setSpan(
        new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_38)), 0,
        distEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    Typeface typeface =
        TypefaceLoader.getTypeface(getContext(), "navi_sans_regular.otf");
    spannableString.setSpan(new CustomTypefaceSpan(typeface), 0,
        distEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(
        new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_18)), distEndIndex,
        distAndModName.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(
        new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0,
        modeStartIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(
        new ForegroundColorSpan(Color.parseColor("#FFFFFF")), modeStartIndex,
        distAndModName.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    // The same bitmap feeds nextTurnImage and, when present, nextTurnIcon; a null bitmap clears
    // both.
    guideText.setText(spannableString);
    nextRoadText.setText(name);
    nextTurnImage.setImageBitmap(bitmap);
    if (null != nextTurnIcon) {
      nextTurnIcon.setImageBitmap(bitmap);
    }
  }

  /**
   * Shows the "then" label and next-next arrow when either the name or the bitmap is present; the
   * name only decides visibility, and only the bitmap, which may be null, is drawn.
   */
  private void showNextNextRoad(String nextNextRoadName, Bitmap nextNextBmp) {
    if (TextUtils.isEmpty(nextNextRoadName) && nextNextBmp == null) {
      subThenText.setVisibility(GONE);
      subNextNextTurnImage.setVisibility(GONE);
    } else {
      subThenText.setVisibility(VISIBLE);
      subNextNextTurnImage.setVisibility(VISIBLE);
      subNextNextTurnImage.setImageBitmap(nextNextBmp);
    }
  }


  /**
   * Prefers the exit name and falls back to the entrance name, prefixing "出口 " or "入口 " to match;
   * with neither, the plain turn arrow returns and any running pulse is cancelled.
   */
  private void updateHighwayExit(NavDriveDataInfo driveDataInfo) {
    NavDriveRouteData mainRouteData = driveDataInfo.getMainRouteData();
    String namePrefix = "";
    String highwayName = driveDataInfo.getHighwayExitName();
    if (TextUtils.isEmpty(highwayName)) {
      highwayName = driveDataInfo.getHighwayEntranceName();
      namePrefix = "入口 ";
    } else {
      namePrefix = "出口 ";
    }
    if (TextUtils.isEmpty(highwayName)) {
      nextTurnImage.setVisibility(VISIBLE);
      nextTurnOnHighroadView.setVisibility(GONE);
      if (null != highlightAnimator && highlightAnimator.isRunning()) {
        highlightAnimator.cancel();
      }
    } else {
      nextTurnImage.setVisibility(INVISIBLE);
      nextTurnOnHighroadView.setVisibility(VISIBLE);
      highwayName = namePrefix + highwayName;
      // The text is set only when it differs, so equal text on each update does not reset the
      // TextView; setSelected(true) lets a marquee-configured TextView scroll.
      if (null != exitText && !highwayName.equals(exitText.getText().toString())) {
        exitText.setText(highwayName);
        exitText.setSelected(true);
      }
      // highlight logic
      if (mainRouteData.getNextIntersectionRemainingDistance() < 1000) {
        // Under 1000 m to the next intersection, an alpha animator fades exitHighlightImage from 1
        // to 0 over 1000 ms and back, repeating forever; it is built once and reused.
        if (null == highlightAnimator) {
          highlightAnimator = ObjectAnimator
              .ofFloat(exitHighlightImage, "alpha", 1f, 0.0f)
              .setDuration(1000);
          highlightAnimator.setRepeatCount(ValueAnimator.INFINITE);
          highlightAnimator.setRepeatMode(ValueAnimator.REVERSE);

          // The listeners tie the normal background to the pulse: start switches to the highway
          // background and shows the highlight, end or cancel switch back and hide it.
          highlightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
              super.onAnimationStart(animator);
              exitHighlightImage.setVisibility(View.VISIBLE);
              updateNormalBackground(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              updateNormalBackground(false);
              exitHighlightImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
              super.onAnimationCancel(animation);
              updateNormalBackground(false);
              exitHighlightImage.setVisibility(View.GONE);
            }
          });
        }

        // isStarted guards against restarting on each update; after a cancel it is false again, so
        // coming back under 1000 m resumes the pulse with the same animator.
        if (!highlightAnimator.isStarted()) {
          highlightAnimator.start();
          exitHighlightImage.setVisibility(VISIBLE);
          updateNormalBackground(true);
        }
      } else {
        // At 1000 m or more the pulse is cancelled, which runs the cancel listener; the animator
        // object is kept for reuse.
        if (null != highlightAnimator && highlightAnimator.isRunning()) {
          highlightAnimator.cancel();
        }
      }
    }
  }

  /**
   * isHighroad true uses the plain info background in the Drive scene; otherwise a rounded
   * drawable is picked by style, and non-Drive scenes always use the rounded normal one. normalBg
   * is made visible in every case.
   */
  private void updateNormalBackground(boolean isHighroad) {
    Drawable drawable;
    if (navScene == NavigatorLayerView.NavScene.Drive) {
      if (isHighroad) {
        drawable = getResources().getDrawable(R.drawable.navix_ui_bg_info);
      } else {
        int resId = uiStyle == NavigatorLayerViewDriveApi.UIStyle.Travel
            ? R.drawable.navix_info_view_travel_normal_bg : R.drawable.navix_info_view_normal_bg;
        drawable = BackgroundDrawables.getRoundedDrawable(getContext(), resId, bgCornerRadius);
      }
    } else {
      drawable = BackgroundDrawables.getRoundedDrawable(getContext(), R.drawable.navix_info_view_normal_bg, bgCornerRadius);
    }
    normalBg.setBackground(drawable);
    normalBg.setVisibility(VISIBLE);
  }

  /**
   * A null info counts as no message: the shown flag is cleared and the route info restored.
   */
  private void updateSpEnhance(NavSpEnhanceInfo navSpEnhanceInfo) {
    if (null == navSpEnhanceInfo) {
      setSpEnhanceShown(false);
      showRouteInfo();
      return;
    }

    NavSpEnhanceInfo.SpEnhanceType spEnhanceType = navSpEnhanceInfo.getSpEnhanceType();
    // Only the two turn-to-route types set the shown flag; other types still display a message but
    // report not shown.
    if (spEnhanceType == NavSpEnhanceInfo.SpEnhanceType.SP_ENHANCE_INFO_TYPE_TURN_LEFT_TO_ROUTE
        ||
        spEnhanceType == NavSpEnhanceInfo.SpEnhanceType.SP_ENHANCE_INFO_TYPE_TURN_RIGHT_TO_ROUTE
    ) {
      setSpEnhanceShown(true);
    } else {
      setSpEnhanceShown(false);
    }
    String spEnhanceInfo = navSpEnhanceInfo.getDisplayText();
    // Each recognised type swaps the turn arrow for its icon and sets the message width in dp: 257
    // for parking and area types, 207 for driver-off-car, 179 for the rest. Types passing true to
    // setSpEnhanceHideAll keep the speed progress; false hides it too.
    switch (spEnhanceType) {
      case SP_ENHANCE_INFO_TYPE_PARKING:
        showSpEnhanceIcon(R.drawable.navix_svg_turn_icon_parking, 257, spEnhanceInfo);
        setSpEnhanceHideAll(false);
        break;
      case SP_ENHANCE_INFO_TYPE_PARKING_MIDDLE:
      case SP_ENHANCE_INFO_TYPE_START_AREA_GATE:
      case SP_ENHANCE_INFO_TYPE_START_AREA_EXIT:
        showSpEnhanceIcon(R.drawable.navix_svg_turn_icon_area_gate, 257, spEnhanceInfo);
        setSpEnhanceHideAll(false);
        break;
      case SP_ENHANCE_INFO_TYPE_START_NO_AREA:
        showSpEnhanceIcon(R.drawable.navix_svg_turn_icon_route_area, 257, spEnhanceInfo);
        setSpEnhanceHideAll(false);
        break;
      case SP_ENHANCE_INFO_TYPE_IN_ROUTE_AREA:
        showSpEnhanceIcon(R.drawable.navix_svg_turn_icon_route_area, 179, spEnhanceInfo);
        setSpEnhanceHideAll(true);
        break;
      case SP_ENHANCE_INFO_TYPE_START_DRIVER_OFF_CAR:
      case SP_ENHANCE_INFO_TYPE_IN_ROUTE_DRIVER_OFF_CAR:
        showSpEnhanceIcon(R.drawable.navix_svg_turn_icon_drive_off_car, 207, spEnhanceInfo);
        // Driver-off-car additionally makes the road text INVISIBLE before the common hide; it
        // stays INVISIBLE until showRouteInfo makes it visible again.
        guideText.setVisibility(View.GONE);
        nextRoadText.setVisibility(View.INVISIBLE);
        speedProgress.setViewVisibility(View.GONE);
        nextTurnOnHighroadView.setVisibility(View.GONE);
        setSpEnhanceHideAll(false);
        break;
      case SP_ENHANCE_INFO_TYPE_DRIVE_TO_ROAD:
        showSpEnhanceIcon(R.drawable.navix_svg_turn_icon_drive_to_route, 179, spEnhanceInfo);
        setSpEnhanceHideAll(true);
        break;
      case SP_ENHANCE_INFO_TYPE_TURN_LEFT_TO_ROUTE:
        showSpEnhanceIcon(R.drawable.navix_svg_turn_icon_2, 179, spEnhanceInfo);
        setSpEnhanceHideAll(true);
        break;
      case SP_ENHANCE_INFO_TYPE_TURN_RIGHT_TO_ROUTE:
        showSpEnhanceIcon(R.drawable.navix_svg_turn_icon_3, 179, spEnhanceInfo);
        setSpEnhanceHideAll(true);
        break;
      // Any other type falls back to the route info, hiding the message text; the shown flag was
      // already set to false above.
      default:
        showRouteInfo();
    }
  }

  /**
   * @param widthInDp width of the enhance text in dp
   */
  private void showSpEnhanceIcon(int drawableResID, int widthInDp, String spEnhanceInfo) {
    // Replaces the bitmap that showNextIntersection set earlier in the same update; the drawable
    // is rasterised via BitmapUtils on every call, and the width is converted from dp to pixels.
    nextTurnImage.setVisibility(VISIBLE);
    Drawable turnIcon = getContext().getDrawable(drawableResID);
    Bitmap bitmap = BitmapUtils.drawableToBitmap(turnIcon);
    nextTurnImage.setImageBitmap(bitmap);
    spEnhanceText.setVisibility(View.VISIBLE);
    spEnhanceText.setText(spEnhanceInfo);
    spEnhanceText.setWidth((int) DensityUtils.dpToPx(getContext(), widthInDp));
  }

  /**
   * Undoes setSpEnhanceHideAll and the driver-off-car changes, except the highway view, which is
   * left to the next updateHighwayExit.
   */
  private void showRouteInfo() {
    spEnhanceText.setVisibility(View.GONE);
    guideText.setVisibility(VISIBLE);
    nextRoadGroup.setVisibility(VISIBLE);
    nextRoadText.setVisibility(VISIBLE);
    speedProgress.setViewVisibility(View.VISIBLE);
  }

  /**
   * Hides the guide text, road group and highway view; the speed progress is hidden only when
   * systemVoice is false.
   */
  private void setSpEnhanceHideAll(boolean systemVoice) {
    guideText.setVisibility(View.GONE);
    nextRoadGroup.setVisibility(View.GONE);
    if (!systemVoice) {
      speedProgress.setViewVisibility(View.GONE);
    }
    nextTurnOnHighroadView.setVisibility(View.GONE);
  }

  /**
   * Puts back the captured visibilities, hides the status views and clears the saved flag so data
   * updates resume.
   */
  public void restoreVisibility(int immediate, boolean isCinemaAnimEnd) {
    guideText.setVisibility(visibilitySnapshot.savedGuideVisibility);
    spEnhanceText.setVisibility(visibilitySnapshot.savedSpEnhanceVisibility);
    nextRoadGroup.setVisibility(visibilitySnapshot.savedNextRoadGroupVisibility);
    // The highway view is derived from the saved turn-arrow state: a VISIBLE turn arrow means
    // highway view GONE, anything else means arrow INVISIBLE and highway view VISIBLE.
    if (visibilitySnapshot.savedNextTurnVisibility == View.VISIBLE) {
      nextTurnImage.setVisibility(View.VISIBLE);
      nextTurnOnHighroadView.setVisibility(View.GONE);
    } else {
      nextTurnImage.setVisibility(View.INVISIBLE);
      nextTurnOnHighroadView.setVisibility(View.VISIBLE);
    }
    // Outside the Drive scene the speed progress stays gone whatever was saved.
    if (navScene == NavigatorLayerView.NavScene.Drive) {
      speedProgress.setViewVisibility(visibilitySnapshot.savedSpeedVisibility);
    } else {
      speedProgress.setViewVisibility(View.GONE);
    }


    statusText.setVisibility(View.GONE);
    statusProgress.setVisibility(View.GONE);

    visibilitySnapshot.saved = false;
  }

  /**
   * Receives true when a turn-left or turn-right-to-route message appears and false when it goes
   * away.
   */
  public interface SpEnhanceVisibleCallback {
    void onSpEnhanceVisibilityChanged(boolean visibility);
  }

  /**
   * Maps GPS status to the guardian ids shown by statusView: only ShortTermGPSWeak and
   * LongTermGPSWeak give a single SIGNAL_WEAK id, and every other status or a null status clears
   * the list.
   */
  public void setStatus(NavGpsStatusInfo status) {
    if (null == status) {
      statusView.setGuardianIds(null);
      return;
    }
    boolean gpsWeak = false;
    switch (status.getChangeStatus()) {
      case ShortTermGPSWeak:
      case LongTermGPSWeak:
        gpsWeak = true;
        break;
    }
    if (gpsWeak) {
      statusView.setGuardianIds(
          Collections.singletonList(NavStatusView.GuardianType.SIGNAL_WEAK.asValue()));
    } else {
      statusView.setGuardianIds(null);
    }

  }
}
