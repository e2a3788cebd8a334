/*
 * Wires 37 clickable views in the inflated layout to one click-helper object, so each tap ends in
 * a call to one helper method. The constructor collects 84 views into the bindings array and hands
 * them to the superclass. It then creates one listener per clickable view, each tagged with an id
 * from 1 to 37, and marks the binding fully dirty. The next executeBindings pass sees the 0x2 bit
 * and attaches every listener. Each tap goes through _internalCallbackOnClick, which reads the
 * current helper and calls the method for that id, or does nothing when the helper is null.
 */
package com.example.runfastpeisong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMineKdBindingImpl extends FragmentMineKdBinding implements com.example.runfastpeisong.generated.callback.OnClickListener.Listener {

    /**
     * Null because mapBindings is given no included layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view's resource id to its slot in the bindings array. Slots 38 to 83 are
        // registered here. Slots 0 to 37 (the root and the 37 clickable views) are not in this
        // table, so mapBindings locates them another way.
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 38 because slots 0 to 37 are already taken by the root and the
        // clickable views.
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_info, 38);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.top_view, 39);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_name, 40);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_tel, 41);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_role, 42);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_level, 43);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_level_name, 44);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.iv_level, 45);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_group_leader, 46);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_group_members, 47);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_content, 48);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.balanceTitle, 49);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tvLabel, 50);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.accountBalance, 51);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.dottedLine, 52);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_balance, 53);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.balanceLine, 54);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_money, 55);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.countLine, 56);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_count, 57);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_location_status, 58);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.groupTow, 59);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.guideline, 60);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_insurance_status, 61);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_verified, 62);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_real_name_status, 63);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_deposit, 64);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.getOrderIcon, 65);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.getOrderTitle, 66);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_get_order, 67);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.getOrderArrow, 68);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_self_entry, 69);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_cooperation_team, 70);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.partnerIcon, 71);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.partnerArrow, 72);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.authIcon, 73);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tvAuthStatus, 74);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.authArrow, 75);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.signIcon, 76);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tvSignStatus, 77);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.signArrow, 78);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.partnerUserIcon, 79);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.partnerUserArrow, 80);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.lineGroupData, 81);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.lineCallGroupLeader, 82);
        // This is the highest slot, 83, so slots 0 through 83 give the 84 that the public
        // constructor passes to mapBindings.
        sViewsWithIds.put(com.example.runfastpeisong.R.id.view_bottom, 83);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener field carries the callback id equal to its own number minus 15; for example,
     * mCallback39 carries 24 and mCallback16 carries 1. Fields are final, so they must all be
     * assigned in the constructor. The declaration order has no effect.
     */
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback51;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Bit 0x1 records a helper change and bit 0x2 records a full invalidation. Starting at -1 (all
     * bits set) makes hasPendingBindings report true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * The value 84 is the size of the bindings array. It must equal the highest slot used in
     * sViewsWithIds or the constructor (83) plus one, or a cast below would index out of range.
     */
    public FragmentMineKdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the position and type the superclass constructor expects, so moving a
     * view in the layout means changing both the slot and its place in this list. The 0 declares
     * no observable fields to track, which fits onFieldChange never reporting a change.
     */
    private FragmentMineKdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[73]
            , (com.evsatro.views.DashView) bindings[54]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.evsatro.views.DashView) bindings[56]
            , (com.evsatro.views.DashView) bindings[52]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[82]
            , (android.view.View) bindings[81]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.LinearLayout) bindings[34]
            , (android.view.View) bindings[39]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[69]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[62]
            , (android.widget.LinearLayout) bindings[35]
            , (android.view.View) bindings[83]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag of each of the 37 views that will receive a listener, leaving the tag
        // free for other code.
        this.btnBack.setTag(null);
        this.btnSetting.setTag(null);
        this.clOnlineSign.setTag(null);
        this.hotMap.setTag(null);
        this.levelView.setTag(null);
        this.llActivity.setTag(null);
        this.llBalance.setTag(null);
        this.llCallGroupLeader.setTag(null);
        this.llCheckManager.setTag(null);
        this.llCooperationTeam.setTag(null);
        this.llCount.setTag(null);
        this.llDeposit.setTag(null);
        this.llGetOrder.setTag(null);
        this.llGroupData.setTag(null);
        this.llLocationStatus.setTag(null);
        this.llMoney.setTag(null);
        this.llPersonalInfo.setTag(null);
        this.llScanCode.setTag(null);
        this.llSelfEntry.setTag(null);
        this.llVerified.setTag(null);
        this.llWarning.setTag(null);
        // The root sits in slot 0 and is not among the superclass arguments, so it is kept in this
        // class's own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.studyCenter.setTag(null);
        this.tvCardAuth.setTag(null);
        this.tvHistoryOrders.setTag(null);
        this.tvInsurance.setTag(null);
        this.tvMode.setTag(null);
        this.tvMyAppeal.setTag(null);
        this.tvPartner.setTag(null);
        this.tvPartnerUser.setTag(null);
        this.tvPayrollRecord.setTag(null);
        this.tvRanking.setTag(null);
        this.tvReceiptPayment.setTag(null);
        this.tvRewardPunish.setTag(null);
        this.tvScheduling.setTag(null);
        this.tvSendStatistics.setTag(null);
        this.userReviews.setTag(null);
        this.withdrawCash.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 12);
        // Each listener holds this binding and a fixed id. The id is the only thing that tells
        // _internalCallbackOnClick which view was tapped. All listeners exist before invalidateAll
        // runs, so the first bind pass never attaches a null listener.
        mCallback39 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 24);
        mCallback43 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 28);
        mCallback30 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 15);
        mCallback42 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 27);
        mCallback16 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 13);
        mCallback32 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 17);
        mCallback44 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 29);
        mCallback31 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 16);
        mCallback49 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 34);
        mCallback25 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 10);
        mCallback37 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 22);
        mCallback52 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 37);
        mCallback40 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 25);
        mCallback38 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 23);
        mCallback26 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 11);
        mCallback41 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 26);
        mCallback47 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 32);
        mCallback23 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 8);
        mCallback35 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 20);
        mCallback19 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 4);
        mCallback50 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 35);
        mCallback36 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 21);
        mCallback48 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 33);
        mCallback24 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 9);
        mCallback51 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 36);
        mCallback17 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 2);
        mCallback45 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 30);
        mCallback21 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 6);
        mCallback33 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 18);
        mCallback29 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 14);
        mCallback20 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 5);
        mCallback34 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 19);
        mCallback46 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 31);
        mCallback22 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 7);
        mCallback18 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 3);
        // Sets the 0x2 bit and schedules a bind pass. That pass is what attaches the listeners, so
        // nothing responds to taps until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this lock because they can be changed from other
        // threads while a bind pass is pending.
        synchronized(this) {
                // Overwrites the flags with 0x2 alone, so any pending 0x1 bit is dropped.
                // executeBindings acts only on 0x2, so this changes nothing observable.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so scheduling the rebind does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1, 0x1 after a helper
            // change and 0x2 after invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted, and it is the same id passed to
        // notifyPropertyChanged below. Any other id returns false and changes nothing. Passing id
        // 1 with an object that is not a MineCenterClickHelper throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setClickHelper((com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHelper(@Nullable com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper) {
        // The field is written outside the lock. Each tap reads it again at click time, so a new
        // helper takes effect on the next tap without re-attaching any listener.
        this.mClickHelper = ClickHelper;
        synchronized(this) {
            // Sets bit 0x1 only. executeBindings does no work for that bit, so the rebind
            // requested below just clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells any registered property-change callbacks that property 1, the click helper,
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing observed can trigger a rebind and this
        // always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
        // Only the full-invalidation bit attaches listeners. After construction the flags are 0x2,
        // so all 37 are attached. After a later setClickHelper the flags are 0x1, so the test
        // fails and the listeners already attached stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // btnBack gets mCallback16, id 1, which calls finished(). tvMode gets mCallback17, id
            // 2, which calls showChangeModeDialog(). btnSetting gets mCallback18, id 3, which
            // calls toSettingActivity().
            this.btnBack.setOnClickListener(mCallback16);
            this.btnSetting.setOnClickListener(mCallback18);
            this.clOnlineSign.setOnClickListener(mCallback47);
            this.hotMap.setOnClickListener(mCallback43);
            this.levelView.setOnClickListener(mCallback30);
            this.llActivity.setOnClickListener(mCallback25);
            // llBalance (mCallback21, id 6) and withdrawCash (mCallback20, id 5) both lead to
            // toAccountBalanceActivity().
            this.llBalance.setOnClickListener(mCallback21);
            // llCallGroupLeader (mCallback52, id 37) and llGroupData (mCallback51, id 36) both
            // lead to toContactGroupLeader().
            this.llCallGroupLeader.setOnClickListener(mCallback52);
            this.llCheckManager.setOnClickListener(mCallback42);
            this.llCooperationTeam.setOnClickListener(mCallback40);
            // llCount (mCallback23, id 8), llMoney (mCallback22, id 7) and tvSendStatistics
            // (mCallback32, id 17) all lead to toSendStatisticsActivity().
            this.llCount.setOnClickListener(mCallback23);
            this.llDeposit.setOnClickListener(mCallback36);
            this.llGetOrder.setOnClickListener(mCallback38);
            this.llGroupData.setOnClickListener(mCallback51);
            this.llLocationStatus.setOnClickListener(mCallback24);
            this.llMoney.setOnClickListener(mCallback22);
            this.llPersonalInfo.setOnClickListener(mCallback19);
            this.llScanCode.setOnClickListener(mCallback44);
            this.llSelfEntry.setOnClickListener(mCallback39);
            this.llVerified.setOnClickListener(mCallback33);
            this.llWarning.setOnClickListener(mCallback41);
            this.studyCenter.setOnClickListener(mCallback49);
            this.tvCardAuth.setOnClickListener(mCallback46);
            this.tvHistoryOrders.setOnClickListener(mCallback28);
            this.tvInsurance.setOnClickListener(mCallback27);
            this.tvMode.setOnClickListener(mCallback17);
            this.tvMyAppeal.setOnClickListener(mCallback31);
            this.tvPartner.setOnClickListener(mCallback45);
            this.tvPartnerUser.setOnClickListener(mCallback48);
            // tvPayrollRecord gets mCallback34, id 19, which leads to toXinZhiJieSuanActivity().
            this.tvPayrollRecord.setOnClickListener(mCallback34);
            this.tvRanking.setOnClickListener(mCallback37);
            this.tvReceiptPayment.setOnClickListener(mCallback35);
            this.tvRewardPunish.setOnClickListener(mCallback29);
            this.tvScheduling.setOnClickListener(mCallback26);
            this.tvSendStatistics.setOnClickListener(mCallback32);
            this.userReviews.setOnClickListener(mCallback50);
            this.withdrawCash.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mClickHelper into a local once, so the null check and the call use the
        // same reference even if the field is replaced meanwhile. Ids outside 1 to 37 match no
        // case and are ignored.
        switch(sourceId) {
            // Reached from btnBack through mCallback16.
            case 1: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                // A null helper, for example before setClickHelper has run or after it was set to
                // null, turns the tap into a no-op instead of a NullPointerException.
                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {










                    ClickHelper.finished();
                }
                // Every case ends in break; without it, a tap on btnBack would fall into case 2
                // and also open the mode dialog.
                break;
            }
            // Reached from tvMode through mCallback17.
            case 2: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {









                    ClickHelper.showChangeModeDialog();
                }
                break;
            }
            // Reached from btnSetting through mCallback18.
            case 3: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {























                    ClickHelper.toSettingActivity();
                }
                break;
            }
            // Reached from llPersonalInfo through mCallback19.
            case 4: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toPersonalInfoActivity();
                }
                break;
            }
            // Reached from withdrawCash through mCallback20; case 6 calls the same helper method.
            case 5: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toAccountBalanceActivity();
                }
                break;
            }
            // Reached from llBalance through mCallback21.
            case 6: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toAccountBalanceActivity();
                }
                break;
            }
            // Reached from llMoney through mCallback22; cases 8 and 17 call the same helper
            // method.
            case 7: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toSendStatisticsActivity();
                }
                break;
            }
            // Reached from llCount through mCallback23.
            case 8: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toSendStatisticsActivity();
                }
                break;
            }
            // Reached from llLocationStatus through mCallback24.
            case 9: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {









                    ClickHelper.toLocationPassBackActivity();
                }
                break;
            }
            // Reached from llActivity through mCallback25.
            case 10: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toCourierActivitiesListActivity();
                }
                break;
            }
            // Reached from tvScheduling through mCallback26.
            case 11: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {







                    ClickHelper.toWorkingTodayScheduleActivity();
                }
                break;
            }
            // Reached from tvInsurance through mCallback27.
            case 12: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toInsuranceWebActivity();
                }
                break;
            }
            // Reached from tvHistoryOrders through mCallback28.
            case 13: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toHistoryOrderActivity();
                }
                break;
            }
            // Reached from tvRewardPunish through mCallback29.
            case 14: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {







                    ClickHelper.toRewardPunishCenterActivity();
                }
                break;
            }
            // Reached from levelView through mCallback30.
            case 15: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toLevelCenterActivityNew();
                }
                break;
            }
            // Reached from tvMyAppeal through mCallback31.
            case 16: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toMyAppealActivity();
                }
                break;
            }
            // Reached from tvSendStatistics through mCallback32; same target as cases 7 and 8.
            case 17: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {







                    ClickHelper.toSendStatisticsActivity();
                }
                break;
            }
            // Reached from llVerified through mCallback33.
            case 18: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toVerifiedActivity();
                }
                break;
            }
            // Reached from tvPayrollRecord through mCallback34.
            case 19: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toXinZhiJieSuanActivity();
                }
                break;
            }
            // Reached from tvReceiptPayment through mCallback35.
            case 20: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toReceiptPaymentNewActivity();
                }
                break;
            }
            // Reached from llDeposit through mCallback36.
            case 21: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toDepositActivity();
                }
                break;
            }
            // Reached from tvRanking through mCallback37.
            case 22: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toRankingActivity();
                }
                break;
            }
            // Reached from llGetOrder through mCallback38.
            case 23: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toGetOrderActivity();
                }
                break;
            }
            // Reached from llSelfEntry through mCallback39.
            case 24: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toSelfEntryActivity();
                }
                break;
            }
            // Reached from llCooperationTeam through mCallback40.
            case 25: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toCooperationTeamActivity();
                }
                break;
            }
            // Reached from llWarning through mCallback41.
            case 26: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {










                    ClickHelper.toWarningCenterActivity();
                }
                break;
            }
            // Reached from llCheckManager through mCallback42.
            case 27: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toCheckManagerListActivity();
                }
                break;
            }
            // Reached from hotMap through mCallback43.
            case 28: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toHeatMapActivity();
                }
                break;
            }
            // Reached from llScanCode through mCallback44.
            case 29: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toScanCodeActivity();
                }
                break;
            }
            // Reached from tvPartner through mCallback45.
            case 30: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {








                    ClickHelper.toPartnerWebActivity();
                }
                break;
            }
            // Reached from tvCardAuth through mCallback46.
            case 31: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toAuthCheckPage();
                }
                break;
            }
            // Reached from clOnlineSign through mCallback47.
            case 32: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {







                    ClickHelper.toOnlineSignActivity();
                }
                break;
            }
            // Reached from tvPartnerUser through mCallback48.
            case 33: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toPromoteUsers();
                }
                break;
            }
            // Reached from studyCenter through mCallback49.
            case 34: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {







                    ClickHelper.toStudyCenterActivity();
                }
                break;
            }
            // Reached from userReviews through mCallback50.
            case 35: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toUserReviewsActivity();
                }
                break;
            }
            // Reached from llGroupData through mCallback51; case 37 calls the same helper method.
            case 36: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    ClickHelper.toContactGroupLeader();
                }
                break;
            }
            // Reached from llCallGroupLeader through mCallback52. This is the highest id handled,
            // matching the 37 listeners created in the constructor.
            case 37: {
                // localize variables for thread safety
                // clickHelper
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
                // clickHelper != null
                boolean ClickHelperJavaLangObjectNull = false;



                ClickHelperJavaLangObjectNull = (ClickHelper) != (null);
                if (ClickHelperJavaLangObjectNull) {






                    // A new clickable view needs its own listener field, a new id above 37, an
                    // attach line in executeBindings and a case here. Otherwise its taps would
                    // match no case and do nothing.
                    ClickHelper.toContactGroupLeader();
                }
                break;
            }
        }
    }
}
