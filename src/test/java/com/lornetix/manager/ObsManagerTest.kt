/*
 * Runs ObsManager against a local ObsServer. Three uploads, by path, by File and by byte array,
 * must store their content. Progress callbacks must run on the main thread. Once the lifecycle
 * owner reaches DESTROYED, uploads must start failing.
 */
package com.lornetix.manager

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ObsServer

@RunWith(RobolectricTestRunner::class)
class ObsManagerTest {
    private val server = ObsServer().start()
    private val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
    private val bucket = ObsManager.NAME_IMAGE_PUBLIC

    @After
    fun tearDown() = server.stop()

    @Test
    fun uploadsReportProgressOnMainThreadAndCloseOnDestroy() {
        // END_POINT is shared state, so it is set to the local server before the ObsManager is
        // created.
        ObsManager.END_POINT = "http://127.0.0.1:${server.port}"
        // The owner starts RESUMED so that moving to DESTROYED later fires the lifecycle change.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        val obs = ObsManager(RuntimeEnvironment.getApplication(), owner.lifecycle)
        val file = File.createTempFile("obs", ".txt").apply { writeText("by path") }
        val threads = mutableListOf<Thread>()
        // Uploads run off the main thread, so a progress callback posted to the main thread can
        // only be seen running there.
        runBlocking(Dispatchers.IO) {
            obs.upload("a.txt", file.path, bucket) { threads += Thread.currentThread() }
            // The file is rewritten after the first upload, so matching content in a.txt shows
            // that upload finished with the old text.
            file.writeText("by file")
            obs.upload("b.txt", file, bucket)
            obs.upload("c.bin", byteArrayOf(1, 2, 3), bucket)
        }
        // Path and File uploads are stored under the yidayongche/ prefix, while the byte array
        // upload is stored under its bare name c.bin.
        assertEquals("by path", String(server.get(bucket, "yidayongche/a.txt")!!))
        assertEquals("by file", String(server.get(bucket, "yidayongche/b.txt")!!))
        assertArrayEquals(byteArrayOf(1, 2, 3), server.get(bucket, "c.bin"))
        // Runs the callbacks posted to the main looper before their threads are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // isNotEmpty requires at least one progress callback; all alone would pass on an empty
        // list.
        assertTrue(threads.isNotEmpty() && threads.all { it == Looper.getMainLooper().thread })

        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        // Closing may happen after the state change, so this polls up to 50 times at 100 ms (about
        // five seconds) for an upload that throws.
        assertTrue((1..50).any {
            Thread.sleep(100)
            runCatching { runBlocking { obs.upload("d.bin", byteArrayOf(4), bucket) } }.isFailure
        })
    }
}
