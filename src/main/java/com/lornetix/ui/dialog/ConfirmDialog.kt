/*
 * A two-button confirmation dialog. The message is fixed by the subclass or caller, and the
 * actions are set by chaining onPositive and onCancel before show.
 */
package com.lornetix.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lornetix.R

open class ConfirmDialog(private val message: String) : DialogFragment(R.layout.dialog_confirm) {
    private var positive: (() -> Unit)? = null
    private var cancel: (() -> Unit)? = null

    /**
     * Returns this dialog so the setters chain into show.
     */
    fun onPositive(action: () -> Unit) = apply { positive = action }

    fun onCancel(action: () -> Unit) = apply { cancel = action }

    /**
     * Shows without a fragment tag.
     */
    fun show(manager: FragmentManager) = show(manager, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_message).text = message
        view.findViewById<View>(R.id.btn_positive).setOnClickListener {
            positive?.invoke()
            dismiss()
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            // The button calls dismiss, which does not trigger onCancel below, so the cancel
            // action runs only once.
            cancel?.invoke()
            dismiss()
        }
    }

    /** Back or a touch outside closes the dialog as its cancel button does. */
    override fun onCancel(dialog: DialogInterface) {
        cancel?.invoke()
    }
}
