/*
 * A confirmation with a fixed message; newInstance only calls the constructor.
 */
package com.lornetix.ui.dialog

class HealthySignDialog : ConfirmDialog("请确认身体健康状况良好后再上班") {
    companion object {
        fun newInstance() = HealthySignDialog()
    }
}
