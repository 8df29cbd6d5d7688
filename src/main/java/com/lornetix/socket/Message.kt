/*
 * Push payload parsed by Gson from one line; absent fields keep the constructor defaults.
 */
package com.lornetix.socket

/** A push message: event 0x04 driver approved, 100 new order nearby, 200 order dispatched. */
data class Message(var event: Int = 0, var body: Body? = null) {
    data class Body(var orderId: String? = null, var info: String? = null, var businessId: String? = null)
}
