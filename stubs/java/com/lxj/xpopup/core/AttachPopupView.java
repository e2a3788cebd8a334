// Stands in for XPopup's AttachPopupView: a popup just below (or, near the bottom, just above) the builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * The content lines up with the anchor's left edge, or with its right edge when the anchor
     * sits in the right half, so it stays on screen. Without an anchor it is centred.
     */
    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        View atView = popupInfo.atView;
        if (atView == null) {
            return params;
        }
        Rect anchor = anchorRect(atView, parent);
        boolean alignRight = anchor.centerX() > parent.getWidth() / 2;
        boolean above = anchor.bottom > parent.getHeight() * 2 / 3;
        params.gravity = (above ? Gravity.BOTTOM : Gravity.TOP) | (alignRight ? Gravity.RIGHT : Gravity.LEFT);
        if (above) {
            params.bottomMargin = parent.getHeight() - anchor.top;
        } else {
            params.topMargin = anchor.bottom;
        }
        if (alignRight) {
            params.rightMargin = parent.getWidth() - anchor.right;
        } else {
            params.leftMargin = anchor.left;
        }
        return params;
    }

    /** The anchor's bounds in the parent's coordinates. */
    static Rect anchorRect(View atView, ViewGroup parent) {
        int[] anchor = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(anchor);
        parent.getLocationInWindow(origin);
        int left = anchor[0] - origin[0];
        int top = anchor[1] - origin[1];
        return new Rect(left, top, left + atView.getWidth(), top + atView.getHeight());
    }
}
