/*
 * Builds a picker dialog with two wheels, a number and a unit, and reports the chosen pair to an
 * OnOptionsSelectListener. Builder collects texts, colours, sizes and layout choices. Either
 * constructor copies them, then inflates the layout into the base dialog or into a caller-supplied
 * FrameLayout. When no CustomListener is given, the picker wires its own submit and cancel
 * buttons, which route through onClick by view tag. WheelOptions owns the wheels and the current
 * selection, so setupWheels must run before the picker is shown, because submit reads wheel state
 * from it.
 */
package com.lorvario.ai.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerviews.lib.WheelView
import com.bigkoo.pickerviews.view.BasePickerView
import com.lorvario.ai.R
import com.bigkoo.pickerviews.listener.CustomListener

/**
 * 选择数字，单位
 */
class OptionsPickerView : BasePickerView, View.OnClickListener {

    /**
     * The tags tell onClick which button fired; only CANCEL_TAG is compared, so any other String
     * tag is treated as submit.
     */
    companion object {
        private const val SUBMIT_TAG = "submit"
        private const val CANCEL_TAG = "cancel"
    }

    /**
     * Created at the end of either init path, after the layout holding llyOption is inflated; its
     * wheels stay unbound until setupWheels runs.
     */
    private var wheelOptions: WheelOptions? = null
    private var mBtnSubmit: Button? = null
    private var mBtnCancel: Button? = null
    private var tvTitle: TextView? = null
    private var topbar: RelativeLayout? = null
    /**
     * Both constructors replace these initial values with the Builder's texts, which default to
     * null; a null or empty text then falls back to the library's string resource when the buttons
     * are filled.
     */
    private var mSubmitText: String? = "确定"
    private var mCancelText: String? = "取消"
    private var mTitleText: String? = ""
    /**
     * Both constructors replace this with the Builder value; 0 there means the base class's
     * textColorButton is used instead.
     */
    private var mSubmitTextColor = 0xFFFFFF
    private var mCancelTextColor = 0xFFFFFF
    private var lineSpacing = 1.6f
    private var optionsSelectListener: OnOptionsSelectListener? = null

    /**
     * Reports only when both wheels have stopped: tapping submit mid-scroll closes the dialog
     * without calling the listener, so a half-settled value is never delivered. In both cases the
     * dialog is dismissed.
     */
    private fun listenerSubmit() {
        if (wheelOptions!!.isScrolling) {
            dismiss()
            return
        }
        if (optionsSelectListener != null) {
            // number is the shown value and numberIndex the wheel position, e.g. position 17 gives
            // number 18 and numberIndex 17, passed along with the unit's label text and index.
            val number = wheelOptions!!.number
            val label = wheelOptions!!.unitLabel
            val numberIndex = wheelOptions!!.numberIndex
            val unitIndex = wheelOptions!!.unitIndex
            optionsSelectListener!!.onOptionsSelect(number, numberIndex, label, unitIndex)
        }
        dismiss()

    }

    /**
     * Called from onClick before the dismiss on cancel; it may be null, in which case cancel only
     * dismisses.
     */
    private var cancelListener: OnCancelListener? = null

    /**
     * These six are fixed at construction; a colour of 0 means the init paths fall back to the
     * base class default colour.
     */
    private val titleColor: Int
    private val optionsBackgroundColor: Int
    private val topBarBackgroundColor: Int
    private val submitCancelTextSize: Int
    private val titleTextSize: Int
    private val contentTextSize: Int
    private var paddingTop: Int = 0
    private var paddingBottom: Int = 0

    private var isCyclic = false
    private var mShowDivider = false


    private var cancelable = false
    private var typeface: Typeface? = null
    private var xOffset = 0
    private var yOffset = 0

    private var itemsVisible = 0
    private var touchable = false
    /**
     * Inflated into contentContainer; it must contain llyOption, plus the optionsNumber and
     * optionsUnit wheels that WheelOptions looks up.
     */
    private val layoutResId: Int
    private val customListener: CustomListener?
    private var itemFormatter: WheelView.ItemFormatter? = null

