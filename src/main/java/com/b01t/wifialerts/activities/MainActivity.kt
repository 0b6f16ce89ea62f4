/*
 * Runs the app's home screen: it sets up the toolbar, drawer and click handling, starts the usage
 * service when its preference is on, schedules a one-time notification work request and
 * initialises ads. Network Alerts and Data Usage open only after checks pass. Network Alerts needs
 * phone state and location permissions plus location turned on. Data Usage needs phone state and
 * then usage access. Permission results, returns from settings screens and launcher results all
 * lead back into the same check methods, so the flow repeats until the checks pass or the user
 * cancels a dialog. Ad and purchase state is read from AppPref each time it is needed rather than
 * cached.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import base.BaseActivity
import com.b01t.wifialerts.R
import com.b01t.wifialerts.datalayers.serverad.OnAdLoaded
import com.b01t.wifialerts.notification.workmanager.AlertNotificationWorkManager
import com.b01t.wifialerts.service.UsageServices
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.common.module.utils.REQUEST_SYSTEM_USAGE_ACCESS_CODE
import com.google.android.material.navigation.NavigationView
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import app.binding.MainBinding
import java.util.concurrent.TimeUnit
import callback.ActivityCallback
import app.net.ActivityUtils
import app.net.AppConstants
import app.net.Dialogs
import app.net.PermissionUtils
import utils.isLocationEnabled
import utils.isNetworkConnected
import utils.isServiceRunning
import utils.minutesUntilNextWindow
import utils.openAppSettings
import utils.openStoreListing
import utils.shareApp

/**
 * Implements the callback and listener interfaces itself, so one instance handles all taps, drawer
 * items and base-class callbacks; getActivityCallback hands this instance back to BaseActivity.
 */
