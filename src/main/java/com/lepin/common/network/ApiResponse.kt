/*
 * The reply wrapper holds a code, a message and a payload; AppException carries a failing code and
 * message on to the screens.
 */
package com.lepin.common.network

/**
 * The server's answer to every request: code 200 is success.
 */
data class ApiResponse<T>(var code: Int = 0, var msg: String? = null, var data: T? = null) {
    fun isSuccess() = code == 200
}

class AppException(val code: Int, val errorMsg: String?) : Exception(errorMsg)
