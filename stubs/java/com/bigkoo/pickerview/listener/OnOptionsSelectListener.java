// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the chosen index of each wheel (0 for a wheel that is not shown). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
