// Stand-in for kongzue DialogV3's com.kongzue.dialog.v3.WaitDialog (not served by any registry).
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** One waiting dialog at a time: a spinner and an optional message, which the user cannot close. */
public class WaitDialog {
    private static WaitDialog current;

    private final Dialog dialog;

    private WaitDialog(AppCompatActivity activity, CharSequence message) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        box.addView(text);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /** Shows the waiting dialog over activity, replacing one already shown. */
    public static void show(AppCompatActivity activity, CharSequence message) {
        activity.runOnUiThread(() -> {
            dismiss();
            current = new WaitDialog(activity, message);
            current.dialog.show();
        });
    }

    /** Closes the waiting dialog, if one is shown. */
    public static void dismiss() {
        WaitDialog shown = current;
        current = null;
        if (shown != null) shown.dialog.dismiss();
    }
}
