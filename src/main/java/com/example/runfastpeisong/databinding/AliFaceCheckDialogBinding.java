/*
 * Binds the four id-bearing views of the ali_face_check_dialog layout, which include a countdown
 * text and a cancel image, to fields on one object. The inflate overloads inflate the layout and
 * delegate to bind, which looks up each view, throws on the first missing one, and otherwise
 * builds the binding around the LinearLayout root.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * View Binding：{@code ali_face_check_dialog.xml} 中所有带 {@code android:id} 的控件均在此持有引用。
 */
public final class AliFaceCheckDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView countdown;
    /**
     * The only ImageView here; bind checks its class through the generic findChildViewById cast,
     * so a view of another type under ivCancel fails with ClassCastException.
     */
    public final ImageView ivCancel;
    public final TextView tvCheck;
    public final TextView tvTitle;

    private AliFaceCheckDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView countdown,
            @NonNull ImageView ivCancel,
            @NonNull TextView tvCheck,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.countdown = countdown;
        this.ivCancel = ivCancel;
        this.tvCheck = tvCheck;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AliFaceCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AliFaceCheckDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ali_face_check_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with false, the root
            // stays detached and the caller adds it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AliFaceCheckDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked in the order countdown, ivCancel, tvCheck, tv_title; if both tvCheck and
            // tv_title are missing, only tvCheck is named.
            id = R.id.countdown;
            TextView countdown = ViewBindings.findChildViewById(rootView, id);
            if (countdown == null) {
                break missingId;
            }

            id = R.id.ivCancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.tvCheck;
            TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null views, so every public field
            // of the result is set; the cast fails if the root is not a LinearLayout.
            return new AliFaceCheckDialogBinding((LinearLayout) rootView, countdown, ivCancel, tvCheck, tvTitle);
        }
        // id still holds the last attempted lookup, so the resource name in the message is exactly
        // the missing view's id.
        String missingId_inner = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_inner));
    }
}
