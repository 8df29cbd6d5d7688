/*
 * A confirmation with a fixed message that records in Caches, each time it starts, that it has
 * been shown.
 */
package com.lornetix.ui.dialog

import com.lornetix.util.Caches

class PermissionGuidelinesDialog : ConfirmDialog("为保证接单，请开启定位、后台运行等权限") {
    override fun onStart() {
        super.onStart()
        Caches.isPermissionGuidelines = true
    }
}
