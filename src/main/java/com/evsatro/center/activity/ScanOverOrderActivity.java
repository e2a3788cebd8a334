/*
 * Shows one campus-delivery order passed in through the launching intent and lets the courier
 * confirm that the customer picked it up by posting the order id to the scan-over endpoint.
 * initView binds views and listeners, initVariables reads the serialized CenterOrder from the
 * "order" extra, and fetchData copies its fields into the text views, so fetchData needs order to
 * be set first. The action button sends the request, and the screen closes only when the server
 * replies with code 200. Tapping the phone number dials it.
 */
package com.evsatro.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsatro.base.BaseActivity;
import com.evsatro.center.model.CenterOrder;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.util.CommonUtils;
import com.qingyun.distributor.R;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScanOverOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton btnBack;
    private TextView tvTitle;

    private TextView tvMerchantName;
    private TextView tvOrderFrom;
    private LinearLayout llOrderFrom;
    private TextView tvOrderMark;
    private LinearLayout llOrderMark;
    private TextView tvOrderNo;
    private LinearLayout llOrderNo;
    private TextView tvTel;
    private LinearLayout llTel;
    private TextView tvCustomerAddress;
    private LinearLayout llCustomerAddress;
    private TextView tvStatus;
    private TextView tvUpdateTime;

    private Button button;

    /**
     * Order shown on this screen, set once from the intent extra and read by fetchData, by the
     * request and by the dial action.
     */
    private CenterOrder order;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_scan_result_with_info);

        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvMerchantName = (TextView) findViewById(R.id.tv_merchant_name);
        tvOrderFrom = (TextView) findViewById(R.id.tv_order_from);
        llOrderFrom = (LinearLayout) findViewById(R.id.ll_order_from);
        tvOrderMark = (TextView) findViewById(R.id.tv_order_mark);
        llOrderMark = (LinearLayout) findViewById(R.id.ll_order_mark);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        llOrderNo = (LinearLayout) findViewById(R.id.ll_order_no);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        // The phone number also works as a call button, handled by the tv_tel case in onClick.
        tvTel.setOnClickListener(this);
        llTel = (LinearLayout) findViewById(R.id.ll_tel);
        tvCustomerAddress = (TextView) findViewById(R.id.tv_customer_address);
        llCustomerAddress = (LinearLayout) findViewById(R.id.ll_customer_address);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvUpdateTime = (TextView) findViewById(R.id.tv_update_time);

        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);

        tvTitle.setText("校园配送收单");
    }

    @Override
    protected void initVariables() {
        // getSerializableExtra returns null when the extra is absent, and fetchData would then
        // fail on its first getter.
        order = (CenterOrder) getIntent().getSerializableExtra("order");
    }

    @Override
    protected void fetchData() {
        tvMerchantName.setText(order.getMerchant_name());
        // The mark is shown with a leading '#', so a mark of 12 displays as "#12".
        tvOrderMark.setText("#" + order.getOrder_mark());
        tvOrderFrom.setText(order.getOrder_from());
        tvOrderNo.setText(order.getOrder_no());
        tvTel.setText(order.getCustomer_tel());
        tvCustomerAddress.setText(order.getCustomer_address());
        tvUpdateTime.setText(order.getUpdate_time());

        // Both labels are fixed text, identical every time this screen opens, while tvUpdateTime
        // carries the order's own time.
        tvStatus.setText("收单时间");
        button.setText("确认顾客自提");
    }

    private void scanOverOrder() {
        // The progress dialog opens before the request, and each callback dismisses it first so it
        // never stays on screen.
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlConstants.INSTANCE.getSCAN_OVER_ORDER())
                .headers(CommonUtils.getHeader())
                .addParams("id", order.getId())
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
                        // A null parsed body is reported the same way as a transport error.
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                            return;
                        }

                        // Only code 200 counts as success; any other code shows the server's
                        // message and keeps the screen open, so the courier can tap again.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"));
                        } else {
                            CommonUtils.toast("顾客自提成功");
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Views without a case here are ignored.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.button:
                scanOverOrder();
                break;
            case R.id.tv_tel:
                CommonUtils.call(this, order.getCustomer_tel());
                break;
        }
    }
}