    /**
     * Used by build(): copies every Builder field, then sets the picker up inside the base dialog.
     */
    constructor(builder: Builder) : super(builder.context) {
        this.optionsSelectListener = builder.optionsSelectListener
        this.cancelListener = builder.optionCancelListener
        this.mSubmitText = builder.submitText
        this.mCancelText = builder.cancelText
        this.mTitleText = builder.titleText
        this.mSubmitTextColor = builder.submitTextColor
        this.mCancelTextColor = builder.cancelTextColor
        this.titleColor = builder.titleColor
        this.optionsBackgroundColor = builder.optionsBackgroundColor
        this.topBarBackgroundColor = builder.topBarBackgroundColor
        this.submitCancelTextSize = builder.submitCancelTextSize
        this.titleTextSize = builder.titleTextSize
        this.contentTextSize = builder.contentTextSize
        this.isCyclic = builder.cyclic
        this.mShowDivider = builder.showDivider
        this.cancelable = builder.cancelable
        this.typeface = builder.typeface
        this.xOffset = builder.xOffset
        this.yOffset = builder.yOffset
        this.paddingBottom = builder.paddingBottom
        this.paddingTop = builder.paddingTop
        this.itemsVisible = builder.itemsVisible
        this.lineSpacing = builder.lineSpacing
        this.customListener = builder.customListener
        this.layoutResId = builder.layoutResId
        this.touchable = builder.touchable
        this.itemFormatter = builder.itemFormatter

        initViews(builder.context)

    }

    /**
     * Used by buildInto(): the same field copy as the first constructor, but the views are set up
     * inside the given FrameLayout.
     */
    constructor(builder: Builder, containInFragmentWrapper: FrameLayout) : super(builder.context) {
        this.optionsSelectListener = builder.optionsSelectListener
        this.cancelListener = builder.optionCancelListener
        this.mSubmitText = builder.submitText
        this.mCancelText = builder.cancelText
        this.mTitleText = builder.titleText
        this.mSubmitTextColor = builder.submitTextColor
        this.mCancelTextColor = builder.cancelTextColor
        this.titleColor = builder.titleColor
        this.optionsBackgroundColor = builder.optionsBackgroundColor
        this.topBarBackgroundColor = builder.topBarBackgroundColor
        this.submitCancelTextSize = builder.submitCancelTextSize
        this.titleTextSize = builder.titleTextSize
        this.contentTextSize = builder.contentTextSize
        this.isCyclic = builder.cyclic
        this.mShowDivider = builder.showDivider
        this.cancelable = builder.cancelable
        this.typeface = builder.typeface
        this.xOffset = builder.xOffset
        this.yOffset = builder.yOffset
        this.paddingBottom = builder.paddingBottom
        this.paddingTop = builder.paddingTop
        this.itemsVisible = builder.itemsVisible
        this.lineSpacing = builder.lineSpacing
        this.customListener = builder.customListener
        this.layoutResId = builder.layoutResId
        this.touchable = builder.touchable
        this.itemFormatter = builder.itemFormatter

        initViewsInLayout(builder.context, containInFragmentWrapper)
    }

