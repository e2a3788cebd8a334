// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (not served by any registry): a NumberPicker wheel of texts.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** One wheel of a picker: shows a list of texts and tells which index is chosen. */
public class WheelView extends NumberPicker {

    public enum DividerType { ROUNDED_RECTANGLE }

    private OnValueChangeListener valueChangeListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Shows items and selects index selected (clamped); an empty list shows one blank row. */
    public void setItems(List<String> items, int selected) {
        String[] texts = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
        select(selected);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Turns the wheel to index (clamped), telling the listener as a user's turn would. */
    public void setCurrentItem(int index) {
        int old = getValue();
        select(index);
        if (valueChangeListener != null && getValue() != old) valueChangeListener.onValueChange(this, old, getValue());
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        valueChangeListener = listener;
        super.setOnValueChangedListener(listener);
    }

    private void select(int index) {
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }
}
