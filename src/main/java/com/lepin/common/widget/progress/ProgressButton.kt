/*
 * Ties a text button's progress mode to a lifecycle owner and gives text changes a fade-in; both
 * functions only register listeners.
 */
package com.lepin.common.widget.progress

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lepin.common.ext.textHideProgress

/** Ends the button's progress when the owner is destroyed, so a later view starts clean. */
fun LifecycleOwner.bindProgressButton(button: TextView) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        // Restoring the saved text also clears the tag, so the next textShowProgress saves the
        // current text again.
        override fun onDestroy(owner: LifecycleOwner) = button.textHideProgress()
    })
}

/** Each new text fades in. */
fun TextView.attachTextChangeAnimator() {
    doAfterTextChanged {
        alpha = 0f
        animate().alpha(1f).setDuration(200).start()
    }
}
