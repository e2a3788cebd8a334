// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.NonMotorSpeedBase (not served by any registry): the base of the riding/walking speed view: shown only while navigating.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class NonMotorSpeedBase extends FrameLayout {
    public NonMotorSpeedBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the view may be shown: it is attached to a window. */
    public boolean canShowView() {
        return isAttachedToWindow();
    }

    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }
}
