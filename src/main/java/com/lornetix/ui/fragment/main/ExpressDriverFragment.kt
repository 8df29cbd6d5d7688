/*
 * Runs the express driver's home screen. On lazy load and on each refresh it asks MainViewModel
 * for today's balance, notices, unfinished orders, duty status, nearby orders, hitch count,
 * profile and activities, and the observers in observerData write each result into views and
 * adapters. Going on duty is a chain: location permission, then audio permission, then a
 * face-detection check that may call Authentication.verify, then a health check, and finally
 * brickMoving with status 1; the brickMoving observer then queries the duty status again. Order
 * pushes from MessageManager arrive in onMessageReceived and trigger reloads whose order detail is
 * routed by orderStatusToJoin. A Handler reloads today's balance every 60 seconds from initialize
 * until onDestroy, which also unregisters the order listener.
 */
package com.lornetix.ui.fragment.main

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import cn.lehuicloud.authentication.Authentication
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lepin.common.ext.mmkvDecodeString
import com.lepin.common.ext.notFastClick
import com.lepin.common.ext.parseState
import com.lepin.common.ext.textHideProgress
import com.lepin.common.ext.textShowProgress
import com.lepin.common.widget.progress.attachTextChangeAnimator
import com.lepin.common.widget.progress.bindProgressButton
import com.lornetix.R
import com.lornetix.app.appViewModel
import com.lornetix.base.AppFragment
import com.lornetix.databinding.FragmentExpressDriverBinding
import com.lornetix.ext.navi
import com.lornetix.ext.speak
import com.lornetix.ext.toSwapLatLng
import com.lornetix.manager.TrackManager
import com.lornetix.model.NewInviteList
import com.lornetix.model.NewRewardList
import com.lornetix.model.OrderInfo
import com.lornetix.model.params.DriverParams
import com.lornetix.socket.Message
import com.lornetix.socket.netty.MessageManager
import com.lornetix.socket.netty.OrderMessageListener
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.adapter.AwardAdapter
import com.lornetix.ui.adapter.ExpressUnOrderAdapter
import com.lornetix.ui.adapter.FreeCommissionAdapter
import com.lornetix.ui.adapter.InviteAdapter
import com.lornetix.ui.adapter.NotificationAdapter
import com.lornetix.ui.adapter.TabBottomAdapter
import com.lornetix.ui.dialog.ExpressOpenHitchDialog
import com.lornetix.ui.dialog.HealthySignDialog
import com.lornetix.ui.dialog.PermissionGuidelinesDialog
import com.lornetix.util.Caches
import com.lornetix.viewmodel.MainViewModel
import com.lornetix.widget.RecyclerViewPageChangeListenerHelper
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.toast

/**
 * Implements OrderMessageListener so it can add itself to MessageManager in observerData and
 * remove itself in onDestroy.
 */
