/*
 * Shows a paged list of Xinzi records from the getCompensationLog endpoint in a DragListView that
 * supports pull-to-refresh and load-more. onResume and onRefresh reset startpage to 1, and
 * onLoadMore advances it. Each then posts a GETXINZI message to a main-looper Handler, which
 * clears the shared mList for a fresh load before calling getXinzi. The response callback appends
 * parsed records to mList. It then either notifies the existing adapter (load-more) or posts
 * SHIPEI so the Handler builds a new adapter over mList.
 */
package com.evsatro.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import com.example.runfastpeisong.databinding.ActivityXinziBinding
import com.example.runfastpeisong.databinding.XinziitemBinding
import com.google.gson.Gson
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.HttpGetUtils
import com.evsatro.http.UrlConstants
import com.evsatro.model.Xinzi
import com.evsatro.util.CommonUtils
import com.evsatro.views.DragListView
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject

class XinZhiJieSuanActivity : BaseViewBindActivity<ActivityXinziBinding>(), DragListView.OnRefreshLoadingMoreListener, View.OnClickListener {

    private var back: ImageButton? = null

    private var mList: ArrayList<Xinzi>? = null
    private var mXinziadapter: Xinziadapter? = null
    /**
     * Handler message codes: GETXINZI starts a fetch and carries a Boolean load-more flag in obj,
     * and SHIPEI attaches a fresh adapter after a first-page load.
     */
    private val GETXINZI = 23
    private val SHIPEI = 30
    /**
     * Page number sent in the request URL; it is reset to 1 on refresh or resume and rolled back
     * after a failed load-more.
     */
    private var startpage = 1

    override fun initView() {
        // mList has to exist before any fetch, because the callbacks and the Handler dereference
        // it with !!.
        mList = ArrayList<Xinzi>()
        binding.xinziListview.setOnRefreshListener(this)
        binding.xinziBackButton.setOnClickListener(this)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityXinziBinding {
        return ActivityXinziBinding.inflate(inflater)
    }

    private inner class Xinziadapter(private val list: ArrayList<Xinzi>) : BaseAdapter() {

        override fun getCount(): Int = list.size

        override fun getItem(i: Int): Any = list[i]

        override fun getItemId(i: Int): Long = i.toLong()

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            val holder: ViewHolder
            val itemView: View

            // A recycled row keeps its ViewHolder in its tag, so item bindings are inflated only
            // for new row views.
            if (view == null) {
                val itemBinding = XinziitemBinding.inflate(LayoutInflater.from(viewGroup?.context), viewGroup, false)
                holder = ViewHolder(itemBinding)
                itemView = holder.binding.root as LinearLayout
                itemView.tag = holder
            } else {
                holder = view.tag as ViewHolder
                itemView = view
            }
            val xinzi = list[i]
            if (xinzi != null) {
                val itemBinding = holder.binding
                // Each time drops its first two and last three characters, so a 19-character value
                // keeps characters 2 through 15; the two results are joined by 至.
                itemBinding.xinziQujian.text = xinzi.start_time.substring(2, xinzi.start_time.length - 3) + "至" + xinzi.end_time.substring(2, xinzi.end_time.length - 3)
                itemBinding.xinziTuandui.text = xinzi.team_name
                itemBinding.xinziZongzhidan.text = xinzi.over_order
                // Null totals are passed to subZeroAndDot as "0".
                itemBinding.xinziZongzhijiner.text = CommonUtils.subZeroAndDot(xinzi.over_total ?: "0")
                itemBinding.chexiaoZongzhidan.text = xinzi.repeal_order
                itemBinding.chexiaoZongzhijiner.text = CommonUtils.subZeroAndDot(xinzi.repeal_total ?: "0")
                itemBinding.zhuanchuZongzhidan.text = xinzi.transfer_order
                itemBinding.zhuanchuZongzhijiner.text = CommonUtils.subZeroAndDot(xinzi.transfer_total ?: "0")
                itemBinding.benqiJiner.text = CommonUtils.subZeroAndDot(xinzi.money ?: "0")
                itemBinding.xinziZongzhipeisongjiner.text = CommonUtils.subZeroAndDot(xinzi.over_fee ?: "0")
            }
            return itemView
        }

        inner class ViewHolder(val binding: XinziitemBinding)
    }

