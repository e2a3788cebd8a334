/*
 * Concrete binding for item_shift_select_layout, with no variables and no observable fields.
 * mapBindings fills a five-slot array from the root: slot 0 is the root LinearLayout, and slots 1
 * to 4 hold iv_select, last_dv, tv_schedule_name and tv_schedule_time. Those four are handed to
 * the superclass as ImageView, DashView and two TextViews. invalidateAll marks a pass as pending,
 * executeBindings clears the flags, and hasPendingBindings reports whether any flag is set.
 */
package com.example.runfastpeisong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.runfastpeisong.R;

/**
 * No variables are declared in item_shift_select_layout, so a binding pass only clears the flags.
 */
public class ItemShiftSelectLayoutBindingImpl extends ItemShiftSelectLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers are the indices read back in the private constructor, so the order here
        // fixes which view each cast receives.
        sViewsWithIds.put(R.id.iv_select, 1);
        sViewsWithIds.put(R.id.last_dv, 2);
        sViewsWithIds.put(R.id.tv_schedule_name, 3);
        sViewsWithIds.put(R.id.tv_schedule_time, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemShiftSelectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size, 5, is the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemShiftSelectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view at slot 2 must be a com.evsatro.views.DashView, or this cast throws
        // ClassCastException. The zero local field count means nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.evsatro.views.DashView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then keeps this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with 1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Returns true whatever variableId is, and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed under the object's lock so that a concurrent invalidateAll
            // is not lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
