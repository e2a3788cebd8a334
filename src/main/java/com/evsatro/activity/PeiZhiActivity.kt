/*
 * Lets the user pick which customer and order fields are used, keeping the choice in the private
 * preferences file "runfastpeisong". initView reads two "@"-separated label lists ("userstring"
 * and "orderstring") plus the "tianjia" flag, and setCheck ticks the matching checkboxes. Taps
 * only change checkbox state on screen; nothing is stored until the save button runs setData,
 * which rebuilds both lists from the checkboxes, commits them and finishes with result code 1002,
 * the same code the back button returns without saving.
 */
package com.evsatro.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.example.runfastpeisong.databinding.ActivityShezhiBinding
import com.evsatro.base.BaseViewBindActivity
import com.qingyun.distributor.R

/**
 * 配置界面
 */
class PeiZhiActivity : BaseViewBindActivity<ActivityShezhiBinding>(), View.OnClickListener {

    private var mSharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var shizhi: StringBuffer? = null
    private var order: StringBuffer? = null
    lateinit var orderStrings: Array<String>
    private lateinit var peisongStrings: Array<String>

    override fun getViewBinding(inflater: LayoutInflater): ActivityShezhiBinding {
        return ActivityShezhiBinding.inflate(inflater)
    }

    override fun initView() {
        binding.headBackButton.setOnClickListener(this)
        binding.tianjia.setOnClickListener(this)
        binding.xingming.setOnClickListener(this)
        binding.xingbie.setOnClickListener(this)
        binding.neirong.setOnClickListener(this)
        binding.danhao.setOnClickListener(this)
        binding.laiyuan.setOnClickListener(this)
        binding.beizhu.setOnClickListener(this)
        binding.biaoshi.setOnClickListener(this)
        binding.baocun.setOnClickListener(this)

        // When nothing is stored, "userstring" falls back to four labels (name, phone, address,
        // coordinates) and "orderstring" to "", which splits to [""]; dropLastWhile then removes
        // that empty entry, leaving an empty array, so no order box gets ticked.
        mSharedPreferences = getSharedPreferences("runfastpeisong", Context.MODE_PRIVATE)
        // The same editor is kept for the activity's lifetime and is only committed in setData.
        editor = mSharedPreferences!!.edit()
        //获取数据
        peisongStrings = mSharedPreferences!!.getString("userstring", "客户姓名:@客户电话:@客户地址:@客户坐标:")!!.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        //获取数据
        orderStrings = mSharedPreferences!!.getString("orderstring", "")!!.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        setCheck()
    }

    /**
     * Only exact label matches tick a box; boxes with no match keep their layout state. "tianjia"
     * counts as on until a value has been saved.
     */
    private fun setCheck() {
        for (i in peisongStrings.indices) {
            if (peisongStrings[i] == "客户姓名:") {
                binding.xingming.setChecked(true)
            }
            if (peisongStrings[i] == "客户性别:") {
                binding.xingbie.setChecked(true)
            }
        }
        for (i in orderStrings.indices) {
            if (orderStrings[i] == "订单内容:") {
                binding.neirong.setChecked(true)
            }
            if (orderStrings[i] == "订单单号:") {
                binding.danhao.setChecked(true)
            }
            if (orderStrings[i] == "订单来源:") {
                binding.laiyuan.setChecked(true)
            }
            if (orderStrings[i] == "订单备注:") {
                binding.beizhu.setChecked(true)
            }
            if (orderStrings[i] == "订单标识:") {
                binding.biaoshi.setChecked(true)
            }
        }
        binding.tianjia.setChecked(mSharedPreferences!!.getBoolean("tianjia", true))
    }

    /**
     * Every box tap just flips its checked state in memory. Only baocun persists, and
     * head_back_button leaves with code 1002 without writing anything.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.beizhu ->                 //备注
                binding.beizhu.setChecked(!binding.beizhu.isChecked)

            R.id.head_back_button -> {
                setResult(1002, Intent())
                finish()
            }

            R.id.xingming ->                 // 姓名
                binding.xingming.setChecked(!binding.xingming.isChecked)

            R.id.biaoshi ->                 // 标识
                binding.biaoshi.setChecked(!binding.biaoshi.isChecked)

            R.id.tianjia ->                 // 添加
                binding.tianjia.setChecked(!binding.tianjia.isChecked)

            R.id.neirong ->                 // 订单内容
                binding.neirong.setChecked(!binding.neirong.isChecked)

            R.id.danhao ->                 // 单号
                binding.danhao.setChecked(!binding.danhao.isChecked)

            R.id.laiyuan ->                 // 来源
                binding.laiyuan.setChecked(!binding.laiyuan.isChecked)

            R.id.xingbie ->                 // 性别
                binding.xingbie.setChecked(!binding.xingbie.isChecked)

            R.id.baocun ->                 // 保存
                setData()
        }
    }

    /**
     * 保存勾选的字段并返回
     */
    fun setData() {
        // Both buffers are rebuilt on each save, so labels from an earlier save can't pile up.
        this.shizhi = null
        this.order = null
        this.shizhi = StringBuffer()
        this.order = StringBuffer()
        // The order of these checks sets the order of the labels in the stored strings. Only the
        // name and gender labels are written to "userstring", even if the default also held phone,
        // address or coordinates.
        if (binding.xingming.isChecked) {
            shizhi?.append("客户姓名:@")
        }

        if (binding.xingbie.isChecked) {
            shizhi?.append("客户性别:@")
        }

        if (binding.neirong.isChecked) {
            order?.append("订单内容:@")
        }

        if (binding.danhao.isChecked) {
            order?.append("订单单号:@")
        }

        if (binding.laiyuan.isChecked) {
            order?.append("订单来源:@")
        }

        if (binding.beizhu.isChecked) {
            order?.append("订单备注:@")
        }

        if (binding.biaoshi.isChecked) {
            order?.append("订单标识:@")
        }

        if (binding.tianjia.isChecked) {
            editor!!.putBoolean("tianjia", true)
        } else if (!binding.tianjia.isChecked) {
            editor!!.putBoolean("tianjia", false)
        }

        // Drops the trailing "@". With name and gender ticked, "客户姓名:@客户性别:@" becomes
        // "客户姓名:@客户性别:". The empty check avoids substring(0, -1) on an empty buffer.
        if (!TextUtils.isEmpty(this.shizhi.toString())) {

            val ss = this.shizhi.toString()
            val ssss = ss.substring(0, ss.length - 1)
            editor!!.putString("userstring", ssss)
        } else {
            editor!!.putString("userstring", "")
        }

        // Same trimming for the order labels; with only 订单单号 ticked the stored value is "订单单号:".
        if (!TextUtils.isEmpty(this.order.toString())) {
            val sss = this.order.toString()
            val ssss = sss.substring(0, sss.length - 1)
            editor!!.putString("orderstring", ssss)
        } else {
            editor!!.putString("orderstring", "")
        }

        // commit writes synchronously, so the new values are already stored when the caller gets
        // the result.
        editor!!.commit()
        setResult(1002, Intent())
        finish()
    }
}
