/*
 * Shared screen helpers: fragment navigation, a click gate that opens login for users without a
 * token, phone calls, the service number request, number and coordinate formatting, and spoken
 * output. The click gate and the service request read Caches and ApiClient at call time, so both
 * follow the token saved at login.
 */
package com.lornetix.ext

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lepin.common.ext.appContext
import com.lepin.common.ext.notFastClick
import com.lornetix.network.ApiClient
import com.lornetix.ui.activity.LoginActivity
import com.lornetix.util.Caches
import kotlinx.coroutines.launch

fun navi(fragment: Fragment, id: Int, bundle: Bundle? = null) = fragment.findNavController().navigate(id, bundle)

/**
 * Both navi functions compile to the same JVM signature (Fragment, int, Bundle), so this one needs
 * its own JVM name; it only forwards to the top-level form.
 */
@JvmName("naviTo")
fun Fragment.navi(id: Int, bundle: Bundle? = null) = navi(this, id, bundle)

/** Runs the action for a logged-in user; without a token the login screen opens instead. */
fun View.onClickWithAuth(activity: android.app.Activity, action: (View) -> Unit) = notFastClick {
    // The token is read on every click, so a login finished after the view was set up counts from
    // the next tap.
    if (Caches.accessToken.isNullOrEmpty()) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    } else {
        action(it)
    }
}

/**
 * ACTION_CALL dials at once, so the CALL_PHONE permission must already be granted or startActivity
 * throws SecurityException.
 */
fun callPhone(fragment: Fragment, tel: String) =
    fragment.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$tel")))

fun isDialedNumber(tel: String) = PhoneNumberUtils.isGlobalPhoneNumber(tel)

/** Asks the server for the service number of the given type: result false with the error text. */
fun Fragment.serviceTelPhone(type: String, result: (Boolean, String?) -> Unit) {
    lifecycleScope.launch {
        // A thrown network error becomes a null response, so the callback gets false and a null
        // text.
        val response = runCatching { ApiClient.api.serviceTel(type) }.getOrNull()
        val success = response?.isSuccess() == true
        result(success, if (success) response?.data else response?.msg)
    }
}

fun formatMoney(money: Double?) = String.format("%.2f", money ?: 0.0)

fun formatTime(hours: String) = String.format("%.1f", hours.toDouble())

/** "lat,lng" -> "lng,lat". */
fun toSwapLatLng(latLng: String?) = latLng?.split(",")?.let { if (it.size == 2) "${it[1]},${it[0]}" else latLng }

private var tts: TextToSpeech? = null

fun speak(text: String) {
    // The first call creates the engine and speaks in its ready callback; later calls queue after
    // speech already playing, with the text as the utterance id.
    tts?.speak(text, TextToSpeech.QUEUE_ADD, null, text) ?: run {
        tts = TextToSpeech(appContext) { status ->
            if (status == TextToSpeech.SUCCESS) tts?.speak(text, TextToSpeech.QUEUE_ADD, null, text)
        }
    }
}
