/*
 * Shows a settings screen where display and navigation choices are saved in shared preferences,
 * while the delivery-authorization switch and the personal order limit are sent to the server.
 * initView reads the current user from GlobalVariables, wires the listeners, and then calls
 * changeSwitch, getOrderConfig and initOtherSetting in that order. The switch listener,
 * setDeliveryAuth and its callbacks all share the deliveryAuth flag. The orderConfig value fetched
 * by getOrderConfig decides whether the order-limit row is shown and opens its dialog. Each
 * network call shows a progress dialog and toasts its outcome.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOtherSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.bean.ItemCommonMenuBean
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.OrderConfig
import com.evsatro.pop.CommonMenuPop
import com.evsatro.repository.OrderConfigRepository
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks
import com.evsatro.views.EditLimitDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class OtherSettingActivity : BaseViewBindActivity<ActivityOtherSettingBinding>() {

  /**
   * Holds the switch state. It is true when the user's delivery_auth is "0", and it is sent back
   * with the same inverted encoding.
   */
  private var deliveryAuth = false
  private var orderConfig: OrderConfig? = null
  /**
   * True only when the user's delivery_courier_limit is "1". It gates both the switch requests and
   * whether the switch is enabled.
   */
  private var isDeliveryCourierLimit = false
  override fun getViewBinding(inflater: LayoutInflater): ActivityOtherSettingBinding {
    return ActivityOtherSettingBinding.inflate(layoutInflater)
  }

  override fun initView() {
    binding.head.tvTitle.apply {
      text = "其他设置"
    }
    binding.head.btnBack.setOnClickListener {
      finish()
    }
    // The real-scene guide row shows only for status "1". A null user or any other value hides it.
    if (GlobalVariables.getUser()?.delivery_scene_point_status=="1"){

      binding.llRealGuide.visibility = View.VISIBLE
      binding.guideLine.visibility = View.VISIBLE

    }else{
      binding.llRealGuide.visibility = View.GONE
      binding.guideLine.visibility = View.GONE
    }

    //是否显示实景导航引导
    val realSceneGuide = SharedPreferenceUtil.getBoolean("is_show_real_scene_guide", true)
    // The preference defaults to true when nothing is stored, so the guide shows until the user
    // turns it off.
    binding.switchGuideBtn.setOn(realSceneGuide)

    binding.switchGuideBtn.setOnSwitchChangeListener { switchCompat, isChecked ->
      SharedPreferenceUtil.putBoolean("is_show_real_scene_guide", isChecked)
    }
    //是否保存图片至相册
    val savePicToAlbum = SharedPreferenceUtil.getBoolean("save_pic_to_album", false)
    binding.switchSavePic.setOn(savePicToAlbum)

    binding.switchSavePic.setOnSwitchChangeListener { switchCompat, isChecked ->
      SharedPreferenceUtil.putBoolean("save_pic_to_album", isChecked)
    }

    isDeliveryCourierLimit = GlobalVariables.getUser()?.delivery_courier_limit == "1"
    // When isDeliveryCourierLimit is false this listener sends nothing, and changeSwitch also
    // disables the switch.
    binding.switchBtn.setOnSwitchChangeListener { view, isChecked ->
      if (isDeliveryCourierLimit) {
        // The flag flips before the request is sent. The switch is re-synced through changeSwitch
        // when the request ends, and the flag flips back first if it fails.
        deliveryAuth = !deliveryAuth
        setDeliveryAuth()
      }
    }

    binding.llOrderLimit.throttleClicks {
      // Clicks do nothing until orderConfig has loaded with courier_self_limit "1". In every other
      // case updateOrderLimitUI keeps this row hidden.
      if (orderConfig?.courier_self_limit == "1") {
        // The dialog starts from the shown personal limit, or empty when there is none. The team
        // maximum falls back to "0", which the hint text treats as no limit.
        val editLimitDialog = EditLimitDialog.newInstance(binding.tvOrderLimit.text.toString(),orderConfig?.team_order_limit_num?:"0")
        editLimitDialog.setOnConfirmListener { num ->
          setOrderLimit(num)
        }
        editLimitDialog.show(supportFragmentManager, "EditLimitDialog")
      }
    }
    // The dispatch tip appears only when the switch is locked.
    binding.tvDispatchTips.visibility = if (isDeliveryCourierLimit) View.GONE else View.VISIBLE
    // Any value other than "0", including a null user, maps to off. This must be set before
    // changeSwitch reads it on the next line.
    deliveryAuth = GlobalVariables.getUser()?.delivery_auth =="0"
    changeSwitch()
    getOrderConfig()
    initOtherSetting()
  }

  //其它设置
  private fun initOtherSetting() {
    //路线规划
    var intValue = SharedPreferenceUtil.getInt("select_daohang_type", 4)
    // Stored values 2, 3 and 4 map to driving, walking and riding. Any other value, and the
    // default 4 when nothing is stored, shows riding.
    binding.tvPathPlanning.text = when(intValue){
      2 -> "驾车"
      3 -> "步行"
      4 -> "骑行"
      else -> "骑行"
    }
    binding.llPathPlanning.setOnClickListener {
      // The value is re-read on every click so the highlighted item matches the last saved choice,
      // not the value from startup.
      val intValue = SharedPreferenceUtil.getInt("select_daohang_type", 4)
      val step = ItemCommonMenuBean("步行",
        if (intValue==3) R.color.main else R.color.color_323233)
      val ride = ItemCommonMenuBean("骑行",
        if (intValue==4) R.color.main else R.color.color_323233)
      val drive = ItemCommonMenuBean("驾车",
        if (intValue==2) R.color.main else R.color.color_323233)
      val pathPlanningList = arrayListOf(step, ride, drive)
      // The picked title is stored as its number, reversing the mapping above. For example,
      // picking 步行 stores 3.
      CommonMenuPop(this, pathPlanningList) { pop, pos, bean ->
        pop?.dismiss()
        binding.tvPathPlanning.text = bean.title
        SharedPreferenceUtil.putInt("select_daohang_type", when(bean.title){
          "驾车" -> 2
          "步行" -> 3
          "骑行" -> 4
          else -> 4
        })
      }.show()
    }

    //导航偏好
    var navigationPreference =
      SharedPreferenceUtil.getString("navigation_preference", "不选择偏好")
    binding.tvNavigationPreference.text = navigationPreference
    // Unlike route planning, this preference stores the menu title string itself.
    binding.llNavigationPreference.setOnClickListener {
      navigationPreference = SharedPreferenceUtil.getString("navigation_preference", "不选择偏好")
      val noSelection = ItemCommonMenuBean("不选择偏好",
        if (navigationPreference == "不选择偏好") R.color.main else R.color.color_323233)
      val amap = ItemCommonMenuBean("高德地图",
        if (navigationPreference == "高德地图") R.color.main else R.color.color_323233)
      val baidu = ItemCommonMenuBean("百度地图",
        if (navigationPreference == "百度地图") R.color.main else R.color.color_323233)
      val tencent = ItemCommonMenuBean("腾讯地图",
        if (navigationPreference == "腾讯地图") R.color.main else R.color.color_323233)
      val navigationList = arrayListOf(noSelection, amap, baidu, tencent)
      CommonMenuPop(this, navigationList) { pop, pos, bean ->
        pop?.dismiss()
        binding.tvNavigationPreference.text = bean.title
        // A null title falls back to the no-preference entry.
        SharedPreferenceUtil.putString("navigation_preference", bean.title ?: "不选择偏好")
      }.show()
    }


  }

  private fun changeSwitch() {
    // Called at startup and after every request outcome so the switch always mirrors deliveryAuth.
    // Users without the courier-limit flag get a dimmed, disabled switch.
    binding.switchBtn.setOn(deliveryAuth, false)
    if (!isDeliveryCourierLimit) {
      binding.switchBtn.alpha = 0.5f
      binding.switchBtn.isEnabled = false
    } else {
      binding.switchBtn.alpha = 1f
      binding.switchBtn.isEnabled = true
    }
  }
  private fun getOrderConfig() {
    showProgressDialog()
    // The progress dialog closes on any callback. A null config leaves orderConfig and the
    // order-limit UI unchanged, so the row stays hidden.
    OrderConfigRepository.fetchOrderConfig({
      dismissProgressDialog()
      it?.let {
        orderConfig = it
        updateOrderLimitUI()
      }
    })
  }
  private fun updateOrderLimitUI(){
    // A missing team limit or "0" both show the unlimited hint. For example, "5" shows a maximum
    // of 5.
    binding.tvLimitHint.text = if((orderConfig?.team_order_limit_num ?: "0")=="0"){
      "(最大值：0代表不限)"
    }else{
      "(最大值：${orderConfig?.team_order_limit_num})"
    }
    binding.tvOrderLimit.text = orderConfig?.courier_order_limit_num?:""
    val isShow = orderConfig?.courier_self_limit =="1"
    binding.llOrderLimit.visibility = if(isShow) View.VISIBLE else View.GONE
    binding.vLimitLine.visibility =   if(isShow) View.VISIBLE else View.GONE
  }

  /**
   * Sends the value exactly as the dialog returned it. Success depends on the JSON code field
   * being 200.
   */
  fun setOrderLimit(limitNum: String) {
    OkHttpUtils.post()
      .url(UrlConstants.SET_ORDER_LIMIT)
      .headers(CommonUtils.getHeader())
      .addParams("order_limit_num", limitNum)
      .build()
      .execute(object : JSONCallBack() {
        override fun onBefore(request: Request?, id: Int) {
          super.onBefore(request, id)
          showProgressDialog()
        }

        override fun onAfter(id: Int) {
          super.onAfter(id)
          dismissProgressDialog()
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
          CommonUtils.toast("网络异常")
        }

        // A null body or a non-200 code leaves the label untouched, so the dialog reopens with the
        // old value.
        override fun onResponse(response: JSONObject?, id: Int) {
          if (response == null) {
            CommonUtils.toast("网络异常")
            return
          }
          val code = response.getIntValue("code")
          if (code != 200) {
            CommonUtils.toast(response.getString("message"))
          } else {
            CommonUtils.toast("修改成功")
            // Only the label changes here. The dialog reads its starting value from this label,
            // so it reopens with the saved value.
            binding.tvOrderLimit.text = limitNum
          }
        }
      })
  }

  private fun setDeliveryAuth() {
    OkHttpUtils.post()
      .url(UrlConstants.SET_DELIVERY_AUTH)
      .headers(CommonUtils.getHeader())
      .addParams("delivery_auth", if (deliveryAuth) "0" else "1")
      .build()
      .execute(object : JSONCallBack() {
        override fun onBefore(request: Request?, id: Int) {
          super.onBefore(request, id)
          showProgressDialog()
        }

        override fun onAfter(id: Int) {
          super.onAfter(id)
          dismissProgressDialog()
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
          CommonUtils.toast("网络异常")
          // Undoes the flip that the switch listener made before sending, then re-syncs the
          // switch.
          deliveryAuth = !deliveryAuth
          changeSwitch()
        }

        override fun onResponse(response: JSONObject?, id: Int) {
          if (response == null) {
            CommonUtils.toast("网络异常")
            deliveryAuth = !deliveryAuth
            changeSwitch()
            return
          }
          val code = response.getIntValue("code")
          if (code != 200) {
            CommonUtils.toast(response.getString("message"))
            // A rejected change also reverts the flag, so the switch returns to its previous
            // position.
            deliveryAuth = !deliveryAuth
            changeSwitch()
          } else {
            CommonUtils.toast("修改成功")
            // The flag already holds the new value, so no revert is needed here. The getUserInfo
            // event lets subscribers reload the user, which this screen reads delivery_auth from
            // at startup.
            changeSwitch()
            EventBus.getDefault().post(MessageEvent("getUserInfo"))
          }
        }
      })
  }
}
