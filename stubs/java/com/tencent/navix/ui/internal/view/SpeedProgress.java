// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.view.SpeedProgress (not served by any registry): the speed dial: the current style of its theme is drawn as a ring.
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class SpeedProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StyleTheme styleTheme;

    public SpeedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setStyleTheme(StyleTheme styleTheme) {
        this.styleTheme = styleTheme;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (styleTheme == null || styleTheme.styles.size() == 0) {
            return;
        }
        Style style = styleTheme.styles.valueAt(0);
        paint.setStrokeWidth(style.ringWidth);
        paint.setColor(style.bgColor);
        float r = Math.min(getWidth(), getHeight()) / 2f - style.ringWidth;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.max(0, r), paint);
    }

    public static class Style {
        final int startColor;
        final int endColor;
        final boolean gradient;
        final int bgColor;
        final int ringWidth;
        final float dotRadius;
        final int color;
        final int textSize;
        final boolean showUnit;
        final int textColor;
        final int unitTextSize;

        public Style(int startColor, int endColor, boolean gradient, int bgColor, int ringWidth, float dotRadius,
                     int color, int textSize, boolean showUnit, int textColor, int unitTextSize) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.gradient = gradient;
            this.bgColor = bgColor;
            this.ringWidth = ringWidth;
            this.dotRadius = dotRadius;
            this.color = color;
            this.textSize = textSize;
            this.showUnit = showUnit;
            this.textColor = textColor;
            this.unitTextSize = unitTextSize;
        }
    }

    public static class StyleTheme {
        final SparseArray<Style> styles = new SparseArray<>();

        public StyleTheme addStyle(int state, Style style) {
            styles.put(state, style);
            return this;
        }
    }
}
