/*
 * Home-screen requests for both driver businesses. Each method except the last two passes one
 * ApiService call to request, with the LiveData the screens observe for its result. Properties and
 * methods share names such as payChannel; inside a method the bare name refers to the LiveData.
 * getHealthyStatus and needDetectFace skip LiveData and return the answer to the calling
 * coroutine, with null for a network failure.
 */
package com.lornetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lepin.common.network.ApiResponse
import com.lepin.common.state.ResultState
import com.lepin.common.state.request
import com.lornetix.model.ActivitiesOrder
import com.lornetix.model.DriverStatus
import com.lornetix.model.NewInviteList
import com.lornetix.model.NewRewardList
import com.lornetix.model.OrderDetail
import com.lornetix.model.OrderInfo
import com.lornetix.model.TodayInfo
import com.lornetix.model.UserInfo
import com.lornetix.model.params.DriverParams
import com.lornetix.network.ApiClient
import com.lornetix.util.Caches

class MainViewModel : ViewModel() {
    /**
     * Filled by userInfo(), which first saves non-null data through Caches.saveUser; a call that
     * throws saves nothing.
     */
    val userInfo = MutableLiveData<ResultState<UserInfo>>()
    val payChannel = MutableLiveData<ResultState<List<String>>>()
    val homeNoticeUnreadInfo = MutableLiveData<ResultState<Boolean?>>()
    val homePageNoticeListInfo = MutableLiveData<ResultState<List<ActivitiesOrder>?>>()
    val homePageIsRead = MutableLiveData<ResultState<Any?>>()
    val driverBalanceTodayInfo = MutableLiveData<ResultState<TodayInfo>>()
    /**
     * A list of unfinished express orders, while intercityUnFinishOrderInfo holds at most one
     * order.
     */
    val expressUnFinishOrder = MutableLiveData<ResultState<List<OrderInfo>?>>()
    val expressOrderInfo = MutableLiveData<ResultState<OrderDetail>>()
    val driverBrickMovingStatus = MutableLiveData<ResultState<DriverStatus>>()
    val brickMoving = MutableLiveData<ResultState<Any?>>()
    val personalUserInfo = MutableLiveData<ResultState<UserInfo>>()
    /**
     * Nearby express orders, in the same OrderInfo shape as unfinished ones.
     */
    val getNearOrderListInfo = MutableLiveData<ResultState<List<OrderInfo>>>()
    val hitchOrderCountInfo = MutableLiveData<ResultState<Int>>()
    val getDriverActiveInfo = MutableLiveData<ResultState<List<NewRewardList>?>>()
    val getDriverInviteActiveInfo = MutableLiveData<ResultState<List<NewInviteList>?>>()
    val activeDriverFreeHomeListInfo = MutableLiveData<ResultState<List<NewRewardList>?>>()
    val intercityUnFinishOrderInfo = MutableLiveData<ResultState<OrderInfo?>>()

    /** The account's user info, kept in Caches. */
    fun userInfo() = request({ ApiClient.api.userInfo().also { r -> r.data?.let { Caches.saveUser(it) } } }, userInfo)

    fun payChannel() = request({ ApiClient.api.payChannel() }, payChannel)

    fun homeNoticeUnread() = request({ ApiClient.api.homeNoticeUnread() }, homeNoticeUnreadInfo)

    fun homePageNoticeList() = request({ ApiClient.api.homePageNoticeList() }, homePageNoticeListInfo)

    /**
     * Only the result state matters here; the answer's content is typed Any.
     */
    fun homePageIsRead(id: Int) = request({ ApiClient.api.homePageIsRead(id) }, homePageIsRead)

    fun driverBalanceToday() = request({ ApiClient.api.driverBalanceToday() }, driverBalanceTodayInfo)

    fun expressUnFinishOrder() = request({ ApiClient.api.expressUnFinishOrder() }, expressUnFinishOrder)

    /**
     * A null orderId leaves the parameter out of the URL.
     */
    fun expressOrderDetail(orderId: String?) = request({ ApiClient.api.expressOrderDetail(orderId) }, expressOrderInfo)

    fun driverBrickMovingStatus() = request({ ApiClient.api.driverBrickMovingStatus() }, driverBrickMovingStatus)

    /**
     * Sends the status change as a JSON body; fields left null are omitted.
     */
    fun brickMoving(params: DriverParams) = request({ ApiClient.api.brickMoving(params) }, brickMoving)

    fun personalUserInfo() = request({ ApiClient.api.personalUserInfo() }, personalUserInfo)

    fun getNearOrderList() = request({ ApiClient.api.nearOrderList() }, getNearOrderListInfo)

    fun hitchOrderCount() = request({ ApiClient.api.hitchOrderCount() }, hitchOrderCountInfo)

    fun getDriverActive() = request({ ApiClient.api.driverActive() }, getDriverActiveInfo)

    fun getDriverInviteActive() = request({ ApiClient.api.driverInviteActive() }, getDriverInviteActiveInfo)

    fun activeDriverFreeHomeList() = request({ ApiClient.api.activeDriverFreeHomeList() }, activeDriverFreeHomeListInfo)

    /**
     * The intercity call answers with one order or null, not a list.
     */
    fun intercityQueryUnOrder() = request({ ApiClient.api.intercityQueryUnOrder() }, intercityUnFinishOrderInfo)

    /** Null when the network fails. */
    suspend fun getHealthyStatus(businessType: String): ApiResponse<String>? =
        runCatching { ApiClient.api.healthyStatus(businessType) }.getOrNull()

    /** The answer's data is the certify id when a face check is needed; null when the network fails. */
    suspend fun needDetectFace(metaInfo: String?): ApiResponse<String>? =
        runCatching { ApiClient.api.needDetectFace(metaInfo) }.getOrNull()
}
