/*
 * Home screen for a visitor who is not logged in or is a driver not yet approved: it requests
 * share info, wires the menu, message, login and phone buttons, and dials a service number once
 * CALL_PHONE is granted. Each time it resumes, it starts the socket service and asks for driver
 * authorization status when cached credentials exist. observerData registers a socket listener and
 * view-model observers that chain together: socket event 0x04 reloads driver info, a driver-info
 * success requests business types, and a business-types success swaps the whole activity stack for
 * MainActivity. The socket listener is kept in a field so onDestroy can unregister it.
 */
package com.lornetix.ui.fragment.login

import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lepin.common.ext.isNotNullAndEmpty
import com.lepin.common.ext.notFastClick
import com.lepin.common.ext.textHideProgress
import com.lepin.common.ext.parseState
import com.lepin.common.utils.ActivityStack
import com.lornetix.R
import com.lornetix.app.appViewModel
import com.lornetix.base.AppFragment
import com.lornetix.databinding.FragmentTouristBinding
import com.lornetix.ext.navi
import com.lornetix.ext.onClickWithAuth
import com.lornetix.ext.callPhone
import com.lornetix.ext.isDialedNumber
import com.lornetix.ext.serviceTelPhone
import com.lornetix.service.SocketService
import com.lornetix.socket.Message
import com.lornetix.socket.netty.MessageManager
import com.lornetix.socket.netty.OrderMessageListener
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.activity.H5Config
import com.lornetix.ui.activity.LoginActivity
import com.lornetix.ui.activity.MainActivity
import com.lornetix.util.Caches
import com.lornetix.viewmodel.LoginViewModel
import com.lepin.common.imageloader.load
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startService

//游客模式
class TouristModeFragment : AppFragment<FragmentTouristBinding, LoginViewModel>() {

