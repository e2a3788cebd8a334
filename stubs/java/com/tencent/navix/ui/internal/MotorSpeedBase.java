// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.MotorSpeedBase (not served by any registry): the base of the driving speed view.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class MotorSpeedBase extends FrameLayout {
    public MotorSpeedBase(Context context) {
        super(context);
    }

    public MotorSpeedBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotorSpeedBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MotorSpeedBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
