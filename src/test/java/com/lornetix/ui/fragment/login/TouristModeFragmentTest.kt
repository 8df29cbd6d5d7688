/*
 * Exercises the tourist screen that MainActivity shows to a user who is not a driver. It covers
 * which home screen each account opens, the banner and its error toast, logging in through
 * LoginActivity, actions that need a login, calling customer service with and without the phone
 * permission, the driver application page, and a push that approves the driver. Every test goes
 * through the tourist helper, which builds MainActivity, takes its current fragment and binding,
 * and closes the activity when the block returns. The DriverServer from AppTest serves every
 * request.
 */
package com.lornetix.ui.fragment.login

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import com.hjq.permissions.Permission
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.app.appViewModel
import com.lornetix.databinding.FragmentTouristBinding
import com.lornetix.network.ApiClient
import com.lornetix.service.SocketService
import com.lornetix.socket.netty.MessageManager
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.activity.LoginActivity
import com.lornetix.ui.activity.MainActivity
import com.lornetix.util.Caches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TouristModeFragmentTest : AppTest() {

    private fun tourist(test: (MainActivity, TouristModeFragment, FragmentTouristBinding) -> Unit) =
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            val activity = it.get()
            // The cast throws unless MainActivity opened TouristModeFragment. The tests expect
            // that both with nobody logged in and after logging in as 13800000001.
            val fragment = currentFragment(activity) as TouristModeFragment
            test(activity, fragment, fragment.binding)
        }

    @Test
    fun startOpensTouristModeOrTheDriverHome() {
        // Runs once with nobody logged in; the empty block only needs the cast in tourist to pass.
        tourist { _, _, _ -> }
        login("13900000001")
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            assertEquals(R.id.expressDriverFragment, currentFragment(it.get())!!.findNavController().currentDestination!!.id)
            // 13900000001 opens the express driver home and loads businesses 4, 1 and 5, in that
            // order.
            assertEquals(listOf("4", "1", "5"), appViewModel.businessInfo.map { b -> b.businessId })
        }
        // Cleared before the second login so the first driver's businesses are not mixed into the
        // second one's.
        appViewModel.businessInfo.clear()
        login("13900000002")
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            assertTrue(currentFragment(it.get()) is com.lornetix.ui.fragment.main.IntercityDriverFragment)
        }
        // Reads MessageManager's private orderListeners by reflection. After both activities are
        // closed, the test expects the list to be empty.
        val listeners = MessageManager::class.java.getDeclaredField("orderListeners").apply { isAccessible = true }
        assertEquals(0, (listeners.get(MessageManager.instance) as List<*>).size)
    }

    @Test
    fun bannerShowsOrTheErrorIsToasted() {
        tourist { _, _, binding ->
            waitUntil { binding.ivBanner.visibility == View.VISIBLE }
        }
        // Points the client at port 1, where no DriverServer runs, so the banner request fails and
        // only a toast can appear.
        ApiClient.server = "127.0.0.1:1"
        tourist { _, _, _ -> waitUntil { ShadowToast.getLatestToast() != null } }
    }

    @Test
    fun loginStoresTheTokenAndStartsTheSocket() {
        tourist { activity, fragment, binding ->
            binding.btnLogin.performClick()
            // The login button starts LoginActivity. Its intent is then used to build a real
            // LoginActivity.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(LoginActivity::class.java, intent).setup().use { login ->
                login.get().findViewById<EditText>(R.id.et_phone).setText("13800000001")
                login.get().findViewById<EditText>(R.id.et_password).setText("123456")
                login.get().findViewById<Button>(R.id.btn_login).performClick()
                // LoginActivity finishing is the sign that the login answer arrived.
                waitUntil { login.get().isFinishing }
            }
            // On the test server, 13800000001 has user id 1001.
            assertEquals("1001", Caches.userId)
            // The test relies on the pause and resume cycle to make the fragment notice the new
            // login. After it, the login button is gone and SocketService has been started.
            fragment.onPause()
            fragment.onResume()
            assertEquals(View.GONE, binding.btnLogin.visibility)
            assertEquals(SocketService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
            // Runs that started service and waits until the server sees user 1001.
            startSocket("1001")
        }
    }

    @Test
    fun menuAndMessagesNeedALogin() {
        tourist { activity, _, binding ->
            binding.btnMessage.performClick()
            // Without a login, the message button only starts LoginActivity.
            assertEquals("LoginActivity", started(activity))
        }
        login("13800000001")
        tourist { _, fragment, binding ->
            binding.btnMenu.performClick()
            val entry = fragment.findNavController().currentBackStackEntry!!
            assertEquals(R.id.userFragment, entry.destination.id)
            // Logged in, the menu button goes to userFragment with the string argument tourist set
            // to tourist.
            assertEquals("tourist", entry.arguments!!.getString("tourist"))
        }
    }

    @Test
    fun customerServiceIsDialledOnlyWithThePermission() {
        login("13800000001")
        tourist { activity, _, binding ->
            binding.btnPhone.performClick()
            // The first tap is made without CALL_PHONE, so it ends in the refusal toast instead of
            // a call.
            assertEquals("获取拨打电话权限失败，请手动授予拨打电话权限", ShadowToast.getTextOfLatestToast())
            grant(Permission.CALL_PHONE)
            // Using click waits out the repeated-click window that follows the first tap.
            click(binding.btnPhone)
            var call: Intent? = null
            // The call intent starts only after the permission answer, so the test waits for it
            // instead of reading it at once.
            waitUntil { call = shadowOf(activity).nextStartedActivity; call != null }
            // ACTION_CALL dials at once, which is why CALL_PHONE is needed.
            assertEquals(Intent.ACTION_CALL, call!!.action)
            assertEquals("tel:400-800-1234", call!!.data.toString())
        }
    }

    @Test
    fun driverApplicationOpensTheAuthPage() {
        login("13800000001")
        tourist { activity, _, binding ->
            waitUntil { binding.btnAdd.text == "立即加入赚钱" }
            binding.btnAdd.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
            // The auth URL must carry the user id, the token stored by login, and type=1.
            assertTrue(intent.getStringExtra("url")!!.contains("auth?userId=1001&accessToken=${Caches.accessToken}&type=1"))
        }
    }

    @Test
    fun approvalOpensTheDriverHome() {
        login("13800000001")
        tourist { activity, _, _ ->
            startSocket("1001")
            server.approve("1001", "3")
            waitUntil { activity.isFinishing }
            assertEquals("3", Caches.driverInfo!!.driverBusinessType)
            assertEquals(listOf("3"), appViewModel.businessInfo.map { it.businessId })
            // Approval finishes this activity, stores business type 3 in driverInfo, sets the
            // business list to just 3 and starts MainActivity again.
            assertEquals("MainActivity", started(activity))
        }
    }
}
