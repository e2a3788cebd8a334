/*
 * Binds the single Banner found under the banner id in the banner_view layout, keeping the
 * LinearLayout root alongside it. inflate inflates the layout detached, adds it to parent only
 * when asked, and then calls bind, which throws if the Banner is absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.youth.banner.Banner;

/**
 * View Binding：{@code banner_view.xml} 中所有带 {@code android:id} 的控件均在此持有引用。
 */
public final class BannerViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Non-null in every instance, since bind constructs the binding only after the lookup returned
     * a view.
     */
    public final Banner banner;

    private BannerViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull Banner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding the view afterwards means root is always the inflated view
        // itself, which is what bind needs.
        View root = inflater.inflate(R.layout.banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.banner;
            // A view under this id of a class other than Banner causes a ClassCastException from
            // the generic lookup cast, not the missing-view exception.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            return new BannerViewBinding((LinearLayout) rootView, banner);
        }
        // With only one lookup, this path always names the banner id, for example
        // com.example.runfastpeisong:id/banner.
        String missingId_inner = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_inner));
    }
}
