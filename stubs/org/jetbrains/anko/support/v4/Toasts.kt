// Stand-in for the anko library's members this app calls (anko is not served).
package org.jetbrains.anko.support.v4

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Returns nothing, while anko's toast returns the Toast it shows.
 */
fun Fragment.toast(message: CharSequence) = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
