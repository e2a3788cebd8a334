/*
 * Wraps an inflated courier card layout, holding direct references to its root FrameLayout and
 * four child views found by id. Both inflate overloads inflate the layout and pass the root to
 * bind. bind resolves each child in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. Callers then read the public view
 * fields instead of calling findViewById themselves.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * ItemCourierCardBinding
 * View binding class for item_courier_card layout
 */
public final class ItemCourierCardBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts whatever view it is given to FrameLayout, so binding a view
     * of another class fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llCard;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    private ItemCourierCardBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout llCard,
            @NonNull TextView tvCheck,
            @NonNull TextView tvName,
            @NonNull TextView tvPhone
    ) {
        this.rootView = rootView;
        this.llCard = llCard;
        this.tvCheck = tvCheck;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourierCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourierCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent without adding the view; attaching is done separately below. When attachToParent
        // is true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_courier_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourierCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id always holds the id about to be looked up, so when a lookup returns null and
            // control falls out of the labelled block, the error below names that first missing
            // view. For example, with ll_card present but tv_check absent, id is R.id.tv_check and
            // tv_name is never searched for.
            id = R.id.ll_card;
            LinearLayout llCard = ViewBindings.findChildViewById(rootView, R.id.ll_card);
            if (llCard != null) {
                id = R.id.tv_check;
                TextView tvCheck = ViewBindings.findChildViewById(rootView, R.id.tv_check);
                if (tvCheck != null) {
                    id = R.id.tv_name;
                    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
                    if (tvName != null) {
                        id = R.id.tv_phone;
                        TextView tvPhone = ViewBindings.findChildViewById(rootView, R.id.tv_phone);
                        if (tvPhone != null) {
                            return new ItemCourierCardBinding((FrameLayout) rootView, llCard, tvCheck, tvName, tvPhone);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name in package:type/entry form, ending in id/tv_check in
        // the example above; it throws Resources.NotFoundException if these resources do not know
        // the id.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
