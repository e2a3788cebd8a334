/*
 * Lists the teams the logged-in courier can switch to, and performs the switch. initView shows the
 * current phone number and calls fetchData. fetchData loads the team list into the shared
 * merchants list and installs a fresh SwitchTeamAdapter on the RecyclerView. Tapping a row calls
 * switchTeam with that row's team id. On a 200 reply, switchTeam clears the current session and
 * push topics, stores the returned token and courier in memory and in shared preferences, and
 * restarts the app into NormalModeActivity in a new task. Any reply whose code is not 200 shows
 * the server's message as a toast.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.example.runfastpeisong.databinding.ActivitySwitchTeamBinding
import com.example.runfastpeisong.databinding.ItemSwitchTeamBinding
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.CooperationMerchant
import com.evsatro.model.User
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.push.PushUtils
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class SwitchTeamActivity : BaseViewBindActivity<ActivitySwitchTeamBinding>() {

    /**
     * Backing list shared with the adapter; fetchData clears and refills it on each successful
     * load, so a repeated load replaces the rows instead of appending to them.
     */
    private val merchants: ArrayList<CooperationMerchant> = arrayListOf()
    private lateinit var adapter: SwitchTeamAdapter

    override fun getViewBinding(inflater: LayoutInflater): ActivitySwitchTeamBinding {
        return ActivitySwitchTeamBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rlHeader.tvTitle.text = "切换团队"
        binding.rlHeader.btnBack.setOnClickListener {
            finish()
        }
        // The number shown here is also what switchTeam later saves under "shouji", so it holds
        // the account's phone number as it was when the screen opened.
        binding.tvTel.text = GlobalVariables.user?.tel
        fetchData()
    }

    private fun fetchData() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_MULTI_TEAMS)
            .headers(CommonUtils.getHeader())
            .tag(CooperationTeamActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast("请稍后重试")
                }

                override fun onResponse(response: String?, id: Int) {
                    try {
                        val jsonObject = JSON.parseObject(response)
                        // getIntValue yields 0 when "code" is absent, so a reply without a code
                        // falls into the else branch and toasts its message.
                        if (jsonObject.getIntValue("code") == 200) {
                            merchants.clear()
                            val mers = JSON.parseArray(jsonObject.getString("data"), CooperationMerchant::class.java)
                            merchants.addAll(mers)
                            // The lateinit adapter is only assigned here, so it exists only after
                            // the first successful load.
                            adapter = SwitchTeamAdapter(merchants)
                            binding.rvTeam.adapter = adapter
                            adapter.notifyDataSetChanged()

                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("请稍后重试")

                    }

                }

            })
    }

    fun switchTeam(teamId: String?) {
        // Both onError and onResponse dismiss the progress dialog before anything else, so it
        // closes whether the request fails, returns a non-200 code or cannot be parsed.
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.SWITCH_TEAM)
            .headers(CommonUtils.getHeader())
            .addParams("team_id", teamId)
            .tag(CooperationTeamActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("请稍后重试")
                }

                override fun onResponse(response: String?, id: Int) {
                    dismissProgressDialog()

                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            // The old session is cleared before the new token and courier are
                            // written below, so the values saved afterwards belong to the new
                            // team.
                            SharedPreferenceUtil.logout()
                            // Push topics are unset with GlobalVariables.alias before
                            // GlobalVariables.logout runs on the next line.
                            PushUtils.unsetTopics(RunFastApplication.instance, GlobalVariables.alias)

                            GlobalVariables.logout()
                            CommonUtils.toast("切换成功")

                            val data = jsonObject.getJSONObject("data")
                            // When the reply has no data object, the switch still counts as a
                            // success and the toast shows, but no new token or user is stored and
                            // this screen stays open.
                            if (data != null) {
                                val token = data.getString("token")
                                GlobalVariables.token = token
                                GlobalVariables.user = JSON.parseObject(data.getString("courier"), User::class.java)
                                SharedPreferenceUtil.putString("user", data.getString("courier"))
                                SharedPreferenceUtil.putString("token", token)
                                // If the parsed user or its state is null, an empty string is
                                // stored under "state".
                                SharedPreferenceUtil.putString("state", GlobalVariables.user?.state ?: "")

                            }

                            SharedPreferenceUtil.putString("shouji", binding.tvTel.text.toString())
                            if (data != null) {
                                val intent = Intent(this@SwitchTeamActivity, NormalModeActivity::class.java)
                                // NEW_TASK combined with CLEAR_TASK discards the existing activity
                                // stack, so the user cannot navigate back into screens built on
                                // the old team's session.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }


                            DetectionUtils.instance.initDiaLog(true)

                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        // Parse errors here are logged and a toast is shown; non-200 replies show
                        // the server's own message.
                        e.printStackTrace()
                        CommonUtils.toast("请稍后重试")
                    }

                }

            })
    }

    /**
     * Declared inner so that a row tap can call the activity's switchTeam directly.
     */
    inner class SwitchTeamAdapter(val list: ArrayList<CooperationMerchant>) :
        BaseCommonAdapter<CooperationMerchant>(R.layout.item_switch_team, list) {

        override fun convert(baseHolder: BaseCommonViewHolder, entity: CooperationMerchant?) {
            val binding = baseHolder.binding as ItemSwitchTeamBinding

            binding.tvTeamName.text = entity?.team_name
            binding.tvTeamAlias.text = entity?.login_name
            // Marks the row whose team_id equals the current user's team_id; because Kotlin's ==
            // treats two nulls as equal, a row with a null team_id also shows as selected when no
            // user is logged in.
            binding.ivSelect.setImageResource(if (entity?.team_id == GlobalVariables.user?.team_id) R.drawable.selected_on else R.drawable.selected_off)
            binding.root.throttleClicks {
                switchTeam(entity?.team_id)

            }

        }
    }
}
