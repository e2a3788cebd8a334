// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served by any registry).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheels for year, month, day, hour, minute and second (those switched on by setType), kept inside
 * the range; submit hands the chosen date to the listener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] values = new int[FIELDS.length];
    private final int[] mins = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
            wheels[i] = newWheel(i);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            final int index = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[index] = mins[index] + newVal;
                fillWheels();
            });
        }
        fillWheels();
    }

    /** Clamps each field into the range given the fields above it, and refills the shown wheels. */
    private void fillWheels() {
        Calendar start = mPickerOptions.startDate, end = mPickerOptions.endDate;
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = i == 0 ? 1900 : (i == 2 ? 1 : 0);
            int max = i == 0 ? 2100 : maxOf(i);
            if (atStart) min = Math.max(min, start.get(FIELDS[i]));
            if (atEnd) max = Math.min(max, end.get(FIELDS[i]));
            values[i] = Math.max(min, Math.min(values[i], max));
            atStart = atStart && values[i] == start.get(FIELDS[i]);
            atEnd = atEnd && values[i] == end.get(FIELDS[i]);
            mins[i] = min;
            if (mPickerOptions.type[i]) {
                List<String> texts = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    texts.add((i == 1 ? v + 1 : v) + mPickerOptions.labels[i]);
                }
                wheels[i].setItems(texts, values[i] - min);
            }
        }
    }

    private int maxOf(int field) {
        if (field == 1) return 11;
        if (field == 2) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(values[0], values[1], 1);
            return month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return field == 3 ? 23 : 59;
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(values[0], values[1], values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), clickView);
        }
    }
}
