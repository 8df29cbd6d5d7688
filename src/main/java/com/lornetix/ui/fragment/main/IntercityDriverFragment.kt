/*
 * Drives the intercity driver home screen: it wires the menu buttons, asks the view model for home
 * data, and redraws the screen from the observed results. The unfinished-order result is the key
 * one. It toggles the work-status button against the "working" label and the animation, sets
 * whether the bus code may be shown, and feeds order ids to TrackManager. Socket order events
 * arrive through onMessageReceived, which is registered in observerData and removed in onDestroy.
 * A Handler re-requests today's balance every 60 seconds from initialize until onDestroy. Location
 * and audio permissions are requested in a chain before work or order pages open.
 */
package com.lornetix.ui.fragment.main

import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lepin.common.ext.notFastClick
import com.lepin.common.ext.parseState
import com.lepin.common.widget.utils.AnimationState
import com.lepin.common.widget.utils.showHideAnimation
import com.lornetix.R
import com.lornetix.app.DriverApp
import com.lornetix.base.AppFragment
import com.lornetix.databinding.FragmentIntercityDriverBinding
import com.lornetix.ext.formatMoney
import com.lornetix.ext.formatTime
import com.lornetix.ext.navi
import com.lornetix.ext.speak
import com.lornetix.manager.TrackManager
import com.lornetix.model.ActivitiesOrder
import com.lornetix.socket.Message
import com.lornetix.socket.netty.MessageManager
import com.lornetix.socket.netty.OrderMessageListener
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.adapter.IntercityUnOrderAdapter
import com.lornetix.ui.adapter.NotificationAdapter
import com.lornetix.util.Caches
import com.lornetix.viewmodel.MainViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

