// Stand-in for the navigation SDK's com.tencent.navix.core.lane.LaneImageRenderer (not served by any registry): drawing a lane guide picture: one outlined box per lane.
package com.tencent.navix.core.lane;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

public class LaneImageRenderer {
    /** paint null draws white (night) or dark grey (day) outlines. */
    public static Bitmap createLaneBitmap(List<?> lanes, int laneWidth, int laneHeight, Paint paint, boolean night) {
        int count = Math.max(1, lanes.size());
        Bitmap bitmap = Bitmap.createBitmap(laneWidth * count, laneHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(night ? Color.WHITE : Color.DKGRAY);
        }
        for (int i = 0; i < lanes.size(); i++) {
            canvas.drawRect(i * laneWidth + 1, 1, (i + 1) * laneWidth - 1, laneHeight - 1, paint);
        }
        return bitmap;
    }
}
