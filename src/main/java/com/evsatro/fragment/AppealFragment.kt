/*
 * Shows a paged list of appeal logs for the one state passed in the fragment arguments. The first
 * page loads when the fragment first becomes visible, and later pages load as the list scrolls to
 * its end. getLogs is the only loader: it reads mPage and state, and its callback clears
 * isLoading, replaces or extends appealLogs, and sets isNoMore and the footer state of the
 * LoadMoreWrapper. The inner Adapter draws appealLogs with status labels chosen by state. A tap
 * opens a check detail screen or an appeal detail screen, depending on the log's category.
 */
package com.evsatro.fragment

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ItemAppealBinding
import com.evsatro.activity.AppealDetailActivity
import com.evsatro.base.BaseFragment
import com.evsatro.checkManager.activity.CheckDetailActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.AppealLog
import com.evsatro.util.CommonUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class AppealFragment : BaseFragment() {

    /**
     * Read from the "state" argument, sent to the server as a filter, and used in onBindViewHolder
     * to pick the status label. Values other than 1, 2 or 3 leave the status views unset.
     */
    private var state: Int = 0
    /**
     * The next page to request. It is reset to 1 on first visibility and advanced only after a
     * non-empty page arrives.
     */
    private var mPage = 1
    private val appealLogs: MutableList<AppealLog> = ArrayList()

    /**
     * Becomes true once the first unread highlight finishes. After that, every bind uses the plain
     * fade, even for unread items.
     */
    var isShowAnim = false

    // 控件
    private var recyclerView: RecyclerView? = null
    /**
     * Shown in place of the list when the first page comes back empty.
     */
    private var llNoAppeal: LinearLayout? = null

    /**
     * Wraps the inner Adapter and adds a footer that shows the loading or end state.
     */
    private var adapter: LoadMoreWrapper? = null

    // 状态
    private var isLoaded = false

    /**
     * Prevents scrolling from starting a second page request while one is pending. Both callbacks
     * clear it.
     */
    private var isLoading = false
    /**
     * Stops further scroll loads once an empty page arrives or the list holds fewer than 15 items.
     */
    private var isNoMore = false

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        view = inflater.inflate(R.layout.fragment_appeal, container, false)
        recyclerView = view?.findViewById(R.id.recycler_view)
        llNoAppeal = view?.findViewById(R.id.ll_no_appeal)
        // The !! throws if the layout has no recycler_view. The adapter is attached later, in
        // initVariables.
        recyclerView!!.setLayoutManager(RecyclerViewNoBugLinearLayoutManager(context))
    }

    /**
     * Loading is driven by onVisibleToUserChanged instead.
     */
    override fun fetchData() {}

    override fun initVariables() {
        // requireArguments throws if the fragment was created without arguments.
        state = requireArguments().getInt("state",0)

        // 加载更多
        val innerAdapter = Adapter()
        adapter = LoadMoreWrapper(innerAdapter)
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {

                if (!isNoMore) {
                    if (!isLoading) {
                        // The footer switches to LOADING before the request. getLogs only enqueues
                        // the call, so isLoading is set before any callback can clear it.
                        adapter!!.setLoadState(adapter!!.LOADING)
                        getLogs()
                        isLoading = true
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // isLoaded becomes true only after a response. Until then, each time the fragment becomes
        // visible, loading restarts from page 1 with a progress dialog, and a failed request is
        // retried this way.
        if (isVisibleToUser && !isLoaded) {
            mPage = 1
            showProgressDialog()
            getLogs()
        }
    }

    private fun getLogs() {

        OkHttpUtils.get()
                .url(UrlConstants.LIST_APPEAL)
                .headers(CommonUtils.getHeader())
                .tag(AppealFragment::class.java)
                .addParams("state", state.toString())
                .addParams("page", mPage.toString())
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                        isLoading = false
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        // Set for any response, even null or a non-200 code, so later visibility
                        // changes will not reload.
                        isLoaded = true
                        dismissProgressDialog()
                        isLoading = false
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        val code = response.getIntValue("code")
                        if (code != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            // Page 1 replaces the list, and later pages append to it.
                            if (mPage == 1) {
                                appealLogs.clear()
                            }
                            val data = response.getJSONObject("data")
                            val list = JSON.parseArray(data.getString("list"), AppealLog::class.java)
                            // An empty first page shows the empty view and returns early.
                            if (mPage == 1 &&list.isEmpty()) {
                                llNoAppeal!!.visibility = View.VISIBLE
                                recyclerView!!.visibility = View.GONE
                                return
                            }
                            llNoAppeal!!.visibility = View.GONE
                            recyclerView!!.visibility = View.VISIBLE
                            // An empty later page marks the end of the list without changing it.
                            if (list.isEmpty()) {
                                adapter!!.setLoadState(adapter!!.LOADING_END)
                                isNoMore = true
                                return
                            }
                            appealLogs.addAll(list)

                            adapter!!.notifyDataSetChanged()

                            // This compares the total list size, not the page size. For example, a
                            // first page of 10 items gives 10 < 15, so the list ends. After pages
                            // of 15 and 15, the size is 30, so loading continues until an empty
                            // page arrives.
                            if (appealLogs.size < 15) {
                                adapter!!.setLoadState(adapter!!.LOADING_END)
                                isNoMore = true
                            } else {
                                isNoMore = false
                                }
                            // Advanced only here, after a non-empty page has been appended.
                            mPage++
                        }
                    }
                })
    }

    /**
     * position indexes appealLogs directly. Category "17" opens CheckDetailActivity with relateId
     * as applyId and type "2", and every other category opens AppealDetailActivity with log_id.
     */
    fun onItemClick(position: Int) {
        val appealLog = appealLogs[position]
        if (appealLog.catgory == "17"){
            val startIntent = Intent(context, CheckDetailActivity::class.java)
            startIntent.putExtra("applyId",appealLog.relateId)
            startIntent.putExtra("type","2")
            startActivity(startIntent)
        }else{
            val startIntent = Intent(context, AppealDetailActivity::class.java)
            startIntent.putExtra("log_id", appealLog.log_id)
            startActivity(startIntent)
        }

    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemAppealBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val appealLog = appealLogs[position]
            val binding = holder.binding

            // 分类
            binding.tvCategoryDesc.text = appealLog.category_desc

            // 扣款
            binding.tvMoney.text = "-" + appealLog.money

            //裁定
            when (state) {
                // States 1 and 3 show audit_time, and state 2 shows appeal_time.
                1 -> {
                    binding.tvStatus.text = "已通过"
                    binding.tvStatus.setTextColor(colorResources(R.color.text_green))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_green)
                    binding.tvAppealTime.text = "处理时间：" + appealLog.audit_time
                    binding.tvStatusDesc.text = "您的申述已通过，扣减已返还至账户"
                }
                2 -> {
                    binding.tvStatus.text = "待处理"
                    binding.tvStatus.setTextColor(colorResources(R.color.text_orange))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_yellow)
                    binding.tvAppealTime.text = "申述时间：" + appealLog.appeal_time
                    binding.tvStatusDesc.text = "您的申述已提交，待管理员审核"
                }
                3 -> {
                    binding.tvStatus.text = "已拒绝"
                    binding.tvStatus.setTextColor(colorResources(R.color.text_red))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_red)
                    binding.tvAppealTime.text = "处理时间：" + appealLog.audit_time
                    binding.tvStatusDesc.text = "您的申述已被拒绝，点击查看详情>>"
                }
            }

            // The listener captures the position given at bind time.
            binding.root.setOnClickListener { onItemClick(position) }
            // An unread-flagged item ("1") gets a highlight fade only until isShowAnim turns true.
            if (appealLog.is_read.equals("1")&&!isShowAnim){
                // The background goes from white through an intermediate color to transparent over
                // 2 seconds. ArgbEvaluator blends each color channel, where plain ofInt would
                // interpolate the packed integer.
                val animator: ObjectAnimator = ObjectAnimator.ofInt(binding.llContent, "BackgroundColor", Color.WHITE, 0x0FFF9F20, 0x00FFFFFF)
                animator.duration = 2000
                animator.setEvaluator(ArgbEvaluator())
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // The first highlight to finish turns off the highlight for all later
                        // binds.
                        isShowAnim = true;
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                animator.start()

            }else{
                // Every other bind fades from transparent through white back to transparent, so
                // the background ends transparent either way.
                val animator: ObjectAnimator = ObjectAnimator.ofInt(binding.llContent, "BackgroundColor", 0x00FFFFFF, Color.WHITE, 0x00FFFFFF)
                animator.duration = 2000
                animator.setEvaluator(ArgbEvaluator())
                animator.start()
            }
        }

        override fun getItemCount(): Int {
            // Counts only the data items, since the LoadMoreWrapper adds the footer.
            return appealLogs.size
        }

        inner class ViewHolder(val binding: ItemAppealBinding) : RecyclerView.ViewHolder(binding.root)

    }


}
