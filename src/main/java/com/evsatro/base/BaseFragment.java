/*
 * Gives its fragments a shared lifecycle: the view is built in onCreateView, a blocking loading
 * dialog can be shown and hidden, short delayed tasks run on the main thread, and form requests
 * report back through onHttpRequest. Resume, pause, hide/show and visible-hint changes all go to
 * one FragmentUserVisibleController. The controller calls back into the callback methods here and
 * into onVisibleToUserChanged. onDestroy ends the dialog, drops queued tasks and cancels requests
 * tagged with the fragment's class.
 */
package com.evsatro.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsatro.http.HttpMethod;
import com.evsatro.util.CommonUtils;
import com.evsatro.views.LoadingDialog;
import com.qingyun.distributor.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Base for the fragments that build their own view: initViews assigns {@link #view}, then
 * initVariables and fetchData run, all in onCreateView. Visibility changes (resume/pause, paging,
 * hide/show, a hidden parent) arrive in onVisibleToUserChanged.
 */
public abstract class BaseFragment extends Fragment implements FragmentUserVisibleController.UserVisibleCallback {

    /** The fragment's root view; initViews must set it. */
    protected View view;
    /**
     * Set in onAttach by casting the context, so the host must be an Activity; null before attach.
     */
    protected Activity mActivity;
    protected ProgressDialog loadingDialog;

    /**
     * Given this fragment both as the fragment to inspect and as the callback to notify.
     */
    private final FragmentUserVisibleController userVisibleController = new FragmentUserVisibleController(this, this);
    private final Handler handler = new Handler(Looper.getMainLooper());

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
        // Order matters: initViews must assign view before initVariables and fetchData run, and
        // whatever it left in view is returned, null if unset.
        initViews(inflater, container, savedInstanceState);
        initVariables();
        fetchData();
        return view;
    }

    public void showProgressDialog() {
        try {
            // The dialog is created once, on first use, and cannot be cancelled by touch or back;
            // errors while showing are only printed.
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

    /** Runs r on the main thread a moment later (300 ms), once the current work has settled. */
    protected void postDelayed(Runnable r) {
        // The handler is bound to the main looper; onDestroy removes everything still queued.
        handler.postDelayed(r, 300);
    }

    /**
     * Sends a GET or POST form request tagged with tag; the result comes to onHttpRequest(flag, res),
     * with res null when the request failed or the body is not JSON. Values are sent as text.
     */
    protected void doHttp(int flag, HttpMethod method, String url, @Nullable Map<String, ?> params, Class<?> tag) {
        OkHttpRequestBuilder<?> builder;
        if (method == HttpMethod.GET) {
            builder = OkHttpUtils.get();
        } else if (method == HttpMethod.POST) {
            builder = OkHttpUtils.post();
        } else {
            // Any other method sends nothing, and onHttpRequest is never called.
            return;
        }
        Map<String, String> textParams = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are dropped and the others become text, e.g. 3 becomes "3" and true
                // becomes "true".
                if (entry.getValue() != null) textParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        builder.url(url)
                .headers(CommonUtils.getHeader())
                .params(textParams)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call reports null, the same as a body that cannot be parsed.
                        onHttpRequest(flag, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json;
                        try {
                            // Anything fastjson cannot read as a JSON object ends here as null.
                            json = JSON.parseObject(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            json = null;
                        }
                        onHttpRequest(flag, json);
                    }
                });
    }

    /** flag tells which request answered; res is null on any failure. */
    protected void onHttpRequest(int flag, @Nullable JSONObject res) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller decides from the current hint and the parent's visibility whether this
        // resume makes the fragment visible.
        userVisibleController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding is mapped onto the visible hint, so hide/show takes the same path as paging:
        // hidden true sets the hint false.
        setUserVisibleHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so the controller reads the new hint through getUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleController.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super; queued tasks and this class's tagged requests are
        // then dropped so none reaches a destroyed fragment.
        dismissProgressDialog();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(getClass());
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        // The waiting flag lives in the controller; a parent sets it on its children when it hides
        // them.
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    /**
     * Left empty: visibility is not stored here, because isVisibleToUser derives it from the
     * resumed state and the hint.
     */
    @Override
    public void setVisibleToUser(boolean isVisibleToUser) {
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    /**
     * Lets the controller change the hint without the override above, so no visibility callback or
     * child update follows.
     */
    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /** Empty hook: the fragment became visible or hidden to the user. */
    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    }
}
