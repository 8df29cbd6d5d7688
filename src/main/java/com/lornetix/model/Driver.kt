/*
 * Response models for the account and driver calls, filled by Gson from the server's JSON. Every
 * field is nullable or defaulted, so a missing key leaves null or zero. DriverInfo is kept in
 * Caches, and MainActivity splits its comma-separated driverBusinessType into business ids.
 */
package com.lornetix.model

data class UserInfo(
    var userId: String? = null,
    var accessToken: String? = null,
    var phone: String? = null,
    var driverName: String? = null,
    var mileages: String? = null
)

data class DriverInfo(var driverName: String? = null, var driverBusinessType: String? = null)

data class Business(var businessId: String? = null, var businessName: String? = null)

data class DriverAuthInfo(var authStatus: Int? = null)

data class ShareInfo(var bannerUrl: String? = null)

data class DriverStatus(var status: Int = 0)

/**
 * Today's figures: the express home reads mileage, income, fuel surcharge and rides, the
 * intercity home reads fee, order count and working seconds.
 */
data class TodayInfo(
    var mileageNumber: Double = 0.0,
    var incomeNumber: Double = 0.0,
    var oilCharges: Double = 0.0,
    var rideNumber: Int = 0,
    var fee: Double? = null,
    var orderCount: String? = null,
    var time: Long? = null
)