    /**
     * Requests page startpage. isMore decides whether results extend the shown list or go to a new
     * adapter, and how the list view's loading state is ended.
     */
    private fun getXinzi(isMore: Boolean) {
        if (HttpGetUtils.isOpenNetwork(this)) {
            OkHttpUtils.get()
                    .url(UrlConstants.BASE_URL + "/Api/Team/getCompensationLog?page=" + startpage)
                    .headers(CommonUtils.header)
                    .tag(XinZhiJieSuanActivity::class.java)
                    .build()
                    .execute(object : StringCallback() {
                        override fun onError(call: Call?, e: Exception, id: Int) {
                            // A failed load-more undoes the increment from onLoadMore, so the next
                            // attempt asks for the same page again.
                            if (isMore) {
                                startpage--
                                binding.xinziListview.onLoadMoreComplete(false)
                            } else {
                                binding.xinziListview.onRefreshComplete()
                            }
                        }


                        override fun onResponse(response: String, id: Int) {
                            try {
                                val jsonObject = JSONObject(response)
                                val code = jsonObject.getInt("code")
                                if (code == 200) {
                                    val data = jsonObject.getJSONObject("data")
                                    val list = data.getJSONArray("list")
                                    val gson = Gson()
                                    // Records are only appended here; for a fresh load, the
                                    // Handler clears mList before this request is sent.
                                    for (i in 0 until list.length()) {
                                        val xinzi = gson.fromJson(list[i].toString(), Xinzi::class.java)
                                        mList!!.add(xinzi)
                                    }
                                } else {
                                    // Any code other than 200 shows the server message and adds no
                                    // records.
                                    CommonUtils.toast(jsonObject.getString("message"))
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()

                            } finally {
                                if (mList!!.size >= 0) {
                                    // Load-more reuses the adapter already bound to mList. A fresh
                                    // load posts SHIPEI instead, so the Handler binds a new
                                    // adapter and ends the refresh indicator.
                                    if (isMore) {
                                        mXinziadapter!!.notifyDataSetChanged()
                                    } else {
                                        mHandler.sendEmptyMessage(SHIPEI)
                                    }
                                }
                                // Fewer items than a full set of pages means there is nothing more to load
                                if (mList!!.size < startpage * 10) {
                                    binding.xinziListview.onLoadMoreComplete(true)
                                } else {
                                    binding.xinziListview.onLoadMoreComplete(false)
                                }
                            }
                        }
                    })
        } else {
            CommonUtils.toast("没有网络连接，请连接网络")
        }
    }

    /**
     * Returns to the first page; obj false tells the Handler to clear the list before fetching.
     */
    override fun onRefresh() {
        startpage = 1
        val hand = Message.obtain()
        hand.what = GETXINZI
        hand.obj = false
        mHandler.sendMessage(hand)
    }

    override fun onLoadMore() {
        // The page is advanced before the request is made, and onError steps it back if the load
        // fails.
        startpage++
        val hand = Message.obtain()
        hand.what = GETXINZI
        hand.obj = true
        mHandler.sendMessage(hand)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.xinzi_back_button) {
            finish()
        }
    }

    /**
     * Bound to the main looper, so the list clearing and adapter swaps done here run on the UI
     * thread in the order the messages were posted.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                GETXINZI -> {
                    // For a fresh load, old records are removed and the adapter is notified right
                    // away, so stale rows are dropped before the first page arrives.
                    if (msg.obj != true) {
                        if (mList != null && !mList!!.isEmpty()) {
                            mList!!.clear()
                            if (mXinziadapter != null) {
                                mXinziadapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                    getXinzi(msg.obj as Boolean)
                }
                SHIPEI -> if (mList != null) {
                    // The new adapter wraps the same mList instance that later load-more responses
                    // append to.
                    mXinziadapter = Xinziadapter(mList!!)
                    binding.xinziListview.adapter = mXinziadapter
                    binding.xinziListview.onRefreshComplete()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests that getXinzi tagged with this class.
        OkHttpUtils.getInstance().cancelTag(XinZhiJieSuanActivity::class.java)
    }

    /**
     * Each return to the foreground clears the list and fetches the first page again.
     */
    override fun onResume() {
        super.onResume()
        // Same reset as onRefresh, posted through the Handler.
        startpage = 1
        val hand = Message.obtain()
        hand.what = GETXINZI
        hand.obj = false
        mHandler.sendMessage(hand)
    }

    override fun onPause() {
        super.onPause()
    }
}
