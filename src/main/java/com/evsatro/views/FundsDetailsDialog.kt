/*
 * Shows a full-screen, transparent dialog where the user picks a capital type from a spinner and
 * an optional date range, then reports them through an OnSearch callback. setCapitalTypeList fills
 * two parallel lists: the CapitalType entries and the names the spinner displays, so a spinner
 * position is also an index into capitalTypeList. initViews wires the views, and initVariables
 * sets today as the picker default and binds the spinner to spinnerItems. The date pickers write
 * start_time and end_time, and the search button combines them with the selected type.
 */
package com.evsatro.views

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import com.evsatro.base.BaseDialogFragment
import com.evsatro.model.CapitalType
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import java.util.Calendar

class FundsDetailsDialog : BaseDialogFragment(), View.OnClickListener,AdapterView.OnItemSelectedListener {

    private lateinit var spinner: Spinner
    /**
     * Id of the selected CapitalType, set in onItemSelected; stays 0 until the spinner reports a
     * selection.
     */
    private var type = 0
    private val spinnerItems = ArrayList<String>()
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var btnSearch: Button
    /**
     * Empty means no start date was picked; otherwise year-month-day without zero padding, as
     * built by OnStartDatePick.
     */
    private var start_time = ""
    private var end_time = ""
    private lateinit var viewTop: View
    private lateinit var viewBottom: View

    /**
     * Initial picker position, taken once from today in initVariables; month is zero-based as in
     * Calendar and is never updated after a pick.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    private var listener: OnSearch?=null
    companion object {

        /**
         * @param [arg] arguments.
         *
         * @return [FundsDetailsDialog]
         */
        fun newInstance(arg: Bundle?): FundsDetailsDialog {
            val dialog = FundsDetailsDialog()
            dialog.arguments = arg
            return dialog
        }
    }

    /**
     * Kept in the same order as spinnerItems so a spinner position indexes both lists.
     */
    private val capitalTypeList = ArrayList<CapitalType>()
    /**
     * Init the essential view and set their attributes.
     */
    override fun initViews(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // attachToRoot is false; the dialog shows this view itself.
        view = inflater.inflate(R.layout.dialog_founds_details, container,false)
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                decorView.setPadding(0, 0, 0, 0)
                // Changes to the window attributes take effect only when they are assigned back,
                // which the also block does.
                attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.also {
                    attributes = it
                }
                setDimAmount(0f)
            }
        }

        view?.apply {
            spinner = findViewById(R.id.spinner)
            spinner.onItemSelectedListener = this@FundsDetailsDialog

            tvStartTime = findViewById(R.id.tv_start_time)
            tvStartTime.setOnClickListener(this@FundsDetailsDialog)

            tvEndTime = findViewById(R.id.tv_end_time)
            tvEndTime.setOnClickListener(this@FundsDetailsDialog)

            btnSearch = findViewById(R.id.btn_search)
            btnSearch.setOnClickListener(this@FundsDetailsDialog)

            viewTop = findViewById(R.id.view_top)
            // The top and bottom filler views act as the outside area that dismisses the dialog.
            viewTop.setOnClickListener(this@FundsDetailsDialog)

            viewBottom = findViewById(R.id.view_bottom)
            viewBottom.setOnClickListener(this@FundsDetailsDialog)
        }

    }

    /**
     * Init the essential variables here.
     *
     */
    override fun initVariables() {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        // The adapter wraps the spinnerItems list itself, so later edits to that list appear after
        // notifyDataSetChanged.
        val spinnerAdapter = ArrayAdapter<String>(
            mActivity,
            android.R.layout.simple_spinner_item,
            spinnerItems
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter
        spinner.setSelection(0)
    }

    /**
     * Nothing to fetch for this dialog.
     *
     */
    override fun fetchData() {

    }

    /**
     * Triggered when the view clicked
     *
     * @param [v] the view be clicked.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_start_time -> {
                val dialog = DatePickerDialog(mActivity,OnStartDatePick(),year,month,day)
                // Dates after the current moment cannot be chosen.
                dialog.datePicker.maxDate = System.currentTimeMillis()
                dialog.show()
            }
            R.id.tv_end_time -> {
                val dialog = DatePickerDialog(mActivity,OnEndDatePick(),year,month,day)
                dialog.datePicker.maxDate = System.currentTimeMillis()
                dialog.show()
            }
            R.id.btn_search -> {
                // With both dates set, the range covers whole days, from start_time at 00:00:00 to
                // end_time at 23:59:59.
                if (start_time.isNotEmpty()&&end_time.isNotEmpty()){
                    // With no listener set, nothing happens and the dialog stays open; a
                    // successful search does not dismiss it either.
                    listener?.apply {
                        onSearch(type,"$start_time 00:00:00","$end_time 23:59:59")
                    }
                    return
                }
                // With neither date set, the search runs with empty strings, so only the type
                // applies.
                if (start_time.isEmpty()&&end_time.isEmpty()){
                    listener?.apply {
                        onSearch(type,"","")
                    }
                    return
                }
                // Reached when exactly one date is set; a toast is shown and the listener is not
                // called.
                CommonUtils.toast("请选择时间")
            }
            R.id.view_top,R.id.view_bottom -> {
                dismiss()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position maps straight onto capitalTypeList because both lists are filled in the same
        // loop order.
        type = capitalTypeList[position].id
    }

    private inner class OnStartDatePick : DatePickerDialog.OnDateSetListener{

        @SuppressLint("SetTextI18n")
        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // DatePicker months are zero-based, so month index 4 is shown as 5.
            val mon = monthOfYear + 1
            tvStartTime.text = "$year-$mon-$dayOfMonth"
            start_time = "$year-$mon-$dayOfMonth"
        }
    }

    private inner class OnEndDatePick : DatePickerDialog.OnDateSetListener{

        @SuppressLint("SetTextI18n")
        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            val mon = monthOfYear + 1
            tvEndTime.text = "$year-$mon-$dayOfMonth"
            end_time = "$year-$mon-$dayOfMonth"
        }
    }

    interface OnSearch {
        fun onSearch(type: Int, start_time: String, end_time: String)
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnSearch(listener: OnSearch) {
        this.listener = listener
    }

    fun setCapitalTypeList(data: List<CapitalType>){
        // Entries replace any earlier ones, so a second call leaves names and types aligned.
        capitalTypeList.clear()
        spinnerItems.clear()
        capitalTypeList.addAll(data)
        // Empty input still yields one placeholder entry with id 0, so the spinner is never empty
        // and type becomes 0.
        if (capitalTypeList.isEmpty()){
            capitalTypeList.add(CapitalType(0, "全部类型"))
        }
        for (capitalType in capitalTypeList){
            spinnerItems.add(capitalType.name)
        }
        // Before initViews the spinner does not exist yet; the adapter built later in
        // initVariables reads the already filled list.
        if (::spinner.isInitialized) {
            (spinner.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
        }
    }
}
