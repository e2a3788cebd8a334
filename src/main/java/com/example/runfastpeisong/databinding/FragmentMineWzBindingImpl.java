/*
 * Wires fifteen clickable views of fragment_mine_wz to methods of a MineCenterClickHelper. The
 * public constructor has mapBindings collect the view tree into a 39-slot array. The private
 * constructor passes those slots to the superclass, clears the binding tags, creates one
 * OnClickListener per id 1 to 15 with this class as the listener, and calls invalidateAll. A
 * dirty-flag word records pending work: bit 0x2 means listeners still need attaching, and bit 0x1
 * means the helper changed. executeBindings takes and clears the flags, and attaches listeners
 * only when 0x2 is set. Every click reads mClickHelper at the moment it happens, inside
 * _internalCallbackOnClick, so replacing the helper needs no re-attachment, and clicks made while
 * no helper is set do nothing.
 */
package com.example.runfastpeisong.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper;

public class FragmentMineWzBindingImpl extends FragmentMineWzBinding implements com.example.runfastpeisong.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has nothing for mapBindings to resolve as an included binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 16 to 38, for views found by id. Slots 0 to 15 are not in this
     * table: they hold the root and the fifteen clickable views, which mapBindings finds through
     * their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_info, 16);
        sViewsWithIds.put(R.id.top_view, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.tv_tel, 19);
        sViewsWithIds.put(R.id.iv_insurance_status, 20);
        sViewsWithIds.put(R.id.tv_role, 21);
        sViewsWithIds.put(R.id.ll_level, 22);
        sViewsWithIds.put(R.id.tv_level_name, 23);
        sViewsWithIds.put(R.id.iv_level, 24);
        sViewsWithIds.put(R.id.tv_group_leader, 25);
        sViewsWithIds.put(R.id.tv_group_members, 26);
        sViewsWithIds.put(R.id.ll_content, 27);
        sViewsWithIds.put(R.id.tv_location_status, 28);
        sViewsWithIds.put(R.id.llHistoryAndWarning, 29);
        sViewsWithIds.put(R.id.ll_info_detail, 30);
        sViewsWithIds.put(R.id.tv_count, 31);
        sViewsWithIds.put(R.id.tv_money, 32);
        sViewsWithIds.put(R.id.tv_balance, 33);
        sViewsWithIds.put(R.id.ll_item, 34);
        sViewsWithIds.put(R.id.viewPager, 35);
        sViewsWithIds.put(R.id.pagerIndicatorContainer, 36);
        sViewsWithIds.put(R.id.loginOut, 37);
        sViewsWithIds.put(R.id.view_bottom, 38);
    }

    /**
     * Starts at -1, which sets every bit, so hasPendingBindings reports true even before
     * invalidateAll runs. Every read and write is done under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout from slot 0. Its tag is cleared like the clickable views, but it is
     * not exposed as a public field.
     */
    private final RelativeLayout mboundView0;
    /**
     * Each mCallbackN forwards a click to _internalCallbackOnClick with id N. They are built once
     * in the constructor and reused on every rebind.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;

    public FragmentMineWzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 39 is the slot count, indexes 0 to 38, which matches the highest index in sViewsWithIds
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private FragmentMineWzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked. Casts are by slot, for
        // example btnBack from slot 1, tvMode from slot 2, and ivInsuranceStatus from slot 20 (its
        // sViewsWithIds entry).
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageButton) bindings[3], (ImageView) bindings[20], (ImageView) bindings[24], (LinearLayout) bindings[7], (LinearLayout) bindings[10], (LinearLayout) bindings[15], (LinearLayout) bindings[27], (LinearLayout) bindings[8], (LinearLayout) bindings[29], (LinearLayout) bindings[16], (LinearLayout) bindings[30], (LinearLayout) bindings[34], (RelativeLayout) bindings[22], (LinearLayout) bindings[5], (LinearLayout) bindings[9], (TextView) bindings[13], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[37], (LinearLayout) bindings[36], (View) bindings[17], (TextView) bindings[33], (TextView) bindings[31], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[23], (TextView) bindings[28], (TextView) bindings[2], (TextView) bindings[32], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[14], (TextView) bindings[21], (TextView) bindings[11], (TextView) bindings[19], (View) bindings[38], (ViewPager2) bindings[35]);
        // Clears the tags that mapBindings used to find the bound views, so those tags do not stay
        // on the views.
        this.btnBack.setTag(null);
        this.btnSetting.setTag(null);
        this.llActivity.setTag(null);
        this.llBalance.setTag(null);
        this.llCallGroupLeader.setTag(null);
        this.llCount.setTag(null);
        this.llLocationStatus.setTag(null);
        this.llMoney.setTag(null);
        this.llMyScheduling.setTag(null);
        this.llPersonalInfo.setTag(null);
        this.llWarning.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMode.setTag(null);
        this.tvMyAppeal.setTag(null);
        this.tvRewardPunish.setTag(null);
        this.tvSendStatistics.setTag(null);
        // Records this binding on the root view, so a later lookup from the root can return it.
        setRootTag(root);
        // listeners
        mCallback15 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 15);
        mCallback11 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 11);
        mCallback6 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 12);
        mCallback9 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 13);
        mCallback8 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 14);
        mCallback10 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x2 and schedules a pass, so the first executeBindings attaches all fifteen
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings tests only
            // 0x2, so dropping it changes nothing in its output.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, including 0x1 alone, even though that bit causes
            // no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id that setClickHelper passes to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setClickHelper((MineCenterClickHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHelper(MineCenterClickHelper ClickHelper) {
        // Stored before the flag is set, so a click arriving in between already reaches the new
        // helper. Listeners are not re-attached, because executeBindings ignores 0x1.
        this.mClickHelper = ClickHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property 1 that the helper changed, then requests a rebind pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change can dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Any change made during this pass sets fresh
        // flags and schedules another pass instead of being lost. Example: right after
        // construction the flags are 0x2, so all listeners are attached. After only setClickHelper
        // they are 0x1, so nothing is touched.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineCenterClickHelper clickHelper = mClickHelper;
        // Listeners are attached only on a full invalidation. Because they are fixed objects that
        // look up the helper per click, they never need replacing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallback1);
            this.btnSetting.setOnClickListener(mCallback3);
            this.llActivity.setOnClickListener(mCallback7);
            this.llBalance.setOnClickListener(mCallback10);
            this.llCallGroupLeader.setOnClickListener(mCallback15);
            this.llCount.setOnClickListener(mCallback8);
            this.llLocationStatus.setOnClickListener(mCallback5);
            this.llMoney.setOnClickListener(mCallback9);
            this.llMyScheduling.setOnClickListener(mCallback13);
            this.llPersonalInfo.setOnClickListener(mCallback4);
            this.llWarning.setOnClickListener(mCallback6);
            this.tvMode.setOnClickListener(mCallback2);
            this.tvMyAppeal.setOnClickListener(mCallback12);
            this.tvRewardPunish.setOnClickListener(mCallback14);
            this.tvSendStatistics.setOnClickListener(mCallback11);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Despite its name, this flag is true when the helper is not null.
        boolean clickHelperJavaLangObjectNull = false;
        MineCenterClickHelper clickHelper = mClickHelper;

        // sourceId is the callback id, which is also the view's slot. In every case, mClickHelper
        // is read again and one helper method is called only if the helper is non-null. An id
        // outside 1 to 15 does nothing.
        switch(sourceId) {
            case 1: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 1 is btnBack.
                    clickHelper.finished();
                }
                break;
            }
            case 2: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 2 is tvMode.
                    clickHelper.showChangeModeDialog();
                }
                break;
            }
            case 3: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 3 is btnSetting.
                    clickHelper.toSettingActivity();
                }
                break;
            }
            case 4: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 4 is llPersonalInfo.
                    clickHelper.toPersonalInfoActivity();
                }
                break;
            }
            case 5: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 5 is llLocationStatus.
                    clickHelper.toLocationPassBackActivity();
                }
                break;
            }
            case 6: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 6 is llWarning.
                    clickHelper.toWarningCenterActivity();
                }
                break;
            }
            case 7: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 7 is llActivity.
                    clickHelper.toCourierActivitiesListActivity();
                }
                break;
            }
            case 8: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 8 is llCount. Slots 9 (llMoney) and 11 (tvSendStatistics) call this
                    // same method.
                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            case 9: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            case 10: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 10 is llBalance.
                    clickHelper.toAccountBalanceActivity();
                }
                break;
            }
            case 11: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            case 12: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 12 is tvMyAppeal.
                    clickHelper.toMyAppealActivity();
                }
                break;
            }
            case 13: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 13 is llMyScheduling, the TextView.
                    clickHelper.toWorkingTodayScheduleActivity();
                }
                break;
            }
            case 14: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 14 is tvRewardPunish.
                    clickHelper.toRewardPunishCenterActivity();
                }
                break;
            }
            case 15: {
                clickHelper = mClickHelper;
                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {
                    // Slot 15 is llCallGroupLeader, the last callback id created in the
                    // constructor.
                    clickHelper.toContactGroupLeader();
                }
                break;
            }
        }
    }
}
