/*
 * Binds a number wheel holding 1 to 150 and a three-entry unit wheel found under view, and keeps
 * the current value, unit label and both positions in step with them. initWheels must run first,
 * because the wheels are lateinit. After that, the item-selected listeners and setCurrentItems
 * update the same four properties.
 */
package com.lorvario.ai.widget

import android.view.View
import com.bigkoo.pickerviews.adapter.ArrayWheelAdapter
import com.bigkoo.pickerviews.adapter.NumericWheelAdapter
import com.bigkoo.pickerviews.lib.WheelView
import com.lorvario.ai.R

class WheelOptions(var view: View) {
    private lateinit var wvNumber: WheelView
    private lateinit var wvUnit: WheelView
    var numberIndex = 0
        private set
    var unitIndex = 0
        private set
    /**
     * These defaults match position 0 of both wheels; setCurrentItems moves them with the wheels.
     */
    var number = 1
        private set
    var unitLabel = "岁"
        private set

    /**
     * True while either wheel is still moving.
     */
    val isScrolling: Boolean
        get() = wvNumber.isScrolling || wvUnit.isScrolling

    /**
     * 设置数字和单位滚轮的当前位置
     *
     * @param number 数字滚轮位置
     * @param unit 单位滚轮位置
     */
    fun setCurrentItems(number: Int, unit: Int) {
        wvNumber.setCurrentItem(number)
        wvUnit.setCurrentItem(unit)
        numberIndex = number
        // The adapter starts at 1, so the value is position + 1: 0 gives 1, and 149 gives 150.
        this.number = number + 1
        unitIndex = unit
        unitLabel = wvUnit.getItemText(unit)
    }

    /**
     * 设置是否循环滚动
     *
     */
    fun setCyclic(cyclic: Boolean) {
        wvNumber.setCyclic(cyclic)
        wvUnit.setCyclic(cyclic)
    }

    fun initWheels() {
        val listUnit = ArrayList<String>()
        listUnit.add("岁")
        listUnit.add("月")
        listUnit.add("天")

        wvNumber = view.findViewById(R.id.optionsNumber)
        wvNumber.setAdapter(NumericWheelAdapter(1, 150))
        wvNumber.setCurrentItem(0) // 初始化时显示的数据
        wvNumber.setCyclic(false)

        wvUnit = view.findViewById<View>(R.id.optionsUnit) as WheelView
        wvUnit.setAdapter(ArrayWheelAdapter(listUnit, 12))
        wvUnit.setCurrentItem(0) // 初始化时显示的数据
        wvUnit.setCyclic(false)


        // Applies the same position-to-value rule as setCurrentItems.
        wvNumber.setOnItemSelectedListener {
            number = it + 1
            numberIndex = it
        }

        wvUnit.setOnItemSelectedListener {
            unitLabel = listUnit[it]
            unitIndex = it
        }

    }
}
