// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.view.LabelButton (not served by any registry): a text button.
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelButton extends TextView {
    public LabelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
