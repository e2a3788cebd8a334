/*
 * Concrete binding for fragment_mine_xiuxiu that wires fourteen tappable views to the
 * MineCenterClickHelper. The constructor finds the views through mapBindings, clears their tags
 * and creates one listener per tappable view, each carrying a source id from 1 to 14. It then
 * calls invalidateAll so that the first executeBindings attaches those listeners. A tap comes back
 * into _internalCallbackOnClick with its source id, and that method reads mClickHelper at that
 * moment and calls the matching helper method. Swapping the helper therefore needs no re-wiring.
 * mDirtyFlags is the shared state between the setters and executeBindings, and it is guarded by
 * synchronized(this).
 */
package com.example.runfastpeisong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so that one method, _internalCallbackOnClick, handles taps from
 * all fourteen listener objects.
 */
public class FragmentMineXiuxiuBindingImpl extends FragmentMineXiuxiuBinding implements com.example.runfastpeisong.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; ids listed here land in slots 15 to 36,
     * while slot 0 is the root and slots 1 to 14 hold the tappable views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_info, 15);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.top_view, 16);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.iv_avatar, 17);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_name, 18);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_tel, 19);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.iv_insurance_status, 20);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_role, 21);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_level, 22);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_level_name, 23);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.iv_level, 24);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_group_leader, 25);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_group_members, 26);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_info_detail, 27);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_balance, 28);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_count, 29);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_money, 30);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_duration, 31);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_other, 32);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_location_status, 33);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.ll_item, 34);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.viewPager, 35);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.pagerIndicatorContainer, 36);
    }
    // dirty flags: 0x1 clickHelper changed, 0x2 all bindings invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView9, mboundView10 and mboundView11 are tappable images that have no public field in
     * the base class, so only this class can reach them.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each listener wraps this binding with a fixed source id; the field's number does not match
     * that id (mCallback53 carries id 1, mCallback66 carries id 14).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public FragmentMineXiuxiuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 37 slots, indices 0 to 36, from the root's hierarchy; the
        // private constructor then pulls each view out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentMineXiuxiuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the base constructor's parameter list; localFieldCount is 0
        // because this binding tracks no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (androidx.viewpager2.widget.ViewPager2) bindings[35]
            );
        // Clears the tag of each view mapped through slots 0 to 14 once it sits in its field,
        // leaving those tags free for other use.
        this.btnBack.setTag(null);
        this.btnSetting.setTag(null);
        this.llBalance.setTag(null);
        this.llCallGroupLeader.setTag(null);
        this.llCount.setTag(null);
        this.llDuration.setTag(null);
        this.llLocationStatus.setTag(null);
        this.llMoney.setTag(null);
        this.llPersonalInfo.setTag(null);
        this.loginOut.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvMode.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback59 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 7);
        mCallback55 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 3);
        mCallback62 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 10);
        mCallback56 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 4);
        mCallback63 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 11);
        mCallback57 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 5);
        mCallback65 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 13);
        mCallback64 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 12);
        mCallback60 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 8);
        mCallback58 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 6);
        mCallback54 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 14);
        mCallback53 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.example.runfastpeisong.generated.callback.OnClickListener(this, 9);
        // Replaces the all-ones starting value with 0x2 and schedules a pass, so the first
        // executeBindings attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this lock, so a flag raised while
        // executeBindings runs is either taken into that pass or kept for the next one.
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which does no harm because the 0x2 branch
                // covers everything executeBindings does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 left alone by setClickHelper.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and changes nothing,
        // and an object that is not a MineCenterClickHelper throws ClassCastException at the cast.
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
        // The helper takes effect on the next tap even before the rebind runs, because listeners
        // read mClickHelper at click time.
        this.mClickHelper = ClickHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells property observers about property 1, and requestRebind
        // schedules executeBindings; that pass does no view work for 0x1 alone.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so flags set after this point start a fresh
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;
        // Only full invalidation touches views; after setClickHelper alone, dirtyFlags is 0x1 and
        // 0x1 & 0x2 is 0, so nothing is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener instances are attached on every full pass, so repeating it leaves
            // each view's behaviour unchanged.
            this.btnBack.setOnClickListener(mCallback53);
            this.btnSetting.setOnClickListener(mCallback54);
            this.llBalance.setOnClickListener(mCallback57);
            this.llCallGroupLeader.setOnClickListener(mCallback65);
            this.llCount.setOnClickListener(mCallback58);
            this.llDuration.setOnClickListener(mCallback60);
            this.llLocationStatus.setOnClickListener(mCallback64);
            this.llMoney.setOnClickListener(mCallback59);
            this.llPersonalInfo.setOnClickListener(mCallback55);
            this.loginOut.setOnClickListener(mCallback66);
            this.mboundView10.setOnClickListener(mCallback62);
            this.mboundView11.setOnClickListener(mCallback63);
            this.mboundView9.setOnClickListener(mCallback61);
            this.tvMode.setOnClickListener(mCallback56);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClickHelper once into a local and calls it only when it is non-null, so
        // a tap before a helper is set does nothing; an id outside 1 to 14 matches no case.
        switch(sourceId) {
            case 1: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Source id 1 comes from btnBack.
                    clickHelper.finished();
                }
                break;
            }
            case 2: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Source id 2 comes from btnSetting.
                    clickHelper.toSettingActivity();
                }
                break;
            }
            case 3: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Source id 3 comes from llPersonalInfo.
                    clickHelper.toPersonalInfoActivity();
                }
                break;
            }
            case 4: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Source id 4 comes from tvMode.
                    clickHelper.showChangeModeDialog();
                }
                break;
            }
            case 5: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Source id 5 comes from llBalance.
                    clickHelper.toAccountBalanceActivity();
                }
                break;
            }
            case 6: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Cases 6, 7 and 8 come from llCount, llMoney and llDuration, and all three
                    // call toSendStatisticsActivity.
                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            case 7: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            case 8: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    clickHelper.toSendStatisticsActivity();
                }
                break;
            }
            case 9: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Cases 9, 10 and 11 come from the three images in slots 9, 10 and 11, which
                    // have no public fields.
                    clickHelper.toCourierActivitiesListActivity();
                }
                break;
            }
            case 10: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    clickHelper.toRankingActivity();
                }
                break;
            }
            case 11: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    clickHelper.toLevelCenterActivityNew();
                }
                break;
            }
            case 12: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Source id 12 comes from llLocationStatus.
                    clickHelper.toLocationPassBackActivity();
                }
                break;
            }
            case 13: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Source id 13 comes from llCallGroupLeader.
                    clickHelper.toContactGroupLeader();
                }
                break;
            }
            case 14: {
                // clickHelper != null
                boolean clickHelperJavaLangObjectNull = false;
                com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper clickHelper = mClickHelper;



                clickHelperJavaLangObjectNull = (clickHelper) != (null);
                if (clickHelperJavaLangObjectNull) {


                    // Source id 14 comes from loginOut; the helper method name is used exactly as
                    // declared.
                    clickHelper.logoOut();
                }
                break;
            }
        }
    }
}
