/*
 * Displays one image full-screen in a frameless dialog, loading it with Glide from the URL given
 * to newInstance or, when that URL is empty, from a bitmap drawn in code. newInstance stores the
 * URL in the fragment arguments and onCreate reads it back. onViewCreated sizes the window, starts
 * the load and makes a tap anywhere on the root dismiss the dialog. onDestroyView clears the
 * binding.
 */
package com.evsatro.center.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.DialogBigImageBinding
import com.evsatro.util.colorResources
import com.evsatro.util.sp2px
import com.qingyun.distributor.R

    /**
     * 大图片对话框Fragment，用于显示商品大图
     */
    class BigImageDialogFragment : DialogFragment() {

        private var _binding: DialogBigImageBinding? = null
        private val binding get() = _binding
        /**
         * Empty both for a missing argument and for a blank URL, and either case selects the drawn
         * placeholder.
         */
        private var imageUrl: String = ""

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(STYLE_NO_FRAME, R.style.BigImageDialogStyle)
            imageUrl = arguments?.getString(ARG_IMAGE_URL) ?: ""
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            _binding = DialogBigImageBinding.inflate(inflater, container, false)
            return _binding!!.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // 设置对话框大小
            dialog?.window?.apply {
                val layoutParams = attributes
                layoutParams.gravity = Gravity.CENTER
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                attributes = layoutParams
            }

            //加载图片
            try {
                // Glide.with(this) ties the request to this fragment's lifecycle; any exception
                // thrown while starting the load is only printed, leaving the image view empty.
                Glide.with(this)
                    .load(if (imageUrl.isEmpty()) createPlaceholderMap() else imageUrl)
                    .into(binding!!.ivBigImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding?.root?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * 创建占位图
         */
        private fun createPlaceholderMap(): Bitmap {
            // The placeholder is as wide as the screen and 40% of its height, so a 1080 by 2400
            // pixel display gives a 1080 by 960 bitmap.
            val bitmap = Bitmap.createBitmap(
                resources.displayMetrics.widthPixels,
                (resources.displayMetrics.heightPixels * 0.4).toInt(),
                Bitmap.Config.ARGB_8888
            )
            val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(mutableBitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = colorResources(com.example.tencent_map.R.color.white)
            val rectF = RectF()
            rectF.left = 0f
            rectF.right = bitmap.width.toFloat()
            rectF.top = 0f
            rectF.bottom = bitmap.height.toFloat()
            // A white rounded rectangle covers the whole bitmap with 20px corner radii, so only
            // the corners outside it stay transparent.
            canvas.drawRoundRect(rectF, 20f, 20f, paint)

            // 绘制文字
            val textPaint = TextPaint().apply {
                textAlign = Paint.Align.CENTER
                color = colorResources(R.color.color_cccccc)
                textSize = sp2px(30).toFloat()
                isAntiAlias = true
                letterSpacing = 0.5f
            }

            // 计算文字垂直居中位置
            val textBound = Rect()
            val text = "暂无商品图"
            textPaint.getTextBounds(text, 0, text.length, textBound)
            val x = bitmap.width.toFloat() / 2
            // The baseline is the vertical middle plus a quarter of the text height minus half the
            // bounds' bottom, and the bound terms use integer division; for example, height 960
            // with bounds of height 28 and bottom 6 gives 480 + 7 - 3 = 484.
            val y = bitmap.height.toFloat() / 2 + textBound.height() / 4 - textBound.bottom / 2
            canvas.drawText(text, x, y, textPaint)
            return mutableBitmap
        }


        override fun onDestroyView() {
            super.onDestroyView()
            // Dropping the binding stops the fragment from holding the view hierarchy after it is
            // destroyed, and binding then reads null.
            _binding = null
        }

        companion object {
            private const val ARG_IMAGE_URL = "image_url"

            fun newInstance(imageUrl: String): BigImageDialogFragment {
                val fragment = BigImageDialogFragment()
                val args = Bundle()
                args.putString(ARG_IMAGE_URL, imageUrl)
                fragment.arguments = args
                return fragment
            }
        }
    }
