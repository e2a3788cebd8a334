/*
 * Shows the about screen: the app version, the latest released version, a list of agreements that
 * open in AgreementActivity, a team card, a filing number and a contact-support dialog. initView
 * binds the views and click handlers, initVariables creates the adapter, and fetchData fills the
 * list from the agreements JSON cached in SharedPreferences before firing four independent GET
 * requests. Each response callback updates its own views, so the results can arrive and apply in
 * any order. getAgreements overwrites the shared agreements field and the cached JSON, and the
 * inner Adapter reads that field on every bind and count.
 */
package com.evsatro.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Agreement
import com.evsatro.model.TeamAuthBean
import com.evsatro.util.AgreementCache
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.views.SimpleDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

class AboutUsActivity : BaseActivity() {
    private var tvLastVersion: TextView? = null
    private var tvVersion: TextView? = null
    private var tvTitle: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Late-initialised in initVariables; fetchData and getAgreements call notifyDataSetChanged on
     * it, so they throw if they run before initVariables has set it.
     */
    private lateinit var adapter: Adapter
    /**
     * Replaced as a whole rather than mutated. This works because the inner Adapter reads this
     * field on every call, so it always sees the current list.
     */
    private var agreements: MutableList<Agreement> = ArrayList()
    private var btnBack: ImageButton? = null
    private var llContactKf: LinearLayout? = null
    private var tvFilingNumber: TextView? = null

    override fun initView() {
        setContentView(R.layout.activity_about_us)
        btnBack = findViewById(R.id.btn_back)
        btnBack?.setOnClickListener { finish() }
        tvTitle = findViewById(R.id.tv_title)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        tvVersion = findViewById(R.id.tv_version)
        tvLastVersion = findViewById(R.id.tvLastVersion)
        llContactKf = findViewById(R.id.ll_contact_kf)
        tvFilingNumber = findViewById(R.id.tv_filing_number)
        
        // 备案号点击事件
        tvFilingNumber?.setOnClickListener {
            val url = "https://beian.miit.gov.cn/"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
        
        // Uses the team's contact_tel when it is non-null and non-empty; otherwise it falls back
        // to Global.SERVICE_PHONE. For example, a null team or a contact_tel of "" both show
        // SERVICE_PHONE.
        llContactKf?.setOnClickListener {
            val phone = if (GlobalVariables.user?.team?.contact_tel ?: "" != "") {
                GlobalVariables.user?.team?.contact_tel
            } else {
                Global.SERVICE_PHONE
            }
            SimpleDialog.Builder()
                .setTitle("联系客服")
                .setMessage(phone)
                .setPositiveButton("联系") {
                    // Recomputed when the button is pressed, so the number dialed matches the
                    // current user at that moment rather than when the dialog opened.
                    val phone2 = if (GlobalVariables.user?.team?.contact_tel ?: "" != "") {
                        GlobalVariables.user?.team?.contact_tel
                    } else {
                        Global.SERVICE_PHONE
                    }
                    CommonUtils.call(this@AboutUsActivity, phone2)
                }.show(this@AboutUsActivity)
        }

        tvTitle?.text = "关于我们"
    }

    override fun initVariables() {
        // Uses !! because initView must already have bound tv_version; a missing view throws here.
        tvVersion!!.text = String.format("版本号：v%s", CommonUtils.getVerName())
        adapter = Adapter()
        recyclerView!!.adapter = adapter
    }

    override fun fetchData() {
        // Shows the agreements from the previous successful load straight away, so the list is not
        // empty while getAgreements is in flight. If nothing is cached, the list stays empty until
        // that request answers.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("agreements"))) {
            agreements = JSON.parseArray(SharedPreferenceUtil.getString("agreements"), Agreement::class.java)
            adapter.notifyDataSetChanged()
        }
        // No error callbacks report anything, so a failed request simply leaves its views as they
        // were.
        getNewVersion()
        getAgreements()
        getTeamAuth()
        getFilingsNumber()
    }

