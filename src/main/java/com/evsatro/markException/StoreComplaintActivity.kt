/*
 * Collects a store complaint for one order: it reads the order from the launching intent, takes a
 * typed reason or a preset phrase, and attaches up to three pictures before asking the view model
 * to submit. Pictures go from the camera or album through PictureSelectUtils into
 * viewModel.uploadImg. The view model's localImgs LiveData is mirrored into the activity's own
 * list, which the grid adapter reads. When submitStatus turns true, the activity posts a refresh
 * event for the order detail screen, sets RESULT_FINISH and closes.
 */
package com.evsatro.markException

import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.databinding.ActivityStoreComplaintBinding
import com.example.runfastpeisong.databinding.ItemUploadPicBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.image.GlideImageEngine
import com.evsatro.image.ImageLoader
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.PictureSelectUtils
import com.evsatro.util.colorResources
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

//店铺投诉
class StoreComplaintActivity : BaseViewBindActivity<ActivityStoreComplaintBinding>(){


    private val viewModel by viewModels<StoreComplaintViewModel>()
    private lateinit var adapter:PicAdapter
    private lateinit var order:Order
    /**
     * Activity-side copy of the view model's image list; PicAdapter reads only this list, so it is
     * refilled in place and then the grid is notified.
     */
    private val localImgs = arrayListOf<String>()
    private var tagAdapter:TagAdapter? = null

