/*
 * Drives the express driver home that MainActivity opens for 13900000001, who is user 2001 on the
 * test server. The express helper logs in, builds MainActivity, waits until the driver name is
 * filled in and passes in the fragment and its binding. tap waits for a dialog of a given class
 * among the fragment's children and presses one of its buttons. The tests cover the figures and
 * lists on the home screen, routing by order status, going on and off duty with the face and
 * health checks, heat orders and pushes, the navigation buttons, and the background location tip.
 */
package com.lornetix.ui.fragment.main

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.RECORD_AUDIO
import android.view.View
import androidx.navigation.fragment.findNavController
import cn.lehuicloud.authentication.Authentication
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.databinding.FragmentExpressDriverBinding
import com.lornetix.ui.activity.MainActivity
import com.lornetix.ui.adapter.ExpressUnOrderAdapter
import com.lornetix.ui.dialog.ConfirmDialog
import com.lornetix.ui.dialog.ExpressOpenHitchDialog
import com.lornetix.ui.dialog.HealthySignDialog
import com.jeremyliao.liveeventbus.LiveEventBus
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
class ExpressDriverFragmentTest : AppTest() {

    /**
     * The default phone is the express driver. The cast throws if another home screen opens.
     */
    private fun express(phone: String = "13900000001", test: (ExpressDriverFragment, FragmentExpressDriverBinding) -> Unit) {
        login(phone)
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            val fragment = currentFragment(it.get()) as ExpressDriverFragment
            // An empty driver name means the driver info has not arrived yet, and the other
            // figures may still be blank too.
            waitUntil { fragment.binding.driverName.text.isNotEmpty() }
            test(fragment, fragment.binding)
        }
    }

    /**
     * Throws when the navigation graph has no current destination.
     */
    private fun destination(fragment: ExpressDriverFragment) = fragment.findNavController().currentDestination!!.id

    /**
     * reified keeps T at run time so the is-checks can match the dialog class. requireView throws
     * if the dialog's view is not created yet.
     */
    private inline fun <reified T : ConfirmDialog> tap(fragment: ExpressDriverFragment, button: Int) {
        waitUntil { fragment.childFragmentManager.fragments.any { it is T } }
        fragment.childFragmentManager.fragments.first { it is T }.requireView().findViewById<View>(button).performClick()
    }

    @Test
    fun homeShowsTodayNoticesOrdersAndActivitiesAndClosesANotice() = express { _, b ->
        waitUntil { b.rvInvite.adapter!!.itemCount == 1 && b.rvFreeCommission.adapter!!.itemCount == 1 }
        // Mileage, expected income, fuel surcharge and the completed-orders tag, joined by spaces.
        assertEquals("18.0 54.5 3.0 今日完成 2 单", "${b.tvMileageNumber.text} ${b.tvExpectedNumber.text} ${b.tvFuelSurcharge.text} ${b.driverTagInfo.text}")
        assertEquals("张伟 12580", "${b.driverName.text} ${b.userAchievements.text}")
        assertEquals(listOf(1, 1, 2, 2), listOf(b.rvNotification, b.rvExpressOrder, b.rvAward, b.rvAwardBottom).map { it.adapter!!.itemCount })
        assertTrue(b.btnMessage.isSelected)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.btnHitch, b.btnChartered, b.btnHitchTip, b.btnHeat).map { it.visibility })
        assertEquals("上班", b.btnWorkStatus.text.toString())
        // A RecyclerView creates no rows before measure and layout. The 1000 by 1000 frame makes
        // row 0 exist for getChildAt(0).
        b.rvNotification.measure(0, 0); b.rvNotification.layout(0, 0, 1000, 1000)
        b.rvNotification.getChildAt(0).findViewById<View>(R.id.btn_close).performClick()
        // Closing removes the notice locally at once. The server marks the notice of driver 11
        // read later, so that part is polled.
        assertEquals(0, b.rvNotification.adapter!!.itemCount)
        waitUntil { server.state.notices.first { it.noticeDriverId == 11 }.isRead == "1" }
    }

    @Test
    fun ordersRouteByStatusAndA400ShowsTheEmptyCard() {
        express { fragment, b ->
            onLocation()
            b.rvExpressOrder.measure(0, 0); b.rvExpressOrder.layout(0, 0, 1000, 1000)
            // Edits the order object held by the adapter, which the row's click then reads.
            val order = (b.rvExpressOrder.adapter as ExpressUnOrderAdapter).data[0]
            // Status 500 keeps the home screen, 301 opens the bill, 310 the order details and 200
            // the travel screen.
            mapOf(500 to R.id.expressDriverFragment, 301 to R.id.expressBillFragment, 310 to R.id.expressOrderDetailsFragment,
                200 to R.id.expressTravelFragment).forEach { (status, id) ->
                order.orderStatus = status
                click(b.rvExpressOrder.getChildAt(0))
                assertEquals(id, destination(fragment))
                // With inclusive false, popping stops at the home entry, so each status starts
                // from the same screen.
                fragment.findNavController().popBackStack(R.id.expressDriverFragment, false)
            }
        }
        Caches.driverInfo = Caches.driverInfo!!.apply { driverBusinessType = "4" }
        express("13900000002") { _, b ->
            waitUntil { b.cardExpressNotOrder.visibility == View.VISIBLE }
            assertEquals(View.GONE, b.btnSafety.visibility)
        }
    }

    @Test
    fun goingOnDutyChecksFaceAndHealthThenOffDutyWithTheCachedLocation() = express { fragment, b ->
        onLocation()
        // The server's own driver record, which the test edits directly to steer later replies.
        val driver = server.state.users.first { it.userId == "2001" }.driver!!
        // With a face check required and Authentication.answer still false, going on duty fails.
        // The driver stays at status 0 and the button is enabled again.
        driver.faceRequired = true
        click(b.btnWorkStatus)
        waitUntil { b.btnWorkStatus.isEnabled }
        assertEquals(0, driver.status)
        Authentication.answer = true
        driver.healthy = "1"
        // Verification now passes and the health flag is set, so the driver goes on duty and the
        // button offers going off duty.
        click(b.btnWorkStatus)
        waitUntil { b.switchReverseExecution.isChecked }
        assertEquals("下班休息", b.btnWorkStatus.text.toString())
        // On the server the driver is now off duty with no face check, while the switch on screen
        // is still on. The next tap brings up the health sign dialog.
        driver.faceRequired = false
        driver.status = 0
        click(b.btnWorkStatus)
        tap<HealthySignDialog>(fragment, R.id.btn_cancel)
        waitUntil { b.btnWorkStatus.isEnabled }
        // Cancelling the health dialog enables the button again and sets
        // Caches.isPermissionGuidelines.
        assertTrue(Caches.isPermissionGuidelines)
        click(b.btnWorkStatus)
        tap<HealthySignDialog>(fragment, R.id.btn_positive)
        waitUntil { driver.status == 1 }
        // After confirming, the test expects exactly one child fragment left.
        assertEquals(1, fragment.childFragmentManager.fragments.size)
        click(b.btnRest)
        waitUntil { driver.status == 0 }
        // Going off duty sends the cached location as longitude,latitude: 114.3,30.5 from
        // onLocation.
        assertEquals("114.3,30.5", driver.location)
        // Authentication is a global object, so the answer is reset for tests that follow.
        Authentication.answer = false
    }

    @Test
    fun onDutyFailuresShowTheirMessage() = express { _, b ->
        grant(ACCESS_FINE_LOCATION, RECORD_AUDIO)
        click(b.btnWorkStatus)
        waitUntil { ShadowToast.getTextOfLatestToast() == "定位失败，请开启定位后上班" }
        // With the server stopped, the next request fails with the network error toast.
        // startServer brings up a new one, so the @After step has a running server to stop.
        stopServer()
        click(b.btnWorkStatus)
        waitUntil { ShadowToast.getTextOfLatestToast() == "网络异常" && b.btnWorkStatus.isEnabled }
        startServer()
    }

    @Test
    fun heatOrdersAndPushesWhileOnDuty() = express { fragment, b ->
        onLocation()
        // The socket must be up for the server's pushes to reach the app.
        startSocket("2001")
        click(b.btnWorkStatus)
        // While on duty with no heat orders, the heat button stays hidden.
        waitUntil { b.switchReverseExecution.isChecked && b.btnHeat.visibility == View.GONE }
        // Adding an order on the server makes the heat button appear.
        val id = server.addOrder("4", "人民公园", "机场")
        waitUntil { b.btnHeat.visibility == View.VISIBLE }
        click(b.btnHeat)
        assertEquals(R.id.expressHeatOrderFragment, destination(fragment))
        fragment.findNavController().popBackStack()
        // Popping resumes the fragment, which is awaited before the pushes arrive.
        waitUntil { fragment.isResumed }
        // Two dispatch pushes are sent: the new order with a note and E104 without one. The test
        // ends on the travel screen with the new order as the unfinished one.
        server.dispatch("2001", id, "改派")
        server.dispatch("2001", "E104", null)
        waitUntil { destination(fragment) == R.id.expressTravelFragment }
        waitUntil { fragment.viewModel.expressUnFinishOrder.value.toString().contains("id=$id") }
    }

    @Test
    fun hitchGoesOffDutyFirstAndButtonsNavigate() = express { fragment, b ->
        onLocation()
        click(b.btnWorkStatus)
        waitUntil { b.switchReverseExecution.isChecked }
        click(b.btnHitch)
        // Cancelling the hitch dialog keeps the express home. Going off duty is then done
        // separately with btnRest.
        tap<ExpressOpenHitchDialog>(fragment, R.id.btn_cancel)
        click(b.btnRest)
        waitUntil { !b.switchReverseExecution.isChecked }
        assertEquals(R.id.expressDriverFragment, destination(fragment))
        click(b.btnWorkStatus)
        waitUntil { b.switchReverseExecution.isChecked }
        click(b.btnHitch)
        // Confirming while on duty leads to the hitch driver home.
        tap<ExpressOpenHitchDialog>(fragment, R.id.btn_positive)
        waitUntil { destination(fragment) == R.id.hitchDriverFragment }
        fragment.findNavController().popBackStack()
        // Each button must open its screen. Popping after each click returns home before the next
        // one.
        mapOf(b.btnChartered to R.id.charteredDriverFragment, b.btnMenu to R.id.userFragment, b.btnSafety to R.id.safetyFragment,
            b.btnMessage to R.id.messageFragment, b.btnMode to R.id.expressAssistantFragment, b.btnAwardOther to R.id.awardFragment,
            b.btnReservation to R.id.reservationFormFragment, b.driverInfo to R.id.editUserInfoFragment).forEach { (button, id) ->
            click(button)
            assertEquals(id, destination(fragment))
            fragment.findNavController().popBackStack()
        }
    }

    @Test
    fun backgroundTipRefreshEventAndBackAreHandled() {
        // Only fine location is granted, and the test expects the background location tip to show.
        grant(ACCESS_FINE_LOCATION)
        express { fragment, b ->
            assertEquals(View.VISIBLE, b.tipsBackgroundLocation.visibility)
            b.btnBackgroundLocation.performClick()
            assertEquals(View.GONE, b.tipsBackgroundLocation.visibility)
            // Setting E103 to status 300 on the server and posting home_refresh reloads the home
            // screen, which must then list two orders.
            server.state.orders.first { it.id == "E103" }.orderStatus = 300
            LiveEventBus.get("home_refresh", Int::class.javaObjectType).post(1)
            waitUntil { b.rvExpressOrder.adapter!!.itemCount == 2 }
            // Back pressed on the home screen must leave it as the current destination.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            assertEquals(R.id.expressDriverFragment, destination(fragment))
        }
    }
}