    private fun getNewVersion() {
        OkHttpUtils
            .get()
            .url(getString(R.string.url_updata))
            .tag(AboutUsActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) return
                    var jsonObject = response
                    // When the oem string resource is "0", the version fields sit under a nested
                    // "data" object; any other value reads versionName from the top level of the
                    // response.
                    if (getString(R.string.oem) == "0") {
                        jsonObject = response.getJSONObject("data")
                    }
                    val versionName = jsonObject.getString("versionName")
                    tvLastVersion?.text = String.format("最新版本号：v%s", versionName)
                }
            })
    }


    private fun getTeamAuth() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_TEAM_AUTH)
            .headers(CommonUtils.getHeader())
            .tag(AboutUsActivity::class.java)
            .addParams("team_id", GlobalVariables.user?.team_id)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        // Anything other than code 200, or a null response, leaves the team card
                        // hidden as laid out.
                        val code = response.getIntValue("code")
                        if (code == 200) {
                            try {
                                val data = response.getJSONObject("data")
                                val teamAuthBean = data.toJavaObject(
                                    TeamAuthBean::class.java
                                )
                                // Only status "1" reveals llTeam. The raw data JSON is passed to
                                // TeamAuthActivity as the "data" extra, not the parsed bean.
                                if (teamAuthBean.status == "1") {
                                    findViewById<View>(R.id.llTeam).visibility = View.VISIBLE
                                    findViewById<View>(R.id.llTeam).setOnClickListener {
                                        startActivity(Intent(this@AboutUsActivity,TeamAuthActivity::class.java).apply {
                                            putExtra("data", data.toJSONString())
                                        })
                                    }
                                    // With is_oem set to 1, the app's own name and launcher icon
                                    // are shown. Otherwise the team's photo and team_name are
                                    // shown.
                                    val oem =
                                        resources.getInteger(R.integer.is_oem) == 1
                                    val tvAppName = findViewById<TextView>(R.id.tvAppName)
                                    val ivLogoImage = findViewById<ImageView>(R.id.ivLogoImage)
                                    if (oem) {
                                        tvAppName.text = resources.getString(R.string.app_name)
                                        Glide.with(this@AboutUsActivity)
                                            .load(R.mipmap.ic_launcher)
                                            .circleCrop()
                                            .into(ivLogoImage)
                                    } else {
                                        // A null photo returns from onResponse, leaving both the
                                        // logo and tvAppName unchanged even though llTeam is
                                        // already visible.
                                        val photo: String = teamAuthBean.photo ?: return
                                        Glide.with(this@AboutUsActivity)
                                            .load(CommonUtils.getImageUrl(photo))
                                            .circleCrop()
                                            .into(ivLogoImage)
                                        tvAppName.text = teamAuthBean.team_name
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }

            })
    }
    
    private fun getFilingsNumber() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_FILINGS_NUMBER)
            .headers(CommonUtils.getHeader())
            .tag(AboutUsActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        val code = response.getIntValue("code")
                        // The view is hidden when filings_number is missing or empty, or when
                        // parsing throws (for example when "data" is absent). A non-200 code or a
                        // null response leaves its visibility untouched.
                        if (code == 200) {
                            try {
                                val data = response.getJSONObject("data")
                                val filingsNumber = data.getString("filings_number") ?: ""
                                if (filingsNumber != "") {
                                    tvFilingNumber?.text = String.format("APP备案号：%s", filingsNumber)
                                    tvFilingNumber?.visibility = View.VISIBLE
                                } else {
                                    tvFilingNumber?.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                tvFilingNumber?.visibility = View.GONE
                            }
                        }
                    }
                }
            })
    }

    private fun getAgreements() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_AGREEMENTS)
            .headers(CommonUtils.getHeader())
            .tag(AboutUsActivity::class.java)
            .addParams("type", "1")
            .addParams("team_id", GlobalVariables.user?.team_id)
            .addParams("is_content", "0")
            .addParams("is_origin", "1")
            .addParams("is_login", "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        val code = response.getIntValue("code")
                        if (code == 200) {
                            // Kept as a raw JSON string so fetchData can parse the same text from
                            // SharedPreferences on the next visit.
                            val data = response.getString("data")
                            SharedPreferenceUtil.putString("agreements", data)
                            // This replaces the cached list, so the list shrinks when the server
                            // returns fewer items.
                            agreements = JSON.parseArray(data, Agreement::class.java)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_agreement, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // position indexes the current agreements list, which matches getItemCount after each
            // notifyDataSetChanged.
            val agreement = agreements[position]
            holder.tvTitle.text = agreement.title
            holder.itemView.setOnClickListener {
                val intent = Intent(this@AboutUsActivity, AgreementActivity::class.java)
                intent.putExtra("type", agreement.agreement_type)
                intent.putExtra("title", agreement.title)
                // An id of "0" sends no "id" extra, so AgreementActivity receives only type and
                // title for that entry.
                if (agreement.id != "0") {
                    intent.putExtra("id", agreement.id)
                }
                // The cache key is id and agreement_type joined as text; id "12" with type 3 gives
                // "123". The content is stored before starting the activity so it can be read
                // under that key.
                AgreementCache.putContent(agreement.id + agreement.agreement_type, agreement.content)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            // An empty list, as before any load succeeds, shows no rows.
            return agreements.size
        }
    }
}
