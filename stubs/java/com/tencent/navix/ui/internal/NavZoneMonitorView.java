// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.NavZoneMonitorView (not served by any registry): the average-speed zone badge.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavZoneMonitorView extends FrameLayout {
    public NavZoneMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
