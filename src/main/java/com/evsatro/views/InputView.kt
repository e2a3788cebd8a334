/*
 * Shows one labeled form field: a name, an editable value and a clear button, all inflated from a
 * layout. setData fills the row and uses the attestation code to choose whether the value can be
 * edited. A text watcher copies every edit into field_value, so getData always returns the text
 * currently shown along with the id and field_id given to setData.
 */
package com.evsatro.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.qingyun.distributor.R

class InputView(context: Context) : LinearLayout(context) {

    private var tvName: TextView
    private var etValue: EditText
    private var ivClose: ImageView
    private var id:String = ""
    private var field_id:String =  ""
    private var field_name:String = ""
    private var field_value:String = ""
    private var field_hint:String = ""
    private var attestation:String = ""

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_input, this)

        tvName = view.findViewById(R.id.tv_name)
        etValue = view.findViewById(R.id.et_value)
        ivClose = view.findViewById(R.id.iv_close)

        ivClose.setOnClickListener {
            // Clearing the text fires the watcher below, which sets field_value to the empty
            // string.
            etValue.setText("")
        }

        etValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This is the only place user edits reach field_value, and getData reads it.
            override fun afterTextChanged(s: Editable?) {
                field_value = s.toString()
            }

        })
    }

    fun setData(attestation:String, id:String, field_id:String, field_name:String, field_value:String, field_hint:String) {
        this.attestation = attestation
        this.id = id
        this.field_id = field_id
        this.field_name = field_name
        this.field_value = field_value
        this.field_hint = field_hint


        tvName.text = field_name

        etValue.hint = if (field_hint.isEmpty()) "请输入" else field_hint

        // setText fires the watcher, which stores the same text again in field_value.
        etValue.setText(field_value)

        // "1" and "-1" make the value editable and show the clear button, while "2" locks it and
        // hides the button. Any other code leaves the previous focus and visibility settings in
        // place.
        when (attestation) {
            "1" -> {      // 可编辑
                etValue.setFocusable(true)
                etValue.setFocusableInTouchMode(true)
                ivClose.setClickable(true)
                ivClose.setVisibility(View.VISIBLE)
            }
            "2" -> {    // 不可编辑
                etValue.setFocusable(false)
                etValue.setFocusableInTouchMode(false)
                ivClose.setClickable(false)
                ivClose.setVisibility(View.GONE)
            }
            "-1" -> {   // 可编辑
                etValue.setFocusable(true)
                etValue.setFocusableInTouchMode(true)
                ivClose.setClickable(true)
                ivClose.setVisibility(View.VISIBLE)
            }
        }

    }

    /**
     * Holds only id, field_id and the current value. The name, hint and attestation are not
     * included.
     */
    fun getData() : JSONObject {
        var obj = JSONObject()
        obj.put("id",id)
        obj.put("field_id",field_id)
        obj.put("field_value",field_value)
        return obj
    }


}
