/*
 * Concrete binding for item_working_schedule_info. It maps seventeen tagged views into slots of a
 * bindings array, passes them to the parent constructor in that class's parameter order, and keeps
 * a dirty-flag word guarded by synchronized(this). Construction sets the flag and requests a
 * rebind, and executeBindings only resets the flag to zero. Because onFieldChange always returns
 * false and no field is assigned outside the constructor, bindings never change any view.
 */
package com.example.runfastpeisong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemWorkingScheduleInfoBindingImpl extends ItemWorkingScheduleInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 are assigned here and slot 0 is the root, which is why mapBindings is
        // asked for 18 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_title, 1);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_status, 2);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_name, 3);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_next_day, 4);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_scheduling_time, 5);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.line1, 6);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_attendance_online_tips, 7);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_attendance_online, 8);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_late, 9);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_late_time, 10);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_online_tips, 11);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.line2, 12);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_attendance_time, 13);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_time_tips, 14);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.verticalLine, 15);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_attendance_order, 16);
        sViewsWithIds.put(com.example.runfastpeisong.R.id.tv_order_tips, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemWorkingScheduleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an Object array at the slots given
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemWorkingScheduleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and moved to its parameter position. For example, line1, line2 and
        // verticalLine come from slots 6, 12 and 15, and tvTitle comes from slot 1 yet is the
        // second-to-last argument. Changing a slot in sViewsWithIds requires the matching index
        // change here.
        super(bindingComponent, root, 0
            , (com.evsatro.views.DashView) bindings[6]
            , (com.evsatro.views.DashView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (com.evsatro.views.DashView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first so that setRootTag leaves only the tag linking the root
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so a binding pass is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set to 1 under the lock, so hasPendingBindings returns true until
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value counts as pending. The lock makes the read consistent with
            // the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding pass, because this class holds no values to
            // push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
