/*
 * Connects the fragment_mine_default views to a MineCenterClickHelper through fourteen click
 * listeners. The constructor maps the layout's views into a 32-slot array, fills the base-class
 * fields from it, creates the listeners and calls invalidateAll, which marks a full rebind. The
 * next executeBindings sees that bit and sets each listener on its view. Later setClickHelper
 * calls only replace mClickHelper and set a dirty bit that executeBindings does not act on.
 * Because _internalCallbackOnClick reads mClickHelper at click time, a new helper takes effect
 * without reattaching listeners.
 */
package com.example.runfastpeisong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.runfastpeisong.R;

/**
 * Attaches one click listener per tagged view; each forwards to the clickHelper set at
 * click time (variable id 1).
 */
public class FragmentMineDefaultBindingImpl extends FragmentMineDefaultBinding implements com.example.runfastpeisong.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to slots 15 to 31 of the bindings
        // array; slots 0 to 14 hold the root and the clickable views, which are found by their
        // tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 15);
        sViewsWithIds.put(R.id.iv_level, 16);
        sViewsWithIds.put(R.id.lineCallGroupLeader, 17);
        sViewsWithIds.put(R.id.pager_indicator_container, 18);
        sViewsWithIds.put(R.id.top_view, 19);
        sViewsWithIds.put(R.id.tv_cooperation_team, 20);
        sViewsWithIds.put(R.id.tv_duration, 21);
        sViewsWithIds.put(R.id.tv_get_order, 22);
        sViewsWithIds.put(R.id.tv_group_leader, 23);
        sViewsWithIds.put(R.id.tv_group_members, 24);
        sViewsWithIds.put(R.id.tv_level_name, 25);
        sViewsWithIds.put(R.id.tv_location_status, 26);
        sViewsWithIds.put(R.id.tv_name, 27);
        sViewsWithIds.put(R.id.tv_role, 28);
        sViewsWithIds.put(R.id.tv_tel, 29);
        sViewsWithIds.put(R.id.v_get_order, 30);
        sViewsWithIds.put(R.id.view_pager, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public FragmentMineDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 32-slot array from the view tags and sViewsWithIds; the private
        // constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentMineDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable objects are bound, which is why
        // onFieldChange can return false. Slots follow the mapping: for example bindings[14] is
        // btnSetting, and bindings[15] is bannerView through R.id.banner_view in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.evsatro.views.BannerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (androidx.viewpager2.widget.ViewPager2) bindings[31]
            );
        // Slot 0 is the layout root, a LinearLayout, kept privately because the base class has no
        // field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag of the root and of each tagged view once mapping is done; setRootTag then
        // records this binding on root so a later bind of the same view can find it.
        this.mboundView0.setTag(null);
        this.btnSetting.setTag(null);
        this.ivAvatar.setTag(null);
        this.llCallGroupLeader.setTag(null);
        this.llCooperationTeam.setTag(null);
        this.llGetOrder.setTag(null);
        this.llLevel.setTag(null);
        this.llLocationStatus.setTag(null);
        this.llScanCode.setTag(null);
        this.tvBalance.setTag(null);
        this.tvCount.setTag(null);
        this.tvMode.setTag(null);
        this.tvMoney.setTag(null);
        this.tvMyScheduling.setTag(null);
        this.tvSelfEntry.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on, so these
        // numbers must match its cases and the listener assignments in executeBindings.
        mCallback2 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 11);
        mCallback12 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 12);
        mCallback13 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 13);
        mCallback14 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 14);
        // Requests the first full binding, the one that attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones initial value with only the
                // full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // requestRebind arranges for executeBindings to run, and the flags set above tell it what
        // to do.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setClickHelper, even though
            // executeBindings does nothing for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is clickHelper, and a value of another type for it throws
        // ClassCastException at the cast; any other id leaves the binding unchanged and returns
        // false.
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
        // Only the field changes; the listeners already on the views pick up the new helper on
        // their next click.
        this.mClickHelper = ClickHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the clickHelper id that setVariable also uses.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setter running at the same time sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached once, on the full rebind
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when bit 0x2 is set, by invalidateAll or the all-ones initial value; a
            // pass with only 0x1 from setClickHelper skips it. btnSetting gets listener 14, and
            // the other views take 1 to 13 in field order.
            this.btnSetting.setOnClickListener(mCallback14);
            this.ivAvatar.setOnClickListener(mCallback1);
            this.llCallGroupLeader.setOnClickListener(mCallback2);
            this.llCooperationTeam.setOnClickListener(mCallback3);
            this.llGetOrder.setOnClickListener(mCallback4);
            this.llLevel.setOnClickListener(mCallback5);
            this.llLocationStatus.setOnClickListener(mCallback6);
            this.llScanCode.setOnClickListener(mCallback7);
            this.tvBalance.setOnClickListener(mCallback8);
            this.tvCount.setOnClickListener(mCallback9);
            this.tvMode.setOnClickListener(mCallback10);
            this.tvMoney.setOnClickListener(mCallback11);
            this.tvMyScheduling.setOnClickListener(mCallback12);
            this.tvSelfEntry.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // the helper is read once, so a setClickHelper(null) meanwhile cannot throw
        com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper ClickHelper = mClickHelper;
        // With no helper set, every click is ignored rather than failing.
        if (ClickHelper == null) {
            return;
        }
        // Source ids outside 1 to 14 match no case and have no effect.
        switch(sourceId) {
            case 1: {
                // ivAvatar
                ClickHelper.toPersonalInfoActivity();
                break;
            }
            case 2: {
                // llCallGroupLeader
                ClickHelper.toContactGroupLeader();
                break;
            }
            case 3: {
                // llCooperationTeam
                ClickHelper.toCooperationTeamActivity();
                break;
            }
            case 4: {
                // llGetOrder
                ClickHelper.toGetOrderActivity();
                break;
            }
            case 5: {
                // llLevel
                ClickHelper.toLevelCenterActivityNew();
                break;
            }
            case 6: {
                // llLocationStatus
                ClickHelper.toLocationPassBackActivity();
                break;
            }
            case 7: {
                // llScanCode
                ClickHelper.toScanCodeActivity();
                break;
            }
            case 8: {
                // tvBalance
                ClickHelper.toAccountBalanceActivity();
                break;
            }
            case 9: {
                // tvCount
                ClickHelper.toSendStatisticsActivity();
                break;
            }
            case 10: {
                // tvMode
                ClickHelper.showChangeModeDialog();
                break;
            }
            // tvCount in case 9 and tvMoney here both call toSendStatisticsActivity, so the two
            // views behave the same.
            case 11: {
                // tvMoney
                ClickHelper.toSendStatisticsActivity();
                break;
            }
            case 12: {
                // tvMyScheduling
                ClickHelper.toWorkingTodayScheduleActivity();
                break;
            }
            case 13: {
                // tvSelfEntry
                ClickHelper.toSelfEntryActivity();
                break;
            }
            case 14: {
                // btnSetting
                ClickHelper.toSettingActivity();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHelper
        flag 1 (0x2L): null
    flag mapping end*/
}
