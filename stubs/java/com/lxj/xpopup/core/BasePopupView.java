// Stands in for XPopup's BasePopupView: an overlay over the whole activity window that holds the popup's own layout.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * show() adds this view, full size, to the activity's decor view; the layout of getImplLayoutId()
 * is inflated once, on the first show(), into popupContentView, which each kind of popup places
 * with contentLayoutParams. The view is reused: dismiss() removes it and a later show() adds it
 * again without a second onCreate (unless isDestroyOnDismiss was set).
 * Order of calls: show(): callback.beforeShow, onCreate and callback.onCreated (first time only),
 * onShow, callback.onShow. dismiss(): callback.beforeDismiss, removal, onDismiss, callback.onDismiss.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The view inflated from getImplLayoutId(), set on the first show(). */
    public View popupImplView;
    /** Holds popupImplView and applies the size overrides. */
    protected final FrameLayout popupContentView;

    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backPressedCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupContentView = new ContentFrame(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper limits of the content's size in px; 0 sets no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Fixed size of the content in px; 0 leaves it to the layout. A fixed size wins over the limit. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected int getShadowBgColor() {
        return Color.parseColor("#7F000000");
    }

    /** Where the content goes inside the overlay, which fills parent. Asked on every show(). */
    protected abstract FrameLayout.LayoutParams contentLayoutParams(ViewGroup parent);

    /** Once, on the first show(), after popupImplView is inflated and in the window. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show); // shown from a network callback
            return this;
        }
        Activity activity = XPopupUtils.context2Activity(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        SimpleCallback callback = popupInfo.xPopupCallback;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        boolean firstShow = !created;
        if (firstShow) {
            created = true;
            popupImplView = LayoutInflater.from(getContext())
                    .inflate(getImplLayoutId(), popupContentView, false);
            popupContentView.addView(popupImplView);
            addView(popupContentView);
        }
        popupContentView.setLayoutParams(contentLayoutParams(decor));
        setBackgroundColor(popupInfo.hasShadowBg ? getShadowBgColor() : Color.TRANSPARENT);
        if (callback != null) {
            callback.beforeShow(this);
        }
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        listenBack(activity);
        if (firstShow) {
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        onShow();
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        SimpleCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        KeyboardUtils.hideSoftInput(this);
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
        setOnKeyListener(null);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            popupContentView.removeAllViews();
            removeAllViews();
            popupImplView = null;
            created = false;
        }
    }

    /**
     * While showing, back dismisses the popup when dismissOnBackPressed is set and is swallowed
     * otherwise; it never reaches the activity.
     */
    private void listenBack(Activity activity) {
        if (activity instanceof ComponentActivity) {
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backPressedCallback);
        } else {
            setFocusableInTouchMode(true);
            requestFocus();
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                    dismiss();
                }
                return true;
            });
        }
    }

    /** Touches the content leaves unhandled end here: outside the content they may dismiss. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside
                && !isInContent(event.getX(), event.getY())) {
            dismiss();
        }
        return true;
    }

    private boolean isInContent(float x, float y) {
        return x >= popupContentView.getLeft() && x < popupContentView.getRight()
                && y >= popupContentView.getTop() && y < popupContentView.getBottom();
    }

    private final class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(
                    limit(widthMeasureSpec, BasePopupView.this.getPopupWidth(), BasePopupView.this.getMaxWidth()),
                    limit(heightMeasureSpec, BasePopupView.this.getPopupHeight(), BasePopupView.this.getMaxHeight()));
        }
    }

    private static int limit(int measureSpec, int fixed, int max) {
        if (fixed > 0) {
            return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        }
        int mode = MeasureSpec.getMode(measureSpec);
        if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(measureSpec) > max)) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return measureSpec;
    }
}
