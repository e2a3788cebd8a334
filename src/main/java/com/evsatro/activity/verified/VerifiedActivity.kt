/*
 * Android screen where a user completes real-name identity verification. It loads any saved record
 * from the server, fills in name, ID number, validity dates and ID-card photos, and locks the form
 * when the record's status is 0 (under review) or 1 (verified). Text fields, date pickers and OCR
 * results all write into LiveData on VerifiedActivityViewModel. Observers of that LiveData toggle
 * the clear icons and call checkButtonStatus to enable submit. Each photo is previewed, uploaded,
 * and, for the front and back sides, sent for recognition that can fill the fields. Alipay face
 * authentication is offered as another route, and submit posts the collected map.
 */
package com.evsatro.activity.verified

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ActivityVerifiedNewBinding
import com.evsatro.activity.AccountAndSecurityActivity
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.pop.BottomSheetItemMenuBean
import com.evsatro.pop.CommonBottomSheetPop
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.VerifiedBottomPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.PictureSelectUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.dp2px
import com.evsatro.util.isAlipayInstalled
import com.evsatro.util.show
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.jaaksi.pickerview.picker.TimePicker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The screen holds two state values of its own. `status` is the server status and gates every edit
 * action. `isFaceSuccess` selects which photo layout is shown and whether to offer login binding
 * after submit. All form values live in the view model so the LiveData observers can react to
 * them.
 */
class VerifiedActivity : BaseActivity(), View.OnClickListener {
    /**
     * The picker is built in initVariables with a range that runs from about 65 years ago up to
     * today; it is shown from the start-date field.
     */
    private var firstTimePicker: TimePickerView? = null
    internal var lastTimePicker: TimePickerView? = null
    /**
     * The binding is inflated lazily and first used by initView through setContentView, so views
     * must not be touched before initView runs.
     */
    internal val binding by lazy {
        ActivityVerifiedNewBinding.inflate(layoutInflater)
    }
    /**
     * This falls back to an empty string when there is no user or no Alipay id, and submit reads
     * an empty value as "not yet bound".
     */
    val alipayOpenId by lazy {
        GlobalVariables.user?.alipay_open_id ?: ""
    }
    val viewModel: VerifiedActivityViewModel by viewModels()

    /**
     * This is true only when the user's face_auth_func equals "1". It controls the one-time Alipay
     * tip in loadInfo and whether the face option appears in the photo menu.
     */
    private val isOpenAuthFace by lazy {
        GlobalVariables.user?.face_auth_func == "1"
    }
    override fun initView() {
        setContentView(binding.root)
    }

    /**
     * viewModel.isSuccess is set only in loadInfo, so leaving without a prompt happens only after
     * the server reported status 1. In every other case a confirm dialog opens: one callback
     * dismisses and finishes, the other only dismisses.
     */
    private fun back() {
        if (viewModel.isSuccess) {
            finish()
        } else {
            show(
                this,
                "提示",
                "为避免影响接单，请完成实名认证！",
                "取消",
                "确定",
                {
                    it?.dismiss()
                    finish()
                },
                {
                    it?.dismiss()
                }
            )
        }
    }

