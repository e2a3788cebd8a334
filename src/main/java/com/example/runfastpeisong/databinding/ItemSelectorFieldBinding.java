/*
 * Gives typed access to the item_selector_field layout: a ConstraintLayout root plus an arrow
 * ImageView, a plain View named line and two TextViews. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent only on request, and then call bind. bind looks up
 * each child by id in a fixed order and builds the holder only when all four are present;
 * otherwise it throws, naming the first id it could not find.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ItemSelectorFieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvValue;

    private ItemSelectorFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
            @NonNull View line, @NonNull TextView tvLabel, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.line = line;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectorFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectorFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params, while the
        // returned view stays the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_selector_field, parent, false);
        // When attachToParent is true, parent must be non-null; the one-argument overload passes
        // null and false, so it never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectorFieldBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it still names the
        // view that was absent.
        int id;
        // Each failed lookup breaks out of this labelled block; only a complete set of views
        // reaches the return inside it.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemSelectorFieldBinding((ConstraintLayout) rootView, ivArrow, line, tvLabel, tvValue);
        }
        // Turns the numeric id into its resource name for the message. For example, if iv_arrow
        // and line are found but tv_label is absent, the message ends with tv_label's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
