/*
 * Shows a bottom sheet that searches delivery scenes by keyword for one order and passes the
 * tapped result to onItemClick. Typed text is stored in searchWords. Non-empty text goes through a
 * 400 ms debounce before search() requests matching scenes from the server, and empty text clears
 * the list at once. A response replaces filteredList only if searchWords still equals the query it
 * was sent for, and SearchAdapter then redraws the rows with matches highlighted. Requests are
 * tagged with the class, so dismiss() can cancel any that are still pending.
 */
package com.evsatro.pop

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ItemSceneGuideSearchBinding
import com.example.runfastpeisong.databinding.PopSceneGuideSearchBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.DeliverySceneListItem
import com.evsatro.util.CommonUtils
import com.evsatro.util.DebounceThrottleUtils
import com.evsatro.util.highlight
import com.evsatro.util.setTagNameWithBackground
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class SceneGuideSearchPop(
    context: Context,
    private val orderId: String,
    private val keywords: String,
    private val sceneList: List<DeliverySceneListItem>,
    val onItemClick: (DeliverySceneListItem) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private var binding: PopSceneGuideSearchBinding? = null
    /**
     * Starts as a copy of sceneList and is later replaced whole by clearList() or a search
     * response; the adapter reads it directly for counts and rows.
     */
    private var filteredList: MutableList<DeliverySceneListItem> = sceneList.toMutableList()
    private var adapter: SearchAdapter? = null
    /**
     * Latest text of the search field; read for highlighting, for the empty-state rule and to
     * detect stale responses.
     */
    private var searchWords = keywords

    init {
        binding = PopSceneGuideSearchBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding!!.root)
        setCancelable(true)
        // With dragging off, the sheet cannot be swiped down; it closes through ivClose, a row
        // tap, or cancelling, since it is cancelable.
        behavior.isDraggable = false
        initViews()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every close path, including the row tap, so callbacks for pending tagged
        // requests do not touch this dialog afterwards.
        OkHttpUtils.getInstance().cancelTag(SceneGuideSearchPop::class.java)
    }

    private fun initViews() {
        binding?.ivClose?.let {
            it.throttleClicks {
                dismiss()
            }
        }

        binding?.rvList?.layoutManager = LinearLayoutManager(context)
        adapter = SearchAdapter()
        binding?.rvList?.adapter = adapter

        // 初始化搜索框文本
        binding?.etSearch?.setText(searchWords)

        // Attached after the initial setText, so the preset keywords show the passed-in sceneList
        // and send no request until the user edits the text.
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchWords = s.toString()
                // Clearing skips the debounce, but an already scheduled search() still sees the
                // empty searchWords and returns early.
                if (searchWords.isEmpty()) {
                    clearList()
                    updateEmptyState()
                } else {
                    // search() reads searchWords when it runs rather than when it is scheduled, so
                    // a delayed call uses the newest input.
                    DebounceThrottleUtils.debounce("search_scene", 400) {
                        search()
                    }
                }
                showClearIcon()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 清除按钮点击事件
        binding?.ivClear?.let {
            it.throttleClicks {
                binding?.etSearch?.text?.clear()
                clearList()
                updateEmptyState()
            }
        }

        updateEmptyState()
        showClearIcon()
    }

    private fun showClearIcon() {
        // The `!= false` check treats a missing binding or text as empty, which hides the icon.
        binding?.ivClear?.visibility = if (binding?.etSearch?.text?.isEmpty() != false) View.GONE else View.VISIBLE
    }

    private fun clearList() {
        filteredList = mutableListOf()
        adapter?.notifyDataSetChanged()
    }

    private fun search() {
        // Captured so the callback can compare the query it was sent for with the text at arrival
        // time.
        val query = searchWords
        if (query.isEmpty()) return
        OkHttpUtils.get()
            .url(UrlConstants.GET_DELIVERY_SCENE_LIST)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderId)
            .addParams("point_type", "2")
            .addParams("keywords", query)
            .tag(SceneGuideSearchPop::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("获取数据失败")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // Drops stale replies; for example, if "ab" is sent and the user then types
                    // "abc", the "ab" response is ignored.
                    if (query != searchWords) return
                    response?.let {
                        // Other codes leave the current list untouched and show no toast; parse
                        // failures below are swallowed the same way.
                        if (it.getInteger("code") == 200) {
                            try {
                                val dataArray = it.getJSONArray("data")
                                // Null or empty data gives an empty list, which shows llEmpty
                                // because the query is non-empty.
                                val newList = if (dataArray.isNullOrEmpty()) {
                                    emptyList()
                                } else {
                                    dataArray.toJavaList(DeliverySceneListItem::class.java)
                                }
                                filteredList = newList.toMutableList()
                                binding?.rvList?.scrollToPosition(0)
                                adapter?.notifyDataSetChanged()
                                updateEmptyState()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            })
    }

    private fun updateEmptyState() {
        val isEmpty = filteredList.isEmpty()
        // The placeholder appears only for a non-empty query with no results, so a blank field
        // shows neither rows nor placeholder.
        binding?.llEmpty?.visibility = if (isEmpty && searchWords.isNotEmpty()) View.VISIBLE else View.GONE
    }

    inner class SearchAdapter : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemSceneGuideSearchBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemSceneGuideSearchBinding.inflate(
                LayoutInflater.from(context), parent, false
            )

            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = filteredList[position]
            // 高亮处理
            val highlightedTitle = item.buildingName?.highlight(searchWords, R.color.main)
            val tags = mutableListOf<String>()
            // Only the string "1" adds the match tag; an empty tag list joins to "".
            if (item.isMatch == "1") {
                tags.add("当前地址匹配")
            }
            holder.binding.tvTitle.setTagNameWithBackground(highlightedTitle ?: "", tags.joinToString("、"))
            val aliasNames = item.aliasNames
            if (!aliasNames.isNullOrEmpty()) {
                holder.binding.tvContent.visibility = View.VISIBLE
                val spannableStringBuilder = android.text.SpannableStringBuilder("别名：")
                // For example, "A,B,C" becomes "别名：A、B、C", with each name highlighted and no
                // separator after the last.
                aliasNames.split(",").forEachIndexed { index, name ->
                    spannableStringBuilder.append(name.highlight(searchWords, R.color.main))
                    if (index < aliasNames.split(",").size - 1) {
                        spannableStringBuilder.append("、")
                    }
                }
                holder.binding.tvContent.text = spannableStringBuilder
            } else {
                holder.binding.tvContent.visibility = View.GONE
            }
            // Hides the divider under the final row only.
            holder.binding.bottomLine.visibility = if (position == filteredList.size - 1) View.GONE else View.VISIBLE
            holder.binding.root.throttleClicks {
                // The callback runs before the sheet closes, and the dismiss also cancels pending
                // requests.
                onItemClick(item)
                this@SceneGuideSearchPop.dismiss()
            }
        }

        override fun getItemCount(): Int = filteredList.size
    }
}