    /**
     * @Description 初始化界面控件
     */
    private fun initViews(context: Context) {
        // The base-class setup steps run before inflation, and setWheelCyclic only stores the flag
        // and hands cancelable to setKeyBackCancelable.
        initViews()
        init()
        initEvents()
        setWheelCyclic(isCyclic)
        // Without a CustomListener, layoutResId must provide tvTitle, rv_topbar, btnSubmit
        // and btnCancel, or the casts below fail. Only this path gives the buttons click handling.
        if (customListener == null) {
            LayoutInflater.from(context).inflate(layoutResId, contentContainer)
            tvTitle = findViewById(R.id.tvTitle) as TextView
            topbar = findViewById(R.id.rv_topbar) as RelativeLayout

            mBtnSubmit = findViewById(com.bigkoo.pickerviews.R.id.btnSubmit) as Button
            mBtnCancel = findViewById(com.bigkoo.pickerviews.R.id.btnCancel) as Button

            mBtnSubmit!!.tag = SUBMIT_TAG
            mBtnCancel!!.tag = CANCEL_TAG

            mBtnSubmit!!.setOnClickListener(this)
            mBtnCancel!!.setOnClickListener(this)

            // Empty or null texts fall back to the library's default button strings, and a null or
            // empty title becomes an empty string.
            mBtnSubmit!!.text = if (TextUtils.isEmpty(mSubmitText)) context.resources.getString(com.bigkoo.pickerviews.R.string.pickerview_submit) else mSubmitText
            mBtnCancel!!.text = if (TextUtils.isEmpty(mCancelText)) context.resources.getString(com.bigkoo.pickerviews.R.string.pickerview_cancel) else mCancelText
            tvTitle!!.text = if (TextUtils.isEmpty(mTitleText)) "" else mTitleText

            // A zero colour means none was set in the Builder: submitTextColor 0 picks
            // textColorButton, while any non-zero ARGB value is used as given.
            mBtnSubmit!!.setTextColor(if (mSubmitTextColor == 0) textColorButton else mSubmitTextColor)
            mBtnCancel!!.setTextColor(if (mCancelTextColor == 0) textColorButton else mCancelTextColor)

            tvTitle!!.setTextColor(if (titleColor == 0) textColorTitle else titleColor)
            topbar!!.setBackgroundColor(if (topBarBackgroundColor == 0) bgColorTitleView else topBarBackgroundColor)

            // TextView.setTextSize(float) takes sp, so the Builder defaults give 17sp for both
            // buttons and 18sp for the title.
            mBtnSubmit!!.textSize = submitCancelTextSize.toFloat()
            mBtnCancel!!.textSize = submitCancelTextSize.toFloat()
            tvTitle!!.textSize = titleTextSize.toFloat()

            tvTitle!!.text = mTitleText

        } else {

            // With a CustomListener, the picker sets no text, colour or click handling; the
            // callback receives the inflated root to wire up itself.
            customListener.customLayout(LayoutInflater.from(context).inflate(layoutResId, contentContainer))
        }
        // This lookup runs after either branch has inflated, so default and custom layouts both
        // need an llyOption LinearLayout. This local shadows the base-class contentContainer used
        // as the inflation parent above.
        val contentContainer = findViewById(R.id.llyOption) as LinearLayout
        contentContainer.setBackgroundColor(if (optionsBackgroundColor == 0) bgColor_default else optionsBackgroundColor)

        // WheelOptions only keeps the container; the wheels are found and filled later, in
        // setupWheels.
        wheelOptions = WheelOptions(contentContainer)

        // Uses a safe call because tvTitle stays null on the custom-layout path.
        tvTitle?.text = mTitleText


    }

    /**
     * @Description 初始化界面控件
     */
    private fun initViewsInLayout(context: Context, containInFragmentWrapper: FrameLayout) {
        // Same steps as initViews(Context), except the base class sets up inside
        // containInFragmentWrapper, and the title, top bar and button ids are taken from the
        // library's R class.
        initViews(containInFragmentWrapper)

        init()
        initEvents()
        setWheelCyclic(isCyclic)
        if (customListener == null) {
            LayoutInflater.from(context).inflate(layoutResId, contentContainer)
            tvTitle = findViewById(com.bigkoo.pickerviews.R.id.tvTitle) as TextView
            topbar = findViewById(com.bigkoo.pickerviews.R.id.rv_topbar) as RelativeLayout

            mBtnSubmit = findViewById(com.bigkoo.pickerviews.R.id.btnSubmit) as Button
            mBtnCancel = findViewById(com.bigkoo.pickerviews.R.id.btnCancel) as Button

            mBtnSubmit!!.tag = SUBMIT_TAG
            mBtnCancel!!.tag = CANCEL_TAG

            mBtnSubmit!!.setOnClickListener(this)

            mBtnCancel!!.setOnClickListener(this)

            mBtnSubmit!!.text = if (TextUtils.isEmpty(mSubmitText)) context.resources.getString(com.bigkoo.pickerviews.R.string.pickerview_submit) else mSubmitText
            mBtnCancel!!.text = if (TextUtils.isEmpty(mCancelText)) context.resources.getString(com.bigkoo.pickerviews.R.string.pickerview_cancel) else mCancelText
            tvTitle!!.text = if (TextUtils.isEmpty(mTitleText)) "" else mTitleText

            mBtnSubmit!!.setTextColor(if (mSubmitTextColor == 0) textColorButton else mSubmitTextColor)
            mBtnCancel!!.setTextColor(if (mCancelTextColor == 0) textColorButton else mCancelTextColor)

            tvTitle!!.setTextColor(if (titleColor == 0) textColorTitle else titleColor)
            topbar!!.setBackgroundColor(if (topBarBackgroundColor == 0) bgColorTitleView else topBarBackgroundColor)

            mBtnSubmit!!.textSize = submitCancelTextSize.toFloat()
            mBtnCancel!!.textSize = submitCancelTextSize.toFloat()
            tvTitle!!.textSize = titleTextSize.toFloat()

            tvTitle!!.text = mTitleText

        } else {
            customListener.customLayout(LayoutInflater.from(context).inflate(layoutResId, contentContainer))
        }
        val contentContainer = findViewById(R.id.llyOption) as LinearLayout
        contentContainer.setBackgroundColor(if (optionsBackgroundColor == 0) bgColor_default else optionsBackgroundColor)

        wheelOptions = WheelOptions(contentContainer)


        wheelOptions!!.setCyclic(false)

        tvTitle?.text = mTitleText

    }

