/*
 * A confirmation with a fixed message; newInstance only calls the constructor.
 */
package com.lornetix.ui.dialog

class ExpressOpenHitchDialog : ConfirmDialog("上班中需先下班才能开启顺风车，确定下班？") {
    companion object {
        fun newInstance() = ExpressOpenHitchDialog()
    }
}
