/*
 * Shows a paged list of user reviews, with the average score and total review count above it, and
 * supports pull-to-refresh and load-more. initView wraps UserReviewsAdapter in a LoadMoreWrapper
 * and starts the first loadData. loadData sends page mPage with size 15 under the flag
 * GET_COMMENT_LIST, and onHttpRequest handles the reply for that flag. The scroll listener, the
 * refresh handler and the reply handler all share mPage, isLoading and isNoMore. Page 1 replaces
 * listData, later pages append to it, and a page shorter than 15 stops further loading.
 */
package com.evsatro.activity.userReviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ActivityUserReviewsBinding
import com.example.runfastpeisong.databinding.ItemUserReviewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.UserReviews
import com.evsatro.util.CommonUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/*
@des 用户评论列表
 */
class UserReviewsActivity : BaseViewBindActivity<ActivityUserReviewsBinding>(), SwipeRefreshLayout.OnRefreshListener {
    //获取列表
    companion object {
        /**
         * Request flag passed to doHttp and matched in onHttpRequest to recognise the comment-list
         * reply.
         */
        val GET_COMMENT_LIST = 1
    }

    //是否正在加载信息
    private var isLoading = false

    //是否没有更多数据
    private var isNoMore = false

    /**
     * The RecyclerView's adapter is the wrapper; mAdapter is kept so data changes can be notified
     * directly, while the wrapper receives the footer load states.
     */
    private var mAdapter: UserReviewsAdapter? = null
    private var mLoadMoreWrapper: LoadMoreWrapper? = null
    /**
     * Backing list read by the adapter; it is cleared when page 1 arrives and appended to for
     * later pages.
     */
    private val listData: MutableList<UserReviews> = ArrayList()

    /**
     * Next page to request: starts at 1, is reset to 1 by onRefresh, and is incremented only after
     * a full page of 15 arrives.
     */
    private var mPage = 1

    override fun getViewBinding(inflater: LayoutInflater): ActivityUserReviewsBinding {
        return ActivityUserReviewsBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.btnBack.throttleClicks {
            finish()
        }
        binding.head.tvTitle.text = "评分评价"
        mAdapter = UserReviewsAdapter()
        mLoadMoreWrapper = LoadMoreWrapper(mAdapter)// 包装适配器
        binding.rvView.layoutManager = LinearLayoutManager(this)
        binding.rvView.adapter = mLoadMoreWrapper
        binding.refresh.setOnRefreshListener(this)
        binding.rvView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            //加载更多
            override fun onLoadMore() {
                // Blocks duplicate requests while one is outstanding, and blocks requests past the
                // last page.
                if (!isNoMore && !isLoading) {
                    mLoadMoreWrapper?.let {
                        it.setLoadState(it.LOADING)
                        loadData()
                    }
                    isLoading = true
                }
            }
        })
        // Initial load of page 1.
        loadData()
    }

    /**
     * 获取我的评分评论
     */
    private fun loadData() {
        val map = HashMap<String,String>()
        map["page"] = mPage.toString()
        // Page size; it must match the threshold of 15 in onHttpRequest that decides whether more
        // pages exist.
        map["size"] = "15"
        doHttp(GET_COMMENT_LIST,HttpMethod.GET,UrlConstants.GET_COMMENT_LIST, map,UserReviewsActivity::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // The spinner, loading flag and footer state are reset before any checks, so they are also
        // cleared on network failure and on error codes.
        binding.refresh.isRefreshing = false
        isLoading = false
        mLoadMoreWrapper?.setLoadState(mLoadMoreWrapper!!.LOADING_COMPLETE)
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
        } else {

            if (flag == GET_COMMENT_LIST) {
                val jsonObject = res.getJSONObject("data")
                val score = jsonObject.getString("avg_score")
                // A missing avg_score falls back to "0.0", so the header shows 0.0 and an empty
                // rating.
                val s = (score ?: "0.0").toFloat()
                val count = jsonObject.getString("count") ?: "0"
                binding.tvScore.text = s.toString()
                binding.ratingView.setRating(s)
                binding.tvCount.text = "共" + count + "条评价"
                val jsonArray = jsonObject.getJSONArray("list")
                // Page 1 means an initial load or a refresh, so old rows are dropped before the
                // new ones are added.
                if (mPage == 1) {
                    listData.clear()
                    mAdapter?.notifyDataSetChanged()
                }
                if (null != jsonArray && !jsonArray.isEmpty()) {
                    val listNO = jsonArray.toJavaList(UserReviews::class.java)
                    if (listNO != null) {
                        listData.addAll(listNO)
                    }
                    mAdapter?.notifyDataSetChanged()
                }
                // A full page suggests more may follow. For example, 15 items on page 2 advance
                // mPage to 3, while 9 items or a missing list set isNoMore and show the end
                // footer.
                if (jsonArray != null && jsonArray.size >= 15) {
                    isNoMore = false
                    mLoadMoreWrapper?.setLoadState(mLoadMoreWrapper!!.LOADING_COMPLETE)
                    mPage++
                } else {
                    isNoMore = true
                    mLoadMoreWrapper?.setLoadState(mLoadMoreWrapper!!.LOADING_END)
                }
                isLoading = false

            }
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Resetting mPage to 1 makes the reply handler clear listData and replace it with the
        // first page.
        binding.refresh.isRefreshing = true
        mPage = 1
        loadData()
    }


    /**
     * Inner class, so it reads the activity's listData directly and getItemCount always reflects
     * that list.
     */
    inner class UserReviewsAdapter :
        RecyclerView.Adapter<UserReviewsAdapter.UserReviewsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserReviewsViewHolder {
            val binding = ItemUserReviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return UserReviewsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: UserReviewsViewHolder, position: Int) {
            val data = listData[position]
            holder.binding.tvNickname.text = data.customer_name ?: ""
            holder.binding.tvTime.text = data.create_time ?: ""
            holder.binding.tvContent.text = data.content ?: ""
            // toFloatOrNull turns a missing or non-numeric score into 0. For example, "4.5" gives
            // 4.5 stars and the text "4.5", while "abc" gives 0.0.
            holder.binding.ratingView.setRating(data.score?.toFloatOrNull() ?: 0f)
            holder.binding.tvScore.text = (data.score?.toFloatOrNull() ?: 0f).toString()
            // The divider is hidden under the last row only.
            holder.binding.bottomLine.visibility =
                if (position == listData.size - 1) View.GONE else View.VISIBLE

            // Glide is bound to the activity; the loading drawable shows both while fetching and
            // when the avatar fails to load, and the image is cropped to a circle.
            Glide.with(this@UserReviewsActivity)
                .load(data.avatar)
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading)
                .circleCrop()
                .into(holder.binding.ivAvatar)
        }

        override fun getItemCount(): Int = listData.size

        inner class UserReviewsViewHolder(val binding: ItemUserReviewBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
