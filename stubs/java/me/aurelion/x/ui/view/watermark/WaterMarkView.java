// Stand-in for WaterMarkView's me.aurelion.x.ui.view.watermark.WaterMarkView (not served by any registry).
package me.aurelion.x.ui.view.watermark;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws its text (android:text, with android:textSize and android:textColor) over its whole area,
 * repeated in rows and tilted, as a watermark; it takes no touches.
 */
public class WaterMarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextSize(a.getDimension(0, defaultSize));
        paint.setColor(a.getColor(1, 0x1A000000));
        CharSequence value = a.getText(2);
        a.recycle();
        text = value == null ? "" : value.toString();
        setClickable(false);
        setFocusable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) return;
        float textWidth = paint.measureText(text);
        float stepX = textWidth + paint.getTextSize() * 3;
        float stepY = paint.getTextSize() * 5;
        int diagonal = (int) Math.hypot(getWidth(), getHeight());
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        int row = 0;
        for (float y = -diagonal / 2f; y < getHeight() + diagonal / 2f; y += stepY, row++) {
            float offset = row % 2 == 0 ? 0 : stepX / 2;
            for (float x = -diagonal / 2f - offset; x < getWidth() + diagonal / 2f; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }
}