    /**
     * The tag is cast to String, so both buttons need the String tags set in the init paths.
     * Cancel notifies cancelListener and then dismisses; every other tag goes to listenerSubmit.
     */
    override fun onClick(v: View) {
        val tag = v.tag as String
        if (tag == CANCEL_TAG) {
            if (cancelListener != null) {
                cancelListener!!.onCancel()
            }
            dismiss()
        } else {
            listenerSubmit()
        }
    }

    /**
     * The flag is recorded here, and the base class gets the cancelable setting. It does not touch
     * the WheelOptions wheels, which initWheels always makes non-cyclic.
     */
    fun setWheelCyclic(cyclic: Boolean) {
        super.setKeyBackCancelable(cancelable)
        this.isCyclic = cyclic
    }

    /**
     * Replaces the listener given to the Builder; with null, submit only dismisses.
     */
    fun setOnOptionsSelectListener(optionsSelectListener: OnOptionsSelectListener?) {
        this.optionsSelectListener = optionsSelectListener
    }

    /**
     * 初始化数字和单位滚轮
     */
    fun setupWheels() {
        // Must run after construction and before setCurrentItems or showing the picker, because
        // the wheels in WheelOptions are lateinit and bound only here. It also resets both wheels
        // to position 0, which is number 1 with the first unit.
        wheelOptions!!.initWheels()
    }

    /**
     * 设置数字和单位滚轮的当前位置
     *
     * @param number 数字滚轮位置
     * @param unit 单位滚轮位置
     */
    fun setCurrentItems(number: Int, unit: Int) {
        // The arguments are wheel positions, not values: (17, 1) shows 18, selects the second unit
        // and sets the stored number to 18.
        wheelOptions!!.setCurrentItems(number,unit)
    }

    /**
     * 设置标题
     */
    fun setTitle(text: String?) {
        // Only for the default layout: tvTitle is assigned only when no CustomListener was given.
        this.tvTitle!!.text = text
    }

    /**
     * Collects optional settings through chained with* calls. The picker's constructors read its
     * public fields directly, so changing a field after build() does not affect that picker.
     */
    class Builder {
        var context: Context
        var optionsSelectListener: OnOptionsSelectListener

        // 可选参数
        var optionCancelListener: OnCancelListener? = null
        private var labelOne: String? = null

        var cancelText: String? = null
        var titleText: String? = null
        var submitText: String? = null
        var submitTextColor: Int = 0
        var cancelTextColor: Int = 0
        var titleColor: Int = 0
        var optionsBackgroundColor: Int = 0
        var topBarBackgroundColor: Int = 0
        var submitCancelTextSize: Int = 0
        var titleTextSize: Int = 0
        var contentTextSize: Int = 0
        var paddingTop: Int = 0
        var paddingBottom: Int = 0
        var itemsVisible: Int = 0
        var lineSpacing: Float = 0.toFloat()

        private var labelTwo: String? = null

        private var centerLabel: String? = null

        var cyclic: Boolean = false
        private var loopNumbers: Boolean = false
        private var loopUnits: Boolean = false
        private var scrollEnabled: Boolean = false
        val showDivider: Boolean = true
        var cancelable: Boolean = false

        var typeface: Typeface? = null
        var xOffset: Int = 0
        var yOffset: Int = 0

        var touchable: Boolean = false

        var itemFormatter: WheelView.ItemFormatter? = null

        var layoutResId: Int = 0
        var customListener: CustomListener? = null

        /**
         * @param context 上下文
         * *
         * @param listener 监听器
         */
        constructor(context: Context, listener: OnOptionsSelectListener) {
            this.context = context
            this.optionsSelectListener = listener
            // The default layout provides tvTitle, rv_topbar, btnSubmit, btnCancel, llyOption,
            // optionsNumber and optionsUnit; text sizes are in sp, and cancelable is handed to
            // setKeyBackCancelable during init.
            layoutResId = R.layout.ai_age_pickerview_options
            submitCancelTextSize = 17
            titleTextSize = 18
            contentTextSize = 18

            cyclic = true
            cancelable = true
            lineSpacing = 1.6f
        }

