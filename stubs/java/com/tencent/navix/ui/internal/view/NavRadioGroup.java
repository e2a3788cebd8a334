// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.view.NavRadioGroup (not served by any registry): a row of text buttons of which one is selected.
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class NavRadioGroup extends LinearLayout {
    public interface OnButtonClickListener {
        void onClick(int index);
    }

    private OnButtonClickListener listener;
    private int selectedIndex = -1;
    private int checkedColor;
    private int uncheckedColor;
    private int buttonsBackgroundResource;

    public NavRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One button per name, replacing the previous ones. */
    public void setButtons(List<String> names) {
        removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(names.get(i));
            if (buttonsBackgroundResource != 0) {
                button.setBackgroundResource(buttonsBackgroundResource);
            }
            button.setOnClickListener(v -> {
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onClick(index);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setSelectedIndex(selectedIndex);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView button = (TextView) getChildAt(i);
            button.setSelected(i == index);
            if (checkedColor != 0 || uncheckedColor != 0) {
                button.setTextColor(i == index ? checkedColor : uncheckedColor);
            }
        }
    }

    public void setButtonTextColors(int checkedColor, int uncheckedColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        setSelectedIndex(selectedIndex);
    }

    public void setButtonsBackgroundResource(int resId) {
        buttonsBackgroundResource = resId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }
}
