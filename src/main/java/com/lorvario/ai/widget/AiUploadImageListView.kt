/*
 * Shows upload images in a horizontal list and passes row taps to a caller's listener.
 * Construction inflates the layout and sets up the RecyclerView. setImages stores the listener
 * first and then builds a new ImageAdapter over the given list, which hands that listener to the
 * adapter. Each bound row loads the local image, shows an error label unless success is true, and
 * routes taps to preview, retry or delete. Progress from setUploadProgress goes through the
 * adapter to the row bound or retried last, while refresh and removeImageAt only notify the
 * adapter and never change the list.
 */
package com.lorvario.ai.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.base.model.ai.AiUploadImageItemBean
import com.common.base.util.ImageLoader
import com.common.base.view.base.recyclerview.itemdecoration.SpaceItemDecoration
import com.common.base.view.base.vlayout.BaseBindingViewHolder
import com.lorvario.ai.databinding.AiViewAdapterUploadImageItemBinding
import com.lorvario.ai.databinding.AiViewListBinding
import com.galbetra.android.lib.util.DensityUtils
import com.galbetra.android.lib.util.ListUtils
import me.nereo.multi_image_selector.utils.ImagePreviewUtils

class AiUploadImageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by initBinding during init, before initRecyclerView reads rvList from it.
     */
    private lateinit var binding: AiViewListBinding
    /**
     * Null until the first non-empty setImages call, so refresh, removeImageAt and
     * setUploadProgress do nothing before then; each later non-empty call replaces it.
     */
    @JvmField
    var imageAdapter: ImageAdapter? = null
    /**
     * Handed to each new adapter when it is built, so changing it here does not reach an adapter
     * that already exists.
     */
    private var onItemClickListener: OnItemClickListener? = null

    init {
        initBinding()
    }

    /**
     * Each callback gets the row's adapter position at tap time and that row's bean.
     */
    interface OnItemClickListener {
        fun onDeleteClick(position: Int, bean: AiUploadImageItemBean?)
        fun onItemClick(position: Int, bean: AiUploadImageItemBean?)
        fun onRetryClick(position: Int, bean: AiUploadImageItemBean?)
    }

    /**
     * Only localUrl values are passed to the preview, and null beans or null URLs are dropped
     * first.
     */
    private fun previewImages(images: List<AiUploadImageItemBean?>?, index: Int) {
        if (images.isNullOrEmpty()) return
        val imageList = images.mapNotNull { it?.localUrl }
        ImagePreviewUtils.openImagePreview(context, imageList, index)
    }

    private fun initRecyclerView() {
        binding.rvList.run {
            setHasFixedSize(true)
            // Keeps up to 10 off-screen rows bound instead of sending them to the recycled pool.
            setItemViewCacheSize(10)

            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setLayoutManager(layoutManager)

            addItemDecoration(
                SpaceItemDecoration(
                    0,
                    DensityUtils.dip2px(context, 3f)
                )
            )
        }
    }

    private fun setImageList(list: List<AiUploadImageItemBean?>?) {
        if (list.isNullOrEmpty()) return

        // The listener must already be stored, because apply gives it to the new adapter before
        // the adapter is attached to rvList.
        imageAdapter = ImageAdapter(list).apply {
            setOnItemClickListener(onItemClickListener)
        }.also {
            binding.rvList.adapter = it
        }
    }

    fun setImages(
        list: List<AiUploadImageItemBean?>?,
        listener: OnItemClickListener?
    ) {
        // A null or empty list returns before the listener is stored, so the earlier listener and
        // adapter stay in place.
        if (ListUtils.isNullOrEmpty(list)) return

        onItemClickListener = listener
        setImageList(list)
    }

    fun initBinding() {
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        binding = AiViewListBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        // Rebinds every row, which also reruns updateProgress with each item's stored progress.
        imageAdapter?.notifyDataSetChanged()
    }

    fun removeImageAt(position: Int) {
        // Only notifies the adapter. The adapter keeps a reference to the list given to setImages,
        // so itemCount drops only if that item is already gone from that list.
        imageAdapter?.notifyItemRemoved(position)
        if (imageAdapter?.itemCount == 0) {
            visibility = GONE
        }
    }

    /**
     * An inner class so it can use the outer context and previewImages.
     */
    inner class ImageAdapter(
        private val items: List<AiUploadImageItemBean?>?
    ) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

        inner class ImageViewHolder(
            binding: AiViewAdapterUploadImageItemBinding
        ) : BaseBindingViewHolder<AiViewAdapterUploadImageItemBinding>(binding)

        private var itemClickListener: OnItemClickListener? = null
        // The holder bound last; progress updates target it
        private var viewHolder: ImageViewHolder? = null

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // A null bean leaves the row with no image load and no click handlers set.
            val item = items?.get(position) ?: return

            ImageLoader.loadSafely(
                context,
                item.localUrl,
                holder.binding!!.ivImg
            )

            holder.binding?.tvError?.apply {
                // A success value of null or false shows the error label.
                visibility = if (item.success == true) GONE else VISIBLE
                setOnClickListener { view ->
                    val pos = holder.adapterPosition
                    // The position is read when the tap happens, because the row may have moved
                    // since binding; NO_POSITION means the holder is no longer in the adapter.
                    if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Pointing viewHolder at the tapped row makes the updateProgress(0) in
                    // handleRetryClick act on this row.
                    viewHolder = holder
                    handleRetryClick(pos, item, view)
                }
            }
            // updateProgress acts on the holder just bound.
            viewHolder = holder
            // For example, a stored progress of 100 hides the label and bar and sets full opacity,
            // while -1 shows the error label.
            updateProgress(item.progress)

            holder.itemView.setOnClickListener { view ->
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                handlePreviewClick(pos, view)
            }
            holder.binding?.ivDelete?.setOnClickListener { view ->
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                handleDeleteClick(pos, item, view)
            }
        }

        override fun getItemCount(): Int = items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(
                AiViewAdapterUploadImageItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }

        override fun onViewRecycled(holder: ImageViewHolder) {
            super.onViewRecycled(holder)
            holder.binding?.let {
                // Cancels any pending Glide load, so a reused holder does not receive the old
                // row's image.
                Glide.with(holder.itemView).clear(it.ivImg)
            }
        }

        /**
         * Progress is a percentage: -1 marks a failed upload, 100 a finished one, and any other
         * value shows the bar. It acts on the holder bound last, not on a chosen position.
         */
        fun updateProgress(progress: Int) {
            viewHolder?.binding?.apply {
                // The bar value is set first in every case, including -1 and 100.
                this.progress.progress = progress
                when (progress) {
                    -1 -> {
                        //上传失败
                        tvError.visibility = VISIBLE
                        this.progress.visibility = GONE
                    }

                    100 -> {
                        //上传成功
                        ivImg.imageAlpha = 255
                        tvError.visibility = GONE
                        this.progress.visibility = GONE
                    }

                    else -> {
                        tvError.visibility = GONE
                        this.progress.visibility = VISIBLE
                    }
                }
            }
        }

        private fun handlePreviewClick(position: Int, view: View) {
            previewImages(items, position)
        }

        private fun handleRetryClick(
            position: Int,
            item: AiUploadImageItemBean,
            view: View
        ) {
            itemClickListener?.onRetryClick(position, item)
            // Resets the row to 0, which shows the bar and hides the error label until new
            // progress arrives.
            updateProgress(0)
        }

        private fun handleDeleteClick(
            position: Int,
            item: AiUploadImageItemBean,
            view: View
        ) {
            // The adapter neither changes its list nor notifies here; removeImageAt does the
            // notifying.
            itemClickListener?.onDeleteClick(position, item)
        }

        fun setOnItemClickListener(listener: OnItemClickListener?) {
            itemClickListener = listener
        }


    }

    fun setUploadProgress(progress: Int) {
        // Does nothing before setImages has built an adapter.
        imageAdapter?.updateProgress(progress)
    }
}