        /**
         * @param context 上下文
         * *
         * @param listener 监听器
         */
        constructor(context: Context, listener: OnOptionsSelectListener,
                    cancelListener: OnCancelListener?) : this(context, listener) {
            // Passed on to the picker as cancelListener and called when the cancel button is
            // tapped.
            this.optionCancelListener = cancelListener
        }

        /******************************************************************************************************************/
        ////////////////可选参数////////////////
        /******************************************************************************************************************/

        fun withTypeface(typeface: Typeface?): Builder {
            this.typeface = typeface
            return this
        }

        /**
         * Read by setWheelCyclic during init, which passes it to setKeyBackCancelable.
         */
        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun withTouchable(touchable: Boolean): Builder {
            this.touchable = touchable
            return this
        }

        fun withOffset(xOffset: Int, yOffset: Int): Builder {
            this.xOffset = xOffset
            this.yOffset = yOffset
            return this
        }


        fun withItemsVisible(itemsVisible: Int): Builder {
            this.itemsVisible = itemsVisible
            return this
        }

        fun withLineSpacing(lineSpacing: Float): Builder {
            this.lineSpacing = lineSpacing
            return this
        }

        fun withItemFormatter(itemFormatter: WheelView.ItemFormatter?): Builder {
            this.itemFormatter = itemFormatter
            return this
        }

        fun withPaddingTop(paddingTop: Int): Builder {
            this.paddingTop = paddingTop
            return this
        }

        fun withPaddingBottom(paddingBottom: Int): Builder {
            this.paddingBottom = paddingBottom
            return this
        }

        fun withSubmitCancelTextSize(submitCancelTextSize: Int): Builder {
            this.submitCancelTextSize = submitCancelTextSize
            return this
        }

        fun withContentTextSize(contentTextSize: Int): Builder {
            this.contentTextSize = contentTextSize
            return this
        }

        fun withSubmitText(submitText: String?): Builder {
            this.submitText = submitText
            return this
        }

        fun withTitleText(titleText: String?): Builder {
            this.titleText = titleText
            return this
        }

        fun withCancelText(cancelText: String?): Builder {
            this.cancelText = cancelText
            return this
        }

        fun withSubmitTextColor(submitTextColor: Int): Builder {
            this.submitTextColor = submitTextColor
            return this
        }

        fun withCancelTextColor(cancelTextColor: Int): Builder {
            this.cancelTextColor = cancelTextColor
            return this
        }

        fun withTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun withOptionsBackgroundColor(optionsBackgroundColor: Int): Builder {
            this.optionsBackgroundColor = optionsBackgroundColor
            return this
        }

        fun withTopBarBackgroundColor(topBarBackgroundColor: Int): Builder {
            this.topBarBackgroundColor = topBarBackgroundColor
            return this
        }

        fun withTitleTextSize(titleTextSize: Int): Builder {
            this.titleTextSize = titleTextSize
            return this
        }

        fun withLoopFlags(number: Boolean, unit: Boolean): Builder {
            this.loopNumbers = number
            this.loopUnits = unit
            return this
        }

        fun withCyclic(cyclic: Boolean): Builder {
            this.cyclic = cyclic
            return this
        }

        fun withXOffset(xOffset: Int): Builder {
            this.xOffset = xOffset
            return this
        }


        fun withLabels(labelOne: String?, labelTwo: String?): Builder {
            this.labelOne = labelOne
            this.labelTwo = labelTwo
            return this
        }

        /**
         * @param listener 自定义布局回调
         */
        fun withLayout(layoutRes: Int, listener: CustomListener?): Builder {
            // With a null listener, the default wiring runs against layoutRes, so that layout
            // needs the default ids; with a listener, only llyOption and the wheel ids are looked
            // up.
            this.layoutResId = layoutRes
            this.customListener = listener
            return this
        }

        /******************************************************************************************************************/

        fun build(): OptionsPickerView {
            // The returned picker still needs setupWheels before it is shown or given current
            // items.
            return OptionsPickerView(this)
        }

        fun buildInto(view: FrameLayout): OptionsPickerView {
            // Takes the FrameLayout-based init path, so the base class sets the picker up inside
            // the given view.
            return OptionsPickerView(this, view)
        }
    }

    interface OnOptionsSelectListener {
        /**
         * number is the shown value, not the position, and value2 is the unit label text; e.g. 18,
         * 17, the second label, 1.
         */
        fun onOptionsSelect(number: Int, numberIndex: Int, value2: String, unitIndex: Int)
    }

    interface OnCancelListener {
        /**
         * Fired only from the cancel button, just before the dialog is dismissed.
         */
        fun onCancel()
    }
}
