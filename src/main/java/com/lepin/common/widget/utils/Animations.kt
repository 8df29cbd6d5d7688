/*
 * One helper fades a view in or out over 300 ms.
 */
package com.lepin.common.widget.utils

import android.view.View

enum class AnimationState { SHOW, HIDE }

/** Fades the view in (SHOW) or out (HIDE, gone at the end). */
fun showHideAnimation(view: View, state: AnimationState) {
    if (state == AnimationState.SHOW) {
        // Alpha goes to 0 before the view becomes visible, so it starts transparent rather than
        // showing at full opacity first.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).start()
    } else {
        view.animate().alpha(0f).setDuration(300).withEndAction { view.visibility = View.GONE }.start()
    }
}
