/*
 * Binds the item_input_field layout, giving callers its ConstraintLayout root, an
 * AppCompatEditText and a TextView label. inflate builds the view tree and passes the root to
 * bind. bind looks up the edit text first and then the label, and throws a NullPointerException
 * naming the first of the two ids that is missing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * ItemInputFieldBinding
 * View binding class for item_input_field layout
 */
public final class ItemInputFieldBinding implements ViewBinding {

    /**
     * bind casts the view it receives to ConstraintLayout, so the layout's top element must be
     * one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final TextView tvLabel;

    private ItemInputFieldBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText etInput,
            @NonNull TextView tvLabel
    ) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputFieldBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used only for layout params here. With attachToParent true it must be
        // non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.item_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInputFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If et_input is absent, id stays R.id.et_input and tv_label is never searched for.
            id = R.id.et_input;
            AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, R.id.et_input);
            if (etInput != null) {
                id = R.id.tv_label;
                TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
                if (tvLabel != null) {
                    // Reached only when both lookups returned non-null views.
                    return new ItemInputFieldBinding((ConstraintLayout) rootView, etInput, tvLabel);
                }
            }
        }
        // Names the missing id in package:type/entry form; an id unknown to these resources throws
        // Resources.NotFoundException instead.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