    override fun initVariables() {
        // Each offset is a count of 366-day years converted to milliseconds. The start range
        // reaches 65 such years back and the end range 20 forward, and the trailing 1000L makes
        // the product a Long.
        val startTime: Long = System.currentTimeMillis() - 65 * 366 * 24 * 60 * 60 * 1000L
        val endTime = System.currentTimeMillis() + 20 * 366 * 24 * 60 * 60 * 1000L
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = startTime
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = endTime
        // The six-flag setType shows year, month and day and hides hour, minute and second. The
        // range ends at today, so a start date cannot lie in the future.
        firstTimePicker = TimePickerBuilder(
            this
        ) { date: Date?, _: View? ->
            Log.d("WJ", "firstTimePicker: _ = \$, date = ${date}")
            // The date is formatted with df as yyyy.MM.dd before it is stored. Storing it clears
            // any earlier date error, because the user has now corrected the value by hand.
            viewModel.setStartTime(df.format(date!!))
            binding.tvTimeErrorText.text = ""
        }.setCancelColor(Color.parseColor("#afafaf"))
            .setLineSpacingMultiplier(3f).setTitleText("开始日期").setSubCalSize(16).setTitleSize(16)
            .setTopBarBg(drawableResources(com.bigkoo.pickerview.R.drawable.bg_corner_8dp_white_top))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(startDate, selectedDate)
            .setDate(selectedDate).setLabel("年", "月", "日", "", "", "")
            .build()
        /**
         * 有效期日期选择
         */
        lastTimePicker = TimePickerBuilder(
            this
        ) { date: Date?, _: View? ->
            viewModel.setExpireTime(df.format(date!!))
            // The expiry picker spans today through about 20 years ahead, so an expiry date
            // already in the past cannot be picked here.
            binding.tvTimeErrorText.text = ""
        }
            .setCancelColor(Color.parseColor("#afafaf"))
            .setLineSpacingMultiplier(3f).setTitleText("选择日期").setSubCalSize(16).setTitleSize(16)
            .setTopBarBg(drawableResources(com.bigkoo.pickerview.R.drawable.bg_corner_8dp_white_top))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .setRangDate(selectedDate, endDate)
            .setDate(selectedDate).build()
        binding.include2.tvTitle.text = "实名认证"
        binding.include2.btnBack.setOnClickListener {
            back()
        }
        // Every edit is pushed to the view model. The error or hint line is cleared only when
        // clearName is true. recogniseImg sets the flag to false before it fills the field, so the
        // programmatic setText keeps the "recognised" hint once and re-arms the flag; the next
        // user edit then clears the hint.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.setRealName(s.toString())
                if (viewModel.clearName)
                    binding.tvNameErrorText.text = ""
                else
                    viewModel.clearName = true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.setIdCard(s.toString())
                if (viewModel.clearId)
                    binding.tvIdErrorText.text = ""
                else
                    viewModel.clearId = true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // All four photo slots are sized at runtime from the screen width, so two cards fit side
        // by side.
        reChangeImgSize(binding.ivIdCardBack)
        reChangeImgSize(binding.ivIdCardPositive)
        reChangeImgSize(binding.ivIdCardBackHard)
        reChangeImgSize(binding.ivIdCardPositiveHard)

        // These codes pass through uploadPic, getImgPath and updateImage: 0 is the front card, 2
        // the back card and 3 the handheld photo. The face-layout views reuse 0 and 2 so the same
        // upload flow applies.
        binding.ivIdCardPositive.setOnClickListener {
            uploadPic(0)
        }
        binding.ivIdCardPositiveFace.setOnClickListener {
            uploadPic(0)
        }
        binding.ivIdCardBack.setOnClickListener {
            uploadPic(2)
        }
        binding.ivIdCardBackFace.setOnClickListener {
            uploadPic(2)

        }
        binding.ivIdCardPositiveHard.setOnClickListener {
            uploadPic(3)

        }
        // The clear icon is shown only while the record is not verified (status != 1) and the
        // field is non-empty. Every change re-evaluates the submit button.
        viewModel.realName.observe(this) {
            if (viewModel.status != 1)
                binding.ivClearName.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            checkButtonStatus()

        }
        viewModel.idCard.observe(this) {
            if (viewModel.status != 1)
                binding.ivClearId.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            checkButtonStatus()
        }
        // A server value of "0" is rewritten to the long-term label. The clear-time icon needs
        // both dates non-empty. It assumes expireTime already holds a non-null value, otherwise
        // the !! throws.
        viewModel.startTime.observe(this) {
            if (it == "0") {
                viewModel.setStartTime("长期有效")
            }
            binding.tvStartTime.text = it
            if (viewModel.status != 1)
                binding.ivClearTime.visibility =
                    if (it.isNotEmpty() && viewModel.expireTime.value!!.isNotEmpty()) View.VISIBLE else View.GONE
            checkButtonStatus()
        }
        // This mirrors the start-time observer. A stored "0" is shown as the long-term label, and
        // the icon depends on startTime also being non-null and non-empty.
        viewModel.expireTime.observe(this) {
            if (it == "0") {
                viewModel.setExpireTime("长期有效")
            }
            binding.tvExpireTime.text = it
            if (viewModel.status != 1)
                binding.ivClearTime.visibility =
                    if (it.isNotEmpty() && viewModel.startTime.value!!.isNotEmpty()) View.VISIBLE else View.GONE
            checkButtonStatus()
        }
        // The clear actions reset both the view and the view model. The LiveData observers then
        // hide the icon and grey out the submit button.
        binding.ivClearId.setOnClickListener {
            binding.etId.setText("")
            viewModel.setIdCard("")
        }
        binding.ivClearName.setOnClickListener {
            binding.etName.setText("")
            viewModel.setRealName("")
        }
        // Start and expiry are cleared together because a single icon represents the pair.
        binding.ivClearTime.setOnClickListener {
            binding.tvStartTime.text = ""
            binding.tvExpireTime.text = ""
            viewModel.setStartTime("")
            viewModel.setExpireTime("")
        }
        // Dates can be edited only when status is neither 0 nor 1. This includes the initial value
        // 4, which applies before the server has answered.
        binding.tvStartTime.setOnClickListener {
            if (status != 0 && status != 1) {
                firstTimePicker?.show()
            }
        }
        // Index 0 of the bottom sheet stores the long-term label directly; index 1 opens the
        // expiry date picker. The indices match the ids in itemList.
        binding.tvExpireTime.setOnClickListener {
            if (status != 0 && status != 1) {
                val selectViewPop = CommonBottomSheetPop(this,
                    itemList,
                    "",
                    { index ->
                        when (index) {
                            0 -> {
                                viewModel.setExpireTime("长期有效")
                                binding.tvTimeErrorText.text = ""
                            }

                            1 -> {
                                lastTimePicker?.show()
                            }
                        }
                    })
                selectViewPop.show()
            }
        }
        // Error lines start out empty, and the text watchers may have fired during setup.
        binding.tvIdErrorText.text = ""
        binding.tvNameErrorText.text = ""
        binding.tvTimeErrorText.text = ""
    }