class MainActivity : BaseActivity(), ActivityCallback, OnAdLoaded,
    View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in init from whether the launching intent carries a "comeFromDemo" extra at all,
     * whatever its value; when true, adLoad never redirects to DemoActivity.
     */
    private var comeFromDemo: Boolean = false
    /**
     * Assigned in onCreate before init runs; every setup step reads it, so nothing may touch it
     * earlier.
     */
    private lateinit var binding: MainBinding
    private var headerLayout: ConstraintLayout? = null
    /**
     * Null until setUpNavigationDrawer finds it in the drawer header; the safe calls elsewhere
     * silently skip it while it is null.
     */
    private var adsFreeLayout: LinearLayout? = null
    /**
     * Copy of the "switch_data_usage" preference, read once per onCreate in
     * startUsageServiceIfEnabled.
     */
    private var dataUsageEnabled: Boolean = false
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press can never exit.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Network Alerts needs all three at once; checkLocationPermissions requests them together
     * under LOCATION_PERMISSIONS_REQUEST_CODE.
     */
    private val allPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * The only runtime permission Data Usage asks for before usage access.
     */
    private val readPhoneStatePermission = arrayOf(Manifest.permission.READ_PHONE_STATE)
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Used by the runtime request, the location-enable request and the app settings redirect, so
     * each of them comes back to the location checks.
     */
    private val LOCATION_PERMISSIONS_REQUEST_CODE = 22
    /**
     * Used by the phone state request for Data Usage and its settings redirect; answers come back
     * through onRequestPermissionsResult or onActivityResult.
     */
    private val USAGE_PERMISSIONS_REQUEST_CODE = 26

    // Back-press window for double-tap exit
    private val BACK_PRESS_INTERVAL = 1500L // 1.5 seconds

    // Launcher for the Usage Access settings screen
    private val usageAccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleLauncherResult(REQUEST_SYSTEM_USAGE_ACCESS_CODE, result) }

    /**
     * Runs when the usage access settings screen returns, so leaving settings either opens Data
     * Usage or shows the usage access dialog again.
     */
    private fun handleLauncherResult(requestCode: Int, result: ActivityResult) {
        // BaseActivity-wide flag, cleared on every return from an outside screen, the same as in
        // onActivityResult.
        BaseActivity.isExternalScreenOpen = false
        // The only launcher passes REQUEST_SYSTEM_USAGE_ACCESS_CODE, so this branch always runs.
        // Usage access is checked again because the settings screen gives no result to rely on.
        if (requestCode == REQUEST_SYSTEM_USAGE_ACCESS_CODE) {
            if (!hasUsageAccess()) {
                showUsageAccessDialog()
            } else {
                openDataUsage()
            }
        }
    }

    // ---- Helper: check usage access ----
    private fun hasUsageAccess(): Boolean {
        // True when usage access is enabled or when PermissionUtils reports it as not restricted;
        // only when access is off and restricted do callers show the usage access dialog.
        return PermissionUtils.isUsageAccessEnabled(this) || !PermissionUtils.isUsageAccessRestricted(this)
    }

    private fun openWifiScanner() {
        startScreen(Intent(this, WifiScannerActivity::class.java))
    }

    private fun showBuyAdFreeFromHeader() {
        // Closes the drawer first because this path starts from the drawer header; the toolbar
        // variant has no drawer to close.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        if (isNetworkConnected(this)) {
            // The dialog callback ignores its argument and starts purchase(); without a connection
            // only the internet dialog appears.
            showDialogBuyAdFree(this) { _ -> this@MainActivity.purchase() }
        } else {
            Dialogs.showInternetConnectionDialog(this)
        }
    }

    private fun setClickListeners() {
        // Every view here routes to onClick, which tells them apart by id; each feature's icon and
        // label share one branch there.
        binding.appBarMain.tbMain.ivRateHome.setOnClickListener(this)
        binding.appBarMain.tbMain.ivEnd.setOnClickListener(this)
        binding.appBarMain.tbMain.ivInApp.setOnClickListener(this)
        binding.appBarMain.ivNetworkAlerts.setOnClickListener(this)
        binding.appBarMain.tvNetAlerts.setOnClickListener(this)
        binding.appBarMain.ivNetworkStrength.setOnClickListener(this)
        binding.appBarMain.tvNetStrength.setOnClickListener(this)
        binding.appBarMain.ivDataUsage.setOnClickListener(this)
        binding.appBarMain.tvDataUsage.setOnClickListener(this)
        binding.appBarMain.rlWifiScanner.setOnClickListener(this)
        binding.appBarMain.rlWifiRefresh.setOnClickListener(this)
        // adsFreeLayout is assigned only by setUpNavigationDrawer, so init must call that first,
        // or the header button never gets a listener.
        adsFreeLayout?.setOnClickListener(this)
    }

    private fun showBuyAdFreeFromToolbar() {
        if (isNetworkConnected(this)) {
            showDialogBuyAdFree(this) { _ -> this@MainActivity.purchase() }
        } else {
            Dialogs.showInternetConnectionDialog(this)
        }
    }

    private fun openRateAppDialog() {
        // Same store-listing action as the drawer's Rate App item.
        showRateAppDialog(this) { _ -> openStoreListing(this) }
    }

    private fun toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33); earlier
        // versions need no request, so nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val perms = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            if (!PermissionUtils.hasPermissions(this, perms)) {
                // Request code 1234 matches no branch in onRequestPermissionsResult, so the answer
                // reaches only super and is not acted on here.
                PermissionUtils.requestPermissions(this, perms, 1234)
            }
        }
    }

    private fun initAdSdk() {
        initAds(this)
    }

    // ======================================================================
    // Navigation Drawer
    // ======================================================================
    private fun setUpNavigationDrawer() {
        // The toggle is built without a toolbar; it is only registered and synced, while ivEnd
        // opens and closes the drawer through toggleDrawer.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener(this)
        val headerView = binding.navView.getHeaderView(0)
        // A null tint makes the menu show its icons in their own colours instead of the
        // NavigationView tint.
        binding.navView.itemIconTintList = null
        // These casts throw if the header layout lacks these ids or uses other view types.
        headerLayout = headerView.findViewById<View>(R.id.clHeader) as ConstraintLayout
        adsFreeLayout = headerView.findViewById<View>(R.id.llAdsFreeVersion) as LinearLayout
        // The consent item is hidden if ads were removed or if the user is not flagged as EEA;
        // either condition alone hides it, and hiding it twice is harmless.
        if (AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)) {
            hideMenuItem(R.id.navUserConsent)
        }

        if (!AppPref.getInstance().getValue("EEA_USER", false)) {
            hideMenuItem(R.id.navUserConsent)
        }
    }

    // ======================================================================
    // Pending purchase check
    // ======================================================================
    private fun checkPendingPurchase() {
        // Reads the flag on each call; it runs from init and again from onComplete.
        if (AppPref.getInstance().getValue("IS_PURCHASE_PENDING", false)) {
            Dialogs.showBuyAdFreePendingDialog(this)
        }
    }

    // ======================================================================
    // Permission request with rationale (handles both system dialog & settings redirect)
    // ======================================================================
    private fun requestPermissionWithRationale(
        requestCode: Int,
        title: String,
        message: String,
        permissions: Array<String>
    ) {
        // Closes any permission dialog already showing, so repeated denials don't stack dialogs.
        PermissionUtils.dismissDialog()
        // The positive action decides at tap time between a new system request and the settings
        // redirect; the negative action does nothing and leaves the feature closed.
        PermissionUtils.showPermissionDialog(
            this,
            title,
            message,
            { _ ->
                // Without a rationale to show, the permission can only be granted from the app settings
                if (!PermissionUtils.shouldShowRationale(this, permissions)) {
                    // requestCode is passed on so the return from settings reaches
                    // onActivityResult and re-runs the matching check.
                    openAppSettings(this, requestCode)
                } else {
                    PermissionUtils.requestPermissions(this, permissions, requestCode)
                }
            },
            { }
        )
    }

    // ======================================================================
    // Usage Access Dialog
    // ======================================================================
    private fun showUsageAccessDialog() {
        val title = getString(R.string.usage_access_settings)
        val message = getString(R.string.usage_access_settings_text)
        val positiveButton = getString(R.string.enable)
        val negativeButton = getString(R.string.cancel)
        // Only the positive button acts: it opens the system usage access list through
        // usageAccessLauncher, whose result reaches handleLauncherResult.
        Dialogs.showConfirmDialog(
            this, title, message, positiveButton, negativeButton, R.drawable.ic_data_usage_dialog,
            { _ ->
                usageAccessLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            },
            { }
        )
    }

    // ======================================================================
    // Notification work scheduling
    // ======================================================================
    private fun scheduleNotificationWork() {
        // setInitialDelay takes a Long, so the delay is widened here. The request has a unique
        // name, so running onCreate again keeps the pending request instead of adding another.
        val delayMinutes = minutesUntilNextWindow().toLong()
        val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
            AlertNotificationWorkManager::class.java
        )
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .build()
        // The worker class's full name is the unique work name, so KEEP compares against any work
        // already enqueued under that same name.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            AlertNotificationWorkManager::class.java.name, ExistingWorkPolicy.KEEP, workRequest)
    }

    private fun init() {
        requestNotificationPermission()
        setToolbar(binding.appBarMain.tbMain)
        comeFromDemo = intent.hasExtra("comeFromDemo")
        // Must come before setClickListeners because it assigns adsFreeLayout, which
        // setClickListeners registers.
        setUpNavigationDrawer()
        setClickListeners()
        setUpToolbar()
        // Both run on every onCreate, including re-creation; the running check and the KEEP policy
        // keep them from being duplicated.
        startUsageServiceIfEnabled()
        scheduleNotificationWork()
        setupAds()
        checkPendingPurchase()
    }

    private fun setupAds() {
        initAdSdk()
    }

    // ======================================================================
    // Network Alerts (Location check)
    // ======================================================================
    private fun openNetworkAlerts() {
        // Location services must be on, apart from the permissions that checkLocationPermissions
        // already verified, before Network Alerts opens.
        if (isLocationEnabled(this)) {
            startScreen(Intent(this, NetworkAlertsActivity::class.java))
        } else {
            val title = getString(R.string.location_disable)
            val message = getString(R.string.no_location_confirm)
            val positiveButton = getString(R.string.enable)
            val negativeButton = getString(R.string.cancel)
            // The positive action asks to enable location under LOCATION_PERMISSIONS_REQUEST_CODE,
            // so the answer reaches onActivityResult and runs checkLocationPermissions again,
            // which comes back here with the new location state.
            Dialogs.showConfirmDialog(
                this, title, message, positiveButton, negativeButton, R.drawable.ic_location,
                { _ ->
                    Dialogs.requestLocationEnable(
                        this@MainActivity,
                        LOCATION_PERMISSIONS_REQUEST_CODE
                    )
                },
                { }
            )
        }
    }

    // ======================================================================
    // onActivityResult
    // ======================================================================
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BaseActivity.isExternalScreenOpen = false
        // resultCode and data are not read; the current state is checked again instead, so
        // returning without granting shows the request or dialog again.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            checkLocationPermissions()
        } else if (requestCode == USAGE_PERMISSIONS_REQUEST_CODE) {
            checkUsageAccessPermission()
        }
    }

    // ======================================================================
    // Back Press Handling
    // ======================================================================
    private fun handleBackPress() {
        // Example: a press at 10,000 ms stores that time and shows the hint. A second press at
        // 11,200 ms gives 10,000 + 1,500 = 11,500 > 11,200, so the activity exits. A press at
        // 12,000 ms instead shows the hint again and resets the time.
        if (lastBackPressTime + BACK_PRESS_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed()
        } else {
            showMessage(getString(R.string.tap_again_to_exit), true)
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open drawer takes the back press without touching lastBackPressTime.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            handleBackPress()
        }
    }

    // ======================================================================
    // Click Handler
    // ======================================================================
    override fun onClick(view: View?) {
        // A null view matches no branch, so the tap is ignored.
        when (view?.id) {
            R.id.ivInApp -> showBuyAdFreeFromToolbar()

            R.id.ivRateHome -> openRateAppDialog()

            R.id.ivEnd -> toggleDrawer()

            R.id.rlWifiRefresh -> openWifiRefresh()

            R.id.rlWifiScanner -> openWifiScanner()

            // Network Alerts and Data Usage go through permission checks first; the other features
            // open directly.
            R.id.ivNetworkAlerts, R.id.tvNetAlerts -> checkLocationPermissions()

            R.id.ivNetworkStrength, R.id.tvNetStrength -> openNetworkStrength()

            R.id.ivDataUsage, R.id.tvDataUsage -> checkUsageAccessPermission()

            R.id.llAdsFreeVersion -> showBuyAdFreeFromHeader()

        }
    }

    /**
     * Runs whatever isLoaded is; it opens DemoActivity and finishes this screen only when not
     * launched with the demo extra and "isStatusChanged" is true.
     */
    override fun adLoad(isLoaded: Boolean) {
        if (!comeFromDemo) {
            if (AppPref.getInstance().getValue("isStatusChanged", false)) {
                startActivity(Intent(this, DemoActivity::class.java))
                finish()
            }
        }
    }

    // ======================================================================
    // Lifecycle Callbacks
    // ======================================================================
    override fun onComplete() {
        // Repeats the banner and remove-ads steps of onResume, without its IS_FROM_PLAY_STORE
        // check.
        if (AppConstants.isAdEnabled()) ActivityUtils.loadBannerAd(this, binding.appBarMain.rlAds) else binding.appBarMain.rlAds.visibility =
            View.GONE
        if (AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)) {
            binding.appBarMain.tbMain.ivInApp.visibility = View.GONE
            adsFreeLayout?.visibility = View.GONE
        }
        checkPendingPurchase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before init, since every setup step reads it.
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every branch falls through to closing the drawer, and returning true marks the item as
        // selected.
        when (item.itemId) {
            R.id.navRateApp -> showRateAppDialog(this) { _ -> openStoreListing(this) }

            R.id.navShareApp -> shareApp(this, getString(R.string.share_app_message))

            R.id.navLicenceAndCredits -> openLicenseDetails()

            // The privacy policy opens only with a connection, since the screen is given a URL to
            // load.
            R.id.navPrivacyPolicy -> if (isNetworkConnected(this)) openPrivacyPolicy() else Dialogs.showInternetConnectionDialog(
                this
            )

            R.id.navCheckUpdate -> Dialogs.showAppUpdateDialog(this)

            R.id.navUserConsent -> {
                if (isNetworkConnected(this)) {
                    // If ads were removed after the drawer was set up, tapping the item hides it
                    // instead of showing the form.
                    if (!AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)) {
                        showConsentForm()
                    } else {
                        hideMenuItem(R.id.navUserConsent)
                    }
                } else {
                    Dialogs.showInternetConnectionDialog(this)
                }
            }
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    // ======================================================================
    // Permission Results
    // ======================================================================
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            // Comparing the granted count with the answer count tells whether every requested
            // permission was granted. Example: allPermissions answered [granted, denied, denied]
            // gives 1 of 3, so the checks below choose which dialog to show.
            val grantedPermissions: MutableList<String?> = ArrayList<String?>()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i])
                }
            }
            if (grantedPermissions.size == grantResults.size) {
                // An empty grantResults, as from an interrupted request, also gives equal counts
                // (0 == 0), so isNotEmpty keeps that case from opening the screen.
                if (grantResults.isNotEmpty()) openNetworkAlerts()
            } else if (!PermissionUtils.hasPermissions(this, readPhoneStatePermission)) {
                // With phone state missing, the dialog asks only for phone state when location is
                // already held, and for all three permissions otherwise.
                if (PermissionUtils.hasPermissions(this, locationPermissions)) {
                    val title = getString(R.string.read_phone_state_permission)
                    val message = getString(R.string.read_phone_state_alert_msg)
                    requestPermissionWithRationale(
                        requestCode,
                        title,
                        message,
                        readPhoneStatePermission
                    )
                } else {
                    val title = getString(R.string.read_phone_state_and_location_permission)
                    val message = getString(R.string.location_and_read_phone_state_permission_msg)
                    requestPermissionWithRationale(requestCode, title, message, allPermissions)
                }
            } else if (!PermissionUtils.hasPermissions(this, locationPermissions)) {
                val title = getString(R.string.location_permission)
                val message = getString(R.string.location_permission_msg)
                requestPermissionWithRationale(requestCode, title, message, locationPermissions)
            }
        } else if (requestCode == USAGE_PERMISSIONS_REQUEST_CODE) {
            val grantedPermissions: MutableList<String> = ArrayList<String>()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i])
                }
            }
            if (grantedPermissions.size == grantResults.size) {
                if (grantResults.isNotEmpty()) {
                    // Phone state is granted, but usage access is not a runtime permission, so it
                    // is still checked separately.
                    if (hasUsageAccess()) {
                        openDataUsage()
                    } else {
                        showUsageAccessDialog()
                    }
                }
            } else if (!PermissionUtils.hasPermissions(this, readPhoneStatePermission)) {
                val title = getString(R.string.read_phone_state_permission)
                val message = getString(R.string.read_phone_state_alert_msg)
                requestPermissionWithRationale(
                    requestCode,
                    title,
                    message,
                    readPhoneStatePermission
                )
            }
        }
    }

    // ======================================================================
    // Permission Checks
    // ======================================================================
    private fun checkLocationPermissions() {
        // All three must be held; a partial grant requests the whole set again.
        if (PermissionUtils.hasPermissions(this, allPermissions)) {
            openNetworkAlerts()
        } else {
            PermissionUtils.requestPermissions(this, allPermissions, LOCATION_PERMISSIONS_REQUEST_CODE)
        }
    }

    private fun openDataUsage() {
        startScreen(Intent(this, DataUsageActivity::class.java))
    }

    // ======================================================================
    // Usage Access Check (phone state permission, then usage access)
    // ======================================================================
    private fun checkUsageAccessPermission() {
        // Two gates in order: the runtime READ_PHONE_STATE permission first, then usage access,
        // which can only be granted in system settings and so goes through showUsageAccessDialog.
        if (PermissionUtils.hasPermissions(this, readPhoneStatePermission)) {
            if (hasUsageAccess()) openDataUsage() else showUsageAccessDialog()
        } else {
            PermissionUtils.requestPermissions(
                this,
                readPhoneStatePermission,
                USAGE_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    private fun openLicenseDetails() {
        startScreen(Intent(this, LicenseDetailActivity::class.java))
    }

    private fun openNetworkStrength() {
        startScreen(Intent(this, NetworkStrengthActivity::class.java))
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        // The address goes in the "url" extra, and the screen is opened with startActivity
        // directly rather than startScreen.
        intent.putExtra("url", "http://consent.example:8081/consent/policy/Publisher")
        startActivity(intent)
    }

    override fun onResume() {
        // Checked again on every resume, so ad state changed on another screen shows up on return.
        if (AppConstants.isAdEnabled()) {
            ActivityUtils.loadBannerAd(this, binding.appBarMain.rlAds)
        } else {
            binding.appBarMain.rlAds.visibility = View.GONE
        }
        if (AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)) {
            binding.appBarMain.tbMain.ivInApp.visibility = View.GONE
            adsFreeLayout?.visibility = View.GONE
        }
        // The buy button and header entry stay visible only when REMOVE_ADS_KEY is false and
        // IS_FROM_PLAY_STORE is true; either check alone hides them.
        if (!AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)) {
            binding.appBarMain.tbMain.ivInApp.visibility = View.GONE
            adsFreeLayout?.visibility = View.GONE
        }
        super.onResume()
    }

    private fun openWifiRefresh() {
        startScreen(Intent(this, WifiRefreshActivity::class.java))
    }

    override fun getActivityCallback(): ActivityCallback {
        return this
    }

    /**
     * Returns null; setUpToolbar sets the title text itself.
     */
    override fun getTitleResId(): Int? {
        return null
    }

    private fun startUsageServiceIfEnabled() {
        dataUsageEnabled = AppPref.getInstance().getValue("switch_data_usage", false)
        if (dataUsageEnabled) {
            // Not started again if the service is already running.
            if (!isServiceRunning(this, UsageServices::class.java)) {
                val intent = Intent(this, UsageServices::class.java)
                // From API 26 a background-started service must use startForegroundService and
                // then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }
        }
    }

    private fun hideMenuItem(itemId: Int) {
        // The id must exist in the menu: findItem would return null otherwise, and setting
        // isVisible would fail.
        binding.navView.menu.findItem(itemId).isVisible = false
    }

    private fun setUpToolbar() {
        // Shown unconditionally here; onResume, which runs after onCreate, and onComplete hide it
        // again based on preferences.
        binding.appBarMain.tbMain.ivInApp.visibility = View.VISIBLE
        binding.appBarMain.tvTitle.text = getString(R.string.app_name)

        binding.appBarMain.tbMain.ivEnd.visibility = View.VISIBLE
        binding.appBarMain.tbMain.ivRateHome.visibility = View.VISIBLE
    }
}
