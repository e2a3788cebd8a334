/*
 * Gives typed access to the item_stat_grid_simple layout: a LinearLayout root holding a label
 * TextView and a value TextView. Both inflate overloads inflate without attaching, add the view to
 * the parent on request, and then call bind. bind resolves tv_label first, then tv_value, and
 * throws at the first one that is absent.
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

public final class ItemStatGridSimpleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvValue;

    private ItemStatGridSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatGridSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatGridSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens separately below, so the
        // bound view is always the inflated root.
        View root = inflater.inflate(R.layout.item_stat_grid_simple, parent, false);
        // With attachToParent true, a null parent would fail here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatGridSimpleBinding bind(@NonNull View rootView) {
        int id;
        // id records the lookup in progress, so the throw after the block reports exactly the view
        // that was not found.
        missingId: {
            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Reached only once tv_label exists; if tv_value alone is absent, the message names
            // tv_value.
            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new ItemStatGridSimpleBinding((LinearLayout) rootView, tvLabel, tvValue);
        }
        // The message uses the resource name rather than the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
