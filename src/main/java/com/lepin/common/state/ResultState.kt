/*
 * Runs a request on the view model's scope and turns its ApiResponse into a ResultState set on
 * LiveData, which screens then hand to parseState.
 */
package com.lepin.common.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lepin.common.network.ApiResponse
import com.lepin.common.network.AppException
import kotlinx.coroutines.launch

/**
 * There are only these two subclasses, so a when over a ResultState covers every case without an
 * else.
 */
sealed class ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}

/**
 * Sends the request and posts its data, or the server's code and msg as an error; a failed
 * network call is an error with code -1.
 */
fun <T> ViewModel.request(block: suspend () -> ApiResponse<out T>, resultState: MutableLiveData<ResultState<T>>) {
    viewModelScope.launch {
        resultState.value = try {
            val response = block()
            @Suppress("UNCHECKED_CAST")
            if (response.isSuccess()) ResultState.Success(response.data as T)
            else ResultState.Error(AppException(response.code, response.msg))
        } catch (e: Exception) {
            // Any exception thrown from block ends up here, and its message, which can be null,
            // becomes errorMsg.
            ResultState.Error(AppException(-1, e.message))
        }
    }
}
