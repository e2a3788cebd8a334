/*
 * Lets the user bind to a partner account with a phone number and password, shows the bound
 * account and its QR poster, unbinds after a confirmation, and saves the poster to the gallery.
 * Bind status is fetched again on every onStart. The status, bind and unbind responses all pass
 * through renderView, which switches between the unbound and bound layouts and stores the share
 * image URL in posterImg. The save button reads posterImg, and a successful unbind clears it.
 * Every request is tagged with this activity's class.
 */
package com.evsatro.activity

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.runfastpeisong.databinding.ActivityPromoteUsersBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImageUtils
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call

class PromoteUsersActivity : BaseViewBindActivity<ActivityPromoteUsersBinding>() {
    /**
     * URL of the share image from the last response whose bind_status was "1". The save button
     * refuses to run while it is null or empty, and a successful unbind sets it to null.
     */
    var posterImg: String? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityPromoteUsersBinding {
        return ActivityPromoteUsersBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.tvTitle.text = "推广用户"
        binding.head.btnBack.throttleClicks {
            finish()
        }
        binding.btnBind.throttleClicks {
            // Both fields must be non-empty before partnerBind runs, which then applies its own
            // leading-"1" phone check.
            if (binding.etTel.text.toString().isNotEmpty() && binding.etPwd.text.toString().isNotEmpty()) {
                partnerBind()
            } else {
                CommonUtils.toast("请填写手机号和密码")
            }
        }
        binding.tvUnbind.throttleClicks {
            // The first lambda dismisses the pop and calls partnerUnbind. The second only
            // dismisses it.
            CommonTipsPop(
                this@PromoteUsersActivity,
                "提示",
                "确定要解除绑定吗？",
                false,
                false,
                "解除绑定",
                "取消",
                {
                    it?.dismiss()
                    partnerUnbind()
                },
                {
                    it?.dismiss()
                },
                null
            ).show()
        }
        // Builds a three-part hint in which only the middle word gets the blue color.
        // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the span's start but not
        // at its end.
        binding.tvWxTips.text = SpannedString(
            SpannableStringBuilder().apply {
                append("请打开")
                append(
                    "微信",
                    ForegroundColorSpan(ContextCompat.getColor(this@PromoteUsersActivity, com.example.tencent_map.R.color.blue)),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append("一键扫码，跑腿即刻达")
            }
        )
        binding.btnSavePoster.throttleClicks {
            // The URL is copied at tap time, so the coroutine keeps using it even if posterImg is
            // reassigned or cleared while the download runs.
            val imgUrl = posterImg
            if (!imgUrl.isNullOrEmpty()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        showWaitDialog("保存中...")
                        // submit().get() blocks until the bitmap is decoded, so it must run off
                        // the main thread. A failed load throws here and is handled by the catch
                        // below.
                        val bitmap = withContext(Dispatchers.IO) {
                            Glide.with(this@PromoteUsersActivity)
                                .asBitmap()
                                .load(imgUrl)
                                .submit()
                                .get()
                        }
                        // The gallery write is switched onto the main dispatcher.
                        withContext(Dispatchers.Main) {
                            ImageUtils.saveToGallery(this@PromoteUsersActivity, bitmap)
                        }
                    } catch (e: Exception) {
                        // A failure in either the download or the save is logged, then reported in
                        // a toast that includes the exception message.
                        Log.e("SavePoster", "保存海报失败", e)
                        withContext(Dispatchers.Main) {
                            CommonUtils.toast("海报保存失败: ${e.message}")
                        }
                    } finally {
                        // Runs on success and on failure, so the wait dialog opened above is
                        // always dismissed.
                        withContext(Dispatchers.Main) {
                            dismissWaitDialog()
                        }
                    }
                }
            } else {
                CommonUtils.toast("小程序二维码生成失败，请刷新重试")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads the bind status each time the screen becomes visible, including on return from
        // another screen.
        getPartnerBindStatus()
    }

    fun getPartnerBindStatus() {
        showWaitDialog()
        OkHttpUtils.get()
            .url(UrlConstants.GET_PARTNER_BIND_STATUS)
            .headers(CommonUtils.getHeader())
            .tag(this@PromoteUsersActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissWaitDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissWaitDialog()
                    // Only code 200 re-renders. Any other code, or a null response, leaves the
                    // current layout unchanged after the dialog closes.
                    if (response != null && response.getIntValue("code") == 200) {
                        response.renderView()
                    }
                }
            })
    }

    /**
     * Reads the "data" object of a response. A bind_status of exactly "1" shows the bound layout
     * with the account and QR image; any other value shows the binding form.
     */
    private fun JSONObject.renderView() {
        val data = getJSONObject("data")
        if (data.getString("bind_status") == "1") {
            val account = data.getString("account")
            val shareImg = data.getString("share_img")
            // posterImg reads the same "share_img" key as shareImg, so the saved poster matches
            // the displayed QR image.
            posterImg = data.getString("share_img")
            binding.tvPartnerInfo.text = "绑定合伙人 $account"

            try {
                Glide.with(this@PromoteUsersActivity)
                    .load(shareImg)
                    .placeholder(com.qingyun.distributor.R.drawable.ic_loading_promoteusers)
                    .error(com.qingyun.distributor.R.drawable.ic_error_promoteusers)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // After a failed load, tapping the QR image fetches the status again,
                            // which re-renders the view and retries the image. Returning false
                            // lets Glide still apply the error drawable.
                            binding.ivQrCode.throttleClicks {
                                getPartnerBindStatus()
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Image loaded: tapping the QR code no longer retries
                            binding.ivQrCode.throttleClicks { }
                            // Returning false lets Glide set the loaded drawable on the target.
                            return false
                        }
                    })
                    .into(binding.ivQrCode)
            } catch (e: Exception) {
                CommonUtils.toast("图片加载失败")
            }
            // The two containers are always toggled together, so only one of them is visible at a
            // time.
            binding.llBindPromoteUsersEnd.visibility = View.VISIBLE
            binding.llBindPromoteUsersStart.visibility = View.GONE
        } else {
            binding.llBindPromoteUsersEnd.visibility = View.GONE
            binding.llBindPromoteUsersStart.visibility = View.VISIBLE
        }
    }

    fun partnerBind() {
        val tel = binding.etTel.text.toString()
        val pwd = binding.etPwd.text.toString()
        // Only the leading digit is checked. For example, "13800000000" passes, while
        // "23800000000" stops here with a toast and no request.
        if (!tel.startsWith("1")) {
            CommonUtils.toast("请输入正确的手机号码")
            return
        }
        showWaitDialog()
        OkHttpUtils.post()
            .url(UrlConstants.BIND_PARTNER)
            .headers(CommonUtils.getHeader())
            .params(HashMap<String, String>().apply {
                put("tel", tel)
                put("password", pwd)
            })
            .tag(this@PromoteUsersActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // A network error only closes the dialog; no toast is shown.
                    dismissWaitDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        // parseObject throws on malformed text. The catch below shows a toast and
                        // re-fetches the status so the layout matches the server again.
                        val json = JSONObject.parseObject(response)
                        if (json.getIntValue("code") == 200) {
                            // renderView reads the same "data" and "bind_status" fields from the
                            // bind response as from the status response. The inputs are cleared
                            // only on code 200.
                            json.renderView()
                            binding.etTel.setText("")
                            binding.etPwd.setText("")
                            CommonUtils.toast(json.getString("message"))
                        } else {
                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CommonUtils.toast("绑定结果解析失败")
                        getPartnerBindStatus()
                    } finally {
                        // Dismisses the dialog whether parsing succeeds, fails, or returns an
                        // error code.
                        dismissWaitDialog()
                    }
                }
            })
    }

    fun partnerUnbind() {
        showWaitDialog()
        OkHttpUtils.post()
            .url(UrlConstants.UNBIND_PARTNER)
            .headers(CommonUtils.getHeader())
            .params(HashMap<String, String>())
            .tag(this@PromoteUsersActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissWaitDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val json = JSONObject.parseObject(response)
                        if (json.getIntValue("code") == 200) {
                            json.renderView()
                            // This runs after renderView, so even if the response still carries
                            // bind_status "1" and sets posterImg, the save button will refuse
                            // afterwards.
                            posterImg = null
                            try {
                                // Cancels any pending load and empties the QR view. Exceptions
                                // from this call are ignored.
                                Glide.with(this@PromoteUsersActivity).clear(binding.ivQrCode)
                            } catch (e: Exception) {}
                            CommonUtils.toast(json.getString("message"))
                        } else {
                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: Exception) {
                        // Parse failures here are only printed. Unlike partnerBind, no toast is
                        // shown and the status is not re-fetched.
                        e.printStackTrace()
                    } finally {
                        dismissWaitDialog()
                    }
                }
            })
    }
}