    companion object {
        /**
         * Result code set only after a successful submission, so the caller can tell it apart from
         * a plain back press.
         */
        const val RESULT_FINISH = 1000
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityStoreComplaintBinding {
        return ActivityStoreComplaintBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing or wrongly typed extra becomes null through the safe cast, and the screen
        // closes before any listener or observer that reads the lateinit order is set up.
        val msgOrder = intent.getSerializableExtra("order") as? Order
        if (msgOrder == null) {
            CommonUtils.toast("订单信息有误")
            finish()
            return
        }
        order = msgOrder
        binding.apply {
            rlHeader.btnBack.setOnClickListener { finish() }
            // The reason text is read when the button is clicked, not when the listener is
            // attached, so the current content, even if empty, is what gets submitted.
            btnSubmit.setOnClickListener { viewModel.submit(order, etReason.text.toString()) }
            rlHeader.tvTitle.text = "店铺投诉"
            //投诉内容常用语
            tagAdapter = TagAdapter().apply {
                setList(viewModel.tags)
                setOnItemClickListener { _, _, position ->
                    val tag = viewModel.tags[position]
                    // Picking a phrase replaces the whole reason rather than appending to it, and
                    // the cursor is moved to the end of the new text.
                    etReason.setText(tag)
                    etReason.setSelection(tag.length)
                }
            }
            // A row-direction, wrapping flexbox lets phrase chips of different widths flow onto
            // new lines like words in a paragraph.
            val flexboxLayoutManager = FlexboxLayoutManager(this@StoreComplaintActivity)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.alignItems = AlignItems.STRETCH
            rvTags.layoutManager = flexboxLayoutManager
            rvTags.adapter = tagAdapter
            //添加图片
            adapter = PicAdapter()
            gvPic.adapter = adapter
            initEditTextWatcher()
            // Observers are registered after the adapter is assigned, because the localImgs
            // observer calls adapter.notifyDataSetChanged.
            initViewModel()
        }
    }

    private fun initViewModel(){
        viewModel.apply {
            //本地图片列表状态变化
            localImgs.observe(this@StoreComplaintActivity) {
                this@StoreComplaintActivity.localImgs.clear()
                this@StoreComplaintActivity.localImgs.addAll(it)
                adapter.notifyDataSetChanged()
            }
            //进度条
            showProgress.observe(this@StoreComplaintActivity) {
                if (it) showProgressDialog() else dismissProgressDialog()
            }
            //提示文案
            toastMessage.observe(this@StoreComplaintActivity) { CommonUtils.toast(it) }
            //提交成功标识
            submitStatus.observe(this@StoreComplaintActivity) {
                if (it) {
                    //通知订单详情页刷新，并关闭页面
                    KtBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                    setResult(RESULT_FINISH, Intent())
                    finish()
                }
            }
        }
    }

    private fun initEditTextWatcher(){
        binding.etReason.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current length against 150, for example 42 characters gives "42/150";
                // the watcher only warns and does not cut the text, and the toast repeats on every
                // change while the length stays at or above 150.
                binding.tvWordCount.text = String.format("%d/150",s.length)
                if (s.length >= 150) CommonUtils.toast("已达到150字上限")
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    //选择图片
    private fun selectPics() {
        // Remaining slots out of three; with one picture attached, up to two more may be chosen.
        val num = 3 - localImgs.size
        if (num == 0) {
            CommonUtils.toast("已经选满三张图片")
            return
        }
        //选择图片来源
        val arr = arrayOf("拍照", "从相册选择", "取消")
        // The item index picks the source: 0 is the camera, 1 is the album, and the cancel entry
        // falls to the empty branch, so only the dialog closes.
        AlertDialog.Builder(this)
            .setItems(arr) { _, which ->
                when (which) {
                    0 -> requestCameraPermission()
                    1 -> requestStoragePermission()
                    else -> {}
                }
            }.create().show()
    }

    private fun requestCameraPermission() {
        // The camera path also requests storage access; takePhoto runs only when all three are
        // granted, and nothing happens on denial.
        AndPermission.with(this)
            .runtime()
            .permission(
                Permission.CAMERA,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE
            )
            .onGranted { takePhoto() }
            .start()
    }

    private fun takePhoto() {
        try {
            // The callback receives one path, and an empty string is treated as a failed capture.
            // The surrounding catch only covers exceptions thrown while the camera is being
            // opened.
            PictureSelectUtils.openCameraCompress(this, true){
                if (it.isEmpty()) {
                    CommonUtils.toast("上传失败，请稍后重试…")
                    return@openCameraCompress
                }
                viewModel.uploadImg(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("上传失败，请稍后重试…")
        }
    }

    /**
     * The album limit is computed when permission is granted, from the picture count at that
     * moment.
     */
    private fun requestStoragePermission() {
        AndPermission.with(this)
            .runtime()
            .permission(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
            .onGranted { selectFromAlbum(3 - localImgs.size) }
            .start()
    }

    private fun selectFromAlbum(num: Int) {
        try {
            PictureSelectUtils.selectFromAlbum(this, num, true){
                // Each chosen path is uploaded separately, with its position in this batch passed
                // as the second argument.
                it.forEachIndexed { index, s ->
                    viewModel.uploadImg(s,index)
                }
            }
        } catch (e: Exception) {
            CommonUtils.toast("上传失败，请稍后重试…")
            e.printStackTrace()
        }
    }

    inner class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_store_complaint_tag){
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_tag_name,item)
        }
    }

    /**
     * Grid adapter that shows the attached pictures plus a trailing add tile while fewer than
     * three are attached.
     */
    inner class PicAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // With two pictures there are three cells, the last being the add tile; with three
            // pictures there are three cells and no tile.
            return if (localImgs.size == 3) localImgs.size else localImgs.size + 1
        }

        override fun getItem(position: Int): String? {
            // Returns null for the add tile position.
            return if (position < localImgs.size) localImgs[position] else null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // View-holder pattern: the binding is kept in the row's tag so a recycled view does
            // not inflate again.
            lateinit var binding: ItemUploadPicBinding
            var _convertView = convertView
            if (_convertView == null) {
                binding = ItemUploadPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                _convertView = binding.root
                _convertView.tag = binding
            } else binding = _convertView.tag as ItemUploadPicBinding
            // A cell shows a picture when its position is below the list size, or when three
            // pictures fill every cell. With two pictures, positions 0 and 1 are pictures and 2 is
            // the add tile.
            if (localImgs.size == 3 || position != localImgs.size) {
                binding.ivPic.setBackgroundResource(R.drawable.bg_dash_stoke_1dp_grey)
                val url = localImgs[position]
                //是否成功
                binding.tvState.visibility = View.VISIBLE
                // Every listed entry is labeled as uploaded; this adapter keeps no per-item upload
                // state.
                binding.tvState.text = "上传成功"
                binding.tvState.setBackgroundColor(colorResources(R.color.color_0bc76a))
                ImageLoader.loadImageFromHttp(this@StoreComplaintActivity, url, R.drawable.ic_loading, binding.ivPic)
                binding.btnDelete.visibility = View.VISIBLE
                // Removes the entry from the view model's list and reassigns the same list to fire
                // its observers, which refill localImgs and redraw the grid; position is the one
                // captured at bind time.
                binding.btnDelete.setOnClickListener{ viewModel.localImgs.value?.removeAt(position); viewModel.localImgs.value = viewModel.localImgs.value }
                binding.ivPic.setOnClickListener {
                    // Opens the image browser at the tapped index over a snapshot copy of the
                    // current list.
                    MNImageBrowser.with(this@StoreComplaintActivity)
                        .setCurrentPosition(position)
                        .setImageEngine(GlideImageEngine())
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .setImageList(ArrayList(localImgs))
                        .show(this@StoreComplaintActivity.binding.gvPic)
                }
            } else {
                // The add tile hides the status label and delete button and opens the source
                // chooser. Both branches reset visibility and click listeners because a recycled
                // view may have been a picture cell or a tile before.
                binding.tvState.visibility = View.GONE
                binding.ivPic.setBackgroundResource(R.color.transparent)
                Glide.with(this@StoreComplaintActivity)
                    .load(R.drawable.upload_pic_solid)
                    .placeholder(R.drawable.ic_loading)
                    .into(binding.ivPic)
                binding.btnDelete.visibility = View.GONE
                binding.ivPic.setOnClickListener { selectPics() }
            }
            return _convertView
        }

    }
}
