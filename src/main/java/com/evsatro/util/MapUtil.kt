/*
 * Builds route deep links for three external map apps and launches them with an ACTION_VIEW
 * intent, and offers bottom-sheet pickers that let the user choose one of them. Both showMapSelect
 * overloads send each tap to openGaoDeNavi, openBaiDuNavi or openTencentMap with the start
 * latitude at 0.0, so the start part of each link is left out. The first overload and
 * navigateWithPreference share the "navigation_preference" key in SharedPreferenceUtil: the picker
 * writes it, and navigateWithPreference reads it so callers can skip the picker. Two helpers
 * convert between Baidu and Gaode coordinates using PIs.
 */
package com.evsatro.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.core_map.entity.MLatLng
import com.example.runfastpeisong.databinding.ItemChooseMapBinding
import com.example.runfastpeisong.databinding.LayoutMapSelectBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qingyun.distributor.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MapUtil {
    const val PN_BAIDU_MAP = "com.baidu.BaiduMap" // 百度地图包名
    const val PN_GAODE_MAP = "com.autonavi.minimap" // 高德地图包名
    const val PN_TENCENT_MAP = "com.tencent.map" // 腾讯地图包名

    // 坐标转换用系数（π * 3000 / 180）
    private const val PIs = 52.35987755982988

    /**
     * Asks the package manager for packageName, using the PackageInfoFlags overload on TIRAMISU
     * and later and the int-flag overload before that. A package that is not installed throws, and
     * the catch turns that into false. An empty name returns false before any lookup is made.
     */
    private fun checkMapAppsIsExist(context: Context, packageName: String): Boolean {
        return try {
            if (packageName.isEmpty()) return false
            context.packageManager.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    getPackageInfo(packageName, 0)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // 默认数据提供
    val errorMessages: Map<Int, String> by lazy {
        mapOf(
            1 to "高德地图启动失败，请检查是否安装",
            2 to "百度地图启动失败，请检查是否安装",
            3 to "腾讯地图启动失败，请检查是否安装"
        )
    }

    /**
     * Each tap handler closes over keepSelect. The preference is saved only when the chosen
     * launcher returns true and the remember row has been toggled an odd number of times.
     */
    fun showMapSelect(context: Context, latLng: MLatLng, address: String, routeType: Int) {
        // Starts unticked every time the sheet is shown, so a remembered choice is replaced only
        // if the user ticks the box again.
        var keepSelect = false
        val navigationPreference = SharedPreferenceUtil.getString("navigation_preference", "不选择偏好")
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val contentView =
            LayoutMapSelectBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        // Highlights the remembered app. The default "不选择偏好" and any unknown value match no
        // branch, so all three rows keep their normal colour.
        when (navigationPreference) {
            "高德地图" -> {
                contentView.tvAmap.setTextColor(colorResources(com.qingyun.distributor.R.color.main))
            }

            "百度地图" -> {
                contentView.tvBmap.setTextColor(colorResources(com.qingyun.distributor.R.color.main))
            }

            "腾讯地图" -> {
                contentView.tvTmap.setTextColor(colorResources(com.qingyun.distributor.R.color.main))
            }
        }
        contentView.tvAmap.setOnClickListener {
            dialog.dismiss()

            // The && evaluates openGaoDeNavi first, so the app launches whatever keepSelect is;
            // only the save depends on the tick.
            if (openGaoDeNavi(
                    context,
                    0.0,
                    0.0,
                    "",
                    latLng.latitude,
                    latLng.longitude,
                    address,
                    routeType
                ) && keepSelect
            ) {
                SharedPreferenceUtil.putString(
                    "navigation_preference",
                    "高德地图"
                )
            }
        }
        contentView.tvBmap.setOnClickListener {
            dialog.dismiss()
            if (openBaiDuNavi(
                    context,
                    0.0,
                    0.0,
                    "",
                    latLng.latitude,
                    latLng.longitude,
                    address,
                    routeType
                ) && keepSelect
            ) {
                SharedPreferenceUtil.putString(
                    "navigation_preference",
                    "百度地图"
                )
            }
        }
        contentView.tvTmap.setOnClickListener {
            dialog.dismiss()
            if (openTencentMap(
                    context,
                    0.0,
                    0.0,
                    "",
                    latLng.latitude,
                    latLng.longitude,
                    address,
                    routeType
                ) && keepSelect
            ) {
                SharedPreferenceUtil.putString(
                    "navigation_preference",
                    "腾讯地图"
                )
            }
        }
        contentView.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Flips the flag and shows it in the checkbox icon. When on, the icon is tinted with the
        // main colour; when off, the tint is cleared.
        contentView.llRememberSelect.setOnClickListener {
            keepSelect = !keepSelect
            if (keepSelect) {
                contentView.ivRememberSelect.setImageResource(com.qingyun.distributor.R.drawable.rectangle_select_on)
                contentView.ivRememberSelect.setColorFilter(
                    colorResources(com.qingyun.distributor.R.color.main),
                    PorterDuff.Mode.SRC_ATOP
                )
            } else {
                contentView.ivRememberSelect.setImageResource(com.qingyun.distributor.R.drawable.rectangle_select_off)
                contentView.ivRememberSelect.clearColorFilter()
            }
        }
        dialog.show()

    }

    // 显示弹窗并处理导航逻辑
    fun showMapSelect(
        context: Context,
        latLng: MLatLng,
        address: String,
        routeType: Int,
        title: String
    ) {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val binding = ItemChooseMapBinding.inflate(
            LayoutInflater.from(context)
        )
        // The window lookup finds the bottom-sheet container by that id and gives it the
        // top-rounded background. The ?. calls skip this when the window or the view is null.
        dialog.setContentView(binding.root)
        dialog.window?.findViewById<FrameLayout>(com.lxj.xpopup.R.id.design_bottom_sheet)
            ?.setBackgroundResource(com.qingyun.distributor.R.drawable.bg_corner_top_8dp_ffffff)
        binding.addressName.text = title
        // Unlike the first overload, this picker never reads or writes the navigation preference
        // and ignores each launcher's result.
        binding.tvGaoDe.setOnClickListener {
            dialog.dismiss()
            openGaoDeNavi(
                context,
                0.0,
                0.0,
                "",
                latLng.latitude,
                latLng.longitude,
                address,
                routeType
            )
        }
        binding.tvBaidu.setOnClickListener {
            dialog.dismiss()
            openBaiDuNavi(
                context,
                0.0,
                0.0,
                "",
                latLng.latitude,
                latLng.longitude,
                address,
                routeType
            )
        }
        binding.tvTenXun.setOnClickListener {
            dialog.dismiss()
            openTencentMap(
                context,
                0.0,
                0.0,
                "",
                latLng.latitude,
                latLng.longitude,
                address,
                routeType
            )
        }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }


    //**@brief:   百度坐标转高德地图（输入输出单位：度）
    fun bdToGaoDe(bdLat: Double, bdLon: Double): DoubleArray {
        // The slot order follows the math below: index 0 is built from x, the longitude term, and
        // index 1 from y, the latitude term.
        val gdLatLon = DoubleArray(2)
        val x = bdLon - 0.0065
        val y = bdLat - 0.006
        // Subtracts the fixed offsets, then adjusts the radius and the angle with small PIs-scaled
        // sine and cosine terms before converting back to Cartesian values.
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * PIs)
        val theta = atan2(y, x) - 0.000003 * cos(x * PIs)
        gdLatLon[0] = z * cos(theta)
        gdLatLon[1] = z * sin(theta)
        return gdLatLon
    }

    //**@brief:   高德坐标转百度地图（输入输出单位：度）
    private fun gaoDeToBaidu(gdLon: Double, gdLat: Double): DoubleArray {
        val bdLatLon = DoubleArray(2)
        // Applies the same correction terms as bdToGaoDe with opposite signs, then adds back the
        // 0.0065 and 0.006 offsets that bdToGaoDe subtracts.
        val z = sqrt(gdLon * gdLon + gdLat * gdLat) + 0.00002 * sin(gdLat * PIs)
        val theta = atan2(gdLat, gdLon) + 0.000003 * cos(gdLon * PIs)
        bdLatLon[0] = z * cos(theta) + 0.0065
        bdLatLon[1] = z * sin(theta) + 0.006
        return bdLatLon
    }

    //**@brief:   打开高德地图
    fun openGaoDeNavi(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String,
        routeType: Int
    ): Boolean {
        // Turns routeType into the app's t code. A routeType of 1, or any unlisted value such as
        // 0, falls back to the cycling code "3".
        val t: String = when (routeType) {
            1 -> "3"  //骑行
            2 -> "0"  //驾车
            3 -> "2"  //步行
            else -> "3"  //骑行
        }
        val url = StringBuilder("amapuri://route/plan?sourceApplication=runfastpeisong").apply {
            // A start latitude of 0.0 means "no start". Every caller in this object passes 0.0, so
            // sname, slat and slon are normally left out of the link.
            if (slat != 0.0) {
                append("&sname=").append(sname).append("&slat=").append(slat).append("&slon=")
                    .append(slon)
            }
            // Only dname is URI-encoded. The coordinates are added as Double text, so a dlat of
            // 30.5 becomes "&dlat=30.5".
            append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(dname))
                .append("&dev=0")
                .append("&t=").append(t)
        }.toString()

        // startActivity throws when no installed activity handles the amapuri scheme. The catch
        // shows a toast and returns false, which keeps showMapSelect from saving this app as the
        // preference.
        return try {
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: Exception) {
            CommonUtils.toast("高德地图启动失败，请检查是否安装")
            false
        }
    }

    //**@brief:    打开腾讯地图
    fun openTencentMap(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String,
        routeType: Int
    ): Boolean {
        // Same fallback as the Gaode launcher: 1 and any unlisted routeType give "bike".
        val t: String = when (routeType) {
            1 -> "bike"  //骑行
            2 -> "drive"  //驾车
            3 -> "walk"  //步行
            else -> "bike"  //骑行
        }
        val url = StringBuilder("qqmap://map/routeplan?policy=0&referer=zhongshuo").apply {
            if (slat != 0.0) {
                append("&from=").append(sname).append("&fromcoord=").append(slat).append(",")
                    .append(slon)
            }
            // The destination is written as "lat,lon"; for example, dlat 30.5 and dlon 120.1 give
            // "&tocoord=30.5,120.1".
            append("&to=").append(Uri.encode(dname))
                .append("&tocoord=").append(dlat).append(",").append(dlon)
                .append("&type=$t")
        }.toString()
        return try {
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: Exception) {
            CommonUtils.toast("腾讯地图启动失败，请检查是否安装")
            false
        }
    }

    //**@brief:    打开百度地图，起点不传
    fun openBaiDuNavi(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String,
        routeType: Int
    ): Boolean {
        val t: String = when (routeType) {
            1 -> "riding"  //骑行
            2 -> "driving"  //驾车
            3 -> "walking"  //步行
            else -> "riding"  //骑行
        }
        // The link holds only the mode, a destination in the form latlng:lat,lon|name:encodedName,
        // and coord_type=gcj02, which declares which coordinate system dlat and dlon use.
        val url = ("baidumap://map/direction?mode=" + t).let {
            StringBuilder(it).apply {
                append("&destination=latlng:").append(dlat).append(",").append(dlon)
                    .append("|name:").append(Uri.encode(dname))
                    .append("&coord_type=gcj02")
            }
        }.toString()
        return try {
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: Exception) {
            CommonUtils.toast("百度地图启动失败，请检查是否安装")
            false
        }
    }

    //**@brief:    根据偏好打开地图
    fun navigateWithPreference(
        context: Context,
        lat: Double,
        lon: Double,
        address: String?,
        routeType: Int
    ): Boolean {
        // Callers get false in three cases they cannot tell apart: no preference is stored, the
        // stored value is not recognised, or the chosen launcher failed. A null address is passed
        // on as an empty name.
        val navigationPreference = SharedPreferenceUtil.getString("navigation_preference", "不选择偏好")
        return if (navigationPreference == "不选择偏好") {
            // 如果没有偏好，则返回false，让调用者显示选择对话框
            false
        } else {
            // 根据偏好打开相应的地图
            when (navigationPreference) {
                "高德地图" -> openGaoDeNavi(context, 0.0, 0.0, "", lat, lon, address ?: "", routeType)
                "百度地图" -> openBaiDuNavi(context, 0.0, 0.0, "", lat, lon, address ?: "", routeType)
                "腾讯地图" -> openTencentMap(context, 0.0, 0.0, "", lat, lon, address ?: "", routeType)
                else -> false
            }
        }
    }


}
