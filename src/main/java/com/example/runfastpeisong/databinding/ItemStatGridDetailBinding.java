/*
 * Gives typed access to the item_stat_grid_detail layout: a LinearLayout root holding label, trend
 * and value TextViews. Both inflate overloads inflate without attaching, add the view to the
 * parent when asked, and then call bind. bind looks up the three children by id in a fixed order:
 * label, then trend, then value. It stops at the first one that is absent and reports it by
 * resource name.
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

public final class ItemStatGridDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvTrend;

    @NonNull
    public final TextView tvValue;

    private ItemStatGridDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel,
            @NonNull TextView tvTrend, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.tvTrend = tvTrend;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatGridDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatGridDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding the view afterwards means bind always receives the
        // layout's own root, never the parent.
        View root = inflater.inflate(R.layout.item_stat_grid_detail, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatGridDetailBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup jumps past the return to the throw, with id still set to the view that
        // was not found.
        missingId: {
            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Reached only after tv_label was found; a layout missing both tv_label and tv_trend
            // reports only tv_label.
            id = R.id.tv_trend;
            TextView tvTrend = ViewBindings.findChildViewById(rootView, id);
            if (tvTrend == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new ItemStatGridDetailBinding((LinearLayout) rootView, tvLabel, tvTrend, tvValue);
        }
        // getResourceName converts the int id into its readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
