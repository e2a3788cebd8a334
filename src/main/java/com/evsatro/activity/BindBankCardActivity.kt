/*
 * Collects the payee's identity and bank-card details in a form, fills it from the record the view
 * model loads, and submits it through the view model. initView sets up each form row and wires the
 * pickers, then calls observeViewModel and fetchData, so observers exist before any data arrives.
 * fetchData loads the area lists first and only then the saved record, so the address picker has
 * its lists before setBankAddress needs them. The province/city names and IDs are written either
 * by the address picker callback or by setBankAddress, and bindBank reads them. An expiry of
 * "长期有效" is shown on screen and travels as "-1" in both directions.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.view.WheelView
import com.example.runfastpeisong.databinding.ActivityBindBankCardBinding
import com.evsatro.activity.viewModel.BindBankCardViewModel
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.bean.ProvinceJsonBean
import com.evsatro.global.GlobalVariables
import com.evsatro.model.CertificationInfo
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.EmojiFilter
import com.evsatro.util.drawableResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.text.SimpleDateFormat
import org.jaaksi.pickerview.picker.TimePicker

class BindBankCardActivity:BaseViewBindActivity<ActivityBindBankCardBinding>() {
    private val vm by viewModels<BindBankCardViewModel>();//使用委托加载ViewModel
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private var countDownTimer: CountDownTimer? = null;
    /**
     * Set true when a code is requested and reset in the timer's onFinish; while true, the send
     * button ignores clicks.
     */
    internal var isSendingInterval = false;//是否正在倒计时

    //证件类型选择
    private val idTypeList = arrayListOf("身份证");
    /**
     * The callback writes the chosen text, and bindBank maps that text back to its position with
     * indexOf, so list order defines the codes sent: "身份证" becomes "0".
     */
    private val idTypeOptionsPickerView: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(
            this@BindBankCardActivity
        ) { options1, _, _, _ ->
            binding.apply {
                itemIdType.tvValue.text = idTypeList.get(options1);
            }
        }.isRestoreItem(true)//滚动过后还原选择的项目
            .setCancelColor(Color.parseColor("#FFAFAFAF"))
            .setSubmitColor(Color.parseColor("#FF1F93FF"))
            .setTitleColor(Color.parseColor("#FF333333"))
            .setSubCalSize(14)//确定和取消文字大小
            .setOutSideCancelable(false)//点击外部不消失
            .setTopBarBg(drawableResources(com.bigkoo.pickerview.R.drawable.bg_corner_8dp_white_top))
            .setDividerType(WheelView.DividerType.ROUNDED_RECTANGLE)
            .setItemVisibleCount(12) //滚轮显示的item个数
            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            .setLineSpacingMultiplier(2f).build()
    }

    //省市区选择
    private val provinceItems by lazy { vm.provinceItems }
    /**
     * The callback reads cityItems[i][j] with the same indices that the picker's second wheel uses
     * over cityNameItems, so the two nested lists must line up item for item.
     */
    private val cityNameItems by lazy { vm.cityNameItems }
    private val cityItems by lazy { vm.cityItems }
    private var strProvince = ""
    private var strCity = ""
    /**
     * These stay "" until the user picks an area or setBankAddress restores one, and bindBank
     * sends them as they are.
     */
    private var provinceId = "";//省ID
    private var cityId = "";//市ID

    /**
     * options1 is the province position and options2 is the city position within that province.
     */
    private val addressOptionsPickerView: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(
            this@BindBankCardActivity
        ) { options1, options2, _, _ ->
            strProvince = provinceItems[options1].pickerViewText.toString()
            strCity = cityItems[options1][options2].name.toString()
            provinceId = provinceItems[options1].id.toString();
            cityId = cityItems[options1][options2].id.toString();
            binding.itemBankAddress.tvValue.text = "$strProvince - $strCity"
        }.isRestoreItem(true)//滚动过后还原选择的项目
            .setCancelColor(Color.parseColor("#FFAFAFAF"))
            .setSubmitColor(Color.parseColor("#FF1F93FF"))
            .setTitleColor(Color.parseColor("#FF333333"))
            .setSubCalSize(14)//确定和取消文字大小
            .setOutSideCancelable(false)//点击外部不消失
            .setTopBarBg(drawableResources(com.bigkoo.pickerview.R.drawable.bg_corner_8dp_white_top))
            .setItemVisibleCount(12) //滚轮显示的item个数
            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            .setLineSpacingMultiplier(2f).build()
    }

    //证件起始日期选择
    private val df = SimpleDateFormat("yyyy-MM-dd");//日期输出格式
    /**
     * The range runs from 65 "years" of 366 days before now up to now: 65*366 = 23,790 days, or
     * 2,055,456,000,000 ms. The L suffix keeps that product in Long, because it would overflow
     * Int.
     */
    private val startTimePicker : TimePicker by lazy {
        TimePicker.Builder(this, 7 //年月日
        ) { _, date ->
            vm.setStartTime(df.format(date))
        }
            .setRangDate(
                System.currentTimeMillis() - 65L*366*24*60*60*1000,
                System.currentTimeMillis()
            )
            .setSelectedDate(System.currentTimeMillis())
            .create();
    }

    //证件结束日期选择
    private val expireTimePicker : TimePicker by lazy {
        // The expiry range runs forward from now: 20*366 = 7,320 days, or 632,448,000,000 ms.
        TimePicker.Builder(this, 7 //年月日
        ) { _, date ->
            vm.setExpireTime(df.format(date))
        }
            .setRangDate(
                System.currentTimeMillis(),
                System.currentTimeMillis() + 20L*366*24*60*60*1000
            )
            .setSelectedDate(System.currentTimeMillis())
            .create();
    }

    /**
     * The order must match the when branches in the expiry dialog: index 0 means long-term, and
     * index 1 opens the date picker.
     */
    val btns = arrayOf("长期有效", "选择日期")


    override fun getViewBinding(inflater : LayoutInflater) = ActivityBindBankCardBinding.inflate(inflater)

    /**
     * Each row is an included layout reused with a different label, hint, input type and filters;
     * every free-text field gets EmojiFilter.
     */
    override fun initView() {
        idTypeOptionsPickerView.setPicker(idTypeList);

        binding.rlHeader.run {
            tvTitle.text = "收款设置" //设置标题
            btnBack.throttleClicks { finish() }
        } //头部返回按钮

        binding.run {
            itemName.run {
                tvLabel.text = "姓名"
                etInput.hint = "请输入姓名"
                etInput.filters = arrayOf(EmojiFilter())
            }

            itemIdType.run {
                tvLabel.text = "证件类型"
                tvValue.hint = "请选择证件类型"
                root.throttleClicks { idTypeOptionsPickerView.show() }
            }

            itemIdNumber.run {
                tvLabel.text = "证件号码"
                etInput.hint = "请输入证件号码"
                // The visible-password variation shows a plain-text keyboard that allows letters
                // and does not mask input. The length is capped at 18 characters.
                etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                etInput.filters = arrayOf(InputFilter.LengthFilter(18),EmojiFilter())
            }

            tvStartTime.throttleClicks { startTimePicker.show() } //证件起始日期


            tvExpireTime.run {
                // The expiry defaults to long-term only when nothing is set yet; a loaded record
                // later overwrites the text through the certificationInfo observer.
                if (vm.expireTime.value.isNullOrEmpty()) vm.setExpireTime("长期有效")
                throttleClicks {
                    val builder = AlertDialog.Builder(this@BindBankCardActivity)
                    builder.setItems(btns) { dialog, index ->
                        when (index) {
                            0 -> vm.setExpireTime("长期有效")
                            1 -> expireTimePicker.show()
                        }
                        dialog.dismiss()
                    }.show()
                }
            }

            itemBankName.run {
                tvLabel.text = "银行卡户名"
                etInput.hint = "请输入银行卡持有人姓名"
                etInput.filters = arrayOf(EmojiFilter())
            }

            itemBankNumber.run {
                tvLabel.text = "银行卡号"
                etInput.hint = "请输入银行卡卡号"
                etInput.inputType = InputType.TYPE_CLASS_NUMBER
                etInput.filters = arrayOf(EmojiFilter())
            }

            itemBankAddress.run {
                tvLabel.text = "开户银行所在地区"
                tvValue.hint = "请选择省 市"
                root.throttleClicks {
                    // Blocks the picker until getArea has filled all three lists, because the
                    // picker has no items before fetchData's callback calls setPicker.
                    if (provinceItems.isNotEmpty() && cityItems.isNotEmpty() && cityNameItems.isNotEmpty()) {
                        addressOptionsPickerView.show()
                    } else {
                        CommonUtils.toast("数据异常")
                    }
                }
            }

            itemBankPhoneNumber.run {
                tvLabel.text = "银行卡预留手机号"
                etInput.hint = "请输入手机号"
                etInput.inputType = InputType.TYPE_CLASS_NUMBER
                etInput.filters = arrayOf(InputFilter.LengthFilter(15),EmojiFilter())
            }

            itemBankPhoneCode.run {
                tvLabel.text = "短信验证"
                etInput.hint = "请输入验证码"
                etInput.inputType = InputType.TYPE_CLASS_NUMBER
                etInput.filters = arrayOf(InputFilter.LengthFilter(4),EmojiFilter())

                tvSendCode.throttleClicks {//发送验证码
                    // throttleClicks only debounces rapid taps, while this flag blocks resends for
                    // the whole 60-second countdown.
                    if(isSendingInterval) return@throttleClicks; //阻止点击

                    // The code goes to the logged-in user's stored phone number, not to the number
                    // typed in itemBankPhoneNumber. An absent user gives "" and is stopped here.
                    val tel = GlobalVariables.user?.tel ?: ""
                    if (tel.isEmpty()) {
                        CommonUtils.toast("请输入手机号")
                        return@throttleClicks
                    }
                    if (tel.length < 7) {
                        CommonUtils.toast("请输入正确的手机号")
                        return@throttleClicks
                    }

                    val content = "系统将向配送员注册手机号${tel}发送短信验证码，请注意查收"
                    CommonTipsPop(
                        this@BindBankCardActivity,
                        "提示",
                        content,
                        confirmText = "知道了",
                        confirmListener = { pop -> pop?.dismiss() },
                        cancelListener = null
                    ).show()

                    // The countdown starts right away, before sendMess reports back, so it runs
                    // its full minute even if sending fails.
                    isSendingInterval = true;
                    tvSendCode.setBackground(drawableResources(R.drawable.bg_corner_4dp_999999))


                    countDownTimer =
                        object : CountDownTimer(60 * 1000L, 1 * 1000L) {
                            override fun onTick(i: Long) {
                                // i is the remaining time in milliseconds and is divided as a
                                // whole number, so 59,400 shows as "重新获取59s".
                                tvSendCode.text =
                                    "重新获取" + i / 1000 + "s"
                            }

                            override fun onFinish() {
                                tvSendCode.setBackground(drawableResources(R.drawable.bg_corner_4dp_main))
                                tvSendCode.text = "获取验证码"
                                isSendingInterval = false
                            }
                        }.start()

                    // Whatever message the view model passes back is shown as a toast.
                    vm.sendMess(tel){
                        CommonUtils.toast(it)
                    }
                }
            }

            btnSubmit.throttleClicks { bindBank() }

        }

        observeViewModel()

        fetchData()

    }

    private fun observeViewModel(){
        // The dialog title comes from bindStatus as it stands when the message arrives; an unknown
        // status gives an empty title. Confirming closes the screen on success and only closes the
        // dialog otherwise.
        vm.bindResultMsg.observe(this){
            val resultMsg = when(vm.bindStatus.value){
                "0" -> "绑定失败"
                "1" -> "绑定成功"
                "2" -> "修改失败"
                else -> ""
            }

            CommonTipsPop(this, resultMsg, it,resultMsg == "绑定成功",confirmText = "确定", confirmListener = {
                if(resultMsg == "绑定成功") finish()  else it?.dismiss()
            }).show()
        }

        // Shows and hides the shared progress dialog from the base activity.
        vm.showLoading.observe(this){
            if(it){
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }

        // Status "1" relabels the submit button as "修改绑定".
        vm.bindStatus.observe(this){
            if(it == "1") binding.btnSubmit.text = "修改绑定";
        }

        vm.startTime.observe(this){
            // A "0" from the server is replaced with "长期有效"; setting it fires this observer again,
            // which then shows the replacement text.
            if(it == "0") vm.setStartTime("长期有效")
            binding.tvStartTime.text = it
        }

        vm.expireTime.observe(this){
            if(it == "0") vm.setExpireTime("长期有效")
            binding.tvExpireTime.text = it
        }

        vm.certificationInfo.observe(this){
            binding.run {
                itemName.etInput.setText(it.accountName)
                // certType is used as a position in idTypeList, and a null value falls back to 0.
                itemIdType.tvValue.text = idTypeList[(it.certType)?.toInt() ?: 0]
                itemIdNumber.etInput.setText(it.certNo)
                tvStartTime.text = it.validityStartTime
                // "-1" is shown as long-term, the reverse of the mapping in bindBank.
                tvExpireTime.text = if(it.validityEndTime ==  "-1") "长期有效" else it.validityEndTime
                itemBankName.etInput.setText(it.cardUserName) //银行户名
                itemBankNumber.etInput.setText(it.cardNo)  //银行卡号

                it.cardProvince.also { cardProvince ->
                    it.cardCity.also { cardCity ->
                        if(!cardProvince.isNullOrEmpty() && !cardCity.isNullOrEmpty()){
                            // Normally true, because fetchData requests the record only after
                            // getArea completes.
                            if(provinceItems.isNotEmpty() && cityItems.isNotEmpty() && cityNameItems.isNotEmpty()){
                                setBankAddress(it.cardProvince,it.cardCity)
                            }
                        }
                    }
                }

                itemBankPhoneNumber.etInput.setText(it.telephone)
            }
        }
    }

    //设置银行地址
    private var provinceTag = 0;
    private var cityTag = 0;
    /**
     * Matches by ID rather than name. provinceTag keeps the last province that matches, and
     * cityTag keeps the first city that matches. When nothing matches, each tag keeps its earlier
     * value, which starts at 0. For example, if the province matches at index 3 and the city at
     * index 2, the row shows those names and the picker preselects (3, 2).
     */
    private fun setBankAddress(province:String?,city:String?){
        //省设置
        provinceItems.forEach {
            if(province == it.id) provinceTag = provinceItems.indexOf(it)
        }

        //市设置
        val cityList = provinceItems[provinceTag].children?.toMutableList() ?: arrayListOf();
        for (cityBean in cityList) {
            if(city == cityBean.id){
                cityTag = cityList.indexOf(cityBean)
                break
            }
        }

        strProvince = provinceItems[provinceTag].pickerViewText
        strCity = cityItems[provinceTag][cityTag].name
        provinceId = provinceItems[provinceTag].id;
        cityId = cityItems[provinceTag][cityTag].id;
        binding.itemBankAddress.tvValue.text = "$strProvince - $strCity";
        // Makes the picker open on the restored area instead of the first one.
        addressOptionsPickerView.setSelectOptions(provinceTag,cityTag)
    }

    private fun fetchData(){
        // A missing extra becomes "" and is passed to the view model as it is.
        val bindStatus = intent.getStringExtra("bindStatus") ?: ""
        vm.setBindStatus(bindStatus)
        // setPicker runs before getBindBankInfo, so the picker already holds its lists when
        // setBankAddress calls setSelectOptions.
        vm.getArea {
            addressOptionsPickerView.setPicker(provinceItems, cityNameItems);
            vm.getBindBankInfo()
        }

    }


    //绑定银行卡
    private fun bindBank(){
        binding.run {
            val certificationInfo = CertificationInfo(
                itemName.etInput.text.toString().trim(), //名字
                idTypeList.indexOf(itemIdType.tvValue.text.toString().trim()).toString(), //证件类型
                itemIdNumber.etInput.text.toString().trim(), //证件号
                tvStartTime.text.toString().trim(), //开始时间
                if(tvExpireTime.text.toString().trim() == "长期有效") "-1" else tvExpireTime.text.toString().trim(), //结束时间
                itemBankName.etInput.text.toString().trim(), //银行户名
                itemBankNumber.etInput.text.toString().trim(), //银行卡号
                provinceId, //省ID
                cityId, //市ID
                itemBankPhoneNumber.etInput.text.toString().trim(), //银行预留手机号
                smsCode = itemBankPhoneCode.etInput.text.toString().trim() //验证码
            );

            // check returns an empty string when every field passes, and otherwise returns the
            // first message to show.
            val mess = certificationInfo.check()
            if(mess.isNotEmpty()){
                CommonUtils.toast(mess)
                return
            }

            vm.bindBank(certificationInfo)
        }
    }



    override fun onDestroy() {
        // Cancels HTTP requests tagged with this class. Cancelling the timer stops onTick and
        // onFinish from touching views after the screen is gone.
        OkHttpUtils.getInstance().cancelTag( javaClass );
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
        // Detaches every observer that observeViewModel attached.
        vm.bindResultMsg.removeObservers(this)
        vm.showLoading.removeObservers(this)
        vm.startTime.removeObservers(this)
        vm.expireTime.removeObservers(this)
        vm.bindStatus.removeObservers(this)
        vm.certificationInfo.removeObservers(this)
    }
}
