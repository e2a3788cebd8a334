/*
 * Gives typed access to the item_transfer_courier layout: a ConstraintLayout root, two
 * LinearLayouts (llContent, llTooltip) and four TextViews for name, phone and tooltip title and
 * subtitle. Both inflate overloads inflate without attaching, add the view to the parent when
 * asked, and then call bind. bind takes clRoot from the root view itself rather than looking it
 * up. It then resolves the six children in a fixed order and throws on the first absent one.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ItemTransferCourierBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind casts the root for it, so clRoot and getRoot always refer
     * to the same view.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llTooltip;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvTooltipSubTitle;

    @NonNull
    public final TextView tvTooltipTitle;

    private ItemTransferCourierBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llTooltip, @NonNull TextView tvName,
            @NonNull TextView tvPhone, @NonNull TextView tvTooltipSubTitle, @NonNull TextView tvTooltipTitle) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.llContent = llContent;
        this.llTooltip = llTooltip;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvTooltipSubTitle = tvTooltipSubTitle;
        this.tvTooltipTitle = tvTooltipTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransferCourierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferCourierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attaching is done separately, so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.item_transfer_courier, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferCourierBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id names the lookup that failed. clRoot cannot cause a break, since it
        // involves no lookup.
        missingId: {
            // The root's id is never checked here; a root that is not a ConstraintLayout throws
            // ClassCastException before any lookup runs.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // This is the first assignment to id. Every break below happens after an assignment,
            // so id is always set when the throw reads it.
            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // Reached only when llContent exists; if both are absent, only llContent is reported.
            id = R.id.llTooltip;
            LinearLayout llTooltip = ViewBindings.findChildViewById(rootView, id);
            if (llTooltip == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_tooltip_sub_title;
            TextView tvTooltipSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTooltipSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_tooltip_title;
            TextView tvTooltipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTooltipTitle == null) {
                break missingId;
            }

            // clRoot and rootView are passed as the same object, cast twice from one view.
            return new ItemTransferCourierBinding((ConstraintLayout) rootView, clRoot, llContent, llTooltip, tvName,
                    tvPhone, tvTooltipSubTitle, tvTooltipTitle);
        }
        // Converts the stopping id to its resource name. For example, a layout lacking only
        // tv_tooltip_title produces a message ending in that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