    /**
     * The result comes back through the getShareInfoState observer in observerData, which shows or
     * hides the banner.
     */
    override fun initialize() {
        viewModel.getShareInfo()

        binding.btnMenu.onClickWithAuth(mActivity) {
            // The "tourist" entry in the bundle lets userFragment tell it was opened from this
            // screen.
            navi(this, R.id.userFragment, bundleOf("tourist" to "tourist"))
        }

        binding.btnMessage.onClickWithAuth(mActivity) {
            navi(this, R.id.messageFragment)
        }

        // This button is only visible while there is no access token, as set in onResume.
        binding.btnLogin.notFastClick {
            requireActivity().startActivity<LoginActivity>()
        }

        binding.btnPhone.onClickWithAuth(mActivity) {
            XXPermissions.with(this)
                .permission(Permission.CALL_PHONE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            // The callback gets a success flag and a number. The phone is dialled
                            // only when the flag is true and isDialedNumber accepts the number. In
                            // every other case the toast shows whatever tel holds, or the fixed
                            // message when tel is null.
                            serviceTelPhone("") { result, tel ->
                                if (result) {
                                    if (tel != null && isDialedNumber(tel)) {
                                        callPhone(this@TouristModeFragment, tel)
                                    } else {
                                        Toast.makeText(
                                            requireActivity(),
                                            tel ?: "获取客服电话失败",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    Toast.makeText(
                                        requireActivity(),
                                        tel ?: "获取客服电话失败",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else {
                            // allGranted is false when only some of the requested permissions were
                            // granted, so the call is not attempted.
                            Toast.makeText(
                                requireActivity(),
                                "获取拨打电话权限失败，请手动授予拨打电话权限",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // The same message is shown whether or not doNotAskAgain is set.
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        Toast.makeText(
                            requireActivity(),
                            "获取拨打电话权限失败，请手动授予拨打电话权限",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        //已登录时启动socket服务
        if (Caches.accessToken.isNotNullAndEmpty()) {
            // This runs on every resume while a token is cached, not just the first time.
            requireActivity().startService<SocketService>()
        }
        // The login button is shown only when there is no token.
        binding.btnLogin.visibility = if (Caches.accessToken.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (Caches.accessToken.isNullOrEmpty()) {
            // Without a token, btnAdd gets an empty handler. With a token, its handler is set by
            // the driverAuthInfo observer.
            binding.btnAdd.onClickWithAuth(mActivity) {

            }
        }
        if (Caches.userId != null) {
            // The !! depends on Caches.userId staying non-null between the check and the read. The
            // result is delivered to the driverAuthInfo observer.
            viewModel.driverAuth(Caches.userId!!)
        }
    }

    /**
     * This stays null until observerData registers the listener. onDestroy passes whatever value
     * it holds.
     */
    private var orderListener: OrderMessageListener? = null

    // Removing the listener stops socket callbacks into a destroyed fragment.
    override fun onDestroy() {
        super.onDestroy()
        MessageManager.instance.removeOrderListener(orderListener)
    }

    override fun observerData() {
        // The also block saves the same anonymous instance that is registered, so removal in
        // onDestroy matches it.
        MessageManager.instance.addOrderListener(object : OrderMessageListener {
            override fun onMessageReceived(msg: Message?) {
                // Null messages and every event other than 0x04 are ignored.
                if (msg != null && msg.event == 0x04) {
                    viewModel.driverUserInfo()
                }
            }

        }.also { orderListener = it })
        viewModel.driverInfo.observe(this, Observer { resultState ->
            parseState(resultState, {
                Caches.driverInfo = it
                // A successful driver-info load leads straight into the business-type request,
                // whose observer opens MainActivity.
                viewModel.getBusiness()//获取业务类型
            })
            // This runs for every state, success or failure, so the login button's progress is
            // always cleared.
            binding.btnLogin.textHideProgress()
        })

        viewModel.businessInfo.observe(this, Observer { resultState ->
            parseState(resultState, {
                if (it != null) {
                    // addAll appends, so repeated successes add entries to the shared list again.
                    appViewModel.businessInfo.addAll(it)
                    // Every activity is finished before MainActivity starts, so back navigation
                    // cannot return here.
                    ActivityStack.instance.finishAllActivity()
                    requireActivity().startActivity<MainActivity>()
                    requireActivity().overridePendingTransition(com.lepin.common.R.anim.slide_in_left, com.lepin.common.R.anim.slide_out_left)
                    mActivity.finish()
                }
            })
        })

        viewModel.driverAuthInfo.observe(this, Observer { resultState ->
            parseState(resultState, { info ->
                when (info?.authStatus) {
                    // A null status, or any value other than 1, 2 or 3, leaves the button text as
                    // it was.
                    1 -> {
                        binding.btnAdd.text = "立即加入赚钱"
                    }
                    2 -> {
                        binding.btnAdd.text = "审核中"
                    }
                    3 -> {
                        binding.btnAdd.text = "审核未通过，立即修改"
                    }
                }
                binding.btnAdd.onClickWithAuth(mActivity) {
                    // Only status 1 opens DRIVER_AUTH. Null, 2, 3 and any other value open
                    // DRIVER_IN_AUTH. Both URLs are formatted with the user id, the token and "1".
                    if (info != null && info.authStatus == 1) {
                        val url = String.format(H5Config.DRIVER_AUTH, Caches.userId, Caches.accessToken, "1")
                        BrowserActivity.open(mActivity, url, null, false)
                    } else {
                        val url = String.format(H5Config.DRIVER_IN_AUTH, Caches.userId, Caches.accessToken, "1")
                        BrowserActivity.open(mActivity, url, null, false)
                    }
                }
            }, {

            })
        })

        viewModel.getShareInfoState.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The banner is shown only for a non-null, non-empty URL. Otherwise it is hidden.
                if (it?.bannerUrl != null && it.bannerUrl!!.isNotEmpty()) {
                    binding.ivBanner.load(it.bannerUrl!!)
                    binding.ivBanner.visibility = View.VISIBLE
                } else {
                    binding.ivBanner.visibility = View.GONE
                }
            }, {
                // On failure, the error message from the state is shown as a toast.
                Toast.makeText(requireActivity(), it.errorMsg, Toast.LENGTH_SHORT).show()
            })
        })
    }
}
