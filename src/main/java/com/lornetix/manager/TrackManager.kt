/*
 * Keeps the driver's position and street address current and reports the position for active
 * orders. Call startLocation once location permission is granted. It seeds a value from the last
 * GPS fix and then registers this object for GPS updates. Each update writes the position and
 * address to appViewModel and MMKV, and updateOrder reads the stored position back when reporting.
 */
package com.lornetix.manager

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.lepin.common.ext.appContext
import com.lepin.common.ext.mmkvDecodeString
import com.lepin.common.ext.mmkvEncode
import com.lornetix.app.appViewModel
import com.lornetix.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Follows the driver's location ("lat,lng") into appViewModel and the cache, and sends the
 * track of the orders being served.
 */
object TrackManager : LocationListener {
    @SuppressLint("MissingPermission")
    fun startLocation() {
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The last known fix fills position and address before the first update arrives; later
        // updates use a 5000 ms and 10 m minimum and are delivered on the main looper.
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { onLocationChanged(it) }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 10f, this, Looper.getMainLooper())
    }

    override fun onLocationChanged(location: Location) {
        // A fix at 30.5, 114.3 becomes "30.5,114.3".
        val latLng = "${location.latitude},${location.longitude}"
        // A geocoder failure leaves the address null while the position is still stored.
        val address = runCatching {
            @Suppress("DEPRECATION")
            Geocoder(appContext).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.getAddressLine(0)
        }.getOrNull()
        appViewModel.paramsLocation = latLng
        appViewModel.paramsAddress = address
        mmkvEncode("lastLocation", latLng)
        mmkvEncode("lastAddress", address)
    }

    fun updateOrder(orderIds: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Sends the position last stored by onLocationChanged, not a fresh fix; any failure is
            // dropped.
            runCatching { ApiClient.api.track(mmkvDecodeString("lastLocation"), orderIds) }
        }
    }
}
