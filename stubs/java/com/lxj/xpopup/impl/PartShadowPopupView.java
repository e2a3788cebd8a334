// Stands in for XPopup's PartShadowPopupView: a full-width drop-down under the builder's atView, shading only the part of the window below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    /** Top of the shaded part, the anchor's bottom edge. */
    private int shadowTop;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] anchor = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(anchor);
            parent.getLocationInWindow(origin);
            // The drop-down always opens below the anchor in this stub, while the library's
            // PartShadowPopupView can also open it above the anchor.
            shadowTop = anchor[1] - origin[1] + atView.getHeight();
        }
        params.topMargin = shadowTop;
        return params;
    }

    @Override
    public BasePopupView show() {
        super.show();
        setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) {
            canvas.save();
            canvas.clipRect(new Rect(0, shadowTop, getWidth(), getHeight()));
            canvas.drawColor(getShadowBgColor());
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