class IntercityDriverFragment : AppFragment<FragmentIntercityDriverBinding,MainViewModel>(),
    OrderMessageListener {

    /**
     * Set on the first unfinished order so the permission chain is triggered automatically only
     * once per fragment instance.
     */
    private var hasTipLocation = false

    private var unIntercityAdapter: IntercityUnOrderAdapter? = null

    private var notificationAdapter: NotificationAdapter? = null

    /**
     * 有未完成的城际订单时为 true，此时才允许出示乘车码
     */
    private var isBusCode = true

    override fun initialize() {
        // Registered with enabled = false and an empty body, so back presses are not intercepted
        // while it stays disabled.
        mActivity.onBackPressedDispatcher.addCallback(this, false) {

        }
        // The first balance poll runs 60 seconds after initialize; the runnable then reposts
        // itself.
        handler.postDelayed(runnable, 60000L)
        binding.tvAppName.text = "示例出行"
        initIntercityAdapter()
        initNotificationAdapter()
        binding.btnMenu.notFastClick {
            findNavController().navigate(R.id.action_intercityDriverFragment_to_userFragment)
        }
        binding.btnBusCode.notFastClick {
            if (isBusCode) {
                navi( R.id.busCodeFragment)
            } else {
                Toast.makeText(
                    requireActivity(),
                    "请先报班后，再出示乘车码",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.btnOrder.notFastClick {
            navi( R.id.travelOrderFragment)
        }
        binding.btnIncome.notFastClick {
            navi( R.id.walletFragment)
        }
        binding.btnSafety.notFastClick {
            navi( R.id.safetyFragment)
        }
        binding.btnWorkStatus.notFastClick {
            requestRequiredPermissions {
                navi(R.id.intercityForWorkFragment)
            }
        }
        binding.btnMessage.notFastClick {
            navi( R.id.messageFragment)
        }
        // The background-location hint is only considered once fine location is already granted.
        if (XXPermissions.isGranted(requireContext(), Permission.ACCESS_FINE_LOCATION)) {
            showBackgroundLocationTips()
        }
    }

    private fun showBackgroundLocationTips() {
        // Background location is a separate permission only from Android Q (API 29), so older
        // versions never show the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !XXPermissions.isGranted(
                requireContext(),
                Permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            binding.tipsBackgroundLocation.visibility = View.VISIBLE
            binding.btnBackgroundLocation.onClick {
                XXPermissions.startPermissionActivity(
                    this@IntercityDriverFragment,
                    Permission.ACCESS_BACKGROUND_LOCATION
                ) {
                    // The hint is hidden when the user returns from the system permission page,
                    // whatever they chose.
                    binding.tipsBackgroundLocation.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs only if fine location is granted, which also starts location tracking. It then requests
     * audio and calls action with that request's allGranted value. If fine location is denied,
     * action is never called.
     */
    fun requestRequiredPermissions(action: (Boolean) -> Unit) {
        requestPermission(arrayOf(Permission.ACCESS_FINE_LOCATION)) { _, allGranted ->
            if (allGranted) {
                showBackgroundLocationTips()
                TrackManager.startLocation()
                requestPermission(
                    arrayOf(Permission.RECORD_AUDIO),
                    object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            action(allGranted)
                        }
                    }
                )
            }
        }
    }

    /**
     * 刷新首页数据
     */
    override fun needRefreshData() {
        // Triggers the four home requests whose results are observed in observerData.
        viewModel.driverBalanceToday()
        viewModel.homePageNoticeList()
        viewModel.homeNoticeUnread()
        viewModel.intercityQueryUnOrder()
    }

    override fun lazyLoadData() {
        viewModel.userInfo()
        viewModel.payChannel()
    }

    override fun observerData() {
        // Paired with removeOrderListener in onDestroy; without that, the singleton would keep
        // calling this fragment.
        MessageManager.getInstance().addOrderListener(this)
        viewModel.homeNoticeUnreadInfo.observe(this) { resultState ->
            parseState(resultState, {
            })
        }
        viewModel.homePageNoticeListInfo.observe(this) { resultState ->
            parseState(resultState, {
                if (it == null) {
                    binding.cslNotification.visibility = View.GONE
                } else {
                    binding.cslNotification.visibility = View.VISIBLE
                    notificationAdapter?.setList(it)
                }
            })
        }
        // 获取数据
        viewModel.driverBalanceTodayInfo.observe(this) { resultState ->
            parseState(resultState, {
                // 钱数
                val balanceText = formatMoney(it?.fee)
                binding.tvCount.text = it?.orderCount
                val spannableString = SpannableString(balanceText)
                // Enlarges everything except the last three characters; for "123.45" only "123" is
                // enlarged.
                spannableString.setSpan(RelativeSizeSpan(1.4f), 0, balanceText.length - 3, 0) // 字体设置为1.4倍
                binding.tvStatement.text = spannableString
                // 工作时长（小时），不足一分钟的秒数舍去
                val minutes = (it?.time ?: 0L) / 60
                val time = formatTime((minutes / 60 + (minutes % 60).toFloat() / 60).toString())
                val durationText = SpannableString(time)
                // Leaves the last two characters at normal size and enlarges the rest.
                durationText.setSpan(RelativeSizeSpan(1.4f), 0, time.length - 2, 0) // 字体设置为1.4倍
                binding.tvDuration.text = durationText
            })
        }
        viewModel.intercityUnFinishOrderInfo.observe(this) { resultState ->
            parseState(resultState, { info ->
                binding.btnWorkStatus.visibility = if (info == null) View.VISIBLE else View.GONE
                binding.tvWorking.visibility = if (info != null) View.VISIBLE else View.GONE
                isBusCode = info != null
                if (info == null) {
                    // The animation is only stopped and hidden if it is running, so repeated empty
                    // results do nothing extra.
                    if (binding.lavWorkStatus.isAnimating) {
                        binding.lavWorkStatus.cancelAnimation()
                        binding.lavWorkStatus.visibility = View.GONE
                    }
                    unIntercityAdapter?.data?.clear()
                    unIntercityAdapter?.notifyDataSetChanged()
                } else {
                    // The isAnimating check keeps repeated refreshes from restarting the animation
                    // or setting the listening flag again.
                    if (!binding.lavWorkStatus.isAnimating) {
                        showHideAnimation(binding.lavWorkStatus, AnimationState.SHOW)
                        binding.lavWorkStatus.playAnimation()
                        DriverApp.setListeningOrder(true)
                    }
                    unIntercityAdapter?.setList(mutableListOf(info))
                    // The adapter is attached here rather than in initIntercityAdapter, so the
                    // list only appears once an order exists.
                    binding.rvOrder.adapter = unIntercityAdapter
                    info.let {
                        if (!hasTipLocation) {
                            hasTipLocation = true
                            requestRequiredPermissions {}
                        }
                        // A null status gives null, which is not in 201..399 (inclusive), so no
                        // tracking update happens then.
                        if (info.orderStatus?.toInt() in 201..399) {
                            info.orderIds?.let { orderIds -> TrackManager.updateOrder(orderIds) }
                        }
                        when (info.orderStatus?.toLong()) {
                            else -> {

                            }
                        }
                    }
                }
            })
        }
    }

    override fun onMessageReceived(msg: Message?) {
        // Socket events are handled only while this fragment is the current navigation
        // destination; otherwise they are dropped.
        if (findNavController().currentDestination?.label == "IntercityDriverFragment") {
            when (msg?.event) {
                // Event 100 loads express order details; event 200 announces the order by voice
                // and opens the intercity page.
                100 -> {
                    viewModel.expressOrderDetail(msg.body?.orderId)
                }

                200 -> {
                    // Falls back to a fixed announcement when the message carries no info text.
                    speak(msg.body?.info ?: "您有新的订单，请及时查看")
                    openIntercityPage()
                }
            }
        }
    }

    private fun openIntercityPage() {
        // Uses the first adapter item, which is the single unfinished order set in observerData;
        // nothing happens if the list is empty.
        if (!unIntercityAdapter?.data.isNullOrEmpty()) {
            navi(
                R.id.intercityDetailsFragment, bundleOf(
                    "orderId" to unIntercityAdapter?.data?.get(0)?.id,
                    "startFence" to unIntercityAdapter?.data?.get(0)?.startFenceName,
                    "endFence" to unIntercityAdapter?.data?.get(0)?.endFenceName,
                    "routeId" to unIntercityAdapter?.data?.get(0)?.routeId,
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the 60-second balance polling so the runnable no longer touches the view model
        // after destruction.
        handler.removeCallbacks(runnable)
        MessageManager.getInstance().removeOrderListener(this)
    }

    private fun initIntercityAdapter(){
        unIntercityAdapter = IntercityUnOrderAdapter(arrayListOf()).apply {
            setOnItemClickListener { adapter, view, position ->
                this@IntercityDriverFragment.requestRequiredPermissions {
                    openIntercityPage()
                }
            }
        }
    }

    private fun initNotificationAdapter() {
        notificationAdapter = NotificationAdapter(arrayListOf()).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.item_notification -> {
                        // Items are cast to ActivitiesOrder, so the list set from
                        // homePageNoticeListInfo must hold that type.
                        val item = adapter.data[position] as ActivitiesOrder
                        // The notice page gets the cached user id and access token plus the notice
                        // id as query parameters.
                        val url = "https://h5.example/#/pages/edit/edit?type=2&tenantId=71&userId=${Caches.userId}&accessToken=${Caches.accessToken}&id=${item.noticeDriverId}"
                        BrowserActivity.open(mActivity, url, item.noticeTitle)
                    }
                    R.id.btn_close -> {
                        val item = (adapter.data[position] as ActivitiesOrder)
                        // The server is told the notice was read only when it has an id, but the
                        // item is removed from the list in either case.
                        item.noticeDriverId?.let {
                            viewModel.homePageIsRead(it)
                        }
                        notificationAdapter?.remove(position)
                    }
                }
            }
        }
        binding.rvNotification.adapter = notificationAdapter
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * runnable runs on that thread.
     */
    var handler = Handler()
    var runnable: Runnable = object : Runnable {
        override fun run() {
            // 调用接口
            viewModel.driverBalanceToday()
            // 60秒后重复执行
            handler.postDelayed(this, 60000L) // 1分钟
        }
    }

}
