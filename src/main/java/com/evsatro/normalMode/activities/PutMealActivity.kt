/*
 * Lets a rider deposit an order's meal into a pickup cupboard and shows the pickup code once a
 * compartment opens. The intent supplies the order, customer phone and cupboard id, and fetchData
 * loads the cupboard's free compartment sizes into a single-select tag layout. The open button
 * posts a deposit request with the chosen size and the cupboard account stored in shared
 * preferences. A successful request starts a lifecycle-bound poll of the open result, and error
 * codes are routed to dialogs, where "102" collects new credentials through the nested dialog and
 * retries. The suc flag decides whether leaving returns RESULT_OK.
 */
package com.evsatro.normalMode.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.PutErrorDialogBinding
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.CupboardBox
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastUtils
import com.evsatro.util.tickerFlow
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.evsatro.views.FlowLayout.TagFlowLayout
import com.evsatro.views.SimpleDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Call

class PutMealActivity : BaseActivity() {
    private var tvTitle: TextView? = null
    private var btnBack: ImageButton? = null
    private var llPutMeal: LinearLayout? = null

    private var tvBoxName: TextView? = null
    var flowLayout: TagFlowLayout? = null

    private var btnOpen: Button? = null

    private var llPutSuc: LinearLayout? = null

    private var tvGetCode: TextView? = null

    private var tvCellNo: TextView? = null

    /**
     * Both come from intent extras and stay null if the caller omits them; customerTel is only
     * used for the call buttons.
     */
    private var orderId: String? = null
    private var customerTel: String? = null

    /**
     * box_id identifies the cupboard and is sent both when loading sizes and when depositing.
     */
    private var box_id: String? = null
    private var box_name: String? = null

    private var llNoBox: LinearLayoutCompat? = null
    /**
     * Becomes true only when the poll reports operate_result "1"; both exit paths then set
     * RESULT_OK so the caller can tell a deposit happened.
     */
    private var suc: Boolean = false
    private var tvContactTeam: TextView? = null

    private var tagAdapter: TagAdapter<CupboardBox>? = null
    /**
     * Holds the box_size of the selected tag and is sent as box_size in the deposit request.
     */
    var selectSize = ""
    /**
     * The running poll, kept so it can be cancelled once a result arrives or before a new poll
     * starts.
     */
    private var loopJob: Job? = null
    /**
     * The same list instance backs the tag adapter, and its emptiness decides whether the open
     * button deposits or shows the "cupboard full" dialog.
     */
    val boxes: MutableList<CupboardBox> = mutableListOf()
    override fun initView() {
        setContentView(R.layout.put_meal_activity)
        tvTitle = findViewById(R.id.tv_title)
        btnBack = findViewById(R.id.btn_back)
        llPutMeal = findViewById(R.id.ll_put_meal)
        tvBoxName = findViewById(R.id.tv_box_name)
        flowLayout = findViewById(R.id.flow_layout)
        btnOpen = findViewById(R.id.btn_open)
        llPutSuc = findViewById(R.id.ll_put_suc)
        tvGetCode = findViewById(R.id.tv_get_code)
        tvCellNo = findViewById(R.id.tv_cell_no)
        llNoBox = findViewById(R.id.ll_no_box)
        tvContactTeam = findViewById(R.id.tv_contact_team)
        // The team phone is read at click time from the global user and may be null if no user or
        // team is set.
        tvContactTeam!!.setOnClickListener {
            val tel = GlobalVariables.user?.team?.contact_tel
            CommonUtils.call(this, tel)
        }

        tvTitle!!.text = "骑手存餐"
        // Setting the result before finish makes sure the caller receives RESULT_OK after a
        // successful deposit.
        btnBack!!.setOnClickListener {
            if (suc) {
                this.setResult(RESULT_OK)
            }
            finish()
        }
        btnOpen!!.setOnClickListener {
            // With no sizes loaded, no request is sent; the dialog offers to call the customer or
            // to finish so another cupboard can be chosen.
            if (boxes.isEmpty()) {
                SimpleDialog.Builder().setTitle("当前设备不可用！").setMessage("取餐柜已满，请更换取餐柜或联系团队处理")
                    .setNegativeButton("联系顾客") {
                        CommonUtils.call(this, customerTel)
                        it.dismiss()
                    }.setPositiveButton("更换设备") {
                        finish()
                        it.dismiss()
                    }.show(this)
            } else putCupboardMeal()
        }
    }

    override fun initVariables() {
        // tvBoxName must already be bound here, so initView has to run before initVariables or the
        // !! throws.
        orderId = intent.getStringExtra("orderId")
        customerTel = intent.getStringExtra("customerTel")
        box_id = intent.getStringExtra("box_id")
        box_name = intent.getStringExtra("box_name")
        tvBoxName!!.text = box_name
    }

