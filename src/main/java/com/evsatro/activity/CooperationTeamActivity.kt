/*
 * Lists the cooperation teams for the current user and lets the user switch to one or dismiss one.
 * On start, initVariables reads team_id from GlobalVariables and the is_oem integer resource to
 * decide what happens next: load pending join appeals, show a placeholder with no request, or load
 * related teams. Both loaders refill the shared merchants list, which the inner adapter reads
 * directly, and then set which of the placeholders, notice, edit button and list are visible. The
 * edit button flips adapterStatus and pushes it to the adapter; while editing, rows show dismiss
 * buttons and stop taking clicks. A row click confirms and posts a team switch that clears the
 * task into NormalModeActivity, while a dismissal posts a cancel request, reloads the list and
 * forces a logout dialog.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityCooperationTuanduiBinding
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpGetUtils
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.CooperationMerchant
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * Description: 合作团队界面
 */
class CooperationTeamActivity : BaseViewBindActivity<ActivityCooperationTuanduiBinding>(), View.OnClickListener {
    /*合作商家*/
    val merchants = ArrayList<CooperationMerchant>()
    /**
     * Read from the launching intent's need_select_team extra, defaulting to 0. When it is 1, both
     * the back button and the system back press only show a toast, so back navigation never closes
     * the screen.
     */
    private var need_select_team: Int = 0
    /**
     * initVariables assigns this before any request is sent, and the !! uses in the callbacks and
     * onClick depend on that.
     */
    private var adapter: CooperationTeamAdapter? = null
    // 0: 普通状态, 1: 编辑状态
    private var adapterStatus = 0
    /**
     * Stays empty unless the user's team_id is non-null and non-empty. The value "0" sends
     * initVariables to the join-appeal or placeholder path, and any other value, including empty,
     * loads related teams.
     */
    private var team_id: String = ""

    override fun getViewBinding(inflater: LayoutInflater) = ActivityCooperationTuanduiBinding.inflate(layoutInflater)

