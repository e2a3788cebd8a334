/*
 * Binds one row of the bottom_list_pop_item layout: a divider-like View named line and a title
 * TextView, held next to the LinearLayout root. Each row is created through inflate, which
 * delegates to bind, and bind throws on the first missing id before any binding object exists.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * View Binding：{@code bottom_list_pop_item.xml} 中所有带 {@code android:id} 的控件均在此持有引用。
 */
public final class BottomListPopItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Declared as plain View, so any view class under the line id is accepted and no narrower cast
     * can fail for it.
     */
    public final View line;
    public final TextView tvTitle;

    private BottomListPopItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull View line,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line = line;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomListPopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomListPopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent, when given, only supplies LayoutParams here; the view is attached only if
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.bottom_list_pop_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomListPopItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // line is looked up before tvTitle, so a layout lacking both reports line.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both children were found by this point, so the returned binding never holds null
            // fields; a non-LinearLayout root still fails at this cast.
            return new BottomListPopItemBinding((LinearLayout) rootView, line, tvTitle);
        }
        // The id left from the failed lookup is turned into its full resource name to build the
        // exception message that follows.
        String missingId_inner = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_inner));
    }
}
