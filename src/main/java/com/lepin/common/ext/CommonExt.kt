/*
 * Shared extensions: a null-or-empty test, a tap filter, routing of a ResultState to callbacks, a
 * progress mode for text buttons that keeps their text in a view tag, and string storage in
 * private shared preferences, which needs appContext to be set first.
 */
package com.lepin.common.ext

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lepin.common.network.AppException
import com.lepin.common.state.ResultState

/** The application context; set once by the application. */
lateinit var appContext: Context

fun String?.isNotNullAndEmpty() = !isNullOrEmpty()

/** A click that is ignored when it follows the last accepted one within 500 ms. */
fun View.notFastClick(action: (View) -> Unit) {
    // Starting at -500 lets the first tap through: a tap at elapsed time 0 gives 0 - (-500) = 500,
    // which meets the check. Each listener keeps its own last time.
    var last = -500L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}

fun <T> Fragment.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Success -> onSuccess(resultState.data)
        is ResultState.Error -> onError?.invoke(resultState.error)
    }
}

/** Shows that the button's request is running: the text says so and the button is disabled. */
fun TextView.textShowProgress() {
    // The text is saved only when nothing is saved yet, so a second call keeps the first text
    // instead of saving the loading text.
    if (getTag(com.lepin.common.R.id.progress_text) == null) setTag(com.lepin.common.R.id.progress_text, text)
    text = "加载中…"
    isEnabled = false
}

fun TextView.textHideProgress() {
    (getTag(com.lepin.common.R.id.progress_text) as CharSequence?)?.let { text = it }
    setTag(com.lepin.common.R.id.progress_text, null)
    isEnabled = true
}

private fun store() = appContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

fun mmkvDecodeString(key: String): String? = store().getString(key, null)

fun mmkvEncode(key: String, value: String?) = store().edit().putString(key, value).apply()
