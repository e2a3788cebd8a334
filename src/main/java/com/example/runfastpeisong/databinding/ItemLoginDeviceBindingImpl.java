/*
 * Fills the login device row from a LoginDeviceBean: three text views each show a string resource
 * label followed by the device model, device name or login time. Setting the bean or invalidating
 * marks a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock and, if any are set, rebuilds and assigns all three texts.
 */
package com.example.runfastpeisong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.runfastpeisong.R;

public class ItemLoginDeviceBindingImpl extends ItemLoginDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // v_line is located by its id into slot 4 of the bindings array; mapBindings fills the
        // other slots from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemLoginDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: slot 0 holds the root LinearLayout, slots 1 to 3
        // the text views and slot 4 the line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLoginDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are watched, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDeviceModel.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvLoginTime.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind fills all three texts even if no bean is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with flag 1; the 0x3 mask in
                // executeBindings still covers it.
                mDirtyFlags = 0x2L;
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
        // Variable id 2 is the only one this layout accepts. Another id returns false, and a wrong
        // object type for id 2 throws ClassCastException at the cast.
        if (2 == variableId) {
            setLoginDeviceBean((com.evsatro.activity.LoginDeviceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginDeviceBean(@Nullable com.evsatro.activity.LoginDeviceBean LoginDeviceBean) {
        this.mLoginDeviceBean = LoginDeviceBean;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost while executeBindings is copying and
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of bindable property 2 before requesting the rebind that will redraw
        // the texts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a setter running at the same time leaves
        // its bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evsatro.activity.LoginDeviceBean loginDeviceBean = mLoginDeviceBean;
        java.lang.String tvDeviceModelAndroidStringLoginDeviceModelValue = null;
        java.lang.String deviceModel = null;
        java.lang.String tvDeviceNameAndroidStringLoginDeviceNameValue = null;
        java.lang.String tvLoginTimeAndroidStringLoginDeviceTimeValue = null;
        java.lang.String deviceName = null;
        java.lang.String time = null;
        java.lang.String tvDeviceModelAndroidStringLoginDeviceModelValueDeviceModel = null;
        java.lang.String tvDeviceNameAndroidStringLoginDeviceNameValueDeviceName = null;
        java.lang.String tvLoginTimeAndroidStringLoginDeviceTimeValueTime = null;

        // Either bit, bean changed (0x1) or full invalidation (0x2), rebuilds all three strings
        // together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the three values stay null, and Java string concatenation then
                // appends the text null after each label.
                if (loginDeviceBean != null) {
                    // read loginDeviceBean.device_model
                    deviceModel = loginDeviceBean.getDevice_model();
                    // read loginDeviceBean.device_name
                    deviceName = loginDeviceBean.getDevice_name();
                    // read loginDeviceBean.time
                    time = loginDeviceBean.getTime();
                }


                // read @string/login_device_model
                tvDeviceModelAndroidStringLoginDeviceModelValue = tvDeviceModel.getResources().getString(R.string.login_device_model);
                // read @string/login_device_name
                tvDeviceNameAndroidStringLoginDeviceNameValue = tvDeviceName.getResources().getString(R.string.login_device_name);
                // read @string/login_device_time
                tvLoginTimeAndroidStringLoginDeviceTimeValue = tvLoginTime.getResources().getString(R.string.login_device_time);


                // read (@string/login_device_model) + (deviceModel)
                tvDeviceModelAndroidStringLoginDeviceModelValueDeviceModel = (tvDeviceModelAndroidStringLoginDeviceModelValue) + (deviceModel);
                // read (@string/login_device_name) + (deviceName)
                tvDeviceNameAndroidStringLoginDeviceNameValueDeviceName = (tvDeviceNameAndroidStringLoginDeviceNameValue) + (deviceName);
                // read (@string/login_device_time) + (time)
                tvLoginTimeAndroidStringLoginDeviceTimeValueTime = (tvLoginTimeAndroidStringLoginDeviceTimeValue) + (time);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceModel, tvDeviceModelAndroidStringLoginDeviceModelValueDeviceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, tvDeviceNameAndroidStringLoginDeviceNameValueDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginTime, tvLoginTimeAndroidStringLoginDeviceTimeValueTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginDeviceBean
        flag 1 (0x2L): null
    flag mapping end*/
}
