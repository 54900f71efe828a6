/*
 * Implements AlertPopup as a full-screen, focusable PopupWindow centered on its own root, with a
 * message and two buttons. Each button hides the popup before running its callback.
 * bindClickListeners must be called after construction to make taps on the dimmed area close the
 * popup while taps on the dialog body do nothing. The constructor's title argument fills the
 * message text, while setTitle and hideTitle control a separate title view.
 */
package com.lorvario.ai.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.common.base.util.TextFormatUtils
import com.common.base.view.widget.alert.AlertCallback
import com.common.base.view.widget.alert.AlertPopup
import com.lorvario.ai.R

/**
 * 消息提示弹窗
 */
class MessagePopup constructor(
    context: Context,
    title: CharSequence?,
    leftTitle: String?,
    leftBtnClickListener: AlertCallback,
    rightTitle: String?,
    rightBtnClickListener: AlertCallback
) : AlertPopup {

    private val rootView: View
    private val confirmLayout: RelativeLayout
    private val titleView: TextView

    private val popupWindow: PopupWindow


    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.ai_show_message, null, false)
        confirmLayout = rootView.findViewById(R.id.rl_confirm_popup)
        titleView = rootView.findViewById(R.id.title)

        val leftBtn = rootView.findViewById<LinearLayout>(R.id.leftBtn)
        val rightBtn = rootView.findViewById<LinearLayout>(R.id.rightBtn)
        val messageContent = rootView.findViewById<TextView>(R.id.message_content)
        val text_right = rootView.findViewById<TextView>(R.id.text_right)
        val text_left = rootView.findViewById<TextView>(R.id.text_left)
        leftBtn.setOnClickListener { view ->
            hide()
            // Hiding before running the callback lets the callback show another popup without this
            // one still on screen.
            leftBtnClickListener.run()
        }
        rightBtn.setOnClickListener { view ->
            hide()
            rightBtnClickListener.run()
        }
        // The constructor's title is shown as the message body, not in titleView.
        messageContent.setText(title)
        text_left.setText(leftTitle)
        text_right.setText(rightTitle)

        this.popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.popupWindow.setBackgroundDrawable(BitmapDrawable(context.resources))
        this.popupWindow.isTouchable = true
        this.popupWindow.isOutsideTouchable = true
        this.popupWindow.isFocusable = true
    }

    /**
     * Does nothing; animation styles passed in are ignored.
     */
    override fun setAnimStyle(animStyle: Int) {
    }

    override fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    override fun hide() {
        popupWindow.dismiss()
    }

    @Synchronized
    override fun show() {
        // The popup is anchored to its own root view, so show works without any view from the
        // caller.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)
    }

    // Consumes clicks on the dialog body so they don't reach the root view
    private val onConfirmPopupClick = View.OnClickListener {
    }

    /**
     * Closes the popup on taps that the dialog body did not consume.
     */
    private val onRootClick = View.OnClickListener {
        hide()
    }

    /**
     * These listener properties are initialized after the init block, so this must be called after
     * construction, which also means outside-tap dismissal stays off until it is.
     */
    fun bindClickListeners() {
        confirmLayout.setOnClickListener(onConfirmPopupClick)
        rootView.setOnClickListener(onRootClick)
    }

    /**
     * An empty or null title removes the view with GONE, so it takes up no space.
     */
    fun setTitle(title: String?) {
        if (!TextFormatUtils.isEmptyOrNull(title)) {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }
    }

    /**
     * INVISIBLE keeps the title's space in the layout, unlike the GONE used by setTitle.
     */
    fun hideTitle() {
        titleView.visibility = View.INVISIBLE
    }
}
