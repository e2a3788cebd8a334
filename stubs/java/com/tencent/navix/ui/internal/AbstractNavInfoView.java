// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.AbstractNavInfoView (not served by any registry): the base of the turn information views.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbstractNavInfoView extends FrameLayout {
    public AbstractNavInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
