/*
 * Holds typed references to the root LinearLayout and the 27 child views of the item_history_order
 * layout, so callers work with fields instead of repeated findViewById calls. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up every child by id in
 * the same order as the fields and constructor parameters, and only when all 27 are found does it
 * call the private constructor. If any lookup fails, the nested checks fall through to a single
 * throw that names the missing id. A layout edit that drops or renames a view therefore fails on
 * the first bind rather than leaving a null field.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * ItemHistoryOrderBinding
 * View binding class for item_history_order layout
 */
public final class ItemHistoryOrderBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are declared in alphabetical order of name, and bind checks their ids in that same
     * order. This Button, under R.id.btn_receipt, is checked first, so a layout lacking it fails
     * before any other lookup.
     */
    @NonNull
    public final Button btnReceipt;

    /**
     * Declared as a TextView despite its name, and found under R.id.btnReturnSend. That id is
     * spelled in camel case, unlike the snake-case ids of every other view here, and must be
     * referenced exactly that way.
     */
    @NonNull
    public final TextView btnReturnSend;

    /**
     * First of three fixed ImageView slots, found under R.id.iv_photo1, iv_photo2 and iv_photo3 as
     * lookups three to five.
     */
    @NonNull
    public final ImageView ivPhoto1;

    /**
     * Second photo slot; bind only searches for it after ivPhoto1 was found.
     */
    @NonNull
    public final ImageView ivPhoto2;

    /**
     * Third and last photo slot; the binding exposes exactly three image views for photos.
     */
    @NonNull
    public final ImageView ivPhoto3;

    /**
     * ImageView under R.id.iv_specially, the sixth lookup.
     */
    @NonNull
    public final ImageView ivSpecially;

    /**
     * LinearLayout under R.id.ll_cupboard_info. bind only checks that it exists, not what it
     * contains.
     */
    @NonNull
    public final LinearLayout llCupboardInfo;

    /**
     * LinearLayout under R.id.ll_need_pay, separate from the TextView tvNeedPay under
     * R.id.tv_need_pay. Each has its own lookup, and either one missing stops binding.
     */
    @NonNull
    public final LinearLayout llNeedPay;

    /**
     * LinearLayout under R.id.ll_photos. The three photo ImageViews are found from the root by
     * their own ids, not through this container.
     */
    @NonNull
    public final LinearLayout llPhotos;

    /**
     * TextView fields start here and run through tvUpdateTime. This one is under R.id.tv_box_name
     * and is the tenth lookup.
     */
    @NonNull
    public final TextView tvBoxName;

    /**
     * Under R.id.tv_box_status, checked right after tvBoxName.
     */
    @NonNull
    public final TextView tvBoxStatus;

    /**
     * Under R.id.tv_customer_address; it sorts and is checked before tvCustomerName.
     */
    @NonNull
    public final TextView tvCustomerAddress;

    @NonNull
    public final TextView tvCustomerName;

    /**
     * Under R.id.tv_dispatch_type, checked before tvDistance because dispatch sorts ahead of
     * distance.
     */
    @NonNull
    public final TextView tvDispatchType;

    @NonNull
    public final TextView tvDistance;

    /**
     * The three tv_get_* fields are checked in the order address, code, name.
     */
    @NonNull
    public final TextView tvGetAddress;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvGetName;

    /**
     * Under R.id.tv_need_pay, the nineteenth lookup, just before tvNum.
     */
    @NonNull
    public final TextView tvNeedPay;

    /**
     * Under R.id.tv_num, the twentieth lookup.
     */
    @NonNull
    public final TextView tvNum;

    /**
     * The three tv_order_* fields are checked in the order from, no, time.
     */
    @NonNull
    public final TextView tvOrderFrom;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvOrderTime;

    /**
     * Under R.id.tv_refund_status, separate from tvStatus under R.id.tv_status.
     */
    @NonNull
    public final TextView tvRefundStatus;

    @NonNull
    public final TextView tvStatus;

    /**
     * Under R.id.tv_timer, the second-to-last lookup.
     */
    @NonNull
    public final TextView tvTimer;

    /**
     * Under R.id.tv_update_time, the last of the 27 children bind requires.
     */
    @NonNull
    public final TextView tvUpdateTime;

    private ItemHistoryOrderBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnReceipt,
            @NonNull TextView btnReturnSend,
            @NonNull ImageView ivPhoto1,
            @NonNull ImageView ivPhoto2,
            @NonNull ImageView ivPhoto3,
            @NonNull ImageView ivSpecially,
            @NonNull LinearLayout llCupboardInfo,
            @NonNull LinearLayout llNeedPay,
            @NonNull LinearLayout llPhotos,
            @NonNull TextView tvBoxName,
            @NonNull TextView tvBoxStatus,
            @NonNull TextView tvCustomerAddress,
            @NonNull TextView tvCustomerName,
            @NonNull TextView tvDispatchType,
            @NonNull TextView tvDistance,
            @NonNull TextView tvGetAddress,
            @NonNull TextView tvGetCode,
            @NonNull TextView tvGetName,
            @NonNull TextView tvNeedPay,
            @NonNull TextView tvNum,
            @NonNull TextView tvOrderFrom,
            @NonNull TextView tvOrderNo,
            @NonNull TextView tvOrderTime,
            @NonNull TextView tvRefundStatus,
            @NonNull TextView tvStatus,
            @NonNull TextView tvTimer,
            @NonNull TextView tvUpdateTime
    ) {
        // Stores references only; no view state is read or changed here.
        this.rootView = rootView;
        this.btnReceipt = btnReceipt;
        this.btnReturnSend = btnReturnSend;
        this.ivPhoto1 = ivPhoto1;
        this.ivPhoto2 = ivPhoto2;
        this.ivPhoto3 = ivPhoto3;
        this.ivSpecially = ivSpecially;
        this.llCupboardInfo = llCupboardInfo;
        this.llNeedPay = llNeedPay;
        this.llPhotos = llPhotos;
        this.tvBoxName = tvBoxName;
        this.tvBoxStatus = tvBoxStatus;
        this.tvCustomerAddress = tvCustomerAddress;
        this.tvCustomerName = tvCustomerName;
        this.tvDispatchType = tvDispatchType;
        this.tvDistance = tvDistance;
        this.tvGetAddress = tvGetAddress;
        this.tvGetCode = tvGetCode;
        this.tvGetName = tvGetName;
        this.tvNeedPay = tvNeedPay;
        this.tvNum = tvNum;
        this.tvOrderFrom = tvOrderFrom;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderTime = tvOrderTime;
        this.tvRefundStatus = tvRefundStatus;
        this.tvStatus = tvStatus;
        this.tvTimer = tvTimer;
        this.tvUpdateTime = tvUpdateTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryOrderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater size the root for that parent
        // without adding it; the addView below does the attaching. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_history_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on every inflate, so a layout missing any of the 27 ids fails here rather than
        // later.
        return bind(root);
    }

    @NonNull
    public static ItemHistoryOrderBinding bind(@NonNull View rootView) {
        // id is set just before each lookup and keeps its value when that lookup returns null, so
        // it names the first missing view once control leaves the labelled block.
        int id;
        missingId: {
            // Each level searches for one id and nests the next lookup inside its non-null branch,
            // so later views are never searched once an earlier one is missing.
            id = R.id.btn_receipt;
            Button btnReceipt = ViewBindings.findChildViewById(rootView, R.id.btn_receipt);
            if (btnReceipt != null) {
                id = R.id.btnReturnSend;
                // Assigning the found view to a TextView checks its class, so a widget under this
                // id that is not a TextView fails with ClassCastException.
                TextView btnReturnSend = ViewBindings.findChildViewById(rootView, R.id.btnReturnSend);
                if (btnReturnSend != null) {
                    id = R.id.iv_photo1;
                    ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, R.id.iv_photo1);
                    if (ivPhoto1 != null) {
                        id = R.id.iv_photo2;
                        ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, R.id.iv_photo2);
                        if (ivPhoto2 != null) {
                            id = R.id.iv_photo3;
                            ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, R.id.iv_photo3);
                            if (ivPhoto3 != null) {
                                id = R.id.iv_specially;
                                ImageView ivSpecially = ViewBindings.findChildViewById(rootView, R.id.iv_specially);
                                if (ivSpecially != null) {
                                    id = R.id.ll_cupboard_info;
                                    // The container ids are checked after the ImageViews and
                                    // before the TextViews, following field order.
                                    LinearLayout llCupboardInfo = ViewBindings.findChildViewById(rootView, R.id.ll_cupboard_info);
                                    if (llCupboardInfo != null) {
                                        id = R.id.ll_need_pay;
                                        LinearLayout llNeedPay = ViewBindings.findChildViewById(rootView, R.id.ll_need_pay);
                                        if (llNeedPay != null) {
                                            id = R.id.ll_photos;
                                            LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, R.id.ll_photos);
                                            if (llPhotos != null) {
                                                id = R.id.tv_box_name;
                                                TextView tvBoxName = ViewBindings.findChildViewById(rootView, R.id.tv_box_name);
                                                if (tvBoxName != null) {
                                                    id = R.id.tv_box_status;
                                                    TextView tvBoxStatus = ViewBindings.findChildViewById(rootView, R.id.tv_box_status);
                                                    if (tvBoxStatus != null) {
                                                        id = R.id.tv_customer_address;
                                                        TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, R.id.tv_customer_address);
                                                        if (tvCustomerAddress != null) {
                                                            id = R.id.tv_customer_name;
                                                            TextView tvCustomerName = ViewBindings.findChildViewById(rootView, R.id.tv_customer_name);
                                                            if (tvCustomerName != null) {
                                                                id = R.id.tv_dispatch_type;
                                                                TextView tvDispatchType = ViewBindings.findChildViewById(rootView, R.id.tv_dispatch_type);
                                                                if (tvDispatchType != null) {
                                                                    id = R.id.tv_distance;
                                                                    TextView tvDistance = ViewBindings.findChildViewById(rootView, R.id.tv_distance);
                                                                    if (tvDistance != null) {
                                                                        id = R.id.tv_get_address;
                                                                        TextView tvGetAddress = ViewBindings.findChildViewById(rootView, R.id.tv_get_address);
                                                                        if (tvGetAddress != null) {
                                                                            id = R.id.tv_get_code;
                                                                            TextView tvGetCode = ViewBindings.findChildViewById(rootView, R.id.tv_get_code);
                                                                            if (tvGetCode != null) {
                                                                                id = R.id.tv_get_name;
                                                                                TextView tvGetName = ViewBindings.findChildViewById(rootView, R.id.tv_get_name);
                                                                                if (tvGetName != null) {
                                                                                    id = R.id.tv_need_pay;
                                                                                    TextView tvNeedPay = ViewBindings.findChildViewById(rootView, R.id.tv_need_pay);
                                                                                    if (tvNeedPay != null) {
                                                                                        id = R.id.tv_num;
                                                                                        // Example: if tv_num were absent, the 19 lookups
                                                                                        // before it succeed, id becomes R.id.tv_num, this
                                                                                        // returns null and the exception names tv_num. The
                                                                                        // seven views after it are never searched for.
                                                                                        TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
                                                                                        if (tvNum != null) {
                                                                                            id = R.id.tv_order_from;
                                                                                            TextView tvOrderFrom = ViewBindings.findChildViewById(rootView, R.id.tv_order_from);
                                                                                            if (tvOrderFrom != null) {
                                                                                                id = R.id.tv_order_no;
                                                                                                TextView tvOrderNo = ViewBindings.findChildViewById(rootView, R.id.tv_order_no);
                                                                                                if (tvOrderNo != null) {
                                                                                                    id = R.id.tv_order_time;
                                                                                                    TextView tvOrderTime = ViewBindings.findChildViewById(rootView, R.id.tv_order_time);
                                                                                                    if (tvOrderTime != null) {
                                                                                                        id = R.id.tv_refund_status;
                                                                                                        TextView tvRefundStatus = ViewBindings.findChildViewById(rootView, R.id.tv_refund_status);
                                                                                                        if (tvRefundStatus != null) {
                                                                                                            id = R.id.tv_status;
                                                                                                            TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
                                                                                                            if (tvStatus != null) {
                                                                                                                id = R.id.tv_timer;
                                                                                                                TextView tvTimer = ViewBindings.findChildViewById(rootView, R.id.tv_timer);
                                                                                                                if (tvTimer != null) {
                                                                                                                    id = R.id.tv_update_time;
                                                                                                                    // Last lookup; reaching the return below means all
                                                                                                                    // 27 children were found.
                                                                                                                    TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, R.id.tv_update_time);
                                                                                                                    if (tvUpdateTime != null) {
                                                                                                                        // Arguments follow the constructor's parameter
                                                                                                                        // order, which matches the field order. Many
                                                                                                                        // arguments are TextViews, so a swapped pair would
                                                                                                                        // compile but bind the wrong views.
                                                                                                                        return new ItemHistoryOrderBinding(
                                                                                                                                (LinearLayout) rootView,
                                                                                                                                btnReceipt,
                                                                                                                                btnReturnSend,
                                                                                                                                ivPhoto1,
                                                                                                                                ivPhoto2,
                                                                                                                                ivPhoto3,
                                                                                                                                ivSpecially,
                                                                                                                                llCupboardInfo,
                                                                                                                                llNeedPay,
                                                                                                                                llPhotos,
                                                                                                                                tvBoxName,
                                                                                                                                tvBoxStatus,
                                                                                                                                tvCustomerAddress,
                                                                                                                                tvCustomerName,
                                                                                                                                tvDispatchType,
                                                                                                                                tvDistance,
                                                                                                                                tvGetAddress,
                                                                                                                                tvGetCode,
                                                                                                                                tvGetName,
                                                                                                                                tvNeedPay,
                                                                                                                                tvNum,
                                                                                                                                tvOrderFrom,
                                                                                                                                tvOrderNo,
                                                                                                                                tvOrderTime,
                                                                                                                                tvRefundStatus,
                                                                                                                                tvStatus,
                                                                                                                                tvTimer,
                                                                                                                                tvUpdateTime
                                                                                                                        );
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id in package:type/entry form, ending in id/tv_num in the
        // example above. It throws Resources.NotFoundException for an id these resources do not
        // know.
        String missingIdName = rootView.getResources().getResourceName(id);
        // concat appends that name to the fixed prefix. The throw replaces returning a binding
        // that would have a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
