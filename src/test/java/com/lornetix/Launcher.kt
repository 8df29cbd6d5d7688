/*
 * Runs the app by hand rather than asserting anything. It starts a DriverServer, logs in only when
 * the phone property is set, builds MainActivity, pumps the main looper for a fixed time and then
 * walks the view tree under android.R.id.content. After that it stops the server.
 */
package com.lornetix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.lornetix.network.ApiClient
import com.lornetix.ui.activity.MainActivity
import com.lornetix.util.Caches
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.DriverServer

/** Starts the app as its users do (README): the backend stand-in, a login with -Dphone, MainActivity; prints the screen. */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        // Uses DriverServer's no-argument constructor, unlike AppTest, and leaves ApiClient.server
        // unchanged.
        val server = DriverServer().start()
        // Without the property there is no login, so MainActivity opens as it does for a user who
        // is not logged in.
        System.getProperty("phone")?.let { phone ->
            val user = runBlocking { ApiClient.api.login(phone, "123456") }.data!!
            Caches.accessToken = user.accessToken
            Caches.userId = user.userId
            Caches.driverInfo = runBlocking { ApiClient.api.driverInfo() }.data
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            // 100 rounds of 20 ms give about two seconds for replies to reach the screen. No
            // condition is awaited, so slower replies are missing from the printout.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            show(it.get().findViewById(android.R.id.content), "")
        }
        server.stop()
    }

    private fun show(view: View, indent: String) {
        // A view that is hidden or gone is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // Views with no id (NO_ID is -1) print an empty name. Otherwise the entry name is printed,
        // for example nav_host for R.id.nav_host.
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        // Each line shows the indent, the simple class name, the id name and, for TextView and its
        // subclasses such as Button, the text.
        println("$indent${view.javaClass.simpleName} $id ${(view as? TextView)?.text ?: ""}")
        (view as? ViewGroup)?.children?.forEach { show(it, "$indent  ") }
    }
}