class ExpressDriverFragment : AppFragment<FragmentExpressDriverBinding, MainViewModel>(),
    OrderMessageListener {
    private var awardAdapter: AwardAdapter? = null
    private var freeCommissionAdapter: FreeCommissionAdapter? = null
    private var inviteAdapter: InviteAdapter? = null
    private var notificationAdapter: NotificationAdapter? = null
    private var unExpressAdapter: ExpressUnOrderAdapter? = null //快车未完成订单
    private var unExpressOrder: List<OrderInfo>? = null
    private var tabBottomAdapter: TabBottomAdapter? = null
    private var awardBottomAdapter: TabBottomAdapter? = null
    /**
     * Mirrors the last duty status, where status 1 means on duty. It decides whether the heat
     * button may be shown and whether the hitch button must first go off duty.
     */
    private var onOffice: Boolean = false
    private var isHitchBtn: Boolean = false
    private var hasTipLocation: Boolean = false
    private var isRecording: Boolean = false
    private var charterNum = 0
    /**
     * Only statusText raises this, and only for id 2. driverInfo stays visible while it is above
     * zero.
     */
    private var driverInfoNum = 0
    /**
     * Replaced by a copy of each non-empty activity response and passed to awardBottomAdapter, so
     * the indicator has one entry per award page.
     */
    var newRewardList: MutableList<NewRewardList> = ArrayList()
    var newInviteList: MutableList<NewInviteList> = ArrayList()

    /**
     * Requests user info and the pay channel. The other home queries are issued from
     * needRefreshData.
     */
    override fun lazyLoadData() {
        viewModel.userInfo()
        viewModel.payChannel()
    }

    /**
     * The count only ever grows, so once driverInfo is shown this method never hides it again. For
     * example, ids 1, 2, 1 leave the count at 1 and the view visible. Ids 1, 3 leave it at 0 and
     * the view gone.
     */
    private fun statusText(id: Int, info: String) {
        if (id == 2) {
            driverInfoNum++
        }
        binding.driverInfo.visibility =
            if (driverInfoNum <= 0) View.GONE else View.VISIBLE
        println("ExpressDriverFragment.statusText::$driverInfoNum,,,,$info")
    }

    override fun observerData() {
        // Paired with removeOrderListener in onDestroy.
        MessageManager.instance.addOrderListener(this)

        //首页公告小红点
        viewModel.homeNoticeUnreadInfo.observe(this) {
            // Only a response equal to true marks the message button selected. False or null
            // clears the selection.
            parseState(it, { responseData ->
                binding.btnMessage.isSelected = responseData == true
            })
        }
        //查询当前用户今日结算订单金额
        viewModel.driverBalanceTodayInfo.observe(this) {
            parseState(it, { todayInfo ->
                binding.tvMileageNumber.text = todayInfo.mileageNumber.toString()
                binding.tvExpectedNumber.text = todayInfo.incomeNumber.toString()
                binding.tvFuelSurcharge.text = todayInfo.oilCharges.toString()
                // Zero rides hides the tag. Otherwise it shows the count, for example 3 rides
                // gives "今日完成 3 单".
                if (todayInfo.rideNumber == 0) {
                    binding.driverTagInfo.visibility = View.GONE
                } else {
                    binding.driverTagInfo.text = "今日完成 ${todayInfo.rideNumber} 单"
                    binding.driverTagInfo.visibility = View.VISIBLE
                }
            })
        }
        //查询快车未完成订单
        viewModel.expressUnFinishOrder.observe(this) {
            // A null or empty list shows the empty card and hides the list. The adapter keeps its
            // old items in that case, but they are hidden.
            parseState(it, { response ->
                if (response.isNullOrEmpty()) {
                    binding.cardExpressNotOrder.visibility = View.VISIBLE
                    binding.rvExpressOrder.visibility = View.GONE
                } else {
                    binding.cardExpressNotOrder.visibility = View.GONE
                    binding.rvExpressOrder.visibility = View.VISIBLE
                    unExpressAdapter?.setList(response)
                }
            }, {
                // Only a failure with code 400 shows the empty card and also hides the safety
                // button. Other error codes leave every view as it was.
                if (it.code == 400) {
                    binding.cardExpressNotOrder.visibility = View.VISIBLE
                    binding.rvExpressOrder.visibility = View.GONE
                    binding.btnSafety.visibility = View.GONE
                }
            })
        }
        //获取司机超时未处理活动
        viewModel.getDriverActiveInfo.observe(this) {
            // An empty result hides the award button. Otherwise the same response feeds both the
            // pager adapter and the indicator adapter, so page positions line up with indicator
            // positions.
            parseState(it, { response ->
                if (response.isNullOrEmpty()) {
                    binding.btnAward.visibility = View.GONE
                } else {
                    binding.btnAward.visibility = View.VISIBLE
                    newRewardList = response.toMutableList()
                    awardAdapter?.setList(response)
                    awardBottomAdapter?.setNewInstance(newRewardList)
                }
            })
        }
        viewModel.activeDriverFreeHomeListInfo.observe(this) {
            parseState(it, { response ->
                freeCommissionAdapter?.setList(response)
            })
        }
        //获取司机邀新活动
        viewModel.getDriverInviteActiveInfo.observe(this) {
            parseState(it, { response ->
                inviteAdapter?.setList(response)
            })
        }
        //查询活动消息列表
        viewModel.homePageNoticeListInfo.observe(this) {
            // An empty list makes the notification list INVISIBLE rather than GONE, so it keeps
            // its layout space while the button is removed.
            parseState(it, { response ->
                if (response.isNullOrEmpty()) {
                    binding.btnNotification.visibility = View.GONE
                    binding.rvNotification.visibility = View.INVISIBLE
                } else {
                    binding.btnNotification.visibility = View.VISIBLE
                    binding.rvNotification.visibility = View.VISIBLE
                    notificationAdapter?.setList(response)
                }
            })
        }

        //查询司机工作状态
        viewModel.driverBrickMovingStatus.observe(this) {
            // Only the on-duty status triggers the nearby-order query, and the heat button can
            // only appear in that case. The switch and the button label follow the same flag.
            parseState(it, { responseData ->
                onOffice = responseData.status == 1
                binding.switchReverseExecution.isChecked = onOffice
                if (onOffice) {
                    viewModel.getNearOrderList()
                    binding.btnHeat.visibility = View.VISIBLE
                    binding.btnWorkStatus.text = "下班休息"
                } else {
                    binding.btnHeat.visibility = View.GONE
                    binding.btnWorkStatus.text = "上班"
                }
            })
        }

        //上下班结果
        viewModel.brickMoving.observe(this) {
            // Progress is hidden before the result is parsed, so it stops on both success and
            // error.
            binding.btnWorkStatus.textHideProgress()
            parseState(it, {
                // On success the duty status is fetched again rather than assumed. This keeps the
                // switch, heat button and label in line with the server.
                viewModel.driverBrickMovingStatus()
                // Set only by the hitch button. After the off-duty request succeeds, the driver is
                // taken to the hitch screen once and the flag is cleared; a failure clears it too.
                if (isHitchBtn) {
                    isHitchBtn = false
                    navi(R.id.hitchDriverFragment)
                }
            }, { error ->
                isHitchBtn = false
                error.message?.let { message -> toast(message) }
            })
        }
        viewModel.personalUserInfo.observe(this) {
            // A null driver name shows "空". The profile is also stored through Caches.saveUser.
            parseState(it, { userInfo ->
                binding.userAchievements.text = userInfo.mileages
                binding.driverName.text = userInfo.driverName ?: "空"
                Caches.saveUser(userInfo)
            })
        }
        //获取司机周围订单数量
        viewModel.getNearOrderListInfo.observe(this) {
            // A one-item list whose item has isHeat "1" hides the heat button. Any other list
            // shows it, but only while on duty. For example, [isHeat "1"] hides it, while [isHeat
            // "1", isHeat "0"] shows it when onOffice is true.
            parseState(it, { list ->
                if (list.size == 1
                    && !(list[0].isHeat.isNullOrEmpty())
                    && list[0].isHeat == "1"
                ) {
                    binding.btnHeat.visibility = View.GONE
                } else if (onOffice) {
                    binding.btnHeat.visibility = View.VISIBLE
                }
            })
        }
        //查询顺风车订单数
        viewModel.hitchOrderCountInfo.observe(this) { result ->
            parseState(result, { count ->
                binding.btnHitchTip.visibility = if (count == 0) View.INVISIBLE else
                    View.VISIBLE
            })
        }

        //快车订单详情
        viewModel.expressOrderInfo.observe(this) {
            // Reached after a push event requests the order detail. The contained order is routed
            // to the matching screen.
            parseState(it, { wrap ->
                orderStatusToJoin(wrap.orderInfo)
            })
        }
    }

    /**
     * Routes an order by orderStatus. 500 speaks a cancel notice. 300 and 200 open the travel
     * screen. 310 opens the details screen titled "行程结束". 301 opens the bill with driverFee. 400
     * does nothing, and any other status opens the travel screen. It is used both for taps on
     * unfinished orders and for detail results after a push.
     */
    private fun orderStatusToJoin(result: OrderInfo?) {
        when (result?.orderStatus) {
            500 -> {
                speak("已取消")
            }

            300 -> {
                navi(
                    R.id.expressTravelFragment,
                    bundleOf("orderId" to result?.id)
                )
            }

            200 -> {
                navi(
                    R.id.expressTravelFragment,
                    bundleOf("orderId" to result?.id)
                )
            }

            310 -> {
                navi(
                    R.id.expressOrderDetailsFragment,
                    bundleOf(
                        "driverOrderId" to result?.id!!,
                        "title" to "行程结束"
                    )
                )
            }

            400 -> {
                //不做处理
            }

            301 -> {
                navi(
                    R.id.expressBillFragment,
                    bundleOf("driverFee" to result?.driverFee, "orderId" to result?.id)
                )
            }

            else -> {
                navi(
                    R.id.expressTravelFragment, bundleOf("orderId" to result?.id)
                )
            }
        }
    }

    /**
     * Health check for business "4". A null response means no network, and an unsuccessful one
     * shows its msg. With data "1" only the dialog's positive button goes on duty; cancel ends the
     * progress. With "2" both positive and cancel go on duty. Any other value goes on duty at once.
     */
    private fun work() = lifecycleScope.launch {
        // Suspends inside lifecycleScope until the health result returns, so the dialogs below are
        // shown only after it arrives.
        val healthyInfo = viewModel.getHealthyStatus("4")
        if (healthyInfo == null) {
            // Every early exit hides the progress that needDetectFace started; otherwise the
            // button would keep spinning.
            binding.btnWorkStatus.textHideProgress()
            toast("网络异常")
            return@launch
        }
        if (!healthyInfo.isSuccess()) {
            binding.btnWorkStatus.textHideProgress()
            healthyInfo.msg?.let { toast(it) }
            return@launch
        }
        if (healthyInfo.data == "1") {
            HealthySignDialog.newInstance()
                .onPositive { brickMoving() }
                .onCancel { binding.btnWorkStatus.textHideProgress() }
                .show(childFragmentManager)
        } else if (healthyInfo.data == "2") {
            HealthySignDialog.newInstance()
                .onPositive { brickMoving() }
                .onCancel {
                    brickMoving()
                }
                .show(childFragmentManager)
        } else {
            brickMoving()
        }

        //权限指引弹窗
        if (!Caches.isPermissionGuidelines) {
            PermissionGuidelinesDialog()
                .onPositive { XXPermissions.startPermissionActivity(this@ExpressDriverFragment) }
                .show(childFragmentManager)
        }
    }

    /**
     * certifyId and deviceInfo are set only after a successful face verification and are then sent
     * by brickMoving. Nothing here clears them, so later on-duty requests carry the last values.
     */
    private var certifyId: String? = null
    private var deviceInfo: String? = null
    /**
     * First step after permissions are granted. It shows progress and sends the device meta info.
     * A non-empty id in the response means face verification is required, and a successful
     * verification goes on duty directly, without the health check in work. An empty or null id
     * falls through to work.
     */
    private fun needDetectFace() = lifecycleScope.launch {
        binding.btnWorkStatus.textShowProgress()
        val metaInfo = Authentication.getMetaInfo(requireContext())
        val response = viewModel.needDetectFace(metaInfo)
        if (response == null) {
            binding.btnWorkStatus.textHideProgress()
            toast("网络异常")
            return@launch
        }
        if (!response.isSuccess()) {
            binding.btnWorkStatus.textHideProgress()
            response.msg?.let { toast(it) }
            return@launch
        }
        val id = response.data
        if (!id.isNullOrEmpty()) {
            //需要人脸核验，通过后再上班
            Authentication.verify(id) { success ->
                if (success) {
                    certifyId = id
                    deviceInfo = metaInfo
                    brickMoving()
                } else {
                    binding.btnWorkStatus.textHideProgress()
                }
            }
        } else {
            work()
        }
    }

    /**
     * Shows the banner only on Android 10 (API level Q) and above when background location is not
     * granted. Its button opens the permission screen and hides the banner in that call's
     * callback. This runs from initialize and after each location grant.
     */
    private fun showBackgroundLocationTips() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            !XXPermissions.isGranted(requireContext(), Permission.ACCESS_BACKGROUND_LOCATION)
        ) {
            binding.tipsBackgroundLocation.visibility = View.VISIBLE
            binding.btnBackgroundLocation.onClick {
                XXPermissions.startPermissionActivity(
                    this@ExpressDriverFragment,
                    Permission.ACCESS_BACKGROUND_LOCATION,
                ) {
                    binding.tipsBackgroundLocation.visibility = View.GONE
                }
            }
        }
    }

    private fun initExpressAdapter() {
        unExpressAdapter = ExpressUnOrderAdapter(arrayListOf()).apply {
            setOnItemClickListener { _, _, position ->
                // Takes the order at click time, so a list refreshed while the permission prompt is
                // open cannot change which order is joined.
                val order = data[position]
                requestRequiredPermissions { allGranted ->
                    if (allGranted) {
                        orderStatusToJoin(order)
                    }
                }
            }
        }
        binding.rvExpressOrder.adapter = unExpressAdapter
    }

    private fun initInviteAdapter() {
        // PagerSnapHelper makes the invite list settle on one card per swipe.
        val inviteSnapHelper: SnapHelper = PagerSnapHelper()
        inviteSnapHelper.attachToRecyclerView(binding.rvInvite)
        inviteAdapter = InviteAdapter(arrayListOf()).apply {
            // Reads activeId and activeType from the adapter's data at click time.
            setOnItemClickListener { _, _, position ->
                navi(
                    R.id.awardDetailsFragment, bundleOf(
                        "activeId" to data[position].activeId,
                        "activeType" to data[position].activeType
                    )
                )
            }
        }
        binding.rvInvite.adapter = inviteAdapter
    }

    private fun freeCommissionAdapter() {
        // Unlike the award and invite lists, only activeId is passed to the free-commission detail
        // screen.
        freeCommissionAdapter = FreeCommissionAdapter(arrayListOf()).apply {
            setOnItemClickListener { _, _, position ->
                navi(
                    R.id.awardDetailsFreeCommissionFragment, bundleOf(
                        "activeId" to data[position].activeId
                    )
                )
            }
        }
        binding.rvFreeCommission.adapter = freeCommissionAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAwardAdapter() {
        val awardSnapHelper = PagerSnapHelper()
        awardSnapHelper.attachToRecyclerView(binding.rvAward)
        awardAdapter = AwardAdapter(arrayListOf()).apply {
            setOnItemClickListener { _, _, position ->
                navi(
                    R.id.awardDetailsFragment, bundleOf(
                        "activeId" to data[position].activeId,
                        "activeType" to data[position].activeType
                    )
                )
            }
        }
        // Indicator row for the award pager. observerData fills it from the same response as
        // awardAdapter.
        awardBottomAdapter = TabBottomAdapter(arrayListOf(), R.color.orange)

        binding.rvAward.adapter = awardAdapter
        binding.rvAwardBottom.adapter = awardBottomAdapter
        // The helper turns snap positions into page selections. The selected index is copied into
        // the indicator, and the whole indicator is redrawn because both the old and the new entry
        // change.
        binding.rvAward.addOnScrollListener(RecyclerViewPageChangeListenerHelper(
            awardSnapHelper,
            object : RecyclerViewPageChangeListenerHelper.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    awardBottomAdapter?.setSelected(position)
                    awardBottomAdapter?.notifyDataSetChanged()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                }
            })
        )
    }

    private fun initNotificationAdapter() {
        notificationAdapter = NotificationAdapter(arrayListOf()).apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Opens the notice in BrowserActivity, identified by noticeDriverId and titled
                    // with noticeTitle.
                    R.id.item_notification -> {
                        val item = data[position]
                        BrowserActivity.open(
                            mActivity,
                            "https://web.taxi.example/#/pages/edit/edit?type=2&tenantId=71&userId=${Caches.userId}&accessToken=${Caches.accessToken}&id=${item.noticeDriverId}",
                            item.noticeTitle
                        )
                    }

                    // The read mark is sent only when the notice has an id, but the row is removed
                    // locally in every case, without waiting for the server.
                    R.id.btn_close -> {
                        data[position].noticeDriverId?.let {
                            viewModel.homePageIsRead(it.toInt())
                        }
                        notificationAdapter?.remove(position)
                    }
                }
            }
        }
        binding.rvNotification.adapter = notificationAdapter
    }

    override fun initialize() {
        // 拦截返回
        mActivity.onBackPressedDispatcher.addCallback(this) { }

        // Only value 1 on home_refresh reloads the unfinished orders. Other values are ignored.
        LiveEventBus.get("home_refresh", Int::class.javaObjectType).observe(this) {
            if (it == 1) {
                viewModel.expressUnFinishOrder()
            }
        }
        // The first timed balance refresh comes 60 seconds after initialize. The runnable then
        // reposts itself until onDestroy removes it.
        handler.postDelayed(runnable, 60 * 1000)
        initExpressAdapter()
        initAwardAdapter()
        initInviteAdapter()
        freeCommissionAdapter()
        initNotificationAdapter()
        // The hitch and chartered buttons become visible only when businessInfo contains business
        // "1" or "5". Nothing here hides them again.
        appViewModel.businessInfo.forEach {
            if (it.businessId == "1") {
                binding.btnHitch.visibility = View.VISIBLE
            }
            if (it.businessId == "5") {
                binding.btnChartered.visibility = View.VISIBLE
            }
        }
        binding.tvTitle.text = "星途出行司机端"
        binding.btnMenu.notFastClick {
            findNavController().navigate(R.id.action_expressDriverFragment_to_userFragment)
        }

        binding.btnSafety.notFastClick {
            navi(R.id.safetyFragment)
        }

        binding.btnMessage.notFastClick {
            navi(R.id.messageFragment)
        }

        //上班
        binding.btnWorkStatus.apply {
            // Binding the button enables the textShowProgress and textHideProgress calls used
            // throughout the on-duty chain.
            this@ExpressDriverFragment.bindProgressButton(this)
            attachTextChangeAnimator()
            // Face detection starts only when both location and audio are granted.
            notFastClick {
                requestRequiredPermissions { allGranted ->
                    if (allGranted) {
                        needDetectFace()
                    }
                }
            }
        }
        // Going off duty sends status 0 with the last location and address read through
        // mmkvDecodeString. The hitch path instead uses appViewModel's current values.
        binding.btnRest.notFastClick {
            viewModel.brickMoving(
                DriverParams(
                    status = 0,
                    location = toSwapLatLng(mmkvDecodeString("lastLocation")),
                    address = mmkvDecodeString("lastAddress")
                )
            )
        }

        binding.btnMode.notFastClick {
            navi(R.id.expressAssistantFragment)
        }

        //热门
        binding.btnHeat.notFastClick {
            // Only fine location is needed for the heat screen, and a denial leaves the screen
            // unchanged.
            requestPermission(Permission.ACCESS_FINE_LOCATION, action = { _, allGranted ->
                if (allGranted) {
                    navi(R.id.expressHeatOrderFragment)
                }
            })
        }

        //顺风车
        binding.btnHitch.notFastClick {
            // While on duty, the driver must go off duty (status 0) before opening hitch. The flag
            // is set once the driver confirms, so the brickMoving observer knows to navigate.
            if (onOffice) {
                ExpressOpenHitchDialog.newInstance()
                    .onPositive {
                        isHitchBtn = true
                        viewModel.brickMoving(
                            DriverParams(
                                status = 0,
                                location = appViewModel.paramsLocation,
                                address = appViewModel.paramsAddress
                            )
                        )
                    }
                    .show(childFragmentManager)
            } else {
                // A null cached driver or business type counts as having no hitch rights and leads
                // to the join screen.
                if (Caches.driverInfo?.driverBusinessType?.contains("1") == true) {
                    navi(R.id.hitchDriverFragment) //顺风车-司机
                } else {
                    navi(R.id.joinHitchFragment) //加入顺风车-未有顺风车权限
                }
            }
        }
        //包车
        binding.btnChartered.notFastClick {
            // The same rule applies with business "5": a null cached driver or type leads to the
            // join screen.
            if (Caches.driverInfo?.driverBusinessType?.contains("5") == true) {
                navi(R.id.charteredDriverFragment) //包车-司机
            } else {
                navi(R.id.joinCharteredFragment) //加入包车-未有包车权限
            }
        }

        binding.btnAwardOther.notFastClick {
            navi(R.id.awardFragment)
        }
        binding.btnReservation.notFastClick {
            navi(R.id.reservationFormFragment)
        }

        binding.driverInfo.notFastClick {
            navi(R.id.editUserInfoFragment)
        }
        // The banner is checked here only when fine location is already granted. Otherwise
        // requestRequiredPermissions checks it after the grant.
        if (XXPermissions.isGranted(requireContext(), Permission.ACCESS_FINE_LOCATION)) {
            showBackgroundLocationTips()
        }
    }

    /**
     * Asks for fine location first. Only on a full grant does it show the banner check, start
     * TrackManager location and ask for audio, passing the audio result to action. If location is
     * denied, action is never invoked at all.
     */
    private fun requestRequiredPermissions(action: (allGranted: Boolean) -> Unit) {
        requestPermission(
            Permission.ACCESS_FINE_LOCATION
        ) { _, allGranted ->
            if (allGranted) {
                showBackgroundLocationTips()
                TrackManager.startLocation()
                requestPermission(
                    Permission.RECORD_AUDIO
                ) { _, granted ->
                    action.invoke(granted)
                }
            }
        }
    }

    /**
     * Each request's result reaches one of the observers registered in observerData.
     */
    override fun needRefreshData() {
        viewModel.driverBalanceToday() //今日里程/预计收入/燃油补贴
        viewModel.homeNoticeUnread() //查询首页未阅读公告
        viewModel.homePageNoticeList() //首页活动公告列表
        viewModel.expressUnFinishOrder() //查询快车待接订单
        viewModel.driverBrickMovingStatus() //查询司机工作状态
        viewModel.getNearOrderList()    //获取司机周围快车订单数量
        viewModel.hitchOrderCount() //顺风车订单数量
        viewModel.personalUserInfo() //个人用户信息
        viewModel.getDriverActive() //获取司机超时未处理活动
        viewModel.getDriverInviteActive() //获取司机邀新活动
        viewModel.activeDriverFreeHomeList() //免佣活动
    }

    /**
     * Reposts itself after each run, so it keeps running every 60 seconds until removeCallbacks in
     * onDestroy.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            // 每隔60秒定时刷新
            viewModel.driverBalanceToday() //今日里程/预计收入/燃油补贴
            handler.postDelayed(this, 60 * 1000)
        }
    }
    var handler = Handler()
    override fun onMessageReceived(msg: Message?) {
        // Pushes are ignored unless the current nav destination's label is exactly
        // "ExpressDriverFragment", so a message that arrives while another screen is open changes
        // nothing here.
        if (findNavController().currentDestination?.label == "ExpressDriverFragment") {
            // Only business "4" is handled. Event 100 refreshes nearby orders. Event 200 reloads
            // the unfinished list and fetches the order detail, which the expressOrderInfo
            // observer routes through orderStatusToJoin.
            if (msg?.body?.businessId == "4") {
                when (msg.event) {
                    100 -> {
                        viewModel.getNearOrderList()    //获取司机周围快车订单数量
                    }

                    200 -> {
                        //info包含改派时不处理
                        val info = msg.body?.info
                        // A null info passes this check, so the reload still runs.
                        if (info?.contains("改派") != true) {
                            viewModel.expressUnFinishOrder()
                            viewModel.expressOrderDetail(msg.body?.orderId)
                            println("连接非改派操作！！！！！！！！！！！！！！！！！！！！！！！！！！！")
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the 60-second refresh and detaches from MessageManager, so neither touches this
        // fragment after destruction.
        handler.removeCallbacks(runnable)
        MessageManager.instance.removeOrderListener(this)
    }

    /**
     * On-duty request with status 1 and appViewModel's current location and address. certifyId and
     * deviceInfo stay null until a face verification succeeds. The brickMoving observer handles
     * the result.
     */
    private fun brickMoving() {
        viewModel.brickMoving(
            DriverParams(
                status = 1,
                location = appViewModel.paramsLocation,
                address = appViewModel.paramsAddress,
                paramsCertifyId = certifyId,
                metaInfoStr = deviceInfo
            )
        )
    }
}
