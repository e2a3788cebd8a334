/*
 * Lets the user pick up to three shifts per day within a date range shown in a calendar view, then
 * submits all picks in one request. A calendar day click stores the date in currentSelectedDate
 * and calls fetchSchedulingData, which fills shiftSelectionList for that day, re-ticks shifts
 * already chosen and updates the required-day markers. Picks live in selectedDataMap keyed by
 * date; both the adapter's row click and the delete icons in the summary list edit this map and
 * then rebuild the affected views. signUp turns the whole map into a JSON string and, on code 200,
 * finishes with SIGN_UP_SUCCESS.
 */
package com.evsatro.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivitySchedulingSignUpBinding
import com.example.runfastpeisong.databinding.ItemScheduleSubBinding
import com.example.runfastpeisong.databinding.ItemSelectedShiftGroupBinding
import com.example.runfastpeisong.databinding.ItemShiftSelectLayoutBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.bean.AvailableSchemeBean
import com.evsatro.bean.Scheduling
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.parseyyyyMMddDate
import com.evsatro.util.throttleClicks
import com.evsatro.views.CalendarDayBean
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.util.Date

class SchedulingSignUpActivity: BaseViewBindActivity<ActivitySchedulingSignUpBinding>() {

    /**
     * Range bounds read from the intent and handed to the calendar view; startDateStr also decides
     * which date the calendar renders first.
     */
    private var startDateStr:String? = null
    private var endDateStr:String? = null
    /**
     * Result of the latest successful day fetch; signUp takes its id from here, so nothing can be
     * submitted before at least one day has loaded.
     */
    private var availableSchemeBean: AvailableSchemeBean? = null
    /**
     * Backing list shared with shiftAdapter, which is mutated in place and then notified instead
     * of being replaced.
     */
    val shiftSelectionList = ArrayList<Scheduling>()
    private val shiftAdapter by lazy { ShiftSelectAdapter(shiftSelectionList) }
    /**
     * Each value holds copies of Scheduling items with isSelected set to true; a date's entry is
     * removed as soon as its list becomes empty, so an empty map means nothing is picked.
     */
    val selectedDataMap = mutableMapOf<String, MutableList<Scheduling>>()
    /**
     * Stays empty until the first calendar day click; the adapter reads and writes selections
     * under this key.
     */
    var currentSelectedDate = ""
    private val selectedGroupList = mutableListOf<Pair<String, List<Scheduling>>>()
    /**
     * Dates flagged as required; seeded from the intent and then corrected per date whenever a
     * fetch reports is_required.
     */
    private val allRequired = mutableListOf<String>()
    companion object{
        // Custom result code returned to the caller on successful sign-up, distinct from the
        // platform's RESULT_OK.
        const val SIGN_UP_SUCCESS = 200
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivitySchedulingSignUpBinding {
        return ActivitySchedulingSignUpBinding.inflate(inflater)
    }

    override fun initView() {
        binding.layoutHead.tvTitle.text = "班次报名"
        binding.layoutHead.btnBack.setOnClickListener {
            finish()
        }
        startDateStr = intent.getStringExtra("startDate")
        endDateStr = intent.getStringExtra("endDate")
        val allRequiredStr = intent.getStringExtra("allRequired")
        // A missing extra adds nothing, while an empty string adds one empty entry, since
        // splitting "" yields a single element.
        allRequired.addAll(allRequiredStr?.split(",") ?: listOf())
        // 初始化班次选择列表
        binding.rvShiftSelection.layoutManager = LinearLayoutManager(this)
        binding.rvShiftSelection.adapter = shiftAdapter
        ViewCompat.setNestedScrollingEnabled(binding.rvShiftSelection, true)
        // 渲染日历（每日视图）
        var date:Date? = null
        // Falls back to today when the start date is absent or cannot be parsed.
        if(startDateStr.isNullOrEmpty()){
            date = Date()
        }else{
            try {
                date = startDateStr?.parseyyyyMMddDate()
            }catch (e:Exception){
                date = Date()
            }
        }
        // The first callback redraws pick marks and required markers; the second receives the
        // clicked CalendarDayBean, records its date, redraws marks and loads that day's shifts.
        binding.schedulingView.renderView(date ,{
            refreshSignData()
            refreshRequiredSignData(allRequired)
        }, {
            currentSelectedDate = (it as CalendarDayBean).date
            refreshSignData()
            fetchSchedulingData(currentSelectedDate)
        },false , startDateStr, endDateStr, true)
        // 报名提交
        binding.tvSignUp.throttleClicks {
            // Works because every removal path deletes empty date entries, so any remaining key
            // has at least one shift.
            if(selectedDataMap.size == 0){
                CommonUtils.toast("请选择班次")
                return@throttleClicks
            }
            CommonTipsPop(this,"提示","请确认是否提交报名",false,false,"确定","取消",{
                it?.dismiss()
                signUp()
            },{
                it?.dismiss()
            }).show()
        }
    }

    /**
     * 更新每日最多可选班次提示
     */
    private fun updateShiftLimitHint(date: String) {
        // Uses the count of shifts already scheduled for this date, shown as 0 when the response
        // has no entry for it.
        val dayConfig = availableSchemeBean?.courier_scheduling?.firstOrNull { it.date == date }
        val hintFullText = "(最多选择3个班次，今日已排了${dayConfig?.num ?: 0}个班次)"
        val spannable = SpannableString(hintFullText)
        val mainColor = ContextCompat.getColor(this, R.color.main)
        // 获取文本中"3"的起始位置并高亮
        val number3Index = hintFullText.indexOf("3个")
        if (number3Index != -1) {
            spannable.setSpan(
                ForegroundColorSpan(mainColor), // 主色调
                number3Index,
                number3Index + 2, // 数字+个 = 2个字符
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvShiftLimitHint.text = spannable
    }

    fun fetchSchedulingData(date : String) {
        // The wait dialog is dismissed at the start of both callbacks, whatever the outcome.
        showWaitDialog()
        OkHttpUtils.get().url(UrlConstants.FIND_DATE_SCHEDULING).headers(CommonUtils.getHeader())
            .addParams("date", date).tag(javaClass).build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissWaitDialog()
                    // Clearing prevents the previous day's shifts from remaining listed under the
                    // newly selected date.
                    shiftSelectionList.clear()
                    shiftAdapter.notifyDataSetChanged()
                    CommonUtils.toast("获取数据失败")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissWaitDialog()
                    // On a null response the list keeps whatever was shown before.
                    if(response == null){
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if(response.getIntValue("code") == 200){
                        val dataStr = response.getString("data")
                        if(!dataStr.isNullOrEmpty()){
                            availableSchemeBean = JSONObject.parseObject(dataStr, AvailableSchemeBean::class.java)
                            // Order matters: the list is first replaced with fresh server objects
                            // whose isSelected is unset, then refreshShiftSelectionList re-applies
                            // the ticks from selectedDataMap.
                            loadShiftData()
                            updateShiftLimitHint(date)
                            refreshShiftSelectionList()
                            // is_required of 1 adds the current date to allRequired, any other
                            // value removes it, so markers follow the server for each visited day.
                            val dayIsRequired = availableSchemeBean?.is_required == 1
                            if(dayIsRequired){
                                if(!allRequired.contains(currentSelectedDate)){
                                    allRequired.add(currentSelectedDate)
                                }
                            }else{
                                if(allRequired.contains(currentSelectedDate)){
                                    allRequired.remove(currentSelectedDate)
                                }
                            }
                            refreshRequiredSignData(allRequired)
                        }
                    }else{
                        shiftSelectionList.clear()
                        shiftAdapter.notifyDataSetChanged()
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Replaces the list contents; a null scheduling_list leaves it empty.
     */
    private fun loadShiftData() {
        // 接口返回的班次数据（含名称/时间/已报名人数/上限）
        shiftSelectionList.clear()
        availableSchemeBean?.scheduling_list?.let {
            shiftSelectionList.addAll(it)
        }
        shiftAdapter.notifyDataSetChanged()
    }

    private fun refreshRequiredSignData(allRequired: List<String>) {
        binding.schedulingView.refreshRequiredSignData(allRequired)
    }

    fun refreshSignData(){
        binding.schedulingView.refreshSignData(selectedDataMap)
    }

    /**
     * Matches by id, e.g. with "20251001" -> [id 12] in the map and 20251001 selected, only the
     * shift with id 12 gets isSelected true.
     */
    private fun refreshShiftSelectionList() {
        val selectedIds = selectedDataMap[currentSelectedDate]?.map { it.id } ?: emptyList()
        shiftSelectionList.forEach { shift ->
            shift.isSelected = selectedIds.contains(shift.id)
        }
        shiftAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the whole summary from scratch on every call, inflating one group view per date and
     * one row per shift.
     */
    fun updateSelectedGroupView() {
        // 1. 数据排序：按日期升序排列
        val sortedList = selectedDataMap.toList().sortedBy { it.first }
        selectedGroupList.clear()
        selectedGroupList.addAll(sortedList)

        // 2. 清空容器，重新添加排序后的数据
        binding.llSelectedShifts.removeAllViews()

        selectedGroupList.forEach { (date, shifts) ->
            // 3. 创建日期分组 View（直接填充 ViewBinding 的 root）
            val dateGroupBinding = ItemSelectedShiftGroupBinding.inflate(
                LayoutInflater.from(this),
                binding.llSelectedShifts, // 父容器（仅用于生成布局参数，不会自动添加）
                false // false：需手动 addView
            )

            // 设置日期文本
            dateGroupBinding.tvDate.text = date

            // 4. 给日期分组内的班次容器添加子 View
            dateGroupBinding.containerShifts.removeAllViews()

            shifts.forEach { shift ->
                // 5. 创建班次子 View（填充 ViewBinding 的 root）
                val shiftSubBinding = ItemScheduleSubBinding.inflate(
                    LayoutInflater.from(this),
                    dateGroupBinding.containerShifts, // 父容器
                    false
                )

                // 设置班次名称和时间
                shiftSubBinding.tvScheduleName.text = shift.name
                shiftSubBinding.tvScheduleTime.text = shift.timeRange
                shiftSubBinding.ivDelete.visibility = View.VISIBLE
                // Deletes the shift from that date's picks, unticks it in the list if that date is
                // on screen, then redraws the calendar marks and this summary.
                shiftSubBinding.ivDelete.throttleClicks {

                    val dateStr = date
                    // removeAll edits the map's own list in place, so the emptiness check that
                    // follows sees the shortened list; the fallback list is only used when the
                    // date is already gone.
                    val list = selectedDataMap[dateStr] ?: mutableListOf()
                    list.removeAll { it.id == shift.id }
                    if (selectedDataMap[dateStr].isNullOrEmpty()) {
                        selectedDataMap.remove(dateStr)
                    }
                    // Only the displayed day's adapter items mirror selections, so other dates
                    // need no adapter update.
                    if (dateStr == currentSelectedDate) {
                        val adapterShift = shiftSelectionList.find { it.id == shift.id }
                        adapterShift?.isSelected = false
                        shiftAdapter.notifyDataSetChanged()
                    }
                    refreshSignData()

                    // Rebuilding removes the view that received this click, which is replaced by
                    // fresh views for the remaining picks.
                    updateSelectedGroupView()
                }

                // 6. 隐藏最后一个班次的分隔线
                if (shift == shifts.last()) {
                    // The last row of each date group has no divider below it.
                    shiftSubBinding.lastDv.visibility = View.GONE
                }

                // 将班次 View 添加到"班次容器"
                dateGroupBinding.containerShifts.addView(shiftSubBinding.root)
            }

            // 将日期分组 View 添加到"总容器"
            binding.llSelectedShifts.addView(dateGroupBinding.root)
        }
    }

    fun signUp() {
        val requestMap = HashMap<String, String>()
        // Returns silently when no day has been loaded yet.
        val id = availableSchemeBean?.id?:return

        requestMap["id"] = id
        //scheduling	是	Json	排班人员id字符串，如[{"date":"20251001","scheduling_id":"12,43"}]
        requestMap["version"] = "1"
        // Builds the JSON by hand in the map's insertion order, e.g. {"20251001": ids 12 and 43}
        // becomes [{"date":"20251001","scheduling_id":"12,43"}].
        val schedulingData = "[" + selectedDataMap.entries.joinToString(",") { (date, shifts) ->
            "{\"date\":\"$date\",\"scheduling_id\":\"${shifts.joinToString(",") { it.id }}\"}"
        } + "]"
        requestMap["scheduling"] = schedulingData
        OkHttpUtils.post()
            .url(UrlConstants.APPLY_PLAN)
            .headers(CommonUtils.getHeader())
            .tag(SchedulingSignUpActivity::class.java)
            .params(requestMap)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if(response == null){
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if(response.getIntValue("code") == 200){
                        val intent = Intent()
                        setResult(SIGN_UP_SUCCESS,intent)
                        finish()
                    }else{
                        // After the error dialog is dismissed, the current day is fetched again so
                        // counts and limits refresh.
                        val msg = "${response.getString("message")}"
                        CommonTipsPop(this@SchedulingSignUpActivity,"提示",msg,false
                            ,false,"知道了",null,{
                                it?.dismiss()
                                fetchSchedulingData(currentSelectedDate)
                            },null).show()

                    }
                }

            })
    }


    /**
     * Renders one selectable row per shift of the current day and writes selection changes into
     * selectedDataMap.
     */
    inner class ShiftSelectAdapter(list:java.util.ArrayList<Scheduling>) : BaseCommonAdapter<Scheduling>(R.layout.item_shift_select_layout, list) {
        override fun convert(holder: BaseCommonViewHolder, item: Scheduling?) {
            val bindind = holder.binding as ItemShiftSelectLayoutBinding
            item?.let {
                // A limit of 0 shows the name with 不限; otherwise it shows applied over limit, e.g.
                // "name（4/10）".
                val tvScheduleName = if(it.apply_limit_num == 0){
                    "${it.name}（不限）"
                }else{
                    "${it.name}（${it.apply_num}/${it.apply_limit_num}）"
                }
                bindind.tvScheduleName.text = tvScheduleName
                bindind.tvScheduleTime.text = it.timeRange
                // 最后一个不显示下划线
                val position = getItemPosition(it)
                // Visibility is set in both branches because recycled row views keep their
                // previous state.
                if(position == data.lastIndex){
                    bindind.lastDv.visibility = View.GONE
                }else{
                    bindind.lastDv.visibility = View.VISIBLE
                }
                // 交互逻辑
                val list = selectedDataMap[currentSelectedDate] ?: mutableListOf()
                // Captured when the row is bound; the click handler uses this value, which stays
                // current because every click rebinds all rows.
                val selectedSize = list.size
                // 不可选状态（达到3个且未选中）
                val isDisabled = selectedSize >= 3 && !it.isSelected
                // A shift counts as full when it has a nonzero limit equal to the applied count,
                // e.g. 10/10.
                val alreadySigned = (it.apply_limit_num != 0 && it.apply_limit_num == it.apply_num)
                val showDisabled = isDisabled || alreadySigned

                // 状态绑定
                if (showDisabled) {
                    bindind.ivSelect.setImageResource(R.drawable.select_off_cccccc)
                    bindind.ivSelect.setColorFilter(R.color.transparent.colorResources())
                } else {
                    bindind.ivSelect.setImageResource(if (it.isSelected) R.drawable.selected_on else R.drawable.select_off)
                    if(it.isSelected){
                        bindind.ivSelect.setColorFilter(R.color.color_1F93FF.colorResources())
                    }else{
                        bindind.ivSelect.setColorFilter(R.color.transparent.colorResources())
                    }
                }
                bindind.root.setOnClickListener { _ ->
                    if (selectedSize >= 3 && !it.isSelected) {
                        CommonUtils.toast("一天最多可选择三个班次")
                        return@setOnClickListener
                    }
                    if(alreadySigned) return@setOnClickListener
                    // The adapter item keeps the tick while the map stores a copy; the two are
                    // linked only by id.
                    it.isSelected = !it.isSelected

                    // getOrPut creates the date's entry on the first pick; the unpick branch
                    // removes it again once empty.
                    val list = selectedDataMap.getOrPut(currentSelectedDate) { mutableListOf() }
                    if (it.isSelected) {
                        if (!list.any { selected -> selected.id == it.id }) {
                            list.add(it.copy(isSelected = true))
                        }
                    } else {
                        list.removeAll { selected -> selected.id == it.id }
                        if (list.isEmpty()) {
                            selectedDataMap.remove(currentSelectedDate)
                        }
                    }
                    // Rebinds every row so the disabled state of the others reflects the new count
                    // for the day.
                    notifyDataSetChanged()
                    updateSelectedGroupView()
                }
            }
        }

    }

    override fun onDestroy() {
        // Cancels both pending requests, whose tags are this same class object, before the
        // activity is torn down.
        OkHttpUtils.getInstance().cancelTag(javaClass)
        super.onDestroy()
    }

}
