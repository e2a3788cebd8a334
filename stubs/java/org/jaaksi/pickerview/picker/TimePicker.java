// Stand-in for org.jaaksi.pickerview's picker.TimePicker (not served by any registry); its wheels are the Android-PickerView stand-in's.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/** A date picker dialog; type is a bit mask of 1 year, 2 month, 4 day, 8 hour, 16 minute, 32 second. */
public class TimePicker {
    private final TimePickerView view;

    private TimePicker(Builder builder) {
        boolean[] shown = new boolean[6];
        for (int i = 0; i < shown.length; i++) shown[i] = (builder.type & (1 << i)) != 0;
        view = new TimePickerBuilder(builder.context, (date, v) -> builder.listener.onTimeSelect(this, date))
                .setType(shown)
                .setRangDate(builder.start, builder.end)
                .setDate(calendar(builder.selectedMillis))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public void show() {
        view.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private Calendar start;
        private Calendar end;
        private long selectedMillis = System.currentTimeMillis();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            this.start = calendar(startMillis);
            this.end = calendar(endMillis);
            return this;
        }

        public Builder setSelectedDate(long millis) {
            this.selectedMillis = millis;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
