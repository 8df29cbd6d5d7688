// Stand-in for the XXPermissions library (not served): answers from the real permission state,
// granted ones to onGranted and the rest to onDenied; it never grants by itself.
package com.hjq.permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class XXPermissions private constructor(private val fragment: Fragment) {
    private val permissions = mutableListOf<String>()

    fun permission(vararg names: String) = apply { permissions.addAll(names) }

    fun request(callback: OnPermissionCallback) {
        val (granted, denied) = permissions.partition { isGranted(fragment.requireContext(), it) }
        if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
        // Passes doNotAskAgain as false every time, whereas XXPermissions reports true for
        // permissions the user denied permanently.
        if (denied.isNotEmpty()) callback.onDenied(denied.toMutableList(), false)
    }

    companion object {
        fun with(fragment: Fragment) = XXPermissions(fragment)

        fun isGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** Opens the app's permission settings; the callback runs once the page is opened. */
        fun startPermissionActivity(fragment: Fragment, permission: String? = null, callback: (() -> Unit)? = null) {
            fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + fragment.requireContext().packageName))
            )
            callback?.invoke()
        }
    }
}
