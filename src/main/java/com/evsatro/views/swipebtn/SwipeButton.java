/*
 * A RelativeLayout that lays its label across the whole area and a square handle at the start, and
 * turns horizontal drags of that handle into a translation. The setters change only the label view
 * or the handle view. onTouchEvent keeps the drag state in dragging and downOffset and fades the
 * label as the handle moves. On release it fires the listener or not, then calls moveButtonBack,
 * which animates both views back to their rest state.
 */
package com.evsatro.views.swipebtn;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingyun.distributor.R;

/**
 * A bar with a centred label and a handle at its start. Dragging the handle across to the end
 * (85% of the way or more) fires the OnActiveListener; the handle then slides back. A handle let
 * go earlier slides back without firing. Written in Java because callers use both
 * {@code text = } and {@code setText()}.
 */
public class SwipeButton extends RelativeLayout {

    /**
     * Share of maxTranslation the handle must reach on release to count as a full swipe.
     */
    private static final float ACTIVE_FRACTION = 0.85f;

    private final TextView centerText;
    private final ImageView swipeButton;
    private OnActiveListener onActiveListener;
    private boolean disabled;
    private boolean dragging;
    /**
     * Finger x minus handle translation at touch down, so the grab point stays under the finger.
     */
    private float downOffset;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        centerText = new TextView(context);
        centerText.setGravity(Gravity.CENTER);
        centerText.setTextColor(0xFFFFFFFF);
        // No unit is given, so this size is in sp.
        centerText.setTextSize(16);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(centerText, textParams);

        swipeButton = new ImageView(context);
        swipeButton.setScaleType(ImageView.ScaleType.CENTER);
        swipeButton.setImageResource(R.drawable.arrow_right_grey);
        swipeButton.setColorFilter(0x00000000, PorterDuff.Mode.SRC_IN);
        int size = (int) (48 * density);
        LayoutParams buttonParams = new LayoutParams(size, size);
        buttonParams.addRule(ALIGN_PARENT_START);
        buttonParams.addRule(CENTER_VERTICAL);
        addView(swipeButton, buttonParams);
    }

    public void setOnActiveListener(OnActiveListener onActiveListener) {
        this.onActiveListener = onActiveListener;
    }

    /** A disabled button ignores swipes. */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setSwipeButtonVisible(boolean visible) {
        swipeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setImageButtonSize(int width, int height) {
        LayoutParams params = (LayoutParams) swipeButton.getLayoutParams();
        params.width = width;
        params.height = height;
        swipeButton.setLayoutParams(params);
    }

    public void setButtonBackground(Drawable drawable) {
        swipeButton.setBackground(drawable);
    }

    /** Tints the handle's arrow; transparent (the default) hides it. */
    public void setButtonImgColorFilter(int color) {
        swipeButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        centerText.setPadding(left, top, right, bottom);
    }

    public CharSequence getText() {
        return centerText.getText();
    }

    public void setText(CharSequence text) {
        centerText.setText(text);
    }

    public void setTextColor(int color) {
        centerText.setTextColor(color);
    }

    public void setTextBold(boolean bold) {
        centerText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** Slides the handle back to the start. */
    public void moveButtonBack() {
        swipeButton.animate().translationX(0f).setDuration(200).start();
        centerText.animate().alpha(1f).setDuration(200).start();
    }

    private float maxTranslation() {
        // How far the handle can travel: bar width minus handle width, or 0 when the handle fills
        // the bar or before layout.
        return Math.max(0f, getWidth() - swipeButton.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only x is tested, so a touch anywhere in the handle's column starts a drag;
                // returning false leaves the touch to other views.
                float handleLeft = swipeButton.getLeft() + swipeButton.getTranslationX();
                if (disabled || swipeButton.getVisibility() != VISIBLE
                        || event.getX() < handleLeft || event.getX() > handleLeft + swipeButton.getWidth()) {
                    return false;
                }
                dragging = true;
                downOffset = event.getX() - swipeButton.getTranslationX();
                // Stops a scrolling parent from taking over the gesture once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                // Clamped to 0..maxTranslation. For example, a touch down at x 30 with no
                // translation gives downOffset 30, and moving to x 130 sets the translation to
                // 100.
                float translation = Math.min(maxTranslation(), Math.max(0f, event.getX() - downOffset));
                swipeButton.setTranslationX(translation);
                // The label fades as the handle nears the end: with max 300 and translation 150,
                // alpha is 0.5. The floor of 1 avoids dividing by 0 when max is 0.
                centerText.setAlpha(1f - translation / Math.max(1f, maxTranslation()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // Only a real ACTION_UP counts. With max 300 the handle needs at least 255 px; a
                // cancel or a shorter drag just slides back.
                boolean active = event.getActionMasked() == MotionEvent.ACTION_UP
                        && maxTranslation() > 0
                        && swipeButton.getTranslationX() >= maxTranslation() * ACTIVE_FRACTION;
                if (active) {
                    // Snaps to the end before the listener runs; moveButtonBack then animates it
                    // home.
                    swipeButton.setTranslationX(maxTranslation());
                    if (onActiveListener != null) {
                        onActiveListener.onActive();
                    }
                }
                moveButtonBack();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is in
                // progress.
                return dragging;
        }
    }
}
