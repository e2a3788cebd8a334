/*
 * Wraps the item_store_complaint_tag layout, whose root view is itself the TextView. bind
 * therefore does no child lookup: it casts the root and stores it both as rootView and as
 * tvTagName. inflate follows the usual path of inflating without attaching, adding the view to the
 * parent on request, and then binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.runfastpeisong.R;

public final class ItemStoreComplaintTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTagName;

    private ItemStoreComplaintTagBinding(@NonNull TextView rootView, @NonNull TextView tvTagName) {
        this.rootView = rootView;
        this.tvTagName = tvTagName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreComplaintTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreComplaintTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_store_complaint_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreComplaintTagBinding bind(@NonNull View rootView) {
        // This explicit check gives a null argument a NullPointerException whose message is just
        // the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvTagName and the root are the same object, so setting its text changes the view that
        // getRoot returns.
        TextView tvTagName = (TextView) rootView;

        // The cast throws ClassCastException if the layout root is not a TextView.
        return new ItemStoreComplaintTagBinding((TextView) rootView, tvTagName);
    }
}
