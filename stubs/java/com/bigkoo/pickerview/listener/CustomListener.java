// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the inflated custom picker layout, to wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
