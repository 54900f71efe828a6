/*
 * Shows a full-screen tag picker as a popup over a translucent dark backdrop, laying the given
 * strings out as wrapping rows of tappable chips. Tapping a chip toggles its text in the shared
 * selectedTags list, which the nested adapter also reads to style each chip when it is bound. The
 * close icon reports null and the confirm button reports the selections to the listener, then
 * dismiss; touches that reach the root view dismiss without reporting anything. With a null
 * listener, the close and confirm buttons do nothing, not even dismiss.
 */
package com.lorvario.ai.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.common.base.view.widget.MaxRecyclerView
import com.lorvario.ai.R
import com.lorvario.ai.databinding.AiViewTagTextBinding
import com.galbetra.android.lib.util.ListUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

/**
 *
 * Description : 交互弹窗
 *
 */
@SuppressLint("InflateParams", "ClickableViewAccessibility")
class InteractionPopupBoard(context: Activity, list: List<String>?, private val listener: TagSelectListener?) : PopupWindow(),
    View.OnClickListener {

    private val context: Context
    private val tagList: MaxRecyclerView
    /**
     * Holds chip texts in the order they were tapped, with no duplicates; shared by the popup and
     * the adapter, so styling and the confirmed result always agree.
     */
    private val selectedTags = ArrayList<String>()
    private var adapter: FlexboxAdapter? = null

    init {
        this.context = context
        val rootView = LayoutInflater.from(context).inflate(R.layout.ai_interaction_popup, null)
        contentView = rootView
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.argb(50, 0, 0, 0)))

        animationStyle = R.style.common_share_board_anim

        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        tagList = rootView.findViewById(R.id.rv_questions)
        populateTags(list)

        rootView.findViewById<TextView>(R.id.tv_makesure).setOnClickListener(this)
        // Returning true consumes the touch, so touches that reach the root dismiss the popup
        // without a callback to the listener.
        rootView.setOnTouchListener { _: View?, _: MotionEvent? ->
            dismiss()
            true
        }
    }

    /**
     * The list must be non-null on the first call, because the !! throws otherwise; later calls
     * only redraw the list the adapter already holds and ignore the new argument.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun populateTags(list: List<String>?) {
        if (adapter == null) {
            // A row flex direction lets the chips wrap onto new lines as the width fills up.
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            tagList.layoutManager = layoutManager
            adapter = FlexboxAdapter(context, list!!)
            tagList.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The listener is handed the live selectedTags list, not a copy, so later taps would show up
     * in it.
     */
    override fun onClick(v: View) {
        if (listener != null) {
            if (R.id.iv_close == v.id) {
                listener.onSelected(null)
            } else if (R.id.tv_makesure == v.id) {
                listener.onSelected(selectedTags)
            }
            dismiss()
        }
    }

    inner class FlexboxAdapter(private val context: Context, private val tags: List<String>) :
        RecyclerView.Adapter<FlexboxAdapter.FlexboxAdapterHolder>() {

        inner class FlexboxAdapterHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding: AiViewTagTextBinding = AiViewTagTextBinding.bind(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexboxAdapterHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.ai_view_tag_text, parent, false)
            return FlexboxAdapterHolder(view)
        }

        /**
         * Styling is recomputed from selectedTags on every bind, so a recycled holder never keeps
         * the look of the chip it last showed.
         */
        override fun onBindViewHolder(holder: FlexboxAdapterHolder, position: Int) {
            if (ListUtils.isNullOrEmpty(tags)) {
                return
            }
            if (position < tags.size) {
                holder.binding.tvText.text = tags[position]
                if (selectedTags.contains(tags[position])) {
                    holder.binding.tvText.setBackgroundResource(R.drawable.common_bg_12dp_radius_00c2ccc)
                    holder.binding.tvText.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    holder.binding.tvText.setBackgroundResource(R.drawable.ai_shape_radius_8_eaeaea)
                    holder.binding.tvText.setTextColor(Color.parseColor("#33333E"))
                }
                // The toggle reads the chip's current text instead of the captured position, so it
                // stays right after recycling; tags with equal text share one selection state.
                // Example: with tags A and B, tapping A gives [A], tapping B gives [A, B], and
                // tapping A again gives [B].
                holder.binding.tvText.setOnClickListener { v: View? ->
                    val name = holder.binding.tvText.text.toString()
                    if (selectedTags.contains(name)) {
                        selectedTags.remove(name)
                        holder.binding.tvText.setBackgroundResource(R.drawable.ai_shape_radius_8_eaeaea)
                        holder.binding.tvText.setTextColor(Color.parseColor("#33333E"))
                    } else {
                        selectedTags.add(name)
                        holder.binding.tvText.setBackgroundResource(R.drawable.common_bg_12dp_radius_00c2ccc)
                        holder.binding.tvText.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            if (ListUtils.isNullOrEmpty(tags)) {
                return 0
            } else {
                return tags.size
            }
        }
    }

    /**
     * Receives null when the popup is closed, or the selected tag texts when it is confirmed.
     */
    interface TagSelectListener {
        fun onSelected(tags: List<String>?)
    }
}
