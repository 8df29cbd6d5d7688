/*
 * Declares the server's endpoints for Retrofit and builds the one client that every caller reaches
 * through ApiClient.api. Each call is a suspend function returning ApiResponse. Arguments travel
 * as URL query parameters, even on POST; only the status change sends a JSON body. The client adds
 * the stored token as a header on every request and is rebuilt whenever server changes.
 */
package com.lornetix.network

import com.lepin.common.network.ApiResponse
import com.lornetix.model.ActivitiesOrder
import com.lornetix.model.Business
import com.lornetix.model.DriverAuthInfo
import com.lornetix.model.DriverInfo
import com.lornetix.model.DriverStatus
import com.lornetix.model.NewInviteList
import com.lornetix.model.NewRewardList
import com.lornetix.model.OrderDetail
import com.lornetix.model.OrderInfo
import com.lornetix.model.ShareInfo
import com.lornetix.model.TodayInfo
import com.lornetix.model.UserInfo
import com.lornetix.model.params.DriverParams
import com.lornetix.util.Caches
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @POST("login")
    suspend fun login(@Query("phone") phone: String, @Query("password") password: String): ApiResponse<UserInfo>

    @GET("share/info")
    suspend fun shareInfo(): ApiResponse<ShareInfo>

    @GET("driver/auth")
    suspend fun driverAuth(@Query("userId") userId: String): ApiResponse<DriverAuthInfo>

    @GET("driver/info")
    suspend fun driverInfo(): ApiResponse<DriverInfo>

    @GET("driver/business")
    suspend fun business(): ApiResponse<MutableList<Business>>

    @GET("service/tel")
    suspend fun serviceTel(@Query("type") type: String): ApiResponse<String>

    @GET("user/info")
    suspend fun userInfo(): ApiResponse<UserInfo>

    @GET("pay/channel")
    suspend fun payChannel(): ApiResponse<List<String>>

    @GET("driver/personal")
    suspend fun personalUserInfo(): ApiResponse<UserInfo>

    @GET("notice/unread")
    suspend fun homeNoticeUnread(): ApiResponse<Boolean>

    @GET("notice/list")
    suspend fun homePageNoticeList(): ApiResponse<List<ActivitiesOrder>>

    @POST("notice/read")
    suspend fun homePageIsRead(@Query("id") id: Int): ApiResponse<Any>

    @GET("driver/today")
    suspend fun driverBalanceToday(): ApiResponse<TodayInfo>

    @GET("driver/status")
    suspend fun driverBrickMovingStatus(): ApiResponse<DriverStatus>

    /**
     * The same path as the status GET, here taking a JSON body.
     */
    @POST("driver/status")
    suspend fun brickMoving(@Body params: DriverParams): ApiResponse<Any>

    @GET("driver/healthy")
    suspend fun healthyStatus(@Query("businessType") businessType: String): ApiResponse<String>

    @POST("driver/face")
    suspend fun needDetectFace(@Query("metaInfo") metaInfo: String?): ApiResponse<String>

    @POST("driver/track")
    suspend fun track(@Query("location") location: String?, @Query("orderIds") orderIds: String?): ApiResponse<Any>

    @GET("express/unfinished")
    suspend fun expressUnFinishOrder(): ApiResponse<List<OrderInfo>>

    @GET("express/order")
    suspend fun expressOrderDetail(@Query("orderId") orderId: String?): ApiResponse<OrderDetail>

    @GET("express/near")
    suspend fun nearOrderList(): ApiResponse<List<OrderInfo>>

    @GET("hitch/count")
    suspend fun hitchOrderCount(): ApiResponse<Int>

    @GET("active/overdue")
    suspend fun driverActive(): ApiResponse<List<NewRewardList>>

    @GET("active/invite")
    suspend fun driverInviteActive(): ApiResponse<List<NewInviteList>>

    @GET("active/free")
    suspend fun activeDriverFreeHomeList(): ApiResponse<List<NewRewardList>>

    @GET("intercity/unfinished")
    suspend fun intercityQueryUnOrder(): ApiResponse<OrderInfo>
}

/**
 * The server's address: the API answers on it, the order push on the next port.
 */
object ApiClient {
    /**
     * Host and port joined by a colon; SocketService splits it and connects the push channel on
     * port + 1, so 8690 here means 8691 for the socket.
     */
    var server = "127.0.0.1:8690"

    /**
     * The built service paired with the server value it was built for, compared on each access.
     */
    private var built: Pair<String, ApiService>? = null

    val api: ApiService
        get() = built?.takeIf { it.first == server }?.second ?: Retrofit.Builder()
            .baseUrl("http://$server/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", Caches.accessToken ?: "").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java).also { built = server to it }
}
