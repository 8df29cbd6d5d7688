/*
 * Checks the intercity driver home that 13900000002 (user 2002) gets, against AppTest's
 * DriverServer. The intercity helper logs in, builds MainActivity and waits until the order count
 * is shown. The tests read today's figures and which parts of them are enlarged, the notice list,
 * the track sent for order C302, and the routes from the order row and the bus code button. They
 * also cover the refusal of the bus code without an order, and a dispatch push that opens the
 * order details with its arguments.
 */
package com.lornetix.ui.fragment.main

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.RECORD_AUDIO
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.databinding.FragmentIntercityDriverBinding
import com.lornetix.service.SocketService
import com.lornetix.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IntercityDriverFragmentTest : AppTest() {

    private fun intercity(test: (MainActivity, IntercityDriverFragment, FragmentIntercityDriverBinding) -> Unit) {
        login("13900000002")
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            val fragment = currentFragment(it.get()) as IntercityDriverFragment
            waitUntil { fragment.binding.tvCount.text.isNotEmpty() }
            test(it.get(), fragment, fragment.binding)
        }
    }

    /**
     * Collects the text under each RelativeSizeSpan and joins the pieces with a comma and a space;
     * a text without spans gives an empty string. Plain String text throws on the cast. For 120.00
     * with only 120 enlarged, the result is 120.
     */
    private fun enlarged(text: CharSequence) = (text as Spanned).let { s ->
        s.getSpans(0, s.length, RelativeSizeSpan::class.java).joinToString { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)) }
    }

    @Test
    fun todayFiguresNoticesAndTheUnfinishedOrder() {
        onLocation()
        intercity { activity, fragment, b ->
            assertEquals("120.00 1 1.5", "${b.tvStatement.text} ${b.tvCount.text} ${b.tvDuration.text}")
            // In 120.00 and 1.5, only the whole-number parts 120 and 1 are enlarged.
            assertEquals("120 1", "${enlarged(b.tvStatement.text)} ${enlarged(b.tvDuration.text)}")
            // With an unfinished order, the working label and one notice show, the work button is
            // hidden and SocketService is started.
            waitUntil { b.tvWorking.visibility == View.VISIBLE && b.rvNotification.adapter!!.itemCount == 1 }
            assertEquals(View.GONE, b.btnWorkStatus.visibility)
            assertEquals(SocketService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
            // The location from onLocation reaches C302's track as latitude,longitude, the reverse
            // of the longitude,latitude order the express off-duty location uses.
            waitUntil { server.state.orders.first { it.id == "C302" }.track == "30.5,114.3" }
            // Measure and layout create row 0 of the order list so it can be clicked.
            b.rvOrder.measure(0, 0); b.rvOrder.layout(0, 0, 1000, 1000)
            click(b.rvOrder.getChildAt(0))
            assertEquals(R.id.intercityDetailsFragment, fragment.findNavController().currentDestination!!.id)
            fragment.findNavController().popBackStack()
            click(b.btnBusCode)
            assertEquals(R.id.busCodeFragment, fragment.findNavController().currentDestination!!.id)
        }
    }

    @Test
    fun withoutAnOrderTheBusCodeIsRefusedAndWorkOpensAfterPermissions() {
        // Setting C302 to status 400 leaves no order for the bus code, which then only shows the
        // refusal toast.
        server.state.orders.first { it.id == "C302" }.orderStatus = 400
        intercity { _, fragment, b ->
            waitUntil { fragment.viewModel.intercityUnFinishOrderInfo.value != null }
            b.btnBusCode.performClick()
            assertEquals("请先报班后，再出示乘车码", ShadowToast.getTextOfLatestToast())
            grant(ACCESS_FINE_LOCATION, RECORD_AUDIO)
            click(b.btnWorkStatus)
            // With location and audio granted, the work button opens the work sign-up screen at
            // once.
            assertEquals(R.id.intercityForWorkFragment, fragment.findNavController().currentDestination!!.id)
        }
    }

    @Test
    fun dispatchPushOpensTheOrderDetails() = intercity { _, fragment, b ->
        startSocket("2002")
        // The socket is up and the order row loaded before the push is sent.
        waitUntil { b.rvOrder.adapter?.itemCount == 1 }
        server.dispatch("2002", "C302", null)
        waitUntil { fragment.findNavController().currentDestination!!.id == R.id.intercityDetailsFragment }
        val args = fragment.findNavController().currentBackStackEntry!!.arguments!!
        // Dispatching C302 without a note opens its details with the order id, start fence, end
        // fence and route as string arguments.
        assertEquals("C302 东城区 临江市 R8", listOf("orderId", "startFence", "endFence", "routeId").joinToString(" ") { args.getString(it)!! })
    }
}
