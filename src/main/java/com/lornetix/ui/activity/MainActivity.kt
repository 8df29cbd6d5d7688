/*
 * Picks the first screen at launch from the cached driver and its business types, then installs
 * the navigation graph with that start.
 */
package com.lornetix.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.lornetix.R
import com.lornetix.app.appViewModel
import com.lornetix.model.Business
import com.lornetix.util.Caches

/**
 * Hosts the screens: tourist mode for a user who is not yet a driver, else the driver home of
 * the express (business "4") or intercity business.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.nav_main)
        // A cached driver counts only while a token exists, so without a token the tourist screen
        // opens.
        val driver = Caches.driverInfo?.takeIf { !Caches.accessToken.isNullOrEmpty() }
        // The list is filled only when empty, so a recreated activity does not add the same
        // businesses twice; "4, 2" gives ids "4" and "2" and opens the express home.
        if (driver != null && appViewModel.businessInfo.isEmpty()) {
            driver.driverBusinessType?.split(",")?.forEach { appViewModel.businessInfo.add(Business(it.trim())) }
        }
        graph.setStartDestination(
            when {
                driver == null -> R.id.touristModeFragment
                appViewModel.businessInfo.any { it.businessId == "4" } -> R.id.expressDriverFragment
                else -> R.id.intercityDriverFragment
            }
        )
        // The start destination is set before the graph is assigned, because assigning the graph
        // navigates to its start.
        navController.graph = graph
    }
}
