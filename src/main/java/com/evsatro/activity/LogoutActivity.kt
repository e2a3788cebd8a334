/*
 * Runs the account-cancellation screen. It loads a list of cancellation prerequisites from the
 * server, shows them in a RecyclerView, and refuses the cancel request while haveUnfinished
 * reports the list as blocking. A confirmed cancel is posted to the server. When that succeeds, or
 * when the screen is opened with the logouting extra, the code clears stored login data, push
 * topics and global user state, then swaps to the logged-out panel. The logouting flag decides
 * which panel shows, whether prerequisites are fetched and whether the back key needs a double
 * press to quit.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityLogoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.LogoutPremise
import com.evsatro.model.haveUnfinished
import com.evsatro.push.PushUtils
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.views.SimpleDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class LogoutActivity : BaseViewBindActivity<ActivityLogoutBinding>(), View.OnClickListener {

    private lateinit var adapter: Adapter

    /**
     * True once the account is gone, whether from the intent extra or after a successful cancel.
     * It hides the back button and arms the double-press exit in onKeyDown.
     */
    private var logouting = false
    /**
     * Phone number passed in by the caller. When present it takes priority over the team contact
     * number from GlobalVariables.
     */
    private var tel: String? = null
    private val logoutPremiseList = mutableListOf<LogoutPremise>()
    /**
     * Set only after a response with code 200. Until then the logout button shows a network toast
     * instead of opening the confirmation dialog.
     */
    private var premiseLoaded = false

    override fun getViewBinding(inflater: LayoutInflater): ActivityLogoutBinding {
        return ActivityLogoutBinding.inflate(inflater)
    }

    override fun initView() {
        tel = intent.getStringExtra("team_tel")
        logouting = intent.getBooleanExtra("logouting", false)

        adapter = Adapter()
        binding.rvLogoutPremise.adapter = adapter

        binding.rlHeader.btnBack.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)
        binding.rlHeader.tvTitle.text = "注销账号"

        binding.tvTels.setOnClickListener(this)
        binding.llCall.setOnClickListener(this)

        // Opened already logged out, so the local session is torn down here with the same three
        // calls cancelAccount makes on success.
        if (logouting) {
            SharedPreferenceUtil.logout()
            PushUtils.unsetTopics(RunFastApplication.instance, GlobalVariables.alias)
            GlobalVariables.logout()
            binding.rlHeader.btnBack.visibility = View.GONE
            binding.llLogouting.visibility = View.VISIBLE
            binding.llLogout.visibility = View.GONE
            binding.rlHeader.tvRight.visibility = View.VISIBLE
        }
        binding.rlHeader.tvRight.text = "退出"
        binding.rlHeader.tvRight.setOnClickListener(this)
        // The list is still empty here, so this styling reflects haveUnfinished on an empty list.
        // checkCourierCancel restyles the button once data arrives.
        if(haveUnfinished(logoutPremiseList)) {
            binding.btnLogout.background = drawableResources(R.drawable.bg_corner_4dp_e5e5e5)
            binding.btnLogout.setTextColor(colorResources(R.color.color_999999))
        }
        initVariables()
        fetchData()
    }

    fun initVariables() {
        if (tel.isNullOrEmpty()) {
            binding.tvTels.text = GlobalVariables.user?.team?.contact_tel
        } else {
            binding.tvTels.text = tel
        }

        var source = "点击【注销账号】即代表你已经同意《用户注销协议》"
        val spanStr = SpannableString(source)
        val query = "《用户注销协议》"

        // query is a literal substring of source, so start is non-negative. The span covers
        // exactly the bracketed agreement title.
        val start = source.lastIndexOf(query)
        spanStr.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@LogoutActivity, AgreementActivity::class.java)
                    // The is_oem integer resource picks which agreement title AgreementActivity
                    // receives.
                    if (resources.getInteger(R.integer.is_oem) == 1) {
                        intent.putExtra("title", "用户注销协议")
                    } else {
                        intent.putExtra("title", "示例平台用户注销协议")
                    }
                    intent.putExtra("type", "10")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = colorResources(R.color.main)
                    ds.isUnderlineText = false //去掉下划线
                    ds.clearShadowLayer()
                }
            },
            start,
            start + query.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan never gets taps. The transparent highlight
        // stops a coloured block flashing on press.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = colorResources(android.R.color.transparent)
        binding.tvAgreement.text = spanStr


        // The masked number keeps the first three characters and everything from index 7 on. For
        // example, 13812345678 becomes 138****5678. The stored tel must be at least 7 characters
        // or substring throws.
        if(!logouting && GlobalVariables.user != null) {
            val tel = GlobalVariables.user?.tel?.substring(0, 3)+"****"+GlobalVariables.user?.tel?.substring(7)
            binding.tvTel.text = "将$tel"+"所绑定的账户注销"
        }
    }

    fun fetchData() {
        // Nothing is fetched after logout, so the prerequisite list stays empty.
        if (!logouting) {
            checkCourierCancel()
        }
    }

    private fun checkCourierCancel() {
        OkHttpUtils
            .get()
            .url(UrlConstants.CHECK_COURIER_CANCEL)
            .headers(CommonUtils.getHeader())
            .tag(LogoutActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                // On failure premiseLoaded stays false, so tapping logout only shows the network
                // toast.
                override fun onError(call: Call, e: Exception, id: Int) {

                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) return
                    if (response.getIntValue("code") == 200) {
                        val jsonArray = response.getJSONArray("data")
                        // The TypeToken subclass keeps the element type at runtime, so Gson builds
                        // LogoutPremise objects rather than generic maps.
                        val userList: List<LogoutPremise> = Gson().fromJson(jsonArray.toJSONString(), LogoutPremiseListType().type)
                        // addAll appends, so a second call would duplicate entries. Only initView
                        // triggers this request.
                        logoutPremiseList.addAll(userList)
                        premiseLoaded = true
                        adapter.notifyDataSetChanged()
                        // The button switches to the active main-colour style only when no
                        // prerequisite blocks cancellation.
                        if(!haveUnfinished(logoutPremiseList)) {
                            binding.btnLogout.background = drawableResources(R.drawable.bg_corner_4dp_main)
                            binding.btnLogout.setTextColor(colorResources(com.example.tencent_map.R.color.white))
                        }
                    }
                }
            })
    }

    private fun cancelAccount() {
        showProgressDialog()
        // One builder is shared by both callbacks. Each failure path sets its message and shows a
        // dialog built from it.
        val builder  = AlertDialog.Builder(this)
        OkHttpUtils
            .post()
            .url(UrlConstants.CANCEL_ACCOUNT)
            .headers(CommonUtils.getHeader())
            .tag(LogoutActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    builder.setMessage("网络异常").setPositiveButton("知道了") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }.show()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        builder.setMessage("网络异常").setPositiveButton("知道了") { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }.show()
                        return
                    }

                    // A non-200 code shows the server's message under a failure title. The session
                    // is left intact.
                    if (response.getIntValue("code") != 200) {
                        builder.setTitle("注销失败！").setMessage(response.getString("message")).setPositiveButton("知道了") { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }.show()
                    } else {
                        CommonUtils.toast("注销成功")

                        // Local teardown happens only after the server confirms, so a failed
                        // request keeps the user logged in.
                        SharedPreferenceUtil.logout()
                        PushUtils.unsetTopics(RunFastApplication.instance, GlobalVariables.alias)
                        GlobalVariables.logout()
                        // Setting logouting here makes onKeyDown require a double press from now
                        // on.
                        logouting = true
                        binding.llLogouting.visibility = View.VISIBLE
                        binding.llLogout.visibility = View.GONE
                        binding.rlHeader.btnBack.visibility = View.GONE
                        binding.rlHeader.tvRight.visibility = View.VISIBLE
                    }
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_logout -> {
                // Checked before haveUnfinished, because an empty unloaded list must not be
                // mistaken for a passing one.
                if(!premiseLoaded) {
                    CommonUtils.toast("网络异常")
                    return
                }
                // Silently ignored while any prerequisite is unmet; the greyed button is the only
                // feedback.
                if(haveUnfinished(logoutPremiseList)) return
                //注销账号
                SimpleDialog.Builder()
                    .setTitle("注销账号")
                    .setMessage("注销账号后将清除你当前配送团队账号数据是否继续操作注销？")
                    .setPositiveButton("确认") {
                        // The request starts before the dialog is dismissed. Its progress dialog
                        // and result are handled in cancelAccount's callbacks.
                        cancelAccount()
                        it.dismiss()
                    }
                    .setNegativeButton("取消") {
                        it.dismiss()
                    }
                    .show(this)
            }
            // The number row and its container share one handler, which opens the dialing sheet.
            R.id.llCall, R.id.tvTels -> {
                showBottomPhoneDialog()
            }
            R.id.tv_right -> {
                // The right header action appears only after logout and leads to the login screen.
                // This activity stays on the stack.
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }


    private fun showBottomPhoneDialog() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bottomSheetView =
            LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null)
        bottomSheetDialog.setContentView(bottomSheetView)
        val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
        bottomSheetDialog.window?.setBackgroundDrawable(backgroundDrawable) // 设置透明背景

        // 获取视图元素并设置监听器…
        val tv_phone_number = bottomSheetView.findViewById<TextView>(R.id.tv_phone_number)
        val btn_cancel = bottomSheetView.findViewById<TextView>(R.id.btn_cancel)

        // The sheet reuses whatever number initVariables placed in tvTels.
        tv_phone_number.text = binding.tvTels.text

        // Dials the displayed number, then closes the sheet.
        tv_phone_number.setOnClickListener {
            CommonUtils.call(this, tv_phone_number.text.toString())
            bottomSheetDialog.dismiss()
        }

        btn_cancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always falls in the toast branch.
     */
    private var exitTime: Long = 0

    /**
     * Only when logged out is back intercepted. A press at t shows the toast and records t. A
     * second press at t+1500 is within 2000 ms, so the app closes every activity in the task and
     * ends the process. A press at t+2500 just shows the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 监听返回键按下事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && logouting) {
            // 设置双击返回退出的检测条件
            if (System.currentTimeMillis() - exitTime > 2000) {
                CommonUtils.toast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                // 如果按下时间小于2秒，退出应用
                finishAffinity()
                System.exit(0)
            }
            // Returning true keeps the default back handling from finishing this screen.
            return true // 事件处理完成，不传递到父类
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reads logoutPremiseList from the enclosing activity directly, so it shows new data only
     * after notifyDataSetChanged.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.logout_premise_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = logoutPremiseList[position]
            // A null theConditionsAreMet counts as not met and gets the unmet icon.
            holder.ivStatus.setImageResource(
                if(data.theConditionsAreMet == true)
                    R.drawable.icon_the_conditions_are_met
                else
                    R.drawable.icon_the_conditions_are_not_met)

            holder.tvEntry.text = data.conditions
        }

        override fun getItemCount(): Int {
            return logoutPremiseList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivStatus: ImageView = itemView.findViewById(R.id.ivStatus)
            var tvEntry: TextView = itemView.findViewById(R.id.tvEntry)
        }
    }
}
