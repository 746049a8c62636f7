/*
 * Drives a fixed three-page guide. onCreateViewHolder inflates the page layout and collects eight
 * child views into a binding, checking each one in turn. onBindViewHolder fills that holder with
 * each page's texts and image, chooses which of three feature layouts to show, and wires the
 * action button to a listener built from the adapter and the page position. The pages are
 * hard-coded in onBindViewHolder, so adding a page means raising getItemCount and adding a branch
 * together.
 */
package com.melsavan.camera.biz.other.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ext.setOnSingleClick
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ItemGuideBinding
import com.hjq.shape.view.ShapeTextView
import com.bravanix.ad.mds.utils.AdCallbackHolder
import listener.GuideClickListener

class GuidePageAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: AdCallbackHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflated = LayoutInflater.from(context)
            .inflate(R.layout.item_guide, parent, false)
        // Advances before each lookup so the thrown message names the first missing view; for
        // example, it is R.id.ll_market when the image and the custom layout are found but the
        // market layout is not.
        var missingId = R.id.iv_guide
        val pageImage = ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_guide)
        if (pageImage != null) {
            missingId = R.id.ll_custom
            val customLayout = ViewBindings.findChildViewById<LinearLayout>(inflated, R.id.ll_custom)
            if (customLayout != null) {
                missingId = R.id.ll_market
                val marketLayout = ViewBindings.findChildViewById<LinearLayout>(inflated, R.id.ll_market)
                if (marketLayout != null) {
                    missingId = R.id.ll_photo
                    val photoLayout = ViewBindings.findChildViewById<LinearLayout>(inflated, R.id.ll_photo)
                    if (photoLayout != null) {
                        missingId = R.id.tv_description
                        val descriptionText = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_description)
                        if (descriptionText != null) {
                            missingId = R.id.tv_next
                            val actionButton = ViewBindings.findChildViewById<ShapeTextView>(inflated, R.id.tv_next)
                            if (actionButton != null) {
                                missingId = R.id.tv_title
                                val titleText = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_title)
                                if (titleText != null) {
                                    missingId = R.id.tv_title_sub
                                    val subtitleText = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_title_sub)
                                    if (subtitleText != null) {
                                        // The root cast throws ClassCastException if the root of
                                        // item_guide is not a LinearLayout.
                                        val binding = ItemGuideBinding(
                                            inflated as LinearLayout, pageImage, customLayout, marketLayout,
                                            photoLayout, descriptionText, actionButton, titleText, subtitleText
                                        )
                                        return GuidePageHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
    }

    /**
     * Fixed page count, which must match the positions handled in the when of onBindViewHolder.
     */
    override fun getItemCount(): Int = 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only GuidePageHolder is created here, so the cast holds for holders from this adapter.
        val item = holder as GuidePageHolder
        // There is no else branch, so a position outside 0..2 would leave the holder showing
        // whatever it was last bound with.
        when(position){
            // Every branch sets all eight views and makes exactly one of the three feature layouts
            // VISIBLE, so a recycled page never keeps another page's content.
            0-> {
                item.binding.titleText.text = "个性水印"
                item.binding.subtitleText.text = "定制"
                item.binding.descriptionText.text = "灵活定义水印内容，满足个人需求"
                item.binding.customLayout.visibility = View.VISIBLE
                item.binding.marketLayout.visibility = View.GONE
                item.binding.photoLayout.visibility = View.GONE
                item.binding.actionButton.text = "下一个"
                item.binding.pageImage.setImageResource(R.drawable.guide_one)
            }

            1-> {
                item.binding.titleText.text = "海量水印"
                item.binding.subtitleText.text = "拍照"
                item.binding.descriptionText.text = "多种行业水印，满足工作需求"
                item.binding.customLayout.visibility = View.GONE
                item.binding.marketLayout.visibility = View.VISIBLE
                item.binding.photoLayout.visibility = View.GONE
                item.binding.actionButton.text = "下一个"
                item.binding.pageImage.setImageResource(R.drawable.guide_two)
            }

            // The last page differs from the first two in its button text and in showing the photo
            // layout.
            2-> {
                item.binding.titleText.text = "视频打卡"
                item.binding.subtitleText.text = "拍照"
                item.binding.descriptionText.text = "多种拍摄方法任意选择"
                item.binding.customLayout.visibility = View.GONE
                item.binding.marketLayout.visibility = View.GONE
                item.binding.photoLayout.visibility = View.VISIBLE
                item.binding.actionButton.text = "完成"
                item.binding.pageImage.setImageResource(R.drawable.guide_three)
            }

        }


        // Set on every bind so the listener carries the current position rather than the one from
        // when the holder was first used.
        item.binding.actionButton.setOnSingleClick(GuideClickListener(this, position, 0))

    }

    class GuidePageHolder(binding: ItemGuideBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: ItemGuideBinding = binding
    }

}
