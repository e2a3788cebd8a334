/*
 * Gives typed access to the item_team_member_stat layout: a CardView root and ten child views
 * found by id. These are an arrow ImageView, a CircleImageView avatar, a phone icon, two
 * LinearLayouts (llPhone, llstat) and five TextViews. Both inflate overloads inflate without
 * attaching, add the view to the parent on request, and then call bind. bind resolves the ten
 * children in a fixed order and builds the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamMemberStatBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Typed as CircleImageView, so the view with id iv_avatar must be of that class, or assigning
     * the lookup result throws ClassCastException.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivPhoneIcon;

    @NonNull
    public final LinearLayout llPhone;

    /**
     * The name matches its resource id R.id.llstat exactly, lowercase included.
     */
    @NonNull
    public final LinearLayout llstat;

    @NonNull
    public final TextView tvMainStat;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvSubStat;

    private ItemTeamMemberStatBinding(@NonNull CardView rootView, @NonNull ImageView ivArrow,
            @NonNull CircleImageView ivAvatar, @NonNull ImageView ivPhoneIcon, @NonNull LinearLayout llPhone,
            @NonNull LinearLayout llstat, @NonNull TextView tvMainStat, @NonNull TextView tvName,
            @NonNull TextView tvPhone, @NonNull TextView tvRole, @NonNull TextView tvSubStat) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivPhoneIcon = ivPhoneIcon;
        this.llPhone = llPhone;
        this.llstat = llstat;
        this.tvMainStat = tvMainStat;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRole = tvRole;
        this.tvSubStat = tvSubStat;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeamMemberStatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeamMemberStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false gives the root the parent's layout params without
        // adding it yet.
        View root = inflater.inflate(R.layout.item_team_member_stat, parent, false);
        // A true attachToParent requires a non-null parent; the one-argument overload never takes
        // this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeamMemberStatBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below either continues or breaks to the throw after this block; the
        // constructor runs only when all ten lookups succeed.
        missingId: {
            // Lookups run in a fixed order, and only the first absent id is reported. For example,
            // a layout missing both tv_phone and tv_role reports tv_phone, because the code breaks
            // before checking tv_role.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // findChildViewById returns whatever view type the variable declares, so a mismatched
            // class fails here rather than later.
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_phone_icon;
            ImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneIcon == null) {
                break missingId;
            }

            id = R.id.llPhone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.llstat;
            LinearLayout llstat = ViewBindings.findChildViewById(rootView, id);
            if (llstat == null) {
                break missingId;
            }

            id = R.id.tv_main_stat;
            TextView tvMainStat = ViewBindings.findChildViewById(rootView, id);
            if (tvMainStat == null) {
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

            id = R.id.tv_role;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }

            id = R.id.tv_sub_stat;
            TextView tvSubStat = ViewBindings.findChildViewById(rootView, id);
            if (tvSubStat == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView, or ClassCastException is thrown.
            return new ItemTeamMemberStatBinding((CardView) rootView, ivArrow, ivAvatar, ivPhoneIcon, llPhone,
                    llstat, tvMainStat, tvName, tvPhone, tvRole, tvSubStat);
        }
        // getResourceName turns the id the search stopped at into its readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
