/*
 * Keeps a list of live activities by acting as the application's lifecycle callback once register
 * is called, so finishAllActivity can close every screen at once. Only creation and destruction
 * change the list.
 */
package com.lepin.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Holds the live activities, in the order they were created.
 */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * This is the one shared instance; the private constructor keeps any other from being
         * made.
         */
        val instance = ActivityStack()
    }

    private val activities = mutableListOf<Activity>()

    fun register(application: Application) = application.registerActivityLifecycleCallbacks(this)

    fun finishAllActivity() {
        // Looping over a copy keeps removals made by onActivityDestroyed from changing the list
        // being walked.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
