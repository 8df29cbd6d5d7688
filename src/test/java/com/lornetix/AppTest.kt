/*
 * Gives the app's Robolectric tests a shared setup. Before each test it starts a DriverServer on a
 * local port, points ApiClient at it and resets the business list and location in appViewModel.
 * After each test it destroys any SocketService a test built and stops the server. Subclasses call
 * login to store a token and user id in Caches, startSocket to run the push service until the
 * server sees that user, and waitUntil to pump the main looper while replies arrive on other
 * threads. The remaining helpers drive Robolectric shadows for fragments, started activities,
 * clicks, permissions and location.
 */
package com.lornetix

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lepin.common.ext.appContext
import com.lornetix.app.appViewModel
import com.lornetix.network.ApiClient
import com.lornetix.util.Caches
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import com.lornetix.service.SocketService
import org.robolectric.Shadows.shadowOf
import stubserver.DriverServer
import java.net.ServerSocket

/**
 * Runs each test against a fresh backend stand-in on free ports of this machine.
 */
abstract class AppTest {
    /**
     * Reassigned by every startServer call, so a test that restarts the server leaves the new one
     * for stopServer to stop.
     */
    lateinit var server: DriverServer

    @Before
    fun startServer() {
        var port: Int
        // Asks the OS for a free port and tries again while port + 1 cannot be bound. For example,
        // 40000 is dropped if 40001 is busy. Both sockets are closed before DriverServer opens the
        // port.
        do {
            port = ServerSocket(0).use { it.localPort }
        } while (runCatching { ServerSocket(port + 1).close() }.isFailure)
        server = DriverServer(port).start()
        ApiClient.server = "127.0.0.1:$port"
        // appViewModel keeps these values between tests, so they are cleared here; otherwise a
        // test would see the businesses and location of the test before it.
        appViewModel.businessInfo.clear()
        appViewModel.paramsLocation = null
    }

    /**
     * Null until startSocket runs, so stopServer only destroys a service that a test built.
     */
    private var socket: ServiceController<SocketService>? = null

    @After
    fun stopServer() {
        socket?.destroy()
        server.stop()
    }

    /** Runs the push service the app started, as the system would. */
    fun startSocket(userId: String) {
        // create() runs onCreate, and startCommand(0, 1) runs onStartCommand with flags 0 and
        // start id 1. The wait that follows fails the test unless the server reports userId as
        // connected.
        socket = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
        waitUntil { server.isConnected(userId) }
    }

    /**
     * Logs in with the fixed password through the app's own API client. A failed login throws at
     * data!!, while a failed driver-info request only leaves driverInfo null.
     */
    fun login(phone: String) = runBlocking {
        val user = ApiClient.api.login(phone, "123456").data!!
        Caches.accessToken = user.accessToken
        Caches.userId = user.userId
        Caches.driverInfo = runCatching { ApiClient.api.driverInfo().data }.getOrNull()
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    fun waitUntil(condition: () -> Boolean) {
        // 250 rounds of about 20 ms give roughly five seconds before the test fails. The looper is
        // idled before each check so that work already posted to the main thread has run.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met")
    }

    /**
     * The visible screen is the primary navigation fragment inside the nav host found by
     * R.id.nav_host. This gives null when there is no nav host or no primary fragment.
     */
    fun currentFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Takes the next started activity and returns its simple class name: for example,
     * .ui.activity.LoginActivity becomes LoginActivity. Reading it consumes that intent, and the
     * call throws when no activity was started.
     */
    fun started(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')

    /** Clicks after the 500 ms in which a repeated click is ignored. */
    fun click(view: View) {
        // Advancing the looper clock by one second also runs any delayed work that falls inside
        // that second, before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * Grants through the shadow Application, so the app's checkSelfPermission calls report these
     * permissions as granted.
     */
    fun grant(vararg permissions: String) = shadowOf(appContext as android.app.Application).grantPermissions(*permissions)

    /** Location and audio granted, the driver at 30.5,114.3. */
    fun onLocation() {
        grant(ACCESS_FINE_LOCATION, RECORD_AUDIO)
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location takes latitude and longitude separately: 30.5 is the latitude and 114.3 the
        // longitude.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 30.5; longitude = 114.3 })
    }
}
