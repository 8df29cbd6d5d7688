// Stand-in for the anko library's members this app calls (anko is not served).
package org.jetbrains.anko

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent

/**
 * Unlike anko, neither starter here takes extra pairs to put into the intent.
 */
inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))

inline fun <reified T : Service> Context.startService() = startService(Intent(this, T::class.java))
