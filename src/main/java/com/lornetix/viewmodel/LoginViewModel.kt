/*
 * Login-screen requests. Each method passes one ApiService call to request, together with the
 * LiveData its result state is delivered to, and the screens observe those LiveData.
 */
package com.lornetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lepin.common.state.ResultState
import com.lepin.common.state.request
import com.lornetix.model.Business
import com.lornetix.model.DriverAuthInfo
import com.lornetix.model.DriverInfo
import com.lornetix.model.ShareInfo
import com.lornetix.model.UserInfo
import com.lornetix.network.ApiClient

class LoginViewModel : ViewModel() {
    /**
     * LoginActivity takes accessToken and userId from a successful result here.
     */
    val loginInfo = MutableLiveData<ResultState<UserInfo>>()
    val getShareInfoState = MutableLiveData<ResultState<ShareInfo?>>()
    val driverAuthInfo = MutableLiveData<ResultState<DriverAuthInfo?>>()
    val driverInfo = MutableLiveData<ResultState<DriverInfo?>>()
    val businessInfo = MutableLiveData<ResultState<MutableList<Business>?>>()

    /**
     * Phone and password are sent as URL query parameters of the POST.
     */
    fun login(phone: String, password: String) = request({ ApiClient.api.login(phone, password) }, loginInfo)

    fun getShareInfo() = request({ ApiClient.api.shareInfo() }, getShareInfoState)

    fun driverAuth(userId: String) = request({ ApiClient.api.driverAuth(userId) }, driverAuthInfo)

    fun driverUserInfo() = request({ ApiClient.api.driverInfo() }, driverInfo)

    fun getBusiness() = request({ ApiClient.api.business() }, businessInfo)
}
