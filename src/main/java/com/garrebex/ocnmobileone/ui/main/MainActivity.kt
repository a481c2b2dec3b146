/*
 * Hosts the main screen: a drawer and toolbar around a navigation host, with the selected line
 * shown masked in the toolbar and the drawer header. onCreate wires the nav controller, the drawer
 * item listener and a destination listener, and setSelectedLine stores the line so that listener
 * can show it again whenever nav_main returns. Notification intents come in through onCreate and
 * onNewIntent and either open NotificationActivity or move to nav_main and poll until MainFragment
 * can open its support page. onDestroy stops that poll, and mail screens use the two shared flows
 * and onMailFragmentDestroyed.
 */
package com.garrebex.ocnmobileone.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.ui.login.LoginActivity
import com.garrebex.ocnmobileone.ui.notification.NotificationActivity
import com.garrebex.ocnmobileone.utils.MaskString
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableSharedFlow

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var toolbar: Toolbar
    private lateinit var navView: NavigationView
    private lateinit var tvNavViewSelectedLine: TextView
    private lateinit var navController: NavController
    /**
     * Kept so the destination listener can show the line again after other screens have cleared
     * the toolbar.
     */
    private var selectedLine: LineInfo? = null
    lateinit var toolbarArrowImage: ImageView
    /**
     * Read once from the launch intent's extras and null when that extra is absent.
     */
    var currentSavingState: String? = null
    /**
     * Held so that a new showSupportPage call, or onDestroy, can cancel a poll that is still
     * running.
     */
    private var supportPageTimer: Timer? = null

    companion object {
        private const val MASK_LINE_PATTERN = "AAA-AAAA-AAAA"
        /**
         * The toolbar title uses this pattern and the drawer header uses MASK_LINE_PATTERN, so the
         * full number appears only in the drawer.
         */
        private const val MASK_LINE_SECRET_PATTERN = "***-****-AAAA"
        private const val MASK_LINE_SPLITTER = '-'
    }

    val navigationView: NavigationView
        get() = navView

    /**
     * Mail setting results for the screens that follow them: mail turned on, and the setting
     * finished. Without collectors an emission is dropped.
     */
    private val mailSettingEnabled = MutableSharedFlow<Boolean>()
    private val mailSettingCompleted = MutableSharedFlow<Boolean>()

    /**
     * Returned as mutable so callers can emit into the flow as well as collect from it.
     */
    fun mailSettingEnabledFlow(): MutableSharedFlow<Boolean> = mailSettingEnabled

    fun mailSettingCompletedFlow(): MutableSharedFlow<Boolean> = mailSettingCompleted

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        currentSavingState = intent?.extras?.getString("EXTRA_CURRENT_SAVING_STATE")

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        // Index 0 is the navigation view's first header, which holds the selected-line text.
        tvNavViewSelectedLine = navView.getHeaderView(0).findViewById(R.id.text_selected_line)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        navController = findNavController(R.id.nav_host_fragment)
        // Only nav_main is top level, so every other destination shows an up arrow. The fallback
        // returns false, so onSupportNavigateUp falls through to super when the controller cannot
        // go up.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(R.id.nav_main)
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        toolbarArrowImage = toolbar.findViewById(R.id.image_arrow)
        toolbarArrowImage.visibility = View.VISIBLE
        // This acts only when the first child of the primary navigation fragment is a
        // MainFragment; on any other screen the click does nothing.
        toolbarArrowImage.setOnClickListener {
            supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.fragments?.first()
                ?.let {
                    if (it is MainFragment) {
                        it.toggleSelectLinePopup()
                    }
                }
        }

        // nav_switch_line opens LoginActivity instead of a destination, and every other item is
        // routed by NavigationUI. Returning true marks the item as handled.
        navView.setNavigationItemSelectedListener { dest ->
            when (dest.itemId) {
                R.id.nav_switch_line -> {
                    switchAccount()
                    drawerLayout.closeDrawers()
                }
                else -> {
                    NavigationUI.onNavDestinationSelected(dest, navController)
                    drawerLayout.closeDrawers()
                }
            }
            true
        }

        // Leaving nav_main hides the arrow and clears the subtitle. Coming back restores the title
        // and header from selectedLine.
        navController.addOnDestinationChangedListener { _, dest, _ ->
            if (dest.id == R.id.nav_main) {
                selectedLine?.let {
                    setToolbarText(it)
                    setNavigationViewTitle(it)
                }
                toolbarArrowImage.visibility = View.VISIBLE
            } else {
                toolbarArrowImage.visibility = View.GONE
                toolbar.subtitle = ""
            }
        }
        handleIncomeNotification(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIncomeNotification(intent)
    }

    /**
     * The views change only while nav_main is shown, but the line is always stored, so the
     * destination listener applies it later.
     */
    fun setSelectedLine(line: LineInfo) {
        navController.currentDestination?.let {
            if (it.id == R.id.nav_main) {
                setToolbarText(line)
                setNavigationViewTitle(line)
            }
        }
        selectedLine = line
    }

    private fun handleIncomeNotification(intent: Intent?) {
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("type")) {
            val notificationType = intent.extras?.getString("type") ?: ""
            // This is a substring check, so any type found inside "1,2,3", such as "2" or "1,2",
            // opens NotificationActivity with the whole extras bundle as "data".
            if ("1,2,3".contains(notificationType)) {
                val i = Intent(this, NotificationActivity::class.java)
                i.putExtra("data", intent.extras)
                startActivity(i)
            } else if ("99" == notificationType) {
                waitToShowSupportPage()
            }
        }
    }

    /**
     * If another screen is shown, this goes to nav_main first. The poll then starts in every case,
     * including when no destination exists yet.
     */
    private fun waitToShowSupportPage() {
        if (navController.currentDestination != null) {
            if (navController.currentDestination?.id == R.id.nav_main) {
                showSupportPage()
            } else {
                navController.navigate(R.id.nav_main)
                showSupportPage()
            }
        } else {
            showSupportPage()
        }
    }

    // Polls every 50 ms until the main fragment is available, then opens the support page
    private fun showSupportPage() {
        // TimerTask runs off the main thread, so fragment access goes through runOnUiThread. The
        // timer is cancelled after MainFragment is found or when the activity is destroyed.
        supportPageTimer?.cancel()
        val timer = Timer()
        supportPageTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    supportFragmentManager.primaryNavigationFragment
                        ?.childFragmentManager?.fragments?.first()
                        ?.let {
                            if (it is MainFragment) {
                                it.navigateToSupportPage()
                                // Until this runs, the task fires every 50 ms, and each run posts
                                // another check to the main thread.
                                timer.cancel()
                            }
                        }
                }
            }
        }, 0L, 50)
    }

    private fun setToolbarText(line: LineInfo) {
        // The title shows the number under the secret mask and the subtitle shows the line's name.
        toolbar.title = MaskString(MASK_LINE_SECRET_PATTERN, MASK_LINE_SPLITTER).format(line.lineNo)
        toolbar.subtitle = line.name
    }

    private fun setNavigationViewTitle(line: LineInfo) {
        tvNavViewSelectedLine.text =
            MaskString(MASK_LINE_PATTERN, MASK_LINE_SPLITTER).format(line.lineNo)
    }

    fun switchAccount() {
        // This activity is not finished here, so it stays beneath LoginActivity.
        val intent = Intent(this, LoginActivity::class.java)
        intent.action = "ACTION_SWITCH_ACCOUNT"
        startActivity(intent)
    }

    /**
     * Leaves whatever screen is shown for the main one, dropping the screens above it.
     */
    fun returnToTop() {
        // Passing false keeps nav_main itself on the stack. If nav_main is not on the back stack,
        // nothing is popped.
        findNavController(R.id.nav_host_fragment).popBackStack(R.id.nav_main, false)
    }

    /**
     * The mail screen clears its web storage itself; its sign-in cookies go here, so the next mail
     * screen signs in afresh.
     */
    fun onMailFragmentDestroyed() {
        // The null callback means the result of the removal is not reported.
        CookieManager.getInstance().removeAllCookies(null)
    }

    override fun onDestroy() {
        // This stops a poll that would otherwise keep posting fragment lookups after the activity
        // is gone.
        supportPageTimer?.cancel()
        supportPageTimer = null
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // Falls back to super when the controller cannot go up.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
