/*
 * URL templates for String.format. Values are inserted as given, so callers must encode any that
 * contain & or #.
 */
package com.lornetix.ui.activity

/** Web pages of the driver application; the arguments are userId, accessToken and a type. */
object H5Config {
    const val DRIVER_AUTH = "https://h5.example/#/pages/driver/auth?userId=%s&accessToken=%s&type=%s"
    const val DRIVER_IN_AUTH = "https://h5.example/#/pages/driver/inAuth?userId=%s&accessToken=%s&type=%s"
}
