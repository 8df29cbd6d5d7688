/*
 * Each property reads and writes MMKV directly on every access and keeps no copy in memory;
 * driverInfo is stored as Gson JSON.
 */
package com.lornetix.util

import com.google.gson.Gson
import com.lepin.common.ext.mmkvDecodeString
import com.lepin.common.ext.mmkvEncode
import com.lornetix.model.DriverInfo
import com.lornetix.model.UserInfo

/**
 * Values kept across restarts.
 */
object Caches {
    /**
     * The request interceptor and the push socket read this on each use, so a change applies from
     * the next request.
     */
    var accessToken: String?
        get() = mmkvDecodeString("accessToken")
        set(value) = mmkvEncode("accessToken", value)

    var userId: String?
        get() = mmkvDecodeString("userId")
        set(value) = mmkvEncode("userId", value)

    var driverInfo: DriverInfo?
        get() = mmkvDecodeString("driverInfo")?.let { Gson().fromJson(it, DriverInfo::class.java) }
        set(value) = mmkvEncode("driverInfo", value?.let { Gson().toJson(it) })

    /** Set once the permission guideline dialog has been shown. */
    var isPermissionGuidelines: Boolean
        get() = mmkvDecodeString("isPermissionGuidelines") == "1"
        set(value) = mmkvEncode("isPermissionGuidelines", if (value) "1" else null)

    /**
     * Stores the whole UserInfo as JSON under "user", replacing any earlier copy.
     */
    fun saveUser(userInfo: UserInfo) = mmkvEncode("user", Gson().toJson(userInfo))
}