    /**
     * The layout manager and click listeners are set first, then initVariables attaches the
     * adapter and starts the first request, and fetchData runs last.
     */
    override fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        binding.btnEdit.setOnClickListener(this)
        binding.tvTitle.text = "合作团队"
        initVariables()
        fetchData()
    }

    /**
     * The adapter is given the same merchants list the loaders later clear and refill, so their
     * changes appear after notifyDataSetChanged. Example: team_id "0" with is_oem 1 calls
     * getTeamJoinAppeals; "0" with is_oem 0 shows only llNoTuandui and sends nothing; "12" calls
     * getRelateTeams.
     */
    private fun initVariables() {
        adapter = CooperationTeamAdapter(merchants)
        binding.recyclerView.adapter = adapter
        need_select_team = intent.getIntExtra("need_select_team", 0)
        // The id is copied only when it is non-empty, so the !! chain on the next line reads a
        // value that has just been checked.
        if (GlobalVariables.user?.team?.team_id != null && !GlobalVariables.user?.team?.team_id.isNullOrEmpty()) {
            team_id = GlobalVariables.user!!.team!!.team_id!!
        }
        if (team_id == "0" && resources.getInteger(R.integer.is_oem) == 1) {
            getTeamJoinAppeals()
        } else if (team_id == "0" && resources.getInteger(R.integer.is_oem) == 0) {
            binding.llNoTuandui.visibility = View.VISIBLE
            binding.llNoTuanduiOem.visibility = View.GONE
            binding.tvNotice.visibility = View.GONE
            binding.btnEdit.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            getRelateTeams()
        }
    }

    /**
     * 未加入团队时，获取入驻申请
     */
    private fun getTeamJoinAppeals() {
        // Like every request here, this one is tagged with the activity class. The callback
        // receives a JSONObject, which is null-checked before use.
        OkHttpUtils.get().url(UrlConstants.GET_TEAM_JOIN_APPEAL).tag(this::class.java).headers(CommonUtils.getHeader()).build().
        execute(object : JSONCallBack() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                CommonUtils.toast("网络异常")
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                if (response == null) {
                    CommonUtils.toast("网络异常")
                    return
                }
                // Any code other than 200 shows the server's message and leaves the list and all
                // visibility unchanged.
                if (response.getIntValue("code") != 200) {
                    CommonUtils.toast(response.getString("message"))
                } else {
                    // Clearing before addAll replaces the rows instead of appending to them, so a
                    // repeated load does not duplicate entries in the list the adapter shows.
                    merchants.clear()
                    merchants.addAll(JSON.parseArray(response.getString("data"), CooperationMerchant::class.java))
                    // An empty appeal list shows the OEM placeholder; otherwise the appeals are
                    // listed under a fixed notice saying the application awaits team review. The
                    // edit button is hidden in both cases, so edit mode cannot be entered from
                    // this state.
                    if (merchants.isEmpty()) {
                        binding.llNoTuanduiOem.visibility = View.VISIBLE
                        binding.llNoTuandui.visibility = View.GONE
                        binding.tvNotice.visibility = View.GONE
                        binding.btnEdit.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.llNoTuandui.visibility = View.GONE
                        binding.llNoTuanduiOem.visibility = View.GONE
                        binding.tvNotice.visibility = View.VISIBLE
                        //设置提示文字
                        binding.tvNotice.text = "系统已提交您的入驻申请，待团队审核通过后方可达成合作"
                        binding.btnEdit.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    // Runs after both branches, so the list redraws even when it has just become
                    // empty.
                    adapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Blocks the system back press under the same condition as the btn_back branch in onClick, so
     * neither route leaves the screen while need_select_team is 1.
     */
    override fun onBackPressed() {
        if (need_select_team == 1) {
            CommonUtils.toast("请选择团队")
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                if (need_select_team == 1) {
                    CommonUtils.toast("请选择团队")
                } else {
                    finish()
                }
            }
            // Toggles between 0 (normal) and 1 (edit). setStatus then redraws every row so dismiss
            // buttons appear or disappear, and the button label follows the new state.
            R.id.btn_edit -> {
                if (adapterStatus == 0) {
                    adapterStatus = 1
                    adapter!!.setStatus(adapterStatus)
                    binding.btnEdit.text = "取消编辑"
                } else {
                    adapterStatus = 0
                    adapter!!.setStatus(adapterStatus)
                    binding.btnEdit.text = "编辑"
                }
            }
        }
    }

    /**
     * Takes a reference to the activity's merchants list, not a copy, so it always shows what the
     * loaders last put there. Its status mirrors adapterStatus and changes only through setStatus.
     */
    inner class CooperationTeamAdapter(private val mData: ArrayList<CooperationMerchant>) : RecyclerView.Adapter<CooperationTeamAdapter.ViewHolder>() {
        private var status = 0
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_cooperation_tuandui, viewGroup, false)
            return ViewHolder(view)
        }

        /**
         * Each view property is set on every bind because holders are recycled and would otherwise
         * keep the previous row's state. Example: selected "1" shows the select icon with a 0dp
         * name margin, while any other value, including null, hides it and uses 15dp.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            val cooperationMerchant = mData[i]
            viewHolder.tvName.text = cooperationMerchant.team_name
            viewHolder.tvTel.text = cooperationMerchant.tel
            viewHolder.tvAddress.text = cooperationMerchant.address
            viewHolder.btnDismissCooperation.visibility = if (status == 0) View.GONE else View.VISIBLE
            viewHolder.ivSelect.visibility = if ("1" == cooperationMerchant.selected) View.VISIBLE else View.GONE
            val layoutParams = viewHolder.tvName.layoutParams as ConstraintLayout.LayoutParams
            if ("1" == cooperationMerchant.selected) {
                layoutParams.marginStart = dp2px(0)
            } else {
                layoutParams.marginStart = dp2px(15)
            }
            // Both listeners capture the bind position i and index merchants with it when tapped.
            viewHolder.btnDismissCooperation.setOnClickListener { onDismiss(i) }
            viewHolder.itemView.setOnClickListener { itemClick(i) }
            // This must come after setOnClickListener, which itself marks the view clickable. In
            // the other order, rows would stay clickable in edit mode and could open the switch
            // dialog.
            viewHolder.itemView.isClickable = status == 0
            // Taps pass through throttleClicks with 500L before the phone sheet opens for the
            // row's backup_contact_tel.
            viewHolder.telButton.throttleClicks(500L) {
                DialogUtils.telBottomPop(this@CooperationTeamActivity, merchants[i].backup_contact_tel)
            }
            // Enabled is reset first because of recycling. Any non-empty appeal_status then
            // disables dismissal and shows tvStatus, with "0" shown in text_blue and "-1" in
            // text_red.
            viewHolder.btnDismissCooperation.isEnabled = true
            if (!TextUtils.isEmpty(cooperationMerchant.appeal_status)){
                viewHolder.btnDismissCooperation.isEnabled = false
                viewHolder.tvStatus.visibility = View.VISIBLE
                if (cooperationMerchant.appeal_status == "0"){
                    viewHolder.tvStatus.text = "审核中"
                    viewHolder.tvStatus.setTextColor(colorResources(R.color.text_blue))
                }else if(cooperationMerchant.appeal_status == "-1") {
                    viewHolder.tvStatus.text = "被拒绝"
                    viewHolder.tvStatus.setTextColor(colorResources(R.color.text_red))
                }
            } else {
                // Only rows without an appeal hide tvStatus; their dismiss button follows edit
                // status as set above.
                viewHolder.btnDismissCooperation.visibility = if (status == 0) View.GONE else View.VISIBLE
                viewHolder.tvStatus.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        /**
         * Every row is redrawn because the status affects dismiss visibility and clickability on
         * all of them.
         */
        fun setStatus(status: Int) {
            this.status = status
            notifyDataSetChanged()
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivSelect: ImageView = itemView.findViewById<ImageView>(R.id.iv_select)
            var tvName: TextView = itemView.findViewById<TextView>(R.id.tv_name)
            var tvTel: TextView = itemView.findViewById<TextView>(R.id.tv_tel)
            var btnDismissCooperation: Button = itemView.findViewById<Button>(R.id.btn_dismiss_cooperation)
            var tvAddr: TextView? = itemView.findViewById<TextView>(R.id.tvAddr)
            var tvAddress: TextView = itemView.findViewById<TextView>(R.id.tv_address)
            var tvStatus: TextView = itemView.findViewById<TextView>(R.id.tv_status)
            var telButton: Button = itemView.findViewById<Button>(R.id.btn_tel)
        }
    }

    /**
     * Confirming calls selectTeam with the same position; cancel only dismisses the dialog.
     */
    private fun itemClick(i: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("确认切换<" + merchants[i].team_name + ">为当前服务团队？").setPositiveButton("确认") { dialog, id -> selectTeam(i) }.setNegativeButton("取消") { dialog, id -> dialog.dismiss() }.show()
    }

    private fun selectTeam(i: Int) {
        // Posts the chosen team_id. On code 200, NormalModeActivity starts with NEW_TASK and
        // CLEAR_TASK, which removes the existing task's activities from the back stack, and then
        // finish is called. Other codes toast the server message, and a JSONException shows a
        // network error toast.
        OkHttpUtils.post().url(UrlConstants.SELECT_TEAM).headers(CommonUtils.getHeader()).addParams("team_id", merchants[i].team_id).tag(this::class.java).build().execute(object : StringCallback() {
            override fun onResponse(response: String?, id: Int) {
                try {
                    val jsonObject = JSON.parseObject(response)
                    if (jsonObject.getIntValue("code") == 200) {
                        CommonUtils.toast("切换成功")
                        val intent = Intent(this@CooperationTeamActivity, NormalModeActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    } else {
                        CommonUtils.toast(jsonObject.getString("message"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    CommonUtils.toast("网络异常")
                }
            }

            override fun onError(call: Call?, e: Exception, id: Int) {
                CommonUtils.toast("网络异常")
            }
        })
    }

    /**
     * Opens a confirm popup whose cancel handler only dismisses it. The confirm handler checks
     * connectivity before posting, and it dismisses the popup on every path: success, server
     * error, parse error, request error and no network.
     */
    private fun onDismiss(i: Int) {
        CommonTipsPop(this, "提示",
                "是否解除与<" + merchants[i].team_name + ">的合作关系? 解除后关联后，需重新登录。方可继续正常使用", false, false, "确认解除", "取消",
                { view ->
                    if (HttpGetUtils.isOpenNetwork(RunFastApplication.getInstance())){
                        // On 200, the list is reloaded and quitLogin opens its logout dialog. A
                        // non-200 reply shows the server message in a dialog instead of a toast.
                        OkHttpUtils.post().url(UrlConstants.CANCEL_COURIER_RELATE_TEAM).headers(CommonUtils.getHeader())
                                .addParams("team_id", merchants[i].team_id.toString()).tag(this::class.java).build().execute(object : StringCallback() {
                            override fun onResponse(response: String?, id: Int) {
                                try {
                                    val jsonObject = JSON.parseObject(response)
                                    if (jsonObject.getIntValue("code") == 200) {
                                        view?.dismiss()
                                        getRelateTeams()
                                        quitLogin()
                                    } else {
                                        view?.dismiss()
                                        AlertDialog.Builder(this@CooperationTeamActivity).setMessage(jsonObject.getString("message")).setPositiveButton("知道了") { dialogInterface, _ -> run { dialogInterface?.dismiss() } }.show()
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    CommonUtils.toast("请稍后重试")
                                    view?.dismiss()
                                }
                            }

                            override fun onError(call: Call?, e: Exception, id: Int) {
                                CommonUtils.toast("请稍后重试")
                                view?.dismiss()
                            }
                        })
                    } else {
                        view?.dismiss()
                        CommonUtils.toast("没有网络连接，请连接网络")
                    }
                }, { it?.dismiss() }).show(false, false, Gravity.START)
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so its
     * only button, which calls CommonUtils.logout, is the way out.
     */
    fun quitLogin() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("解除成功").setMessage("需重新登录,方可继续正常使用").setCancelable(false).setPositiveButton("重新登录") { _, _ -> CommonUtils.logout() }.show()
    }

    /**
     * Sends nothing when offline and only shows a toast. On 200 it refills merchants: an empty
     * list shows llNoTuanduiOem when is_oem is 1 or llNoTuandui when it is 0, hiding the notice,
     * edit button and list; a non-empty list hides both placeholders and shows the notice and
     * list.
     */
    fun getRelateTeams() {
        if (HttpGetUtils.isOpenNetwork(this)){
            OkHttpUtils.get().url(UrlConstants.GET_RELATE_TEAMS).headers(CommonUtils.getHeader()).tag(this::class.java).build().execute(object : StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            merchants.clear()
                            merchants.addAll(JSON.parseArray(jsonObject.getString("data"), CooperationMerchant::class.java))
                            if (merchants.isEmpty()) {
                                if (resources.getInteger(R.integer.is_oem) == 1) {
                                    binding.llNoTuanduiOem.visibility = View.VISIBLE
                                    binding.llNoTuandui.visibility = View.GONE
                                } else if (resources.getInteger(R.integer.is_oem) == 0) {
                                    binding.llNoTuanduiOem.visibility = View.GONE
                                    binding.llNoTuandui.visibility = View.VISIBLE
                                }
                                binding.tvNotice.visibility = View.GONE
                                binding.btnEdit.visibility = View.GONE
                                binding.recyclerView.visibility = View.GONE
                            } else {
                                binding.llNoTuandui.visibility = View.GONE
                                binding.llNoTuanduiOem.visibility = View.GONE
                                binding.tvNotice.visibility = View.VISIBLE
                                binding.recyclerView.visibility = View.VISIBLE
                            }
                            adapter!!.notifyDataSetChanged()
                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("请稍后重试")
                    }
                }

                // A request failure only shows a toast, so merchants and all visibility stay as
                // the last successful load left them.
                override fun onError(call: Call?, e: Exception, id: Int) {
                    CommonUtils.toast("请稍后重试")
                }
            })
        } else {
            CommonUtils.toast("没有网络连接，请连接网络")
        }
    }

    private fun fetchData() {}
}
