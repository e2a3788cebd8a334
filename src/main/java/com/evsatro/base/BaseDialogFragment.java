package com.evsatro.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evsatro.views.LoadingDialog;
import com.qingyun.distributor.R;

/**
 * Base for the dialog fragments that build their own view: initViews assigns {@link #view}, then
 * initVariables and fetchData run, all in onCreateView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The dialog's root view; initViews must set it. */
    protected View view;
    protected Activity mActivity;
    protected ProgressDialog loadingDialog;
    /** The window size initViews left, applied again in onStart; null where the window keeps it. */
    private int[] windowSize;

    public abstract void initVariables();

    public abstract void initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void fetchData();

    public Activity getMActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A floating window sets its size to wrap content when it gets its content, after this
        // method: the size initViews sets is kept and applied again once the dialog is shown.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        boolean floating = false;
        if (window != null && window.peekDecorView() == null) {
            TypedArray a = window.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
            floating = a.getBoolean(0, false);
            a.recycle();
        }
        if (floating) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initViews(inflater, container, savedInstanceState);
        if (floating) {
            windowSize = new int[]{window.getAttributes().width, window.getAttributes().height};
        }
        initVariables();
        fetchData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (windowSize != null && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(windowSize[0], windowSize[1]);
        }
    }

    public void showProgressDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(mActivity, R.style.loading_dialog);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }
}
