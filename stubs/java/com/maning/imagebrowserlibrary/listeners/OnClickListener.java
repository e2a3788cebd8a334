// Stand-in for MNImageBrowser's com.maning.imagebrowserlibrary.listeners.OnClickListener (not served by any registry).
package com.maning.imagebrowserlibrary.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** A tap on the image shown at position; activity is the browser's host (null if it is none). */
public interface OnClickListener {
    void onClick(FragmentActivity activity, View view, int position, String url);
}
