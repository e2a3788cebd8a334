/*
 * Shows a centred popup grid of name buttons as a square whose side is 90% of the screen width. It
 * can also carry a search box that filters the grid and can dim the host activity while open. The
 * names are copied into allMerchants, and showMerchants is the filtered list that the grid adapter
 * reads, so the search watcher rewrites showMerchants in place and then notifies the adapter.
 * Tapping a button dismisses the popup and reports the name through the listener set by
 * setItemClickListener. showPopWindow toggles the popup between showing and dismissed.
 */
package com.evsatro.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.PopupWindow
import com.qingyun.distributor.R
import com.rengwuxian.materialedittext.MaterialEditText

class MyPopWindow
/**
 * 构造函数
 */
    (
    private val context: Activity,
    peisongyuan: java.util.ArrayList<String>,
    ispeisongyuan: Boolean,
    private val isshow: Boolean
) : PopupWindow() {

    // Copying the caller's list means later changes to that list do not reach the popup; every
    // search filters from this full copy.
    private val allMerchants = ArrayList(peisongyuan)
    private val showMerchants = ArrayList(allMerchants)
    private val gridviewAdapter:GridviewAdapter

    private var itemClickListener: ((String, Boolean) -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only the layout chosen when ispeisongyuan is true gets a search watcher; both layouts
        // are expected to contain peisongyuan_gridview.
        val contentView: View = if (ispeisongyuan) {
            inflater.inflate(R.layout.peisongyuan_popwindow, null).apply {
                setupSearch(this)
            }
        } else {
            inflater.inflate(R.layout.peisongtuan_popwindow, null)
        }

        //框框窗口的宽度
        val kuangwidth: Int = context.windowManager.defaultDisplay.width * 9 / 10
        // 设置PopupWindow的View
        contentView.let{ setContentView(it) }
        // 设置PopupWindow弹出窗体的宽
        kuangwidth.let { setWidth(it) }
        // 设置PopupWindow弹出窗体的高
        kuangwidth.let { setHeight(it) }
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true)
        // 实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(0x00000000)
        // 设置PopupWindow弹出窗体的背景
        setBackgroundDrawable(dw)
        // With a background drawable set, touches outside the popup dismiss it.
        setOutsideTouchable(true)
        // The activity is dimmed on each show when isshow is true, and the alpha goes back to 1
        // on dismiss.
        if (isshow == true) {
            //添加pop窗口关闭事件
            setOnDismissListener {
                //设置背景颜色
                backgroundAlpha(context, 1f)
            }
        }


        //配送员网格
        val gridview = contentView.findViewById<View>(R.id.peisongyuan_gridview) as GridView
        // gridviewAdapter is assigned only here, after setupSearch has registered its watcher; the
        // watcher reads it only when the text changes, which happens after construction.
        gridviewAdapter = GridviewAdapter(context, showMerchants)
        gridview.adapter = gridviewAdapter
    }

    private fun setupSearch(contentView: View) {
        contentView.findViewById<MaterialEditText>(R.id.et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val tempList: List<String>
                    // Matching is a case-insensitive substring test, so typing "al" keeps "ALPHA"
                    // and drops "delta"; clearing the text brings back the full list.
                    if (s.isNullOrEmpty()) {
                        tempList = allMerchants
                    } else {
                        tempList = allMerchants.filter { it.contains(s, true) }
                    }
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // holds this same list object.
                    showMerchants.run {
                        clear()
                        addAll(tempList)
                    }
                    gridviewAdapter.notifyDataSetChanged()
                }
            })
    }

    fun setItemClickListener(listener: (String, Boolean) -> Unit) {
        this.itemClickListener = listener
    }

    /**
     * 显示popupWindow
     *
     * @param view
     */
    fun showPopWindow(view: View) {
        // Any exception from showing or dismissing is printed and then swallowed.
        try {
            // A second call while the popup is open dismisses it instead, so the same trigger both
            // opens and closes it.
            if (!isShowing) {
                // 居中显示popupwindow
                showAtLocation(view, Gravity.CENTER, 0, 0)
                if (isshow) {
                    // 设置背景颜色变暗
                    backgroundAlpha(context, 0.3.toFloat())
                }
            } else {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /*
    设置屏幕背景透明效果
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // Lowers the alpha of the whole activity window; FLAG_DIM_BEHIND is added on each call and
        // is not cleared here, so only the alpha returns to 1 on dismiss.
        val lp: WindowManager.LayoutParams = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }


    /**
     * 自定义网格适配器
     *
     */
    private inner class GridviewAdapter     //创建适配器的构造函数，传入上下文
    (
        private val mContext: Context,
        private val peisongyuanStrings: ArrayList<String>
    ) : BaseAdapter() {
        override fun getCount(): Int {
            //传入数组的长度
            return peisongyuanStrings.size
        }

        override fun getItem(position: Int): Any {
            //返回与此Adapter关联的指定位置处的数据
            return peisongyuanStrings[position]
        }

        override fun getItemId(position: Int): Long {
            //返回指定位置item的id
            return position.toLong()
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            //判断convertView是否为空
            var convertView = convertView
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.peisongitem, parent ,false)
            }
            //获取Button对象，并设置提示信息为其对应的数组中的集合
            val peisongyuab = convertView!!.findViewById<View>(R.id.peisong_button) as Button
            // Grid rows are recycled, so the text and click listener are reset on every bind to
            // match the current position.
            val positionStr = getItem(position) as String
            peisongyuab.text = positionStr
            peisongyuab.setOnClickListener {
                //关闭popwindow页面
                dismiss()
                // The popup is dismissed first, and then the listener receives the tapped name
                // with the flag always set to true.
                this@MyPopWindow.itemClickListener?.invoke(positionStr, true)
            }
            return convertView
        }
    }
}
