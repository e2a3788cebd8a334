/*
 * Supplies one RecyclerView page per QR code entry. Each page loads the entry's img_url into an
 * image view with Glide and shows its take_code after a pickup-info label.
 */
package com.evsatro.pop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ItemBannerBinding
import com.evsatro.model.Order

class BannerAdapter(private val qrCodes: List<Order.QrCodeInfo>) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    inner class BannerViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    /**
     * Holders are recycled, so both the image and the code text are overwritten on every bind.
     * Glide's into() on a reused view replaces that view's earlier request.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val qrCode = qrCodes[position]
        val img_url = qrCode.img_url
        Glide.with(holder.binding.ivQrCode)
            .load(img_url)
            .into(holder.binding.ivQrCode)
        holder.binding.tvCode.text = "取餐信息：${qrCode.take_code}"
    }


    /**
     * An empty list produces no pages.
     */
    override fun getItemCount(): Int = qrCodes.size
}
