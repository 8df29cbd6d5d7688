// Stand-in for the anko library's members this app calls (anko is not served).
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

/**
 * Calls the handler directly on click, not as a suspending coroutine as anko does.
 */
fun View.onClick(handler: (v: View?) -> Unit) = setOnClickListener(handler)
