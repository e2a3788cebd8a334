/*
 * Concrete binding for the local login device layout, implementing the abstract class above. It
 * turns a LoginDeviceBean into three texts, each a label from string resources plus the model,
 * name or login time. Changes are recorded as bits in mDirtyFlags under the object lock and a
 * rebind is requested. executeBindings consumes the bits and rewrites all three views at once.
 */
package com.example.runfastpeisong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.runfastpeisong.R;

public class ItemLoginDeviceLocalBindingImpl extends ItemLoginDeviceLocalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only v_line is resolved by id; it lands in slot 4 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.v_line, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemLoginDeviceLocalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root and returns five slots: 0 is the root LinearLayout, 1 to 3 are
        // the text views and 4 is the line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLoginDeviceLocalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable objects are watched.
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
        // Starts with flag 1 set so the texts are written on the first rebind, whether or not a
        // bean has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing in; a pending bean bit is absorbed because both bits
                // trigger the same full refresh.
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
        // Only id 2 is known here, as setLoginDeviceBean. Other ids give false, and a
        // non-LoginDeviceBean value for id 2 throws ClassCastException.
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
        // The field is set before the flag, so a rebind triggered by this call reads the new bean.
        this.mLoginDeviceBean = LoginDeviceBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 hear of the change; super.requestRebind then schedules
        // executeBindings.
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
        // Taking and resetting the flags under one lock lets a concurrent setter's bit survive
        // into a later pass.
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

        // Example: after setLoginDeviceBean, flags are 0x1 and 0x1 & 0x3 is 1, so all strings are
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the values null, so each text reads as its label followed by
                // null.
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
