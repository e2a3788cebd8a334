/*
 * Shows a CenterOrder passed in the intent under the key "order", fills the labels from it, and
 * lets the user move that order one step forward on the server. initView binds the views,
 * initVariables reads the order, and fetchData fills the labels and uses the order status to
 * choose whether the button calls createOrder or sendOrder. Each of those two posts a form with
 * the shared header and shows a progress dialog until the callback. A failure is reported in a
 * dialog; a 200 code shows a toast, posts EventBus messages so subscribers can refresh, and closes
 * this screen. The back button closes the screen, and tapping the phone number hands it to
 * CommonUtils.call.
 */
package com.evsatro.center.activity;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsatro.base.BaseActivity;
import com.evsatro.center.model.CenterOrder;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.MessageEvent;
import com.evsatro.util.CommonUtils;
import com.qingyun.distributor.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ScanResultWithInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once from the intent extra; fetchData, the button lambdas and the phone tap all read it,
     * so it must be non-null before fetchData runs.
     */
    private CenterOrder order;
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
    /**
     * Single action button whose label and click target fetchData chooses from the order status.
     */
    private Button button;

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, or each lookup has no view
        // to find.
        setContentView(R.layout.activity_center_scan_result_with_info);
        btnBack = findViewById(R.id.btn_back);
        // Back and phone clicks both go to onClick, which tells them apart by view id; the action
        // button gets its own lambda listener in fetchData.
        btnBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvMerchantName = findViewById(R.id.tv_merchant_name);
        tvOrderFrom = findViewById(R.id.tv_order_from);
        llOrderFrom = findViewById(R.id.ll_order_from);
        tvOrderMark = findViewById(R.id.tv_order_mark);
        llOrderMark = findViewById(R.id.ll_order_mark);
        tvOrderNo = findViewById(R.id.tv_order_no);
        llOrderNo = findViewById(R.id.ll_order_no);
        tvTel = findViewById(R.id.tv_tel);
        tvTel.setOnClickListener(this);
        llTel = findViewById(R.id.ll_tel);
        tvCustomerAddress = findViewById(R.id.tv_customer_address);
        llCustomerAddress = findViewById(R.id.ll_customer_address);
        tvStatus = findViewById(R.id.tv_status);
        tvUpdateTime = findViewById(R.id.tv_update_time);
        button = findViewById(R.id.button);

        tvTitle.setText("校园配送收单");
    }

    @Override
    protected void initVariables() {
        // Needs the launching intent to carry a Serializable CenterOrder under "order"; without it
        // the field stays null and fetchData throws on its first access.
        order = (CenterOrder) getIntent().getSerializableExtra("order");
    }

    @Override
    protected void fetchData() {
        tvMerchantName.setText(order.getMerchant_name());
        // The mark is shown with a leading "#", so a mark of 12 appears as "#12".
        tvOrderMark.setText("#" + order.getOrder_mark());
        tvOrderFrom.setText(order.getOrder_from());
        tvOrderNo.setText(order.getOrder_no());
        tvTel.setText(order.getCustomer_tel());
        tvCustomerAddress.setText(order.getCustomer_address());
        tvUpdateTime.setText(order.getUpdate_time());
        // Status "1" labels the time as the ordering time and makes the button accept the order
        // through createOrder. "2" labels it as the accepting time and makes the button confirm
        // delivery through sendOrder. Any other value leaves the status label and the button text
        // as the layout has them, with no click listener.
        switch (order.getOrder_status()) {
            case "1":
                tvStatus.setText("下单时间");
                button.setText("立即收单");
                button.setOnClickListener(v -> createOrder(order));
                break;
            case "2":
                tvStatus.setText("收单时间");
                button.setText("确认送达顾客");
                button.setOnClickListener(v -> sendOrder(order));
                break;
        }
    }

    /**
     * Sends master_order_id to the create endpoint, while sendOrder sends the value from getId, so
     * the two steps identify the order by different fields.
     */
    private void createOrder(CenterOrder order) {
        // Every callback branch below dismisses this dialog first, so it does not stay open after
        // a reply or a failure.
        showProgressDialog();
        PostFormBuilder builder = OkHttpUtils.post();
        // The class tag groups requests made from this screen, so one cancel-by-tag call can reach
        // all of them.
        builder.url(UrlConstants.INSTANCE.getCREATE_CENTER_ORDER())
                .headers(CommonUtils.getHeader())
                .tag(ScanResultWithInfoActivity.class)
                .addParams("master_order_id", order.getMaster_order_id())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                AlertDialog.Builder dialog = new AlertDialog.Builder(ScanResultWithInfoActivity.this);
                dialog.setMessage("网络异常")
                        .setPositiveButton("确认", (dialog1, which) -> dialog1.dismiss());
                AlertDialog alertDialog = dialog.show();
                Window dialogWindow = alertDialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    DisplayMetrics d = ScanResultWithInfoActivity.this.getResources().getDisplayMetrics();
                    // Sets the dialog to 90% of the screen width, truncated to int; a 1080 px wide
                    // screen gives a 972 px dialog.
                    lp.width = (int) (d.widthPixels * 0.9);
                    dialogWindow.setAttributes(lp);
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                dismissProgressDialog();
                // A null body is handled like a network failure and returns before any field is
                // read.
                if (response == null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ScanResultWithInfoActivity.this);
                    dialog.setMessage("网络异常")
                            .setPositiveButton("确认", (dialog1, which) -> dialog1.dismiss());
                    AlertDialog alertDialog = dialog.show();
                    Window dialogWindow = alertDialog.getWindow();
                    if (dialogWindow != null) {
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        DisplayMetrics d = ScanResultWithInfoActivity.this.getResources().getDisplayMetrics();
                        lp.width = (int) (d.widthPixels * 0.9);
                        dialogWindow.setAttributes(lp);
                    }
                    return;
                }
                // fastjson's getIntValue gives 0 when "code" is absent, so such a body takes the
                // error branch and shows whatever "message" holds.
                int code = response.getIntValue("code");
                if (code != 200) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ScanResultWithInfoActivity.this);
                    dialog.setMessage(response.getString("message"))
                            .setPositiveButton("确认", (dialog1, which) -> dialog1.dismiss());
                    AlertDialog alertDialog = dialog.show();
                    Window dialogWindow = alertDialog.getWindow();
                    if (dialogWindow != null) {
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        DisplayMetrics d = ScanResultWithInfoActivity.this.getResources().getDisplayMetrics();
                        lp.width = (int) (d.widthPixels * 0.9);
                        dialogWindow.setAttributes(lp);
                    }
                } else {
                    // On success the toast is shown, both events are posted to any subscribers of
                    // those names, and only then is the screen finished.
                    CommonUtils.toast("收单成功");
                    EventBus.getDefault().post(new MessageEvent("inputCodeGetOrder"));
                    EventBus.getDefault().post(new MessageEvent("refreshCenterOrder"));
                    ScanResultWithInfoActivity.this.finish();
                }
            }
        });
    }

    /**
     * Same request and reply flow as createOrder, but against the finish endpoint; the dialogs
     * here are shown without resizing their windows.
     */
    private void sendOrder(CenterOrder order) {
        showProgressDialog();
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(UrlConstants.INSTANCE.getFINISH_CENTER_ORDER())
                .headers(CommonUtils.getHeader())
                .tag(ScanResultWithInfoActivity.class)
                .addParams("order_id", order.getId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                new AlertDialog.Builder(ScanResultWithInfoActivity.this)
                        .setMessage("网络异常")
                        .setPositiveButton("确认", (dialog, which) -> dialog.dismiss()).show();

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    new AlertDialog.Builder(ScanResultWithInfoActivity.this)
                            .setMessage("网络异常")
                            .setPositiveButton("确认", (dialog, which) -> dialog.dismiss()).show();
                } else {
                    int code = response.getIntValue("code");
                    if (code != 200) {
                        new AlertDialog.Builder(ScanResultWithInfoActivity.this)
                                .setMessage(response.getString("message"))
                                .setPositiveButton("确认", (dialog, which) -> dialog.dismiss()).show();
                    } else {
                        // Posts "insure" in addition to the two events that createOrder also posts
                        // on success.
                        EventBus.getDefault().post(new MessageEvent("insure"));
                        CommonUtils.toast("送达成功");
                        EventBus.getDefault().post(new MessageEvent("inputCodeGetOrder"));
                        EventBus.getDefault().post(new MessageEvent("refreshCenterOrder"));
                        ScanResultWithInfoActivity.this.finish();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_tel) {
            // Dials the number taken from the order, which is the same value fetchData put into
            // this label.
            CommonUtils.call(ScanResultWithInfoActivity.this, order.getCustomer_tel());
        }
    }
}
