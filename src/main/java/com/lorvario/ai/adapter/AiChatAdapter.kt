/*
 * Feeds chat messages into a single-column vlayout list in which every row inflates the same
 * layout and holds one AiChatView. getItemViewType turns each message's contentType string into a
 * numeric type, so rows of different kinds are recycled separately. onBindItemViewHolder hands the
 * message, the owning fragment and the click listener to that view to draw. Both methods guard
 * against an empty list or a position past its end.
 */
package com.lorvario.ai.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.common.base.model.ai.AiChatMessageInfoBean
import com.common.base.view.base.vlayout.BaseDelegateAdapter
import com.lorvario.ai.R
import com.lorvario.ai.fragment.AiConversationFragment
import com.lorvario.ai.interfaces.AiChatView2
import com.lorvario.ai.widget.AiChatView
import com.galbetra.android.lib.util.ListUtils

/**
 * The fragment and the listener are passed unchanged to every bound row.
 */
class AiChatAdapter(context: Context?, private val fragment: AiConversationFragment, list: MutableList<AiChatMessageInfoBean?>?, private val mAiClickEventListener:AiChatView2 ):BaseDelegateAdapter<AiChatMessageInfoBean?>(context, list) {


    override fun createLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getLayoutId(): Int {
        return R.layout.ai_adapter_item_chat
    }

    /**
     * One holder class serves all view types, because the type codes only separate recycling
     * pools; the row's content is left to AiChatView.setData.
     */
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    /**
     * Compares contentType with the known strings in order and returns the matching code from 0 to
     * 16; for example, WARNING gives 9 and SHZTJ_FORM_CARD gives 12. A null message, a null type
     * or any other string falls through to 100, which is also returned for an empty list or an
     * out-of-range position. A new kind needs a code not already used here.
     */
    override fun getItemViewType(position: Int):Int {
        if (ListUtils.isNullOrEmpty(items) || position >= items.size) {
            return 100
        }
        val bean = items[position]
        if (bean?.contentType == "TEXT") {
            //0
            return 0
        }
        if (bean?.contentType == "RECOMMEND") {
            //1
            return 1
        }
        if (bean?.contentType == "RECOMMEND_MODEL") {
            //2
            return 2
        }
        if (bean?.contentType == "QUESTION") {
            //3
            return 3
        }
        if (bean?.contentType == "ANSWER") {
            //4
            return 4
        }
        if (bean?.contentType == "PLACEHOLDER") {
            //5
            return 5
        }
        if (bean?.contentType == "TOPIC") {
            //6
            return 6
        }
        if (bean?.contentType == "SYSTEM") {
            //7
            return 7
        }
        if (bean?.contentType == "QUESTIONNAIRE_CARD") {
            //8
            return 8
        }
        if (bean?.contentType == "WARNING") {
            //9
            return 9
        }
        if (bean?.contentType == "WARNING_ACTION_REDO") {
            //10
            return 10
        }
        if (bean?.contentType == "SHZTJ_SUBJECT_CARD") {
            //11
            return 11
        }
        if (bean?.contentType == "SHZTJ_FORM_CARD") {
            //12
            return 12
        }
        if (bean?.contentType == "SHZTJ_QUESTION_CARD") {
            //13
            return 13
        }
        if (bean?.contentType == "WELCOME_CARD") {
            //14
            return 14
        }
        if (bean?.contentType == "SECOND_CONSULTATION_FORM") {
            //15
            return 15
        }
        if (bean?.contentType == "INTERRAOGATION_DOUBTS_FORM") {
            //16
            return 16
        }

        return 100
    }

    /**
     * Skips binding when the position is outside the list, which leaves the holder's previous
     * content in place.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (ListUtils.isNullOrEmpty(items) || position >= items.size) {
            return
        }
        (holder as ViewHolder).chatView.setData(fragment, items[position], mAiClickEventListener)
    }

    /**
     * Looks up chat_view once per inflated row, so binding does not search the view tree again.
     */
    class ViewHolder(view: View) :RecyclerView.ViewHolder(view) {
        var chatView: AiChatView

        init {
            chatView = view.findViewById(R.id.chat_view)
        }
    }
}
