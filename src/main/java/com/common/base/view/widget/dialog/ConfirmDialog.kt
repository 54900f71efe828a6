/*
 * Builds a centered confirmation dialog with two buttons. All of its setup happens in
 * setupContent, which init calls once. That call inflates the layout, looks up the views, fills
 * the title, message and button texts, and wires each button to hide the dialog and then run its
 * callback. setConfirmMessage depends on the view references that setupContent stores, so it works
 * only after construction.
 */
package com.common.base.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.common.base.R
import com.common.base.util.TextFormatUtils
import com.common.base.view.widget.alert.AlertCallback

/**
 * 带左右两个按钮的确认提示弹窗
 *
 */
class ConfirmDialog(
    context: Context,
    title: CharSequence?,
    content: CharSequence?,
    leftTxt: String?,
    callback1: AlertCallback?,
    rightTxt: String?,
    callback2: AlertCallback?,
) :
    Dialog(context, R.style.common_notice_dialog) {
    /**
     * Set by setupContent. The non-null assertions below assume that call has already run, which
     * init ensures.
     */
    private var mRootView: View? = null
    private var rightButton: LinearLayout? = null
    private var leftButton: LinearLayout? = null
    private var messageTextView: TextView? = null
    /**
     * Optional confirm line, shown or removed only through setConfirmMessage.
     */
    private var confirmTextView: TextView? = null
    private var rightTextView: TextView? = null
    private var leftTextView: TextView? = null

    init {
        // Runs before the caller receives the instance, so every view field is filled before any
        // other method can be called.
        setupContent(title, content, leftTxt, callback1, rightTxt, callback2)
    }

    /**
     * Calling this again inflates a fresh layout and replaces the content view, every view field
     * and both click listeners, so any view reference taken earlier goes stale.
     */
    fun setupContent(
        msg: CharSequence?,
        content: CharSequence?,
        leftTxt: String?,
        callback1: AlertCallback?,
        rightTxt: String?,
        callback2: AlertCallback?,
    ) {
        //创建view
        mRootView = LayoutInflater.from(context).inflate(
            R.layout.common_confirm_show_message, null
        )
        setContentView(mRootView!!)
        val window = window
        window?.setGravity(Gravity.CENTER)
        //获取布局中所有的控件
        confirmTextView =
            mRootView!!.findViewById<View>(R.id.comfirm) as TextView
        rightButton =
            mRootView!!.findViewById<View>(R.id.rightBtn) as LinearLayout
        leftButton =
            mRootView!!.findViewById<View>(R.id.leftBtn) as LinearLayout
        messageTextView =
            mRootView!!.findViewById<View>(R.id.message_content) as TextView
        rightTextView =
            mRootView!!.findViewById<View>(R.id.text_right) as TextView
        leftTextView =
            mRootView!!.findViewById<View>(R.id.text_left) as TextView


        // 注册按钮事件
        leftButton!!.setOnClickListener { v ->

            handleLeftClick(callback1, v)
        }

        rightButton!!.setOnClickListener { v ->
            handleRightClick(callback2, v)
        }

        // The title is passed to Dialog.setTitle rather than to a view found in this layout.
        setTitle(msg)
        messageTextView!!.text = content

        // A null text leaves that button label empty.
        leftTextView!!.text = leftTxt
        rightTextView!!.text = rightTxt


    }

    private fun handleLeftClick(callback: AlertCallback?, v: View) {
        try {
            // hide() runs before the callback, so the dialog is already hidden when the callback
            // runs. An exception from either call is printed and swallowed here, so it never
            // reaches the click dispatcher.
            hide()
            callback?.run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleRightClick(callback: AlertCallback?, v: View) {
        try {
            hide()
            callback?.run()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置确认提示文本，为空时隐藏
     */
    fun setConfirmMessage(msg: String?) {
        // Null or empty text, as judged by TextFormatUtils, sets the line to GONE so it takes no
        // space. Otherwise the line is made visible and filled.
        if (!TextFormatUtils.isEmptyOrNull(msg)) {
            confirmTextView!!.visibility = View.VISIBLE
            confirmTextView!!.text = msg
        } else {
            confirmTextView!!.visibility = View.GONE
        }
    }
}
