/*
 * Base for screens whose binding and view model are built by reflection from the subclass's type
 * arguments. binding, viewModel and mActivity are all set in onCreateView before any hook runs.
 * Permission requests go through XXPermissions, with a simpler two-argument callback form.
 */
package com.lornetix.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.lang.reflect.ParameterizedType

/**
 * A screen with its view binding VB and view model VM, both taken from the type arguments.
 * initialize runs for every new view, observerData once for the fragment (it observes with the
 * fragment's lifecycle); lazyLoadData runs on the first resume, needRefreshData on every resume.
 */
abstract class AppFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {
    lateinit var binding: VB
    lateinit var viewModel: VM
    lateinit var mActivity: AppCompatActivity
    private var loaded = false
    private var observing = false

    abstract fun initialize()

    abstract fun observerData()

    open fun lazyLoadData() {}

    open fun needRefreshData() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The direct superclass must be AppFragment with concrete arguments, binding first and
        // view model second; otherwise this cast or the lookups below fail.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with attach
        // set to false, since the fragment returns the root for the system to attach.
        binding = (types[0] as Class<VB>)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as VB
        viewModel = ViewModelProvider(this)[types[1] as Class<VM>]
        mActivity = requireActivity() as AppCompatActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        // The flag outlives the view, so a new view runs initialize again but does not add a
        // second set of observers.
        if (!observing) {
            observing = true
            observerData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
        needRefreshData()
    }

    fun requestPermission(permissions: Array<String>, callback: OnPermissionCallback) {
        XXPermissions.with(this).permission(*permissions).request(callback)
    }

    /** The action hears the grant, or false when every permission is refused. */
    fun requestPermission(permissions: Array<String>, action: (MutableList<String>, Boolean) -> Unit) {
        requestPermission(permissions, object : OnPermissionCallback {
            override fun onGranted(granted: MutableList<String>, allGranted: Boolean) = action(granted, allGranted)
            override fun onDenied(denied: MutableList<String>, doNotAskAgain: Boolean) {
                // A partial refusal calls nothing here: with two permissions and one refused, 1 is
                // not 2, so action is not called.
                if (denied.size == permissions.size) action(denied, false)
            }
        })
    }

    fun requestPermission(permission: String, action: (MutableList<String>, Boolean) -> Unit) =
        requestPermission(arrayOf(permission), action)
}
