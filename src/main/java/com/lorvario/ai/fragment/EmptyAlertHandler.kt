/*
 * Alert callback whose onRun ignores every argument and does nothing.
 */
package com.lorvario.ai.fragment

import com.common.base.view.widget.alert.AlertCallback

class EmptyAlertHandler : AlertCallback() {
    override fun onRun(vararg obj: Any?) = Unit
}
