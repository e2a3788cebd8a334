/*
 * Shows a list of ExpandInfo entries as ListView rows, each with a title label and a value whose
 * display depends on the entry's type: plain text, an address read from JSON that starts
 * navigation when tapped, or a photo link that opens an image browser. getView inflates a row only
 * when there is no recycled one, and keeps its views in a ViewHolder stored on the row's tag.
 * Before rebinding, it resets the content view's icon and click listener. Address taps first try
 * MapUtil's preferred-map navigation and fall back to NewDaoHangActivity.
 */
package com.evsatro.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.ExpandInfo
import com.evsatro.normalMode.activities.NewDaoHangActivity
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ExpandAdapter(private val mContext: Context, private val mList: ArrayList<ExpandInfo<*>>) :
    BaseAdapter() {

    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): Any {
        return mList[position]
    }

    /**
     * The position doubles as the id, so ids shift whenever items are inserted or removed ahead of
     * a row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (null == convertView) {
            // attachToRoot is false because the ListView attaches the returned row itself.
            view = LayoutInflater.from(mContext).inflate(
                R.layout.expand_listviewitem, parent, false
            )
            holder = ViewHolder()
            holder.llItem = view.findViewById(R.id.ll_item)
            holder.tvTitle = view.findViewById(R.id.tv_title)
            holder.tvContent = view.findViewById(R.id.tv_content)
            holder.tvPhoto = view.findViewById(R.id.tv_photo)
            // Keeping the holder on the tag lets recycled rows skip the findViewById lookups.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val expandInfo = mList[position]
        val type = expandInfo.getType()
        val extTitle = expandInfo.getName()
        val extContent = expandInfo.getValue()
        // Only type "2" sets an icon and a listener, so both are cleared first; otherwise a
        // recycled address row would keep its pin and navigation tap on a plain text row.
        holder.tvContent?.setCompoundDrawables(null, null, null, null)
        holder.tvContent?.setOnClickListener(null)
        // A null or empty type gets the same title-and-text layout as type "1" and unknown types.
        if (!type.isNullOrEmpty()) {
            when (type) {
                "1" -> {
                    //文本
                    holder.llItem?.visibility = View.VISIBLE
                    holder.tvPhoto?.visibility = View.GONE
                    holder.tvTitle?.text = "${extTitle}："
                    holder.tvContent?.text = extContent
                }

                "2" -> {
                    //地址
                    holder.llItem?.visibility = View.VISIBLE
                    holder.tvPhoto?.visibility = View.GONE
                    val jsonObject: JSONObject?
                    try {
                        // Example content {"address":"Main St","tag":"120.1,30.2"} shows "Main
                        // St", and a tap sets lo=120.1 and lan=30.2; optString returns an empty
                        // string for missing keys.
                        jsonObject = JSONObject(extContent)
                        val address = jsonObject.optString("address")
                        val tag = jsonObject.optString("tag")
                        holder.tvTitle?.text = "${extTitle}："
                        holder.tvContent?.text = address
                        val drawable = drawableResources(R.drawable.dingwei_20)
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // its minimum size is applied here.
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        holder.tvContent?.setCompoundDrawables(null, null, drawable, null)
                        val finalAddress = address
                        holder.tvContent?.setOnClickListener {
                            var lo = 0.0
                            var lan = 0.0
                            // The tag holds "first,second": the first value goes into lo and the
                            // second into lan. An empty tag leaves both at 0.0.
                            if (!tag.isNullOrEmpty()) {
                                val split = tag.split(",")
                                lo = split[0].toDouble()
                                lan = split[1].toDouble()
                            }

                            // Falls back to route type 4 when no preference has been saved.
                            val selectTypeDaoHang = SharedPreferenceUtil.getInt("select_daohang_type", 4)

                            // 优先尝试使用用户偏好地图导航
                            if (MapUtil.navigateWithPreference(mContext, lan, lo, address, selectTypeDaoHang)) {
                                return@setOnClickListener
                            }

                            // 降级到内置导航
                            val intent = Intent(mContext, NewDaoHangActivity::class.java)
                            // 0.0/0.0 means no coordinates, so the activity gets the address text
                            // instead; note that latitude travels under the key "ln".
                            if (lan == 0.0 && lo == 0.0) {
                                intent.putExtra("address", finalAddress)
                            } else {
                                intent.putExtra("lo", lo)
                                intent.putExtra("ln", lan)
                            }
                            intent.putExtra("routeType", selectTypeDaoHang)
                            intent.putExtra("isgetorder", 2)
                            mContext.startActivity(intent)
                        }
                    } catch (e: JSONException) {
                        // On a parse failure the raw content is shown as plain text, with no pin
                        // and no tap action, because both were cleared above.
                        e.printStackTrace()
                        holder.tvTitle?.text = "${extTitle}："
                        holder.tvContent?.text = extContent
                    }
                }

                "3" -> {
                    //图片
                    if (TextUtils.isEmpty(extContent)) {
                        // An empty photo value hides the whole row. The other branches set llItem
                        // back to VISIBLE, which matters when this view is later recycled.
                        holder.llItem?.visibility = View.GONE
                        return view
                    }
                    holder.llItem?.visibility = View.VISIBLE
                    holder.tvTitle?.text = "${extTitle}："
                    holder.tvPhoto?.visibility = View.VISIBLE
                    holder.tvPhoto?.setOnClickListener {
                        if (!extContent.isNullOrEmpty()) {
                            // 图片地址以逗号分隔
                            val imagesString2JSONArray = arrayListOf(*extContent.split(",").toTypedArray())
                            val mnImageBrowser = MNImageBrowser.with(mContext).setCurrentPosition(0).setImageEngine(GlideImageEngine())
                                .setImageList(imagesString2JSONArray).setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                .setOnClickListener { _, _, _, _ ->
                                    MNImageBrowser.finishImageBrowser()
                                }
                            mnImageBrowser.show(holder.tvPhoto!!)
                        }
                    }
                    // The photo row shows only the link, so any text left over from a recycled row
                    // is cleared.
                    holder.tvContent?.text = ""
                }

                else -> {
                    holder.llItem?.visibility = View.VISIBLE
                    holder.tvPhoto?.visibility = View.GONE
                    holder.tvTitle?.text = "${extTitle}："
                    holder.tvContent?.text = extContent
                }
            }
        } else {
            holder.llItem?.visibility = View.VISIBLE
            holder.tvPhoto?.visibility = View.GONE
            holder.tvTitle?.text = "${extTitle}："
            holder.tvContent?.text = extContent
        }
        return view
    }

    private fun setAllSelect(jsondata: String): String {
        val stringBuilder = StringBuilder()
        try {
            // 创建一个JSONArray对象，解析给定的JSON字符串
            val jsonArray = JSONArray(jsondata)
            // 获取JSONArray的长度
            val length = jsonArray.length()
            // 遍历JSONArray，并获取每个元素的值
            for (i in 0 until length) {
                // 获取JSONArray中下标为i的元素，并将其拼接到StringBuilder对象中，并用逗号分隔
                stringBuilder.append(jsonArray.getString(i) + ",")
            }
            if (stringBuilder.isNotEmpty()) return stringBuilder.substring(0, stringBuilder.length - 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The fields are nullable because getView fills them after the holder is constructed.
     */
    private class ViewHolder {
        var llItem: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvContent: TextView? = null
        var tvPhoto: TextView? = null
    }
}
