// Stand-in for the XXPermissions library's permission names (the library is not served).
package com.hjq.permissions

import android.Manifest

object Permission {
    const val CALL_PHONE = Manifest.permission.CALL_PHONE
    const val ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    const val ACCESS_BACKGROUND_LOCATION = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    const val RECORD_AUDIO = Manifest.permission.RECORD_AUDIO
}
