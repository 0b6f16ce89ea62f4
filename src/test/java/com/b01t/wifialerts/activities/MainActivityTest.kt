/*
 * Drives the splash and home screens under Robolectric and checks which screen, dialog, toast,
 * permission request, queued work or service each user action leads to. Each test starts from
 * cleared app preferences and a WorkManager that runs its work synchronously. It then builds
 * MainActivity through a full create-start-resume cycle. Helpers click a view and drain the main
 * looper, pop started activities off the shadow's queue, and gather every text in the newest
 * dialog, so dialogs are recognised by their words. Permissions, location, usage access and
 * connectivity are set on the system services' shadows before the launch or click that reads them.
 */
package com.b01t.wifialerts.activities

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.net.Billing
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.net.PermissionUtils
import com.b01t.wifialerts.R
import com.b01t.wifialerts.notification.workmanager.AlertNotificationWorkManager
import com.b01t.wifialerts.service.UsageServices
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter rather than a stored value, so each use fetches the AppPref instance that
     * is current at that moment.
     */
    private val pref get() = AppPref.getInstance()
    /**
     * These are the three permissions the network tiles request together, in the order the request
     * is expected to carry them.
     */
    private val phoneAndLocation = arrayOf(READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    @Before
    fun setUp() {
        // commit() writes synchronously, so the cleared defaults are in place before any activity
        // reads them.
        pref.sharedPreferences.edit().clear().commit()
        // The synchronous executor lets a test read the state of queued work straight after the
        // launch that queued it.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        // Dismisses any permission dialog that PermissionUtils still has showing, so it does not
        // outlive this test.
        PermissionUtils.dismissDialog()
        // Closes the test WorkManager's database; the next setUp initialises a fresh one.
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    private fun launch(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling the main looper runs whatever the click posted, such as a dialog or a started
        // screen, before the test checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pops one started activity off the queue, so successive calls see screens in launch order.
     * Returns null when nothing was started.
     */
    private fun nextScreen(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Drains the whole queue, which lets a test assert that a screen was never opened.
     */
    private fun allStarted(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    /** Every text under a view, for the dialogs, which carry few ids. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Clicks a view, found by id, inside the newest dialog.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Sets this app's usage-stats app-op mode, which the data-usage tile checks before it opens
     * its screen.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /**
     * Removes the active network; the tests then expect the home screen to show its no-internet
     * dialog.
     */
    private fun goOffline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun splashOpensTheHomeScreenAndCloses() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen must start the home screen and finish itself.
        assertEquals(MainActivity::class.java.name, nextScreen(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun eachTileOpensItsScreenOnceItsPermissionsPass() {
        // With the permissions granted, location on and usage access allowed, no tile should stop
        // at a permission or settings dialog.
        shadowOf(app).grantPermissions(*phoneAndLocation)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        usageAccess(AppOpsManager.MODE_ALLOWED)
        val home = launch()
        mapOf(R.id.tvNetAlerts to NetworkAlertsActivity::class.java, R.id.ivNetworkStrength to
            NetworkStrengthActivity::class.java, R.id.tvDataUsage to DataUsageActivity::class.java,
            R.id.rlWifiScanner to WifiScannerActivity::class.java, R.id.rlWifiRefresh to WifiRefreshActivity::class.java
        ).forEach { (tile, screen) ->
            click(home, tile)
            // Each click must start exactly its own screen. nextScreen consumes that entry, so the
            // next tile is checked against an empty queue.
            assertEquals(screen.name, nextScreen(home))
        }
    }

    @Test
    fun networkAlertsAsksForPermissionsThenLocation() {
        val home = launch()
        // With nothing granted, the tile requests the phone and location permissions in one
        // request.
        click(home, R.id.ivNetworkAlerts)
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(phoneAndLocation.toList(), request.requestedPermissions.toList())

        // Reporting all three permissions as denied must bring up the rationale dialog instead of
        // opening the screen.
        home.onRequestPermissionsResult(request.requestCode, phoneAndLocation, IntArray(3) { PERMISSION_DENIED })
        assertTrue(dialogTexts().contains(app.getString(R.string.read_phone_state_and_location_permission)))

        shadowOf(app).grantPermissions(*phoneAndLocation)
        // Now the permissions are granted but location is off, so the next obstacle is the
        // location-disabled dialog.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        home.onRequestPermissionsResult(request.requestCode, phoneAndLocation, IntArray(3) { PERMISSION_GRANTED })
        assertTrue(dialogTexts().contains(app.getString(R.string.location_disable)))
        // Enable asks Play services to turn location on: with none on the host the check ends quietly.
        dialogClick(R.id.tvOk)
        shadowOf(Looper.getMainLooper()).idle()
        // While location stays off, the alerts screen must never be started.
        assertFalse(NetworkAlertsActivity::class.java.name in allStarted(home))
    }

    @Test
    fun dataUsageAsksForUsageAccessAndChecksAgainOnReturn() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE)
        // MODE_IGNORED means usage access is not granted, so the tile shows its usage-access
        // dialog.
        usageAccess(AppOpsManager.MODE_IGNORED)
        val home = launch()
        click(home, R.id.ivDataUsage)
        assertTrue(dialogTexts().contains(app.getString(R.string.usage_access_settings)))
        dialogClick(R.id.tvOk)
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.action)

        usageAccess(AppOpsManager.MODE_ALLOWED)
        // Returning from settings, even with a cancelled result, re-checks access. Access is now
        // allowed, so the data-usage screen opens.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(DataUsageActivity::class.java.name, nextScreen(home))
    }

    @Test
    fun menuIconTogglesTheDrawerAndDrawerItemsDoTheirActions() {
        val home = launch()
        // The drawer is reached as the parent of the app bar layout.
        val drawer = home.findViewById<View>(R.id.layoutAppBarMain).parent as DrawerLayout
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would.
        fun slide() = repeat(40) {
            // 40 steps of 20 ms give the slide 800 ms of simulated time. computeScroll moves the
            // drawer forward at each step.
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        click(home, R.id.ivEnd)
        slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // Back while the drawer is open must close the drawer, not the activity.
        home.onBackPressed()
        slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(home.isFinishing)

        val menu = home.findViewById<NavigationView>(R.id.navViewDrawer).menu
        // Menu items are triggered through the menu, as a tap in the NavigationView would trigger
        // them.
        menu.performIdentifierAction(R.id.navRateApp, 0)
        assertTrue(dialogTexts().contains(app.getString(R.string.rate_app_msg)))
        dialogClick(R.id.tvRate)
        // Rate opens the store page for this app's own package.
        assertEquals("market://details?id=com.b01t.wifialerts", shadowOf(home).nextStartedActivity.dataString)

        menu.performIdentifierAction(R.id.navShareApp, 0)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share text travels inside the intent that the chooser wraps in EXTRA_INTENT.
        assertEquals(app.getString(R.string.share_app_message),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        menu.performIdentifierAction(R.id.navLicenceAndCredits, 0)
        assertEquals(LicenseDetailActivity::class.java.name, nextScreen(home))

        menu.performIdentifierAction(R.id.navPrivacyPolicy, 0)
        val privacy = shadowOf(home).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, privacy.component!!.className)
        // The privacy screen receives its address through the "url" extra, the same key the
        // licence test file feeds it directly.
        assertEquals("http://consent.example:8081/consent/policy/Publisher", privacy.getStringExtra("url"))

        menu.performIdentifierAction(R.id.navCheckUpdate, 0)
        // Check-for-update answers with a dialog rather than a new screen.
        assertTrue(dialogTexts().contains(app.getString(R.string.check_update)))

        goOffline()
        // While offline, the privacy item must show the no-internet dialog and open nothing.
        menu.performIdentifierAction(R.id.navPrivacyPolicy, 0)
        assertTrue(dialogTexts().contains(app.getString(R.string.no_internet_connection)))
        assertFalse(PrivacyPolicyActivity::class.java.name in allStarted(home))
    }

    @Test
    fun consentIsOfferedOnlyToAnEeaUserWithAds() {
        // Each call launches a fresh home screen, so the item's visibility reflects the prefs as
        // they stand at that launch.
        fun consentShown() = launch().findViewById<NavigationView>(R.id.navViewDrawer).menu
            .findItem(R.id.navUserConsent).isVisible
        assertFalse(consentShown())
        pref.setValue(AppPref.EEA_USER_KEY, true)
        // The consent item appears for an EEA user. Removing ads then hides it again, even for
        // that same user.
        assertTrue(consentShown())
        pref.setValue(AppPref.REMOVE_ADS_KEY, true)
        assertFalse(consentShown())
    }

    @Test
    fun buyingAdFreeEndsUnpaidAndTheBuyEntriesFollowThePrefs() {
        // Buy entries are offered only for a store install, so this flag is set before launch.
        pref.setValue(AppPref.IS_FROM_PLAY_STORE, true)
        val home = launch()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ivInApp).visibility)
        click(home, R.id.ivInApp)
        assertTrue(dialogTexts().contains(app.getString(R.string.buy_ad_free_msg)))
        dialogClick(R.id.tvBuy)
        // Billing.paid is false at this point, so the purchase flow ends without writing
        // REMOVE_ADS.
        assertFalse(pref.getValue(AppPref.REMOVE_ADS_KEY, false))

        Billing.paid = true // as the store would answer a real payment
        // Billing.paid is shared static state. The finally block resets it even if a click throws,
        // so later tests start unpaid.
        try {
            click(home, R.id.llAdsFreeVersion)
            dialogClick(R.id.tvBuy)
        } finally {
            Billing.paid = false
        }
        assertTrue(pref.getValue(AppPref.REMOVE_ADS_KEY, false))
        // A new launch reads REMOVE_ADS and hides both the toolbar buy icon and the drawer's
        // ad-free entry.
        val adFree = launch()
        assertEquals(View.GONE, adFree.findViewById<View>(R.id.ivInApp).visibility)
        assertEquals(View.GONE, adFree.findViewById<View>(R.id.llAdsFreeVersion).visibility)

        goOffline()
        // The earlier home screen still shows its icon, so it can be clicked while offline to
        // reach the no-internet dialog.
        click(home, R.id.ivInApp)
        assertTrue(dialogTexts().contains(app.getString(R.string.no_internet_connection)))

        // Clearing again leaves IS_FROM_PLAY_STORE unset, so only the pending-purchase flag
        // remains.
        pref.sharedPreferences.edit().clear().commit()
        pref.setValue(AppPref.IS_PURCHASE_PENDING, true)
        val notFromStore = launch()
        assertEquals(View.GONE, notFromStore.findViewById<View>(R.id.ivInApp).visibility)
        // A pending purchase is announced in a dialog at launch, even though the buy icon stays
        // hidden.
        assertTrue(dialogTexts().contains(app.getString(R.string.purchase_pending)))
    }

    @Test
    fun secondBackWithinOneAndAHalfSecondsLeaves() {
        val home = launch()
        // The first back press only shows the toast.
        home.onBackPressed()
        assertEquals(app.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast())
        Thread.sleep(1_600) // the activity reads the wall clock, which Robolectric leaves alone
        // This press comes 1.6 s after the first, outside the 1.5 s window, so it only restarts
        // the window. The next press comes right after and finishes the activity.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun onStartAsksForNotificationsSchedulesTheAlertCheckAndStartsTheUsageService() {
        launch()
        // With empty prefs the data-usage switch is off, so the first launch starts no service.
        assertNull(shadowOf(app).nextStartedService)

        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY)
        pref.setValue(AppPref.FROM_HOURS, hour)
        // Quiet time runs from the current hour to the next one. % 24 wraps 23 round to 0.
        pref.setValue(AppPref.TO_HOURS, (hour + 1) % 24)
        pref.setValue(AppPref.SWITCH_DATA_USAGE, true)
        val home = launch()

        // On start the screen asks for POST_NOTIFICATIONS, which may be one permission among
        // several in the request.
        assertTrue(shadowOf(home).lastRequestedPermission.requestedPermissions.contains(POST_NOTIFICATIONS))
        val work = WorkManager.getInstance(app)
            .getWorkInfosByTag(AlertNotificationWorkManager::class.java.name).get()
            .single { it.initialDelayMillis > 0 } // the first launch's check had no quiet time to wait for
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Launched inside quiet time, the check waits until the next full hour. At 14:20 that is
        // (60 - 20) × 60 000 = 2 400 000 ms.
        assertEquals((60 - now.get(Calendar.MINUTE)) * 60_000L, work.initialDelayMillis)
        // With SWITCH_DATA_USAGE on, start-up launches UsageServices.
        assertEquals(UsageServices::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
