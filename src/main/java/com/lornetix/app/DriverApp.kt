/*
 * Sets process-wide state at start: the instance, appContext for the storage helpers, and the
 * activity list. setListeningOrder starts or stops SocketService through instance, so onCreate
 * must have run first.
 */
package com.lornetix.app

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.lepin.common.ext.appContext
import com.lepin.common.utils.ActivityStack
import com.lornetix.model.Business
import com.lornetix.service.SocketService

class DriverApp : Application() {
    companion object {
        lateinit var instance: DriverApp

        /** While listening, the order socket service is kept running. */
        fun setListeningOrder(listening: Boolean) {
            val intent = Intent(instance, SocketService::class.java)
            if (listening) instance.startService(intent) else instance.stopService(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        ActivityStack.instance.register(this)
    }
}

/** State shared by the whole app. */
class AppViewModel : ViewModel() {
    val businessInfo: MutableList<Business> = ArrayList()
    var paramsLocation: String? = null
    var paramsAddress: String? = null
}

/**
 * One AppViewModel held at top level and tied to no screen's lifecycle, so its list and fields
 * last as long as the process.
 */
val appViewModel = AppViewModel()
