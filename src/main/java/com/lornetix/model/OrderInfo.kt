/*
 * Order models filled by Gson; every field is nullable, so a missing key leaves null. OrderDetail
 * wraps the single order that the express detail call returns.
 */
package com.lornetix.model

/**
 * An express or intercity order as the server returns it.
 */
data class OrderInfo(
    var id: String? = null,
    var orderStatus: Int? = null,
    var businessId: String? = null,
    var startAddress: String? = null,
    var endAddress: String? = null,
    var driverFee: Double? = null,
    var isHeat: String? = null,
    var startFenceName: String? = null,
    var endFenceName: String? = null,
    var routeId: String? = null,
    var orderIds: String? = null
)

data class OrderDetail(var orderInfo: OrderInfo? = null)
