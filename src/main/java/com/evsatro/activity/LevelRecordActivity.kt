/*
 * Shows a paged list of past level records fetched from a server, appending each page to a list
 * that backs a RecyclerView wrapped in a load-more footer. initView sets up the header and layout
 * manager, then initVariables attaches the adapter and scroll listener, then fetchData requests
 * page 1 behind a progress dialog. Later pages are requested by the scroll listener and guarded by
 * isLoading and isNoMore. The response callback clears isLoading, appends records, sets the footer
 * state and advances mPage.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityLevelRecordBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.LevelRecord
import com.evsatro.util.CommonUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class LevelRecordActivity : BaseViewBindActivity<ActivityLevelRecordBinding>() {

    /**
     * Set true only when a page after the first comes back empty; after that the scroll listener
     * stops requesting.
     */
    private var isNoMore = false
    /**
     * Sent as the "page" parameter and advanced only after a non-empty page is appended, so after
     * pages 1 and 2 load it holds 3.
     */
    private var mPage = 1

    /**
     * 等级数据
     */
    private val levelRecords = ArrayList<LevelRecord>()

    /**
     * 等级Ico
     */
    private val levelIcons = intArrayOf(
        R.drawable.level1,
        R.drawable.level2,
        R.drawable.level3,
        R.drawable.level4,
        R.drawable.level5
    )

    private var adapter: LoadMoreWrapper? = null
    override fun getViewBinding(inflater: LayoutInflater): ActivityLevelRecordBinding {
        return ActivityLevelRecordBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rlHeader.btnBack.setOnClickListener {
            finish()
        }
        binding.rlHeader.tvTitle.setText("往期记录")

        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        // Must run before fetchData, because the response callback dereferences adapter with !!
        // when it appends the first page.
        initVariables()
        fetchData()
    }
    /**
     * 初始化变量
     */
    fun initVariables() {
        adapter = LoadMoreWrapper(RecordAdapter())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Skips the request while one is pending or once the end has been reached, so
                // repeated scroll events do not fire duplicate requests for the same page.
                if (!isNoMore && isLoading == false) {
                    adapter!!.setLoadState(adapter!!.LOADING)
                    getLevelRecord()
                    isLoading = true
                }
            }
        })
    }

    /**
     * Shared between the scroll listener and both callback paths; each path of the callback resets
     * it so that later loads are not blocked.
     */
    private var isLoading = false
    fun fetchData() {
        mPage = 1
        showProgressDialog()
        getLevelRecord()
    }

    /**
     * 获取配送员等级
     */
    private fun getLevelRecord() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_CYCLE_STAT_DATA)
            .headers(CommonUtils.getHeader())
            .addParams("page", mPage.toString())
            .tag(LevelRecordActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                    // mPage is left unchanged here, so the next scroll retries the same page.
                    isLoading = false
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // Cleared before the early returns below, so a null or non-200 response still
                    // allows another load attempt.
                    isLoading = false
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Any code other than 200 shows the server's message and leaves the list and
                    // page number unchanged.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    //获取往期记录数据
                    val listMap = JSON.parseArray(response.getJSONObject("data").getString("list"), LevelRecord::class.java)
                    //第一页数据为空
                    if (mPage == 1 && listMap.isEmpty()) {
                        // An empty first page only reveals the empty-state view; the footer state
                        // and isNoMore are left as they are.
                        binding.tvNoRecord.visibility = View.VISIBLE
                        return
                    }

                    //无数据
                    if (listMap.isEmpty()) {
                        // An empty later page marks the end: the footer switches to its end state
                        // and further loads stop.
                        adapter!!.setLoadState(adapter!!.LOADING_END)
                        isNoMore = true
                        return
                    }
                    //添加数据
                    levelRecords.addAll(listMap)

                    adapter!!.notifyDataSetChanged()
                    adapter!!.setLoadState(adapter!!.LOADING_COMPLETE)
                    mPage++
                    isNoMore = false
                }
            })
    }

        /**
         * Inner so that it can read the activity's levelRecords and levelIcons directly.
         */
        private inner class RecordAdapter : RecyclerView.Adapter<RecordAdapter.ViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(this@LevelRecordActivity).inflate(R.layout.item_level_record, parent, false))
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                //第一个条目隐藏分割线
                if (position == 0) {
                    holder.viewLine.visibility = View.GONE
                } else {
                    // Holders are recycled, so a holder that was bound at position 0 must have its
                    // divider shown again here.
                    holder.viewLine.visibility = View.VISIBLE
                }


                val record = levelRecords[position]

                // Precondition: level_num must be 1 to 5; for example, level_num 3 maps to index
                // 2, which is the level3 drawable.
                holder.ivLevelNum.setImageResource(levelIcons[record.level_num - 1])

                holder.tvTime.text = "${record.start_time}-${record.end_time}"

                holder.tvLevelName.text = record.level_name

                holder.tvOrderCount.text = record.order_count

                // Appends a percent sign to the value as given, so "95" is shown as "95%".
                holder.tvOntimeScale.text = record.ontime_scale + "%"

                holder.tvCommentScore.text = record.comment_score

                // A null duration is shown as "0".
                holder.tvOnlineTime.text = (record.online_duration_text ?: "0")
            }

            override fun getItemCount(): Int {
                // Counts only the records; any footer row belongs to the wrapping LoadMoreWrapper.
                return levelRecords.size
            }

            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                var viewLine: View
                var ivLevelNum: ImageView
                var tvTime: TextView
                var tvLevelName: TextView
                var tvOrderCount: TextView
                var tvOntimeScale: TextView
                var tvCommentScore: TextView
                var tvOnlineTime: TextView //在线时长

                /**
                 * Views are looked up once, when the holder is created, so that each bind only
                 * assigns values.
                 */
                init {
                    viewLine = itemView.findViewById(R.id.view_line)
                    ivLevelNum = itemView.findViewById(R.id.iv_level_num)
                    tvTime = itemView.findViewById(R.id.tv_time)
                    tvLevelName = itemView.findViewById(R.id.tv_level_name)
                    tvOrderCount = itemView.findViewById(R.id.tv_order_count)
                    tvOntimeScale = itemView.findViewById(R.id.tv_ontime_scale)
                    tvCommentScore = itemView.findViewById(R.id.tv_comment_score)
                    tvOnlineTime = itemView.findViewById(R.id.tvOnlineTime)
                }
            }
    }
}
