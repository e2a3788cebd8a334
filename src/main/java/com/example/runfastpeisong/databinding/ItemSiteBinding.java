/*
 * Holds the single tvSite TextView from the item_site layout, whose root must be a LinearLayout.
 * Both inflate overloads inflate without attaching, add the view to the parent on request, and
 * then call bind. bind finds tvSite by id or throws, naming the missing id.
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

public final class ItemSiteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSite;

    private ItemSiteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSite) {
        this.rootView = rootView;
        this.tvSite = tvSite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the parent provide layout params, while the
        // inflated root is what gets bound and returned.
        View root = inflater.inflate(R.layout.item_site, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSiteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so after a break id is always tvSite's id.
            id = R.id.tvSite;
            TextView tvSite = ViewBindings.findChildViewById(rootView, id);
            if (tvSite == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new ItemSiteBinding((LinearLayout) rootView, tvSite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The error message carries the resource name, not the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
