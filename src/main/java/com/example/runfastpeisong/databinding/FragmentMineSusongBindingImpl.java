/*
 * Binds a fragment layout to one click-handler object and routes every tap on that layout to one
 * method of that object. The constructor collects 76 views into an array, hands them to the
 * superclass, and creates 36 listeners, each tagged with its own source id from 1 to 36. The first
 * binding pass attaches those listeners to their views. A click then comes back through
 * _internalCallbackOnClick, which picks a helper method by source id. The helper is read at click
 * time, so it can be set or replaced after the listeners are attached, and taps before that are
 * ignored.
 */
package com.example.runfastpeisong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the generated Listener interface so that every per-view OnClickListener created in
 * the constructor can call back into this one object with its numeric source id.
 */
public class FragmentMineSusongBindingImpl extends FragmentMineSusongBinding implements com.example.runfastpeisong.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other binding layouts, so mapBindings has no
     * nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array; only these views are found by id, and
     * the slots they take are 37 through 75.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and shared by every instance; mapBindings uses it to
        // place each view with an id into its fixed slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the indexes read in the private constructor, so bindings[37]
        // there is the view registered here, and so on up to 75.
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_info, 37);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.top_view, 38);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_name, 39);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_insurance_status, 40);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.iv_insurance_status, 41);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_insurance_status, 42);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_tel, 43);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_role, 44);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_level, 45);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_level_name, 46);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.iv_level, 47);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_group_leader, 48);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_group_members, 49);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_content, 50);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_info_detail, 51);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_count, 52);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_money, 53);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_balance, 54);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_item, 55);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_location_status, 56);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_level, 57);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_my_appeal, 58);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_send_statistics, 59);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_payroll_record, 60);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_receipt_payment, 61);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_deposit, 62);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_deposit, 63);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_ranking, 64);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_real_name_status, 65);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_verified, 66);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_get_order, 67);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.v_get_order, 68);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_self_entry, 69);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_cooperation_team, 70);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tvAuthStatus, 71);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tvSignStatus, 72);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.lineGroupData, 73);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.lineCallGroupLeader, 74);
        // The highest slot is 75, so the array needs 76 entries, which is the size passed to
        // mapBindings in the public constructor.
        sViewsWithIds.put(com.example.runfastpeisong.R.id.view_bottom, 75);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mBtnBackListener;
    /**
     * Each listener field holds a generated OnClickListener built in the constructor with a
     * distinct source id; the fields are final, so the same listener objects stay attached for the
     * life of the binding.
     */
    private final android.view.View.OnClickListener mBtnSettingListener;
    private final android.view.View.OnClickListener mHotMapListener;
    private final android.view.View.OnClickListener mLlActivityListener;
    private final android.view.View.OnClickListener mLlBalanceListener;
    private final android.view.View.OnClickListener mLlCallGroupLeaderListener;
    private final android.view.View.OnClickListener mLlCheckManagerListener;
    private final android.view.View.OnClickListener mLlCooperationTeamListener;
    private final android.view.View.OnClickListener mLlCountListener;
    private final android.view.View.OnClickListener mLlDepositListener;
    private final android.view.View.OnClickListener mLlGetOrderListener;
    private final android.view.View.OnClickListener mLlGroupDataListener;
    private final android.view.View.OnClickListener mLlHistoryOrdersListener;
    private final android.view.View.OnClickListener mLlLocationStatusListener;
    private final android.view.View.OnClickListener mLlMoneyListener;
    private final android.view.View.OnClickListener mLlMySchedulingListener;
    private final android.view.View.OnClickListener mLlOnlineSignListener;
    private final android.view.View.OnClickListener mLlPersonalInfoListener;
    private final android.view.View.OnClickListener mLlScanCodeListener;
    private final android.view.View.OnClickListener mLlSelfEntryListener;
    private final android.view.View.OnClickListener mLlStudyCenterListener;
    private final android.view.View.OnClickListener mLlUserReviewsListener;
    private final android.view.View.OnClickListener mLlWarningListener;
    private final android.view.View.OnClickListener mTvCardAuthListener;
    private final android.view.View.OnClickListener mTvInsuranceListener;
    private final android.view.View.OnClickListener mTvLevelListener;
    private final android.view.View.OnClickListener mTvModeListener;
    private final android.view.View.OnClickListener mTvMyAppealListener;
    private final android.view.View.OnClickListener mTvPartnerListener;
    private final android.view.View.OnClickListener mTvPartnerUserListener;
    private final android.view.View.OnClickListener mTvPayrollRecordListener;
    private final android.view.View.OnClickListener mTvRankingListener;
    private final android.view.View.OnClickListener mTvReceiptPaymentListener;
    private final android.view.View.OnClickListener mTvRewardPunishListener;
    private final android.view.View.OnClickListener mTvSendStatisticsListener;
    private final android.view.View.OnClickListener mTvVerifiedListener;

    /**
     * Dirty bits: 0x1 marks a changed click helper and 0x2 marks a full rebind. The starting value
     * of -1 sets every bit, but the constructor's invalidateAll call replaces it with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. It walks the inflated root view once through mapBindings to collect all
     * 76 views, then delegates to the private constructor with the filled array.
     */
    public FragmentMineSusongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 76 here is the slot count. Slots 0 to 36 are filled from tags the layout puts on the
        // root and the clickable views, and slots 37 to 75 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into the typed view fields of the superclass, clears the layout
     * tags, registers the binding on the root, builds the listeners, and finally schedules the
     * first binding pass.
     */
    private FragmentMineSusongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the superclass is the number of observable local fields; none are
        // tracked, which is why onFieldChange has nothing to handle. The argument order must match
        // the superclass constructor exactly, because each cast picks a fixed slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[47]
            , (android.view.View) bindings[74]
            , (android.view.View) bindings[73]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[65]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[69]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[68]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[75]
            );
        // Tags left on the views during layout inflation are only needed to locate them in
        // mapBindings. After that they are cleared so they cannot be mistaken for user tags.
        this.btnBack.setTag(null);
        this.btnSetting.setTag(null);
        this.hotMap.setTag(null);
        this.llActivity.setTag(null);
        this.llBalance.setTag(null);
        this.llCallGroupLeader.setTag(null);
        this.llCheckManager.setTag(null);
        this.llCooperationTeam.setTag(null);
        this.llCount.setTag(null);
        this.llDeposit.setTag(null);
        this.llGetOrder.setTag(null);
        this.llGroupData.setTag(null);
        this.llHistoryOrders.setTag(null);
        this.llLocationStatus.setTag(null);
        this.llMoney.setTag(null);
        this.llMyScheduling.setTag(null);
        this.llOnlineSign.setTag(null);
        this.llPersonalInfo.setTag(null);
        this.llScanCode.setTag(null);
        this.llSelfEntry.setTag(null);
        this.llStudyCenter.setTag(null);
        this.llUserReviews.setTag(null);
        this.llWarning.setTag(null);
        // Slot 0 is always the layout root, a RelativeLayout. It is kept here rather than in the
        // superclass and has its tag cleared like the other tagged views.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCardAuth.setTag(null);
        this.tvInsurance.setTag(null);
        this.tvLevel.setTag(null);
        this.tvMode.setTag(null);
        this.tvMyAppeal.setTag(null);
        this.tvPartner.setTag(null);
        this.tvPartnerUser.setTag(null);
        this.tvPayrollRecord.setTag(null);
        this.tvRanking.setTag(null);
        this.tvReceiptPayment.setTag(null);
        this.tvRewardPunish.setTag(null);
        this.tvSendStatistics.setTag(null);
        this.tvVerified.setTag(null);
        // Stores this binding on the root view, so the root can later be mapped back to its
        // binding object through the data binding utilities.
        setRootTag(root);
        // listeners
        mBtnBackListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 1);
        // Each listener passes its source id back to _internalCallbackOnClick. The ids run from 1
        // to 36 with no gaps, and each matches one case of the switch there. Changing an id here
        // without changing the switch sends the tap to a different helper method.
        mLlActivityListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 13);
        mLlUserReviewsListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 34);
        mLlScanCodeListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 28);
        mLlPersonalInfoListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 4);
        mTvSendStatisticsListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 16);
        mTvModeListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 2);
        mLlGroupDataListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 35);
        mTvPayrollRecordListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 17);
        mTvPartnerListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 29);
        mLlCountListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 5);
        mLlSelfEntryListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 23);
        mTvRewardPunishListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 11);
        mLlCheckManagerListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 26);
        mTvLevelListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 14);
        mLlLocationStatusListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 12);
        mTvMyAppealListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 15);
        mHotMapListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 27);
        mTvVerifiedListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 21);
        mLlStudyCenterListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 33);
        mLlMySchedulingListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 8);
        mTvRankingListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 20);
        mLlCooperationTeamListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 24);
        mLlHistoryOrdersListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 10);
        mLlGetOrderListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 22);
        mTvInsuranceListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 9);
        mLlWarningListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 25);
        mBtnSettingListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 3);
        mLlCallGroupLeaderListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 36);
        mTvCardAuthListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 30);
        mLlMoneyListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 6);
        mTvReceiptPaymentListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 18);
        mTvPartnerUserListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 32);
        mLlDepositListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 19);
        mLlOnlineSignListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 31);
        mLlBalanceListener = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 7);
        // Must run last, after every listener exists, because the pass it schedules attaches these
        // listener fields to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in, so a pending 0x1 bit is dropped.
                // executeBindings has no branch for 0x1 alone, so this changes nothing in the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now. Several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that setClickHelper, invalidateAll and
        // executeBindings use, so a check from another thread sees a consistent value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click helper, the only variable the layout declares. The cast
        // throws if a caller passes a different type under this id.
        if (1 == variableId) {
            setClickHelper((com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper) variable);
        }
        else {
            // Any other id leaves the binding untouched and reports false instead of throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHelper(@Nullable com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper) {
        // The field is written outside the lock. The listeners read it directly when a click
        // arrives, so the new helper is used from the next tap on, without any listener being
        // reattached.
        this.mClickHelper = ClickHelper;
        synchronized(this) {
            // Sets bit 0x1 without clearing 0x2, so a full rebind that is still pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 as setVariable, so observers of this binding are told that the click
        // helper property changed.
        notifyPropertyChanged(1);
        // Requests a pass even though executeBindings only acts on bit 0x2. A helper change alone
        // does not touch the views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under one lock. Changes made during the
        // pass set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local but not used below. The helper is read again when each click arrives,
        // not here.
        com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

        // Example: right after construction the flags are 0x2, so this branch attaches all 36
        // listeners. After a later setClickHelper alone the flags are 0x1, the test fails, and the
        // views keep the listeners they already have.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mBtnBackListener);
            this.btnSetting.setOnClickListener(mBtnSettingListener);
            this.hotMap.setOnClickListener(mHotMapListener);
            this.llActivity.setOnClickListener(mLlActivityListener);
            this.llBalance.setOnClickListener(mLlBalanceListener);
            this.llCallGroupLeader.setOnClickListener(mLlCallGroupLeaderListener);
            this.llCheckManager.setOnClickListener(mLlCheckManagerListener);
            this.llCooperationTeam.setOnClickListener(mLlCooperationTeamListener);
            this.llCount.setOnClickListener(mLlCountListener);
            this.llDeposit.setOnClickListener(mLlDepositListener);
            this.llGetOrder.setOnClickListener(mLlGetOrderListener);
            this.llGroupData.setOnClickListener(mLlGroupDataListener);
            this.llHistoryOrders.setOnClickListener(mLlHistoryOrdersListener);
            this.llLocationStatus.setOnClickListener(mLlLocationStatusListener);
            this.llMoney.setOnClickListener(mLlMoneyListener);
            this.llMyScheduling.setOnClickListener(mLlMySchedulingListener);
            this.llOnlineSign.setOnClickListener(mLlOnlineSignListener);
            this.llPersonalInfo.setOnClickListener(mLlPersonalInfoListener);
            this.llScanCode.setOnClickListener(mLlScanCodeListener);
            this.llSelfEntry.setOnClickListener(mLlSelfEntryListener);
            this.llStudyCenter.setOnClickListener(mLlStudyCenterListener);
            this.llUserReviews.setOnClickListener(mLlUserReviewsListener);
            this.llWarning.setOnClickListener(mLlWarningListener);
            this.tvCardAuth.setOnClickListener(mTvCardAuthListener);
            this.tvInsurance.setOnClickListener(mTvInsuranceListener);
            this.tvLevel.setOnClickListener(mTvLevelListener);
            this.tvMode.setOnClickListener(mTvModeListener);
            this.tvMyAppeal.setOnClickListener(mTvMyAppealListener);
            this.tvPartner.setOnClickListener(mTvPartnerListener);
            this.tvPartnerUser.setOnClickListener(mTvPartnerUserListener);
            this.tvPayrollRecord.setOnClickListener(mTvPayrollRecordListener);
            this.tvRanking.setOnClickListener(mTvRankingListener);
            this.tvReceiptPayment.setOnClickListener(mTvReceiptPaymentListener);
            this.tvRewardPunish.setOnClickListener(mTvRewardPunishListener);
            this.tvSendStatistics.setOnClickListener(mTvSendStatisticsListener);
            this.tvVerified.setOnClickListener(mTvVerifiedListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case copies mClickHelper into a local before the null test, so the test and the
        // call below use the same reference even if the field is replaced in between.
        switch(sourceId) {
            // Source id 1 comes from the listener on btnBack; with a helper present it calls
            // finished on that helper.
            case 1: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.finished();
                }
                break;
            }
            // Source id 2 belongs to tvMode. The helper is asked to show its mode-change dialog;
            // with no helper the tap has no effect.
            case 2: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.showChangeModeDialog();
                }
                break;
            }
            // Source id 3 belongs to btnSetting and forwards to the helper's settings method.
            case 3: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    clickHelper.toSettingActivity();
                }
                break;
            }
            // Source id 4 belongs to llPersonalInfo and forwards to the helper's personal-info
            // method.
            case 4: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    clickHelper.toPersonalInfoActivity();
                }
                break;
            }
            // Source id 5 belongs to llCount. It calls the same helper method as cases 6 and 16.
            case 5: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            // Source id 6 belongs to llMoney. Like case 5 it calls toSendStatisticsActivity, so
            // the two views do the same thing.
            case 6: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            // Source id 7 belongs to llBalance and forwards to the account-balance method.
            case 7: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toAccountBalanceActivity();
                }
                break;
            }
            // Source id 8 belongs to llMyScheduling and forwards to
            // toWorkingTodayScheduleActivity.
            case 8: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toWorkingTodayScheduleActivity();
                }
                break;
            }
            // Source id 9 belongs to tvInsurance and forwards to toInsuranceWebActivity.
            case 9: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toInsuranceWebActivity();
                }
                break;
            }
            // Source id 10 belongs to llHistoryOrders and forwards to the history-order method.
            case 10: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toHistoryOrderActivity();
                }
                break;
            }
            // Source id 11 belongs to tvRewardPunish and forwards to toRewardPunishCenterActivity.
            case 11: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toRewardPunishCenterActivity();
                }
                break;
            }
            // Source id 12 belongs to llLocationStatus and forwards to toLocationPassBackActivity.
            case 12: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toLocationPassBackActivity();
                }
                break;
            }
            // Source id 13 belongs to llActivity and forwards to toCourierActivitiesListActivity.
            case 13: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toCourierActivitiesListActivity();
                }
                break;
            }
            // Source id 14 belongs to tvLevel and forwards to toLevelCenterActivityNew.
            case 14: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toLevelCenterActivityNew();
                }
                break;
            }
            // Source id 15 belongs to tvMyAppeal and forwards to toMyAppealActivity.
            case 15: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toMyAppealActivity();
                }
                break;
            }
            // Source id 16 belongs to tvSendStatistics. This is the third case, after 5 and 6,
            // that calls toSendStatisticsActivity.
            case 16: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            // Source id 17 belongs to tvPayrollRecord and forwards to toXinZhiJieSuanActivity.
            case 17: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toXinZhiJieSuanActivity();
                }
                break;
            }
            // Source id 18 belongs to tvReceiptPayment and forwards to
            // toReceiptPaymentNewActivity.
            case 18: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toReceiptPaymentNewActivity();
                }
                break;
            }
            // Source id 19 belongs to llDeposit and forwards to toDepositActivity.
            case 19: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toDepositActivity();
                }
                break;
            }
            // Source id 20 belongs to tvRanking and forwards to toRankingActivity.
            case 20: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toRankingActivity();
                }
                break;
            }
            // Source id 21 belongs to tvVerified and forwards to toVerifiedActivity.
            case 21: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toVerifiedActivity();
                }
                break;
            }
            // Source id 22 belongs to llGetOrder and forwards to toGetOrderActivity.
            case 22: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toGetOrderActivity();
                }
                break;
            }
            // Source id 23 belongs to llSelfEntry and forwards to toSelfEntryActivity.
            case 23: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toSelfEntryActivity();
                }
                break;
            }
            // Source id 24 belongs to llCooperationTeam and forwards to toCooperationTeamActivity.
            case 24: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toCooperationTeamActivity();
                }
                break;
            }
            // Source id 25 belongs to llWarning and forwards to toWarningCenterActivity.
            case 25: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toWarningCenterActivity();
                }
                break;
            }
            // Source id 26 belongs to llCheckManager and forwards to toCheckManagerListActivity.
            case 26: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toCheckManagerListActivity();
                }
                break;
            }
            // Source id 27 belongs to hotMap and forwards to toHeatMapActivity.
            case 27: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toHeatMapActivity();
                }
                break;
            }
            // Source id 28 belongs to llScanCode and forwards to toScanCodeActivity.
            case 28: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toScanCodeActivity();
                }
                break;
            }
            // Source id 29 belongs to tvPartner and forwards to toPartnerWebActivity.
            case 29: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toPartnerWebActivity();
                }
                break;
            }
            // Source id 30 belongs to tvCardAuth and forwards to toAuthCheckPage.
            case 30: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toAuthCheckPage();
                }
                break;
            }
            // Source id 31 belongs to llOnlineSign and forwards to toOnlineSignActivity.
            case 31: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toOnlineSignActivity();
                }
                break;
            }
            // Source id 32 belongs to tvPartnerUser and forwards to toPromoteUsers.
            case 32: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toPromoteUsers();
                }
                break;
            }
            // Source id 33 belongs to llStudyCenter and forwards to toStudyCenterActivity.
            case 33: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toStudyCenterActivity();
                }
                break;
            }
            // Source id 34 belongs to llUserReviews and forwards to toUserReviewsActivity.
            case 34: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toUserReviewsActivity();
                }
                break;
            }
            // Source id 35 belongs to llGroupData. It calls toContactGroupLeader, the same method
            // as case 36.
            case 35: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toContactGroupLeader();
                }
                break;
            }
            // Source id 36 belongs to llCallGroupLeader, the last id the constructor assigns. It
            // also calls toContactGroupLeader, so taps on llGroupData and on this view reach the
            // same helper method.
            case 36: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;

                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {




                    clickHelper.toContactGroupLeader();
                }
                break;
            }
        }
    }
}