    override fun fetchData() {
        getBoxSize()
    }

    /**
     * Progress is dismissed in onAfter, which covers success, server error and network error
     * alike.
     */
    private fun getBoxSize() {
        showProgressDialog()
        OkHttpUtils.get().url(UrlConstants.GET_CUPBOARD_SIZE_NUM).headers(CommonUtils.getHeader())
            .addParams("box_id", box_id).build().execute(object : JSONCallBack() {
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    dismissProgressDialog()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // On a non-200 code only the server message is shown, and boxes keeps whatever
                    // it held before.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val data = JSON.parseArray(
                            response.getString("data"),
                            CupboardBox::class.java
                        )

                        when {
                            // An empty list shows the no-box panel and leaves boxes untouched, so
                            // the open button then falls into the cupboard-full dialog.
                            data.isEmpty() -> {
                                llNoBox!!.visibility = View.VISIBLE
                            }

                            else -> {
                                llNoBox!!.visibility = View.GONE
                                data.also {
                                    // Clearing and refilling the same list keeps the adapter,
                                    // which wraps boxes, in step with the fresh data.
                                    boxes.clear()
                                    boxes.addAll(it)
                                    tagAdapter = object : TagAdapter<CupboardBox>(boxes) {
                                        override fun getView(
                                            parent: FlowLayout,
                                            position: Int,
                                            box: CupboardBox
                                        ): View {
                                            val tv: TextView =
                                                LayoutInflater.from(this@PutMealActivity).inflate(
                                                    R.layout.tv_tag, flowLayout, false
                                                ) as TextView
                                            tv.text = box.box_size_name
                                            return tv
                                        }

                                        // The position indexes boxes, the adapter's own list, so
                                        // the size always matches the tag tapped.
                                        override fun onSelected(position: Int, view: View) {
                                            super.onSelected(position, view)
                                            selectSize = boxes[position].box_size
                                        }
                                    }
                                    // Allowing one selection and preselecting the first tag
                                    // ensures selectSize is set whenever boxes is non-empty. For
                                    // example, with data [small, medium], tag 0 is highlighted and
                                    // selectSize becomes small's box_size.
                                    flowLayout!!.setMaxSelectCount(1)
                                    flowLayout!!.adapter = tagAdapter
                                    tagAdapter!!.setSelectedList(0)
                                    selectSize = boxes[0].box_size
                                }
                            }
                        }


                    }
                }
            })
    }

    /**
     * Maps the server's error code string to a dialog. "100" (device offline) offers a call to the
     * team, "101" (no free compartment) lets the rider leave to change device, and "102" asks for
     * cupboard credentials. Any other code shows the server message with call-customer and
     * change-device choices.
     */
    fun showSavedErrorDialog(errorCode: String, errorMessage: String) {

        when (errorCode) {
            "100" -> {
                SimpleDialog.Builder().setTitle("存餐失败！").setMessage("当前设备断网，请联系团队处理或人工联系顾客取餐").setNegativeButton("取消") {
                    it.dismiss()
                }.setPositiveButton("联系团队") {
                    val tel = GlobalVariables.user?.team?.contact_tel
                    CommonUtils.call(this, tel)
                    it.dismiss()
                }.show(this)
            }

            "101" -> {
                SimpleDialog.Builder().setTitle("存餐失败！").setMessage("当前设备暂无可用货格，请更换其他设备或人工联系顾客取餐").setNegativeButton("取消") {
                    it.dismiss()
                }.setPositiveButton("更换设备") {
                    finish()
                    it.dismiss()
                }.show(this)
            }

            "102" -> {
                // Ask for the cupboard account, store it and retry the deposit
                PutErrorDialog().show(supportFragmentManager) { confirm, acount, password ->
                    if (confirm) {
                        // These keys are the ones putCupboardMeal reads, so the retry right after
                        // sends the newly entered account.
                        SharedPreferenceUtil.putString("CUP_USER_NAME", acount)
                        SharedPreferenceUtil.putString("CUP_USER_PASSWD", password)
                        putCupboardMeal()
                    }
                }
            }

            else -> {
                SimpleDialog.Builder().setTitle("存餐失败！").setMessage(errorMessage).setNegativeButton("联系顾客") {
                    CommonUtils.call(this, customerTel)
                    it.dismiss()
                }.setPositiveButton("更换设备") {
                    finish()
                    it.dismiss()
                }.show(this)
            }
        }
    }

    /**
     * Posts the deposit with the fixed version "1" and is_send "0". On success the progress dialog
     * is left open and is only dismissed by check once the poll gets a final result.
     */
    private fun putCupboardMeal() {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.PUT_CUPBOARD_MEAL).headers(CommonUtils.getHeader())
            .addParams("box_id", box_id).addParams("box_size", selectSize)
            .addParams("order_id", orderId)
            .addParams("account", SharedPreferenceUtil.getString("CUP_USER_NAME"))
            .addParams("password", SharedPreferenceUtil.getString("CUP_USER_PASSWD"))
            .addParams("version", "1")
            .addParams("is_send", "0")
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        dismissProgressDialog()
                        return
                    }
                    // The detailed error code sits in data.code. If data is absent the lookup
                    // throws, and the catch falls back to toasting the top-level message.
                    if (response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        try {
                            val data = response.getJSONObject("data")
                            val code = data.getString("code")
                            val message = response.getString("message")
                            showSavedErrorDialog(code, message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CommonUtils.toast(response.getString("message"))
                        }

                    } else {
                        // The cupboard order id returned here is the key used to poll for the open
                        // result.
                        val jsonObject = response.getJSONObject("data")
                        val cupboard_order_id = jsonObject.getString("cupboard_order_id")
                        checkPutResult(cupboard_order_id)
                    }
                }
            })
    }

    // Polls the open-box result every 3 seconds while the activity is started
    private fun checkPutResult(cupboard_order_id: String) {
        // Cancelling first keeps a single poll running, for example when a "102" retry succeeds
        // after an earlier attempt.
        loopJob?.cancel()
        val job = tickerFlow(3000).onEach {
            check(cupboard_order_id)
        }
        // flowWithLifecycle pauses collection while the activity is below STARTED and resumes it
        // afterwards, and lifecycleScope cancels the loop when the activity is destroyed.
        loopJob = job.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

    }

    /**
     * Network errors, null bodies and non-200 codes are ignored, so the next tick simply asks
     * again. Only operate_result "1" or "0" ends the poll; any other value keeps it running.
     */
    private fun check(cupboard_order_id: String) {
        OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT).headers(CommonUtils.getHeader())
            .addParams("cupboard_order_id", cupboard_order_id).build().execute(object :
                JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        val data = response.getJSONObject("data")
                        val is_open = data.getString("operate_result")
                        if (is_open == "1") {
                            // This closes the progress dialog that putCupboardMeal left open, then
                            // swaps the deposit panel for the success panel with the pickup code
                            // and cell number.
                            dismissProgressDialog()
                            llPutSuc!!.visibility = View.VISIBLE
                            llPutMeal!!.visibility = View.GONE
                            tvGetCode!!.text = (data.getString("get_code"))
                            tvCellNo!!.text = (data.getString("cell_no") + "柜门已打开")
                            loopJob?.cancel()
                            suc = true
                        }
                        if (is_open == "0") {
                            // On failure the poll stops and the deposit panel stays, so the rider
                            // can press open again for a fresh request.
                            dismissProgressDialog()
                            loopJob?.cancel()
                            CommonUtils.toast("打开柜门失败，请重试")
                        }
                    }
                }
            })
    }

    /**
     * Applies the same RESULT_OK rule as the toolbar back button.
     */
    override fun onBackPressed() {
        if (suc) {
            this.setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Collects the cupboard account and password. The callback gets (true, account, password) only
     * when both trimmed fields are non-empty, and gets (false, "", "") on cancel.
     */
    class PutErrorDialog : DialogFragment() {
        private var callBack: ((Boolean, String, String) -> Unit)? = null
        /**
         * Runs on every dismissal, whether it comes from a button or elsewhere.
         */
        var onDismiss: (() -> Unit)? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View? {
            val binding = PutErrorDialogBinding.inflate(
                inflater, container, false
            )
            binding.tvPositive.setOnClickListener {
                val acount = binding.tvPhone.text.toString().trim()
                val password = binding.tvPassword.text.toString().trim()
                if (acount.isNotEmpty() && password.isNotEmpty()) {
                    callBack?.invoke(true, acount, password)
                    dismiss()
                } else {
                    ToastUtils.toast("用户名或密码不能为空")
                }
            }
            binding.tvNegative.setOnClickListener {
                callBack?.invoke(false, "", "")
                dismiss()
            }
            // Touching outside does not close the dialog, so it normally ends through one of its
            // two buttons.
            dialog?.setCanceledOnTouchOutside(false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismiss?.invoke()
        }

        /**
         * The listeners read callBack only when clicked, so assigning it right after super.show
         * still takes effect before any click.
         */
        fun show(manager: FragmentManager, callBack: ((Boolean, String, String) -> Unit)?) {
            super.show(manager, "PutErrorDialog")
            this.callBack = callBack
        }
    }
}
