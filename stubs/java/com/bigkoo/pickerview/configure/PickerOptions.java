// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (not served by any registry): what the builders collect.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/** Settings of one picker, filled by OptionsPickerBuilder or TimePickerBuilder. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /**
     * Zero here means no custom layout, so a top bar is built; Android-PickerView's PickerOptions
     * constructor instead sets this to its own options or time layout.
     */
    public int layoutRes;
    public CustomListener customListener;
    public boolean restoreItem;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int titleColor = 0xFF000000;
    public int subCalSize = 17;
    public int titleSize = 18;
    public int contentSize = 18;
    public String titleText = "";
    public boolean outSideCancelable = true;
    public Drawable topBarBg;
    public WheelView.DividerType dividerType;
    public int itemsVisibleCount = 9;
    public Typeface typeface;
    public float lineSpacingMultiplier = 1.6f;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public String[] labels = {"", "", "", "", "", ""};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
