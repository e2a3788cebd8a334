// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (not served by any registry): a bottom dialog with a top bar and wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picker in a dialog at the bottom of the screen. With a custom layout the layout is the
 * header (its WheelViews, if any, are used as the wheels); otherwise a bar with cancel, title and
 * submit is shown, and submit hands the choice to the listener and closes the picker.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Dialog dialog;
    private final LinearLayout contentView;
    private final LinearLayout wheelRow;
    private final List<WheelView> layoutWheels = new ArrayList<>();

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentView, false);
            contentView.addView(custom);
            collectWheels(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            contentView.addView(topBar(context));
        }
        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        contentView.addView(wheelRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Every picker shows in a Dialog here. Android-PickerView by default adds the picker to
        // the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View topBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (mPickerOptions.topBarBg != null) bar.setBackground(mPickerOptions.topBarBg);
        TextView cancel = barText(context, "取消", mPickerOptions.cancelColor, mPickerOptions.subCalSize);
        TextView title = barText(context, mPickerOptions.titleText, mPickerOptions.titleColor, mPickerOptions.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", mPickerOptions.submitColor, mPickerOptions.subCalSize);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        return bar;
    }

    private static TextView barText(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            layoutWheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectWheels(group.getChildAt(i));
        }
    }

    /** The i-th wheel: one of the custom layout's WheelViews, or a new one in the wheel row. */
    protected WheelView newWheel(int i) {
        WheelView wheel;
        if (i < layoutWheels.size()) {
            wheel = layoutWheels.get(i);
        } else {
            wheel = new WheelView(mPickerOptions.context);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Only the text size reaches the wheel here. Typeface, dividerType, itemsVisibleCount and
        // lineSpacingMultiplier from the options are never read in this stub, while
        // Android-PickerView applies them to its wheels.
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.contentSize,
                mPickerOptions.context.getResources().getDisplayMetrics()));
        return wheel;
    }

    /** Hands the wheels' current choice to the listener. */
    protected abstract void onSubmit(View clickView);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
