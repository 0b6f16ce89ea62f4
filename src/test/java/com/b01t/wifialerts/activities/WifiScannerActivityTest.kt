/*
 * Tests the hub screen whose two cards open the device-detector and scan screens only once
 * location permission, location services and a Wi-Fi connection are all in place. setUpDevice,
 * which the detector and scan tests also use, shapes location and the active network through
 * Robolectric shadows. click taps a view and idles the main looper so that posted work runs. The
 * second test walks the whole failure chain, answering each dialog and feeding each activity
 * result back through the shadow, until the scan screen starts. closeRationale dismisses any
 * permission dialog after each test.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.net.PermissionUtils
import com.b01t.wifialerts.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The two permissions the cards request, in the order the second test asserts.
 */
private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** Location on or off; Wi-Fi on, and the active network Wi-Fi when [connected]. */
internal fun setUpDevice(app: Application, location: Boolean, connected: Boolean) {
    shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(location)
    // Wi-Fi is always switched on here; only location and the transport vary.
    app.getSystemService(WifiManager::class.java).isWifiEnabled = true
    val cm = app.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(
        if (connected) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
    // Attached to cm.activeNetwork, so connected decides whether the active network reports Wi-Fi
    // or cellular transport.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

private fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    // Idles after the tap so dialogs and started activities exist before the test looks for them.
    shadowOf(Looper.getMainLooper()).idle()
}

private fun latestDialogTitle(): String =
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString()

@RunWith(RobolectricTestRunner::class)
class WifiScannerActivityTest {

    @After
    fun closeRationale() = PermissionUtils.dismissDialog()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachCardOpensItsScreenOnceAllChecksPass() {
        shadowOf(app).grantPermissions(*LOCATION)
        setUpDevice(app, location = true, connected = true)
        val activity = Robolectric.buildActivity(WifiScannerActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.wifi_scanner),
            activity.findViewById<TextView>(com.module.R.id.tvToolbarTitle).text.toString())

        activity.click(R.id.rlWifiDetector)
        // nextStartedActivity removes the intent it returns, so the check after the second click
        // sees only the scan screen's intent.
        assertEquals(WifiDetectorActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        activity.click(R.id.rlWifiScan)
        assertEquals(WifiScanActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedCheckShowsItsDialogAndTheFlowResumesAfterIt() {
        setUpDevice(app, location = false, connected = false)
        val activity = Robolectric.buildActivity(WifiScannerActivity::class.java).setup().get()
        val shadow = shadowOf(activity)

        // Permission denied: the rationale dialog leads to the app settings, for a result.
        activity.click(R.id.rlWifiScan)
        assertEquals(LOCATION.toList(), shadow.lastRequestedPermission.requestedPermissions.toList())
        // The result is delivered by hand, as a system prompt denying both permissions would
        // deliver it.
        activity.onRequestPermissionsResult(32, LOCATION,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.location_permission), latestDialogTitle())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        // The rationale dialog's OK started the app-details settings screen for a result.
        val settings = shadow.nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)

        // Back from the settings with the permission granted, but location is off.
        shadowOf(app).grantPermissions(*LOCATION)
        // Delivering the settings result makes the screen check again; with the permission now
        // granted it stops at location disabled.
        shadow.receiveResult(settings, Activity.RESULT_OK, null)
        assertEquals(activity.getString(R.string.location_disable), latestDialogTitle())

        // Location on, Wi-Fi not connected: Enable opens the Wi-Fi panel; its close re-checks.
        setUpDevice(app, location = true, connected = false)
        activity.click(R.id.rlWifiScan)
        assertEquals(activity.getString(R.string.no_wifi_connection), latestDialogTitle())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        val panel = shadow.nextStartedActivityForResult.intent
        assertEquals(Settings.Panel.ACTION_WIFI, panel.action)
        setUpDevice(app, location = true, connected = true)
        // Even a cancelled result from the Wi-Fi panel triggers the check again, which now passes
        // and opens the scan screen tapped earlier.
        shadow.receiveResult(panel, Activity.RESULT_CANCELED, null)
        assertEquals(WifiScanActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }
}
