/*
 * Shows the teams linked to a phone number and lets the user pick one, either to finish a face
 * login or to hand the choice back to the caller. initView reads the intent extras first, then
 * requests the team list for tel and shows it once the server replies with code 200. Clicking an
 * item's button depends on faceLoginId. If it is non-empty, the app posts register_id and team_id,
 * then on success stores the token and courier in GlobalVariables and SharedPreferenceUtil and
 * opens NormalModeActivity. If it is empty, the app posts a LoginSelectTeamEvent on KtBus and
 * closes.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityCheckMultiTeamBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.LoginSelectTeamEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.User
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call
import okhttp3.Request

class CheckMultiTeamActivity : BaseViewBindActivity<ActivityCheckMultiTeamBinding>() {


    /**
     * Looked up with findViewById rather than through binding, and asserted non-null with !! after
     * initView has set it.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: Adapter? = null

    private var tel: String? = ""
    /**
     * Only the Adapter reads this, and the Adapter is created right after the assignment in
     * onResponse, so getItemCount never sees it uninitialised.
     */
    private lateinit var teams: JSONArray
    /**
     * An empty value selects the event branch in the item click handler instead of the face-login
     * request.
     */
    private var faceLoginId: String = ""
    override fun getViewBinding(inflater: LayoutInflater): ActivityCheckMultiTeamBinding {
        return ActivityCheckMultiTeamBinding.inflate(inflater)
    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        binding.btnBack.setOnClickListener {
            finish()
        }
        recyclerView!!.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        // Must run before fetchData, because checkMultiTeam sends tel as its request parameter.
        initVariables()
        fetchData()
    }

    fun initVariables() {
        // Stays null when the extra is absent, and the TextView then shows nothing.
        tel = intent.getStringExtra("tel")
        binding.tvTel.text = tel
        // A missing extra becomes "", which sends every click down the KtBus event branch.
        faceLoginId = intent.getStringExtra("faceLoginId") ?: ""
    }

    fun fetchData() {
        checkMultiTeam()
    }

    private fun checkMultiTeam() {
        OkHttpUtils.get().url(UrlConstants.CHECK_MULTI_TEAM).headers(CommonUtils.getHeader())
            .addParams("tel", tel).build()
            .execute(object : JSONCallBack() {
                // The progress dialog is shown here and dismissed in onAfter, so this request
                // needs no dismiss call in onError or onResponse.
                override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    showProgressDialog()
                }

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
                    // A missing code gives null here; null and any non-200 value both show the
                    // server message and leave the list without an adapter.
                    val code = response.getInteger("code")
                    if (code == null || code != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    teams = response.getJSONArray("data")
                    // Each successful response builds a fresh Adapter over the new teams array and
                    // replaces any earlier one.
                    adapter = Adapter()
                    recyclerView!!.adapter = adapter
                }
            })
    }

    /**
     * Shows the dialog directly instead of in onBefore, so each callback branch below dismisses it
     * itself.
     */
    private fun checkFaceLoginState(teamId: String) {
        showProgressDialog()

        val params = HashMap<String, String>()
        params["register_id"] = faceLoginId
        params["team_id"] = teamId

        OkHttpUtils.post()
            .url(UrlConstants.CHECK_ALI_FACE_LOGIN)
            .headers(CommonUtils.getHeader())
            .tag(CheckMultiTeamActivity::class.java)
            .params(params)
            .build()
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
                    // getIntValue yields 0 when code is missing, so a reply without a code takes
                    // the failure popup path.
                    if (response.getIntValue("code") != 200) {
                        // The popup has an empty cancel label, and confirming only dismisses it,
                        // so the user stays on the list and can pick another team.
                        CommonTipsPop(
                            activity = this@CheckMultiTeamActivity,
                            title = "提示",
                            message = response.getString("message") ?: "登录失败",
                            confirmText = "确定",
                            cancelText = "",
                            confirmListener = {
                                it?.dismiss()
                            }
                        ).show()
                    } else {
                        val data = response.getJSONObject("data")
                        // courier_login_info may be absent; loginSuccess receives null then and
                        // skips storing and navigation.
                        val courierLoginInfo = data.getJSONObject("courier_login_info")
                        loginSuccess(courierLoginInfo)
                    }
                }
            })

    }

    /**
     * Keeps the token in memory and in preferences. The courier JSON is parsed into User for
     * GlobalVariables and also saved raw under "user".
     */
    private fun loginSuccess(data: JSONObject?) {
        CommonUtils.toast("登录成功")
        // 存信息
        if (data != null) {
            val token = data.getString("token")
            GlobalVariables.token = token
            // Must come before the state write, which reads state from the User parsed here and
            // falls back to "" if parsing yields null.
            GlobalVariables.user = JSON.parseObject(data.getString("courier"), User::class.java)
            val user = data.getString("courier")
            SharedPreferenceUtil.putString("user", user)
            SharedPreferenceUtil.putString("token", token)
            SharedPreferenceUtil.putString("state", GlobalVariables.user?.state ?: "")
            startActivity(Intent(this@CheckMultiTeamActivity, NormalModeActivity::class.java))
            // Finishing after starting NormalModeActivity takes this screen off the back stack.
            finish()
        }
        // Runs whether or not data was null, so the number is saved even when no login info came
        // back.
        SharedPreferenceUtil.putString("shouji", tel ?: "")
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTeamName: TextView = itemView.findViewById(R.id.tv_team_name)
            var tvLoginName: TextView = itemView.findViewById(R.id.tv_login_name)
            var btnCopyLoginName: Button = itemView.findViewById(R.id.btn_copy_login_name)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_login_name_team, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            // The adapter position indexes teams directly. The click lambda below captures this
            // object, so it acts on the team bound at that moment.
            val jsObj = teams.getJSONObject(position)

            holder.tvTeamName.text = jsObj.getString("team_name")
            holder.tvLoginName.text = jsObj.getString("login_name")

            holder.btnCopyLoginName.setOnClickListener {
                val teamId = jsObj.getString("team_id")
                if (faceLoginId.isNotEmpty()) {
                    checkFaceLoginState(teamId)
                } else {
                    // The event carries the texts just set from team_name and login_name, not
                    // team_id.
                    KtBus.getInstance().post(
                        LoginSelectTeamEvent(
                            holder.tvTeamName.text.toString(),
                            holder.tvLoginName.text.toString()
                        )
                    )
                    finish()
                }
            }
        }

        override fun getItemCount(): Int {
            return teams.size
        }
    }
}
