/*
 * Binds the bottom_list_pop layout, which contains a RecyclerView list and a cancel text, to two
 * fields next to its LinearLayout root. The inflate overloads inflate the layout and pass the root
 * to bind, which checks both ids in order and throws naming the first one it cannot find.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * View Binding：{@code bottom_list_pop.xml} 中所有带 {@code android:id} 的控件均在此持有引用。
 */
public final class BottomListPopBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * This class gives the list no adapter or layout manager; the caller must set both before any
     * rows appear.
     */
    public final RecyclerView listView;
    public final TextView tvCancel;

    private BottomListPopBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView listView,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.listView = listView;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomListPopBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from inflation; the caller provides
        // them when it attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomListPopBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_list_pop, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, where a null parent would fail on this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomListPopBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // listView is checked before tvCancel, so when both are absent the message names
            // listView.
            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other class throws
            // ClassCastException here after both lookups succeeded.
            return new BottomListPopBinding((LinearLayout) rootView, listView, tvCancel);
        }
        // Rebuilds a readable name from the numeric id that failed, because the int alone would be
        // hard to trace back to the layout.
        String missingId_inner = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_inner));
    }
}
