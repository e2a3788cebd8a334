// Stands in for XPopup's CenterPopupView: a popup in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** As the library's centre popups, the content lies on a white card with rounded corners (15dp). */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    /** Unless overridden, the content is at most 80% of the screen width. */
    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    /** Asked on every show(), once the content is inflated: the card goes behind it the first time. */
    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup parent) {
        if (popupContentView.getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(15 * getResources().getDisplayMetrics().density);
            popupContentView.setBackground(card);
            popupContentView.setClipToOutline(true);
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