    /**
     * The shared date format writes and parses values such as year.month.day with zero padding,
     * and recogniseImg parses server dates with the same pattern.
     */
    internal val df = SimpleDateFormat("yyyy.MM.dd")

    override fun fetchData() {
        getAuthInfo()
    }

    /**
     * The default 4 is neither 0 nor 1, so the form stays editable until loadInfo overwrites it
     * with the server's status.
     */
    internal var status = 4
    /**
     * 获取用户认证信息
     */
    internal fun getAuthInfo() {
        // The request is tagged with this class so onDestroy can cancel it. Only code 200 moves on
        // to loadInfo; any other code shows the server message, and a null body shows a network
        // toast.
        showProgressDialog()
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_AUTH_INFO)
            .headers(CommonUtils.getHeader())
            .tag(VerifiedActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }

                    // This compares `code` from a JSON object; getIntValue returns 0 for a missing
                    // key, which counts as a failure here.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        loadInfo(response.getJSONObject("data"))

                    }
                }
            })
    }

    /**
     * This is true only when the server reports type "2" together with face_status "1". It is read
     * again in submit.
     */
    var isFaceSuccess = false
    /**
     * The method copies the server record into the view model and views, then picks the face or
     * card layout from isFaceSuccess. It then locks or unlocks the form by status, broadcasts
     * "auditInfo", and may show the one-time Alipay tip.
     */
    private fun loadInfo(data: JSONObject) {
        // This guards against a response that arrives after the screen has closed, since Glide and
        // view updates below would act on a dead activity.
        if (isFinishing || isDestroyed) return
        val faceAuthType =
            data.getString("type")
        val faceStatus = data.getString("face_status")
        if (!TextUtils.isEmpty(data.getString("start_time"))) {
            binding.tvStartTime.text = data.getString("start_time")
            viewModel.setStartTime(data.getString("start_time"))
        }
        // The expiry view shows the long-term label for "0", but the raw "0" goes into the view
        // model, where the observer converts it.
        if (!TextUtils.isEmpty(data.getString("expire_time"))) {
            binding.tvExpireTime.text =
                if (data.getString("expire_time") == "0") "长期有效" else data.getString("expire_time")
            viewModel.setExpireTime(data.getString("expire_time"))
        }
        // These keys are read exactly as the server names them, including id_card_fornt and
        // id_card_hand; submit sends the same keys back.
        viewModel.id_card_fornt = data.getString("id_card_fornt")
        viewModel.id_card_back = data.getString("id_card_back")
        viewModel.id_card_hard = data.getString("id_card_hand")
        viewModel.status = data.getIntValue("status")
        // Setting the edit texts fires the text watchers, which already update the view model. The
        // explicit setters below keep it in sync even if the watcher path changes.
        binding.etId.setText(data.getString("id_card"))
        binding.etName.setText(data.getString("real_name"))
        viewModel.setIdCard(data.getString("id_card"))
        viewModel.setRealName(data.getString("real_name"))
        // When face auth has succeeded, the card-photo block is replaced by the face block. The
        // two layouts are always opposite in visibility.
        isFaceSuccess = faceAuthType == "2" && faceStatus == "1"
        binding.llCardFace.visibility =
            if (isFaceSuccess) View.VISIBLE else View.GONE
        binding.llCard.visibility =
            if (binding.llCardFace.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // The card URLs are blanked in face mode, so submit sends empty front and back values and
        // Glide falls back to the placeholder drawables.
        if (binding.llCardFace.visibility == View.VISIBLE) {
            viewModel.id_card_fornt = ""
            viewModel.id_card_back = ""
        }
        // Each slot loads its stored URL, and on a failed or empty load it shows its placeholder
        // drawable.
        Glide
            .with(this)
            .load(viewModel.id_card_fornt)
            .error(R.drawable.id_card_positive)
            .into(binding.ivIdCardPositive)

        Glide
            .with(this)
            .load(viewModel.id_card_back)
            .error(R.drawable.id_card_back)
            .into(binding.ivIdCardBack)
        Glide
            .with(this)
            .load(viewModel.id_card_hard)
            .error(R.drawable.id_card_test)
            .into(binding.ivIdCardPositiveHard)

        // Status 0 and 1 lock the form: submit and the clear icons are hidden, the edit texts are
        // disabled, and the header reads under review (0) or verified (1).
        status = data.getIntValue("status")
        if (status == 1 || status == 0) {
            binding.btnSubmit.visibility = View.GONE
            binding.ivClearId.visibility = View.GONE
            binding.ivClearName.visibility = View.GONE
            binding.ivClearTime.visibility = View.GONE
            binding.tvHint.visibility = View.VISIBLE
            binding.textView.text = if (status == 0) "审核中" else "已认证"
            binding.textView2.text = "身份证照片"
            binding.tvBottomHint.text = ""
            binding.etName.isEnabled = false
            binding.etId.isEnabled = false
            binding.etName.setTextColor(colorResources(R.color.text_black))
            binding.etId.setTextColor(colorResources(R.color.text_black))
            // This yields true only for status 1, so back() leaves without a prompt only once
            // verification is complete.
            viewModel.isSuccess = status != 0
            binding.tvBackFaceStatus.text = "已人脸识别认证"
            binding.tvFaceStatus.text = "已人脸识别认证"
        } else {
            binding.tvHint.visibility = View.GONE
            binding.btnSubmit.visibility = View.VISIBLE
            // In the editable state the submit button is refreshed here because the fields were
            // just filled from the server.
            checkButtonStatus()
            val faceStatusText = "已人脸识别认证\n点击可以重新修改"
            binding.tvBackFaceStatus.text = faceStatusText
            binding.tvFaceStatus.text = faceStatusText
        }
        // Other screens subscribed on EventBus can refresh audit state after each load.
        EventBus.getDefault().post(MessageEvent("auditInfo"))
        val isOpenVerifiedAuthFace =
            SharedPreferenceUtil.getBoolean("isOpenVerifiedAuthFace", false)//人脸识别弹窗
        // The preference flag is written before the tip is shown, so the tip appears at most once
        // per stored preference, even if it is dismissed. The positive action passes true only
        // when the form is editable, which enables the follow-up prompt.
        if (isOpenAuthFace && !isOpenVerifiedAuthFace) {
            SharedPreferenceUtil.putBoolean("isOpenVerifiedAuthFace", true)//人脸识别弹窗
            CommonTipsPop(
                context = this,
                title = "提示",
                content = "推荐使用支付宝授权认证",
                positiveButtonText = "确定",
                negativeButtonText = "取消",
                onClickPositive = {
                    it?.dismiss()
                    jumpToAlipayFace(status != 1 && status != 0)
                },
                onClickNegative = {
                    it?.dismiss()
                }
            ).show()
        }
    }

    /**
     * All four LiveData values must be non-empty. Otherwise the button is greyed and made
     * non-clickable; when they are complete it gets the main background and a listener that calls
     * submit.
     */
    private fun checkButtonStatus() {
        if (TextUtils.isEmpty(viewModel.realName.value) ||
            TextUtils.isEmpty(viewModel.idCard.value) ||
            TextUtils.isEmpty(viewModel.startTime.value) ||
            TextUtils.isEmpty(viewModel.expireTime.value)
        ) {
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_corner_25dp_grey)
            binding.btnSubmit.isClickable = false
        } else {
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_corner_25dp_main)
            binding.btnSubmit.setOnClickListener {
                submit()
            }
        }
    }

    /**
     * The map carries the current form values and the three uploaded image URLs. The request goes
     * out tagged with this class.
     */
    private fun submit() {
        val map = HashMap<String, String?>()
        map["real_name"] = viewModel.realName.value
        map["id_card"] = viewModel.idCard.value
        // The long-term label is sent back as "0", matching the server's encoding read in
        // loadInfo.
        map["start_time"] = if (viewModel.startTime.value == "长期有效") "0" else viewModel.startTime.value
        // Any value containing the long-term text is sent as "0". A null value also becomes "0",
        // because null == false evaluates to false.
        map["expire_time"] = if (viewModel.expireTime.value?.contains("长期") == false)
            viewModel.expireTime.value
        else
            "0"
        map["id_card_fornt"] = viewModel.id_card_fornt
        map["id_card_back"] = viewModel.id_card_back
        map["id_card_hand"] = viewModel.id_card_hard
        showProgressDialog()
        OkHttpUtils
            .post()
            .url(UrlConstants.REAL_NAME_AUTH)
            .headers(CommonUtils.getHeader())
            .tag(VerifiedActivity::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                // On a failure code, a JSONArray `data` carries only a message. An object `data`
                // carries an error_type that picks field-level feedback.
                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    if (code != 200) {
                        if (response.get("data") is JSONArray)
                            CommonUtils.toast(response.getString("message"))
                        else {
                            val it = response.getJSONObject("data")
                            // Type "1" marks both name and ID as inconsistent, and "2" marks the
                            // ID and dates as expired. Type "3" opens an audit dialog that closes
                            // the screen. Type "4" shows the server message, or a built-in
                            // age-ineligibility text when that is null.
                            when (it?.getString("error_type")) {
                                "1" -> {
                                    binding.tvIdErrorText.text = "身份证号与姓名不一致，请核实！"
                                    binding.tvNameErrorText.text = "身份证号与姓名不一致，请核实！"
                                    CommonUtils.toast("身份证号与姓名不一致，请核实！")
                                }
                                "2" -> {
                                    binding.tvIdErrorText.text = "身份证已过期，请重新上传！"
                                    binding.tvTimeErrorText.text = "身份证已过期，请重新上传！"
                                    CommonUtils.toast("身份证已过期，请重新上传！")
                                }
                                "3" -> {
                                    DialogUtils.showInsuranceAuditDialog(
                                        this@VerifiedActivity,
                                        0
                                    ) {
                                        finish()
                                    }
                                }
                                "4" -> {
                                    CommonTipsPop(
                                        context = this@VerifiedActivity,
                                        title = "提示",
                                        content = response.getString("message") ?: "认证失败！根据相关法律法规和行业监管要求，您的年龄暂不符合认证条件。",
                                        positiveButtonText = "知道了",
                                        onClickPositive = {
                                            it?.dismiss()
                                        }
                                    ).show()
                                }
                                else -> CommonUtils.toast(response.getString("message"))
                            }
                        }
                    } else {
                        // On success, listeners are told to reload user and audit info before this
                        // screen closes or moves on.
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        EventBus.getDefault().post(MessageEvent("auditInfo"))
                        // If face auth succeeded but no Alipay id is stored, the user is asked
                        // whether to bind login. Declining still finishes the screen.
                        if (isFaceSuccess && alipayOpenId.isEmpty()) {
                            CommonTipsPop(
                                context = this@VerifiedActivity,
                                title = "提示",
                                content = "已提交实名认证,是否同步进行登录绑定",
                                positiveButtonText = "确认",
                                negativeButtonText = "取消",
                                onClickPositive = {
                                    it?.dismiss()
                                    bindFaceLogin()
                                },
                                onClickNegative = {
                                    it?.dismiss()
                                    finish()
                                }
                            ).show()
                        } else {
                            CommonUtils.toast("提交成功")
                            finish()
                        }
                    }
                }
            })
    }

    /**
     * 跳转到账号绑定界面
     */
    internal fun bindFaceLogin() {
        // The "from" extra tells the account screen where the request came from, and this screen
        // finishes so back navigation skips it.
        val intent = Intent(this, AccountAndSecurityActivity::class.java)
        intent.putExtra("from", "verified")
        startActivity(intent)
        finish()
    }


    private fun uploadPic(from: Int) {

        // Locked records (status 0 or 1) ignore photo taps entirely.
        if (status == 1 || status == 0) return
        // Menu index 0 takes a photo, 1 picks from the album and 2 starts Alipay face auth.
        // Choices 0 and 1 first show a permission explanation and dismiss it on grant or denial.
        val selectViewPop = VerifiedBottomPop(this) {
            when (it) {
                0 -> {
                    PermissionNotifyPop.show(
                        this,
                        PermissionNotifyType.CAMERA_STORAGE
                    )
                    val permission = AndPermission.with(this).runtime()
                        .permission(
                            Permission.CAMERA,
                            Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.READ_EXTERNAL_STORAGE
                        )
                    permission.onGranted {
                        PermissionNotifyPop.dismiss()
                        takePhoto(from)
                    }
                        .onDenied { PermissionNotifyPop.dismiss() }
                        .start()
                }

                1 -> {
                    PermissionNotifyPop.show(
                        this,
                        PermissionNotifyType.STORAGE
                    )
                    val permission = AndPermission.with(this).runtime()
                        .permission(
                            Permission.READ_EXTERNAL_STORAGE,
                            Permission.WRITE_EXTERNAL_STORAGE
                        )
                    permission.onGranted {
                        PermissionNotifyPop.dismiss()
                        selectFromAlbum(from)
                    }
                        .onDenied { PermissionNotifyPop.dismiss() }
                        .start()
                }

                2 -> {
                    jumpToAlipayFace()
                }
            }
        }
        // The face option is hidden for the handheld slot (3) and whenever the face feature is
        // off.
        selectViewPop.setFaceVisible(from != 3 && isOpenAuthFace)
        selectViewPop.show()
    }

    /**
     * 跳转到支付宝人脸识别
     */
    private fun jumpToAlipayFace(isShowPop: Boolean = true) {
        // The auth URL is fetched only when Alipay is installed; otherwise a tip is shown and
        // nothing is requested.
        if (isAlipayInstalled(this)) {
            showProgressDialog()
            val params = HashMap<String, String>()
            // The request sends type "1" to the face-auth URL endpoint.
            params["type"] = "1"
            //获取支付宝人脸识别链接
            OkHttpUtils.get().url(UrlConstants.GET_FACE_AUTH_URL).headers(CommonUtils.getHeader())
                .tag(VerifiedActivity::class.java).params(params).build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        dismissProgressDialog()
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            val linkUrl = response.getJSONObject("data").getString("register_url")
                            try {
                                // The confirmation prompt is posted to the main looper 1000 ms
                                // later, after the view intent has been launched. Choosing "done"
                                // reloads the record through getAuthInfo.
                                if (isShowPop)
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        CommonTipsPop(
                                            context = this@VerifiedActivity,
                                            title = "提示",
                                            content = "是否已成功完成支付宝人脸识别",
                                            positiveButtonText = "已完成",
                                            negativeButtonText = "未完成",
                                            onClickPositive = {
                                                it?.dismiss()
                                                getAuthInfo()

                                            },
                                            onClickNegative = {
                                                it?.dismiss()
                                            }
                                        ).show()
                                    }, 1000L)

                                // The register_url is opened with ACTION_VIEW; a failure to parse
                                // or start it lands in the catch and is reported in a toast.
                                val uri = Uri.parse(linkUrl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            } catch (e: Exception) {
                                Log.d("isAlipayInstalled", e.message.toString())
                                CommonUtils.toast("人脸识别跳转失败：" + e.message)
                            }
                        }
                    }
                })
        } else {
            // The early return ends the method after the not-installed tip.
            CommonTipsPop(
                context = this@VerifiedActivity,
                title = "提示",
                content = "跳转失败，未下载支付宝",
                positiveButtonText = "确定",
                onClickPositive = {
                    it?.dismiss()
                }
            ).show()
            return
        }
    }

    /*
     * 重新设置图片尺寸
     */
    private fun reChangeImgSize(imgView: ImageView) {
        // The width is half of the screen width minus 65 dp, and the height is 0.645 of that
        // width. For example, a 1080 px screen at density 3 gives (1080 - 195) / 2 = 442 px wide
        // and 285 px high.
        val layoutParams = imgView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = (DisplayUtils.getScreenWidth() - dp2px(65)) / 2
        layoutParams.height = (layoutParams.width * 0.645f).toInt()
        imgView.layoutParams = layoutParams
    }

    /**
     * The request carries no tag, so onDestroy does not cancel it. In this code type "0" reads
     * validity dates and type "1" reads name and ID number, matching updateImage's calls for slots
     * 0 and 2.
     */
    private fun recogniseImg(url: String, type: String) {
        //type 0是正面，1是反面
        val params = HashMap<String, String>()
        params["image_urls"] = url
        params["type"] = type
        OkHttpUtils.post().url(UrlConstants.RECOGNISE_IMG).headers(CommonUtils.getHeader())
            .params(params)
            .build().execute(
                object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        dismissProgressDialog()
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            // On a null body the error goes under the fields that this type would
                            // have filled.
                            if (type == "1") {
                                binding.tvIdErrorText.text = "识别失败，请手动修改或重新上传"
                                binding.tvNameErrorText.text = "识别失败，请手动修改或重新上传"
                            } else {
                                binding.tvTimeErrorText.text = "识别失败，请手动修改或重新上传"
                            }
                            return
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            val data = response.getJSONObject("data")
                            if (type == "0") {
                                val startDateStr = data.getString("start_date")
                                val endDateStr = data.getString("end_date")
                                // A missing or empty date on either side counts as a failed
                                // recognition, and the fields are left unchanged.
                                if (startDateStr == "" || startDateStr == null || endDateStr == "" || endDateStr == null) {
                                    binding.tvTimeErrorText.text = "识别失败，请手动修改或重新上传"
                                } else {
                                    try {
                                        val sdf = SimpleDateFormat("yyyy.MM.dd")
                                        var strat: Date?
                                        var expire: Date?
                                        strat = sdf.parse(startDateStr)
                                        expire = sdf.parse(endDateStr)
                                        if (expire != null) {
                                            // An expiry before the start means the OCR is
                                            // inconsistent, and an expiry before now means the
                                            // card has expired. Only a valid, unexpired pair is
                                            // stored. A null expiry from parse leaves everything
                                            // untouched, and a parse exception shows the failure
                                            // text.
                                            if (expire.time < (strat?.time ?: 0L)) {
                                                binding.tvTimeErrorText.text = "识别失败，请手动修改或重新上传"
                                            } else if (expire.time < System.currentTimeMillis()) {
                                                binding.tvTimeErrorText.text = "身份证已过期，请重新上传！"
                                            } else {
                                                viewModel.setStartTime(startDateStr)
                                                viewModel.setExpireTime(endDateStr)
                                                // The clearTime flag is set to false here; the name
                                                // and ID branch below does the same with its own
                                                // flags.
                                                viewModel.clearTime = false
                                                binding.tvTimeErrorText.text = "识别成功，核对识别信息，如有误请修改"
                                                CommonUtils.toast("识别成功")
                                            }
                                        }
                                    } catch (e: Exception) {
                                        binding.tvTimeErrorText.text = "识别失败，请手动修改或重新上传"
                                    }
                                }
                            } else {
                                val real_name = data.getString("real_name")
                                val id_card = data.getString("id_card")
                                // Name and ID are checked on their own, so one can succeed while
                                // the other shows a failure. setText fires the text watchers,
                                // which push the value into the view model.
                                if (real_name == "" || real_name == null) {
                                    binding.tvNameErrorText.text = "识别失败，请手动修改或重新上传"
                                } else {
                                    binding.tvNameErrorText.text = "识别成功，核对识别信息，如有误请修改"
                                    viewModel.clearName = false
                                    binding.etName.setText(real_name)
                                }
                                if (id_card == "" || id_card == null) {
                                    binding.tvIdErrorText.text = "识别失败，请手动修改或重新上传"
                                } else {
                                    CommonUtils.toast("识别成功")
                                    binding.tvIdErrorText.text = "识别成功，核对识别信息，如有误请修改"
                                    viewModel.clearId = false
                                    binding.etId.setText(id_card)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * The file is posted without a tag. A 200 reply stores the returned URL into the slot named by
     * `from` and, for 0 and 2, starts recognition.
     */
    private fun updateImage(file: File, from: Int) {
        CommonUtils.toast("正在提交")
        OkHttpUtils.post().url(UrlConstants.UPLOAD_AUTH_IMG)
            .headers(CommonUtils.getHeader())
            .addFile("file", file.name, file)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("图片上传失败")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    // parseObject expects a JSON string; the body is not checked for null or bad
                    // format before getIntValue.
                    val jsonObject = JSON.parseObject(response)
                    if (jsonObject.getIntValue("code") == 200) {
                        CommonUtils.toast("正在识别,请稍等")
                        when (from) {
                            0 -> {
                                viewModel.id_card_fornt = jsonObject.getString("data")
                                recogniseImg(viewModel.id_card_fornt, "0")
                            }

                            2 -> {
                                viewModel.id_card_back = jsonObject.getString("data")
                                recogniseImg(viewModel.id_card_back, "1")
                            }

                            3 -> {//手持证明
                                viewModel.id_card_hard = jsonObject.getString("data")
                            }
                        }
                        checkButtonStatus()
                    } else {
                        CommonUtils.toast("图片上传失败")
                        // On a failed upload the slot goes back to its last stored URL or
                        // placeholder, replacing the local preview set by getImgPath, but only
                        // while the activity is alive.
                        if (!isFinishing && !isDestroyed) {
                            when (from) {
                                0 -> Glide.with(this@VerifiedActivity).load(viewModel.id_card_fornt)
                                    .error(R.drawable.id_card_positive).into(binding.ivIdCardPositive)
                                2 -> Glide.with(this@VerifiedActivity).load(viewModel.id_card_back)
                                    .error(R.drawable.id_card_back).into(binding.ivIdCardBack)
                                3 -> Glide.with(this@VerifiedActivity).load(viewModel.id_card_hard)
                                    .error(R.drawable.id_card_test).into(binding.ivIdCardPositiveHard)
                            }
                        }
                    }
                }
            })
    }

    private fun takePhoto(from: Int) {
        try {
            // The compressed camera result arrives as a path; the progress dialog opened here is
            // dismissed by the upload callbacks in updateImage.
            PictureSelectUtils.openCameraCompress(this, true) {
                showProgressDialog()
                getImgPath(from, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("上传失败，请稍后重试…")
        }
    }

    private fun getImgPath(from: Int, path: String) {
        try {
            // The local image is previewed first and the upload follows. Slots 0 and 2 switch back
            // to the card layout, so a new card photo replaces the face-auth view.
            if (isFinishing || isDestroyed) return
            when (from) {
                0 -> {
                    binding.llCard.visibility = View.VISIBLE
                    binding.llCardFace.visibility = View.GONE
                    Glide
                        .with(this)
                        .load(path)
                        .into(binding.ivIdCardPositive)
                }

                2 -> {

                    binding.llCard.visibility = View.VISIBLE
                    binding.llCardFace.visibility = View.GONE
                    Glide
                        .with(this)
                        .load(path)
                        .into(binding.ivIdCardBack)
                }

                3 -> {
                    Glide
                        .with(this)
                        .load(path)
                        .into(binding.ivIdCardPositiveHard)
                }
            }
            // The file is uploaded for every `from` value, including ones without a preview
            // branch.
            val file = File(path)
            updateImage(file, from)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从相册选择
     */
    private fun selectFromAlbum(from: Int) {
        try {
            // The album is opened for one image. An empty result is reported as a failure;
            // otherwise the first path goes through the same preview and upload flow as the
            // camera.
            PictureSelectUtils.selectFromAlbum(this, 1, false) {
                if (it.isEmpty()) {
                    CommonUtils.toast("上传失败，请稍后重试…")
                } else {
                    showProgressDialog()
                    getImgPath(from, it[0])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("上传失败，请稍后重试…")
        }
    }

    /**
     * View ids map directly to actions. The back id finishes without the confirmation used by
     * back(). For expiry, only item 1 opens expireTimePicker, and any choice dismisses the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.tv_start_time ->
                startTimePicker.show()

            R.id.tv_expire_time -> {
                val itemMenu =
                    arrayOf<CharSequence>("长期有效", "选择日期")
                AlertDialog.Builder(this).setItems(itemMenu) { dialog, which ->
                    when (which) {
                        1 -> expireTimePicker.show()
                    }
                    dialog.dismiss()
                }.show()
            }
        }
    }

    /**
     * Only requests tagged with this class are cancelled here: those from getAuthInfo, submit and
     * jumpToAlipayFace.
     */
    override fun onDestroy() {
        OkHttpUtils.getInstance().cancelTag(VerifiedActivity::class.java)
        super.onDestroy()
    }

    /**
     * The hardware back key goes through back() and is reported as handled, so the confirmation
     * can block leaving.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            true
        } else
            super.onKeyDown(keyCode, event)
    }


    /**
     * 开始日期选择
     */
    private val startTimePicker: TimePicker by lazy {
        // The range is computed when the picker is first used: from about 65 years of 366 days ago
        // up to that moment, with the selection starting at now.
        TimePicker.Builder(this, 7) { _, date ->
            Log.d("WJ", "startTimePicker: _ = \$, date = ${date}")
            viewModel.setStartTime(df.format(date))
            binding.tvTimeErrorText.text = ""
        }
            .setRangDate(System.currentTimeMillis() - 65 * 366 * 24 * 60 * 60 * 1000L, System.currentTimeMillis())
            .setSelectedDate(System.currentTimeMillis())
            .create()
    }
    /**
     * 有效期日期选择
     */
    private val expireTimePicker: TimePicker by lazy {
        // The range runs from the moment of first use to about 20 years of 366 days ahead. Picked
        // dates are formatted with df like all other dates.
        TimePicker.Builder(this, 7) { _, date ->
            Log.d("WJ", "expireTimePicker: _ = \$, date = ${date}")
            viewModel.setExpireTime(df.format(date))
            binding.tvTimeErrorText.text = ""
        }
            .setRangDate(System.currentTimeMillis(), System.currentTimeMillis() + 20 * 366 * 24 * 60 * 60 * 1000L)
            .setSelectedDate(System.currentTimeMillis())
            .create()
    }
    /**
     * The ids and their order match the index handling in the expiry bottom sheet: position 0 is
     * long-term and 1 picks a date.
     */
    private val itemList = arrayListOf(
        BottomSheetItemMenuBean("0", "长期有效"),
        BottomSheetItemMenuBean("1", "选择日期")
    )
}
