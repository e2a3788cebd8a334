/*
 * Shows the result of a scan, built from a JSON string in the "data" extra, and either creates a
 * campus-delivery order from the scanned code or confirms delivery of an existing one, depending
 * on the numeric type field. loadCheckedData fills the views, picks the mode and reads the order's
 * tags, and loadTags turns those tags into display names plus the parallel tagIds list that
 * createOrder sends. The phone number can be typed in a separate field when none came with the
 * data, or edited and saved to the server. Tag changes go through ChangeTagDialog and are applied
 * locally or posted, then resolved against the global tag catalog. Successful server actions post
 * EventBus messages so other screens can refresh.
 */
package com.evsatro.center.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Joiner;
import com.evsatro.base.BaseActivity;
import com.evsatro.center.dialog.ChangeTagDialog;
import com.evsatro.center.model.Tag;
import com.evsatro.global.GlobalVariables;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.MessageEvent;
import com.evsatro.util.CommonUtils;
import com.evsatro.views.TagView.TagContainerLayout;
import com.qingyun.distributor.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ScanResultNoInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton btnBack;
    private TextView tvTitle;

    private TextView tvMerchantName;
    private TextView tvSuquence;
    private EditText etShowTel;
    private ImageButton btnEditTel;
    private TextView tvSaveTel;
    private LinearLayout llTel;
    private TextView tvStatus;
    private TextView tvTime;
    private LinearLayout llTime;

    private LinearLayout llContent;
    private EditText etInputTel;

    private TagContainerLayout tagLayout;
    private ImageButton btnEditTag;

    private Button button;

    /**
     * Scanned code from the "code" extra, sent as the code parameter when creating an order.
     */
    private String code = "";
    /**
     * Mode switch set in loadCheckedData: 1 or 3 means create an order, any other value means
     * confirm delivery; onClick checks it the same way.
     */
    private int type = 0;
    /**
     * Assigned only in the delivery branch of loadCheckedData, so in create mode it stays empty
     * for every request that sends it.
     */
    private String order_id = "";
    private JSONObject orderData;

    /**
     * tags holds the Tag objects shown on screen; tagIds is derived from it by loadTags and must
     * be rebuilt after every change to tags.
     */
    private List<Tag> tags = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_scan_result_no_info);

        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvMerchantName = (TextView) findViewById(R.id.tv_merchant_name);
        tvSuquence = (TextView) findViewById(R.id.tv_suquence);
        etShowTel = (EditText) findViewById(R.id.et_show_tel);
        btnEditTel = (ImageButton) findViewById(R.id.btn_edit_tel);
        btnEditTel.setOnClickListener(this);
        tvSaveTel = (TextView) findViewById(R.id.tv_save_tel);
        tvSaveTel.setOnClickListener(this);
        llTel = (LinearLayout) findViewById(R.id.ll_tel);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llTime = (LinearLayout) findViewById(R.id.ll_time);

        llContent = (LinearLayout) findViewById(R.id.ll_content);
        etInputTel = (EditText) findViewById(R.id.et_input_tel);

        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);

        tagLayout = (TagContainerLayout) findViewById(R.id.tag_layout);
        btnEditTag = (ImageButton) findViewById(R.id.btn_edit_tag);
        btnEditTag.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void fetchData() {
        loadCheckedData();
    }

    private void loadCheckedData() {
        // The outer object carries type and a nested "data" object with the order fields; if the
        // nested object is missing, orderData is null and the next reads throw.
        JSONObject data = JSON.parseObject(getIntent().getStringExtra("data"));
        type = data.getIntValue("type");
        orderData = data.getJSONObject("data");

        tvMerchantName.setText(orderData.getString("merchant_name"));
        tvSuquence.setText(orderData.getString("suquence"));

        // With no phone in the data, the display row is hidden and the free input field shown;
        // otherwise the number is shown locked, with the edit button visible.
        if (TextUtils.isEmpty(orderData.getString("tel"))) {
            llTel.setVisibility(View.GONE);

            etInputTel.setVisibility(View.VISIBLE);
        } else {
            llTel.setVisibility(View.VISIBLE);

            etInputTel.setVisibility(View.GONE);

            etShowTel.setText(orderData.getString("tel"));
            changeEditTextState(false);
        }

        // The time row appears only when update_time is non-empty.
        if (TextUtils.isEmpty(orderData.getString("update_time"))) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
            tvTime.setText(orderData.getString("update_time"));
        }

        // Create mode leaves order_id empty; delivery mode takes it from the data's id.
        if (type == 1 || type == 3) {
            button.setText("立即收单");
            tvTitle.setText("校园配送收单");
        } else {
            button.setText("确认送达顾客");
            order_id = orderData.getString("id");
            tvTitle.setText("确认送达顾客");
        }

        // tags arrives as a JSON array string; when it is empty or missing, the list keeps its
        // empty initial value.
        if (!TextUtils.isEmpty(orderData.getString("tags"))) {
            tags = JSON.parseArray(orderData.getString("tags"), Tag.class);
        }

        loadTags();
    }

    private void loadTags() {
        // Clearing first stops repeated calls from piling up ids; names and ids are added in the
        // same order, so tags A (id 5) and B (id 9) give names [A, B] and tagIds [5, 9], later
        // joined as "5,9".
        tagIds.clear();
        List<String> strTags = new ArrayList<>();
        for (Tag tag : tags) {
            strTags.add(tag.getTag_name());
            tagIds.add(tag.getTag_id());
        }

        tagLayout.setTags(strTags);
    }

    private void createOrder() {
        String inputTel = "";
        if (!TextUtils.isEmpty(etInputTel.getText().toString())) {
            inputTel = etInputTel.getText().toString();
        }

        String tel = "";
        // A non-empty display field wins over the input field. When the data had no phone,
        // etShowTel stays empty and the typed number is used; after the edit button clears
        // etShowTel without a save, the hidden input field is used instead, which may send an
        // empty tel.
        if (!TextUtils.isEmpty(etShowTel.getText().toString())) {
            tel = etShowTel.getText().toString();
        } else {
            tel = inputTel;
        }

        showProgressDialog();
        // An empty tagIds list joins to an empty string, so the tag_ids parameter is always
        // present.
        OkHttpUtils
                .post()
                .url(UrlConstants.INSTANCE.getCREATE_CENTER_ORDER())
                .headers(CommonUtils.getHeader())
                .tag(ScanResultNoInfoActivity.class)
                .addParams("code", code)
                .addParams("tel", tel)
                .addParams("tag_ids", Joiner.on(",").join(tagIds))
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }

                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            CommonUtils.toast("收单成功");
                            // The refresh event is posted before finish so listeners update their
                            // order lists even though this screen closes.
                            EventBus.getDefault().post(new MessageEvent("refreshCenterOrder"));
                            finish();
                        }
                    }
                });
    }

    /**
     * Uses the same phone choice as createOrder but identifies the order by order_id and sends no
     * tags.
     */
    private void sendOrder() {
        String inputTel = "";
        if (!TextUtils.isEmpty(etInputTel.getText().toString())) {
            inputTel = etInputTel.getText().toString();
        }

        String tel = "";
        if (!TextUtils.isEmpty(etShowTel.getText().toString())) {
            tel = etShowTel.getText().toString();
        } else {
            tel = inputTel;
        }

        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlConstants.INSTANCE.getFINISH_CENTER_ORDER())
                .headers(CommonUtils.getHeader())
                .tag(ScanResultNoInfoActivity.class)
                .addParams("order_id", order_id)
                .addParams("tel", tel)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }

                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            CommonUtils.toast("送达成功");
                            // Two events go out on success: "insure" first, then the same list
                            // refresh that createOrder sends.
                            EventBus.getDefault().post(new MessageEvent("insure"));
                            EventBus.getDefault().post(new MessageEvent("refreshCenterOrder"));
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the display field's text as it stands, even when empty; only a 200 reply locks the
     * field again, so after a failure it stays editable for another try.
     */
    private void setOrderTel() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlConstants.INSTANCE.getSET_CENTER_ORDER_TEL())
                .headers(CommonUtils.getHeader())
                .tag(ScanResultNoInfoActivity.class)
                .addParams("order_id", order_id)
                .addParams("tel", etShowTel.getText().toString())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }

                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            CommonUtils.toast("修改成功");
                            changeEditTextState(false);
                        }
                    }
                });
    }

    private void changeTag() {
        Bundle args = new Bundle();
        // A copy of tags is handed to the dialog as the preselected set, so the dialog cannot
        // change this list directly.
        args.putParcelableArrayList("selectTags", new ArrayList<>(tags));

        // The dialog reference is final so the callback can dismiss it after handling the
        // selection.
        final ChangeTagDialog dialog = ChangeTagDialog.Companion.newInstance(args);
        dialog.setIChangeTag(tagIndexs -> {
            // An order without an id only exists locally, so tags are changed without a request
            if (TextUtils.isEmpty(orderData.getString("id"))) {
                changeTagLocal(tagIndexs);
            } else {
                changeTag(tagIndexs);
            }

            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "ChangeTagDialog");
    }

    /**
     * No request is made here; the new tags only take effect on the server when createOrder later
     * sends tagIds.
     */
    private void changeTagLocal(List<String> tagIndexs) {
        findChangedTags(tagIndexs);
        loadTags();
    }

    /**
     * On-screen tags change only after a 200 reply, so a failed request leaves the old tags
     * displayed and tagIds unchanged.
     */
    private void changeTag(final List<String> tagIndexs) {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlConstants.INSTANCE.getCHANGE_TAG())
                .headers(CommonUtils.getHeader())
                .addParams("order_id", order_id)
                .addParams("tag_ids", Joiner.on(",").join(tagIndexs))
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }

                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            CommonUtils.toast("修改成功");
                            findChangedTags(tagIndexs);
                            loadTags();
                            EventBus.getDefault().post(new MessageEvent("refreshCenterOrder"));
                        }
                    }
                });
    }

    /**
     * Rebuilds tags from the global catalog, keeping catalog order and dropping selected ids the
     * catalog lacks: catalog ids [1, 2, 3] with selection ["3", "1"] gives tags [1, 3]. Duplicate
     * ids in the selection do not duplicate tags.
     */
    private void findChangedTags(List<String> tagIndexs) {
        tags.clear();

        for (Tag tag : GlobalVariables.INSTANCE.getTags()) {
            if (tagIndexs.contains(tag.getTag_id())) {
                tags.add(tag);
            }
        }
    }

    /**
     * true makes the number editable and shows the save link in place of the edit button; false
     * locks the field, and turning off focusability also keeps the keyboard from opening on it.
     */
    private void changeEditTextState(boolean enable) {
        etShowTel.setEnabled(enable);
        etShowTel.setFocusable(enable);
        etShowTel.setFocusableInTouchMode(enable);

        btnEditTel.setVisibility(enable ? View.GONE : View.VISIBLE);
        tvSaveTel.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit_tel:
                // The old number is cleared before editing, and it is not restored on screen if
                // the user leaves without saving.
                etShowTel.setText("");
                changeEditTextState(true);
                etShowTel.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etShowTel, 0);
                break;
            case R.id.tv_save_tel:
                setOrderTel();
                break;
            case R.id.button:
                // Create mode submits at once, while delivery mode asks for confirmation and calls
                // sendOrder only from the positive button.
                if (type == 1 || type == 3) {
                    createOrder();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("确认送达的顾客？")
                            .setPositiveButton("确认", (di, i) -> {
                                sendOrder();
                                di.dismiss();
                            })
                            .setNegativeButton("取消", (di, i) -> di.dismiss());

                    final AlertDialog dialog = builder.show();

                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        WindowManager.LayoutParams p = dialogWindow.getAttributes();
                        // The dialog is widened to 90% of the screen width after it is shown, for
                        // example 1080 px becomes 972 px; the null check covers a dialog without a
                        // window.
                        p.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);

                        dialogWindow.setAttributes(p);
                    }
                }
                break;
            case R.id.btn_edit_tag:
                changeTag();
                break;
        }
    }
}
