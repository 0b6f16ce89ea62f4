/*
 * Tests the Wi-Fi refresh screen, which runs six safety checks one after another on a timer and
 * then shows a dialog with the connection's details. givePreconditions and connect arrange the
 * location permissions, location services, the Wi-Fi switch, the active network's transport, the
 * WifiInfo and the DhcpInfo; start opens the activity and taps refresh. Time moves only when
 * advance idles the main looper for whole seconds. ticks reads each check row as null while
 * hidden, true for a tick icon and false for any other. tearDown closes any permission dialog and
 * resets the static signal-level percent.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.net.PermissionUtils
import com.b01t.wifialerts.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import utils.getWlan0MacAddress
import java.net.InetAddress
import java.nio.ByteBuffer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiRefreshActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val wifiManager = app.getSystemService(WifiManager::class.java)
    /**
     * The six check rows in screen order; ticks reports them in this order, so each expected list
     * is indexed by these positions.
     */
    private val rows = listOf(R.id.ivWifiEncrypted, R.id.ivNetworkConnection, R.id.ivSslSecurity,
        R.id.ivArpSecurity, R.id.ivDnsSecurity, R.id.ivSignalStrength)

    /** DhcpInfo's int form: the first octet in the lowest byte. */
    private fun ip(text: String) = Integer.reverseBytes(ByteBuffer.wrap(InetAddress.getByName(text).address).int)

    /**
     * The defaults make a ready device, and each argument turns one condition off; because every
     * call also sets the other two back to their defaults, only one is off at a time.
     */
    private fun givePreconditions(location: Boolean = true, wifiOn: Boolean = true, transport: Int = NetworkCapabilities.TRANSPORT_WIFI) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(location)
        wifiManager.isWifiEnabled = wifiOn
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        // Set on cm.activeNetwork, so the transport decides whether the active network counts as
        // Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun connect(rssi: Int, bssid: String, dns1: String, saved: Boolean) {
        givePreconditions()
        // When saved, a WPA-PSK configuration is added and its returned id goes into the WifiInfo;
        // otherwise id 4 is used and no configuration is added at all.
        val networkId = if (saved) wifiManager.addNetwork(WifiConfiguration().apply {
            SSID = "\"HomeNet\""
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        }) else 4
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setSSID("HomeNet"); setBSSID(bssid); setRssi(rssi); setLinkSpeed(144); setFrequency(5180)
            // COMPLETED marks the supplicant as fully associated.
            setNetworkId(networkId); setSupplicantState(SupplicantState.COMPLETED)
            setInetAddress(InetAddress.getByName("192.168.1.23"))
        }
        shadowOf(wifiManager).setConnectionInfo(info)
        shadowOf(wifiManager).setDhcpInfo(DhcpInfo().apply {
            gateway = ip("192.168.1.1"); serverAddress = ip("192.168.1.2"); netmask = ip("255.255.255.0")
            this.dns1 = ip(dns1); dns2 = ip("1.1.1.1")
        })
    }

    /**
     * setup() brings the activity to resumed, and the click then starts the run, so every test
     * using start counts time from the first check.
     */
    private fun start() = Robolectric.buildActivity(WifiRefreshActivity::class.java).setup().get()
        .also { it.findViewById<View>(R.id.rlRefreshNow).performClick() }

    /**
     * Runs every main-looper task that falls due within the given number of seconds.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun WifiRefreshActivity.ticks() = rows.map {
        val row = findViewById<ImageView>(it)
        // createdFromResId tells which drawable resource the icon came from; any icon other than
        // ic_tick counts as false.
        if (row.visibility != View.VISIBLE) null else shadowOf(row.drawable).createdFromResId == R.drawable.ic_tick
    }

    private fun WifiRefreshActivity.summary() = findViewById<TextView>(R.id.tvCheckResult)

    /**
     * Reads only the most recent dialog, so it must come right after the action that opened the
     * dialog under test.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @After
    fun tearDown() {
        PermissionUtils.dismissDialog()
        // The percent is static on ShadowWifiManager, so without the reset to 1 it would carry
        // into later tests.
        ShadowWifiManager.setSignalLevelInPercent(1f)
    }

    @Test
    fun refreshRunsTheSixChecksOnePer3sThenShowsTheConnection() {
        connect(rssi = -45, bssid = "02:11:22:33:44:55", dns1 = "8.8.8.8", saved = true)
        val activity = start()
        assertEquals(activity.getString(R.string.please_wait_wifi_refreshing), activity.summary().text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cvRefreshNow).visibility)

        advance(3)
        // After 3 s only the first row is shown and ticked; the others stay hidden.
        assertEquals(listOf(true, null, null, null, null, null), activity.ticks())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lavNetworkConnection).visibility)
        // 3 + 16 = 19 s covers six checks at 3 s each, 18 s, with one second to spare.
        advance(16)

        assertEquals(List(6) { true }, activity.ticks())
        assertEquals(activity.getString(R.string.all_safety_checks_passed), activity.summary().text.toString())
        assertEquals(activity.getColor(R.color.blue), activity.summary().currentTextColor)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cvRefreshNow).visibility)
        // Builds the expected MAC from getWlan0MacAddress with its last character dropped, or "-"
        // when nothing is left.
        val mac = getWlan0MacAddress(app).dropLast(1).ifEmpty { "-" }
        // The -45 dBm RSSI is expected to read as Excellent.
        assertEquals(listOf("Wi-Fi refreshed successfully", "HomeNet", "8.8.8.8", "1.1.1.1", "255.255.255.0",
            "192.168.1.2", "192.168.1.1", "Excellent", "144 Mbps", "5180 MHz", "-45 dBm", "192.168.1.23", mac),
            listOf(R.id.tvTitle, R.id.tvSsidName, R.id.tvDns1, R.id.tvDns2, R.id.tvNetmask, R.id.tvDhcpServer,
                R.id.tvGateway, R.id.tvSignalStrength, R.id.tvLinkSpeed, R.id.tvFrequency, R.id.tvRssi, R.id.tvIp,
                R.id.tvMacAdd).map(::dialogText))
    }

    @Test
    fun failedChecksCrossTheirRowsAndTurnTheSummaryRed() {
        // Unsaved network, placeholder BSSID, a DNS in a listed rogue range, weak signal: 2 of 6 pass.
        connect(rssi = -85, bssid = "00:00:00:00:00:00", dns1 = "85.255.112.5", saved = false)
        ShadowWifiManager.setSignalLevelInPercent(0.25f) // Robolectric's level ignores the RSSI
        val activity = start()
        advance(19)

        // The two passes are the second and fourth rows, network connection and ARP.
        assertEquals(listOf(false, true, false, true, false, false), activity.ticks())
        assertEquals(activity.getString(R.string.safety_check_failed_msg), activity.summary().text.toString())
        assertEquals(activity.getColor(R.color.red), activity.summary().currentTextColor)
        // With the level at a quarter the label reads Weak, where the first test's full level
        // reads Excellent.
        assertEquals("Weak", dialogText(R.id.tvSignalStrength))
    }

    @Test
    fun anUnsavedNetworkAloneLeavesSomeChecksPassed() {
        // A rogue range's own first address is outside it (both ends are excluded).
        connect(rssi = -60, bssid = "02:11:22:33:44:55", dns1 = "85.255.112.0", saved = false)
        val activity = start()
        advance(19)

        // Five of six passing gives the some-passed text in blue, while the two of six in the
        // previous test gave the failure text in red.
        assertEquals(listOf(false, true, true, true, true, true), activity.ticks())
        assertEquals(activity.getString(R.string.some_safety_checks_passed), activity.summary().text.toString())
        assertEquals(activity.getColor(R.color.blue), activity.summary().currentTextColor)
    }

    @Test
    fun backDuringARunAsksFirstAndStopEndsIt() {
        connect(rssi = -45, bssid = "02:11:22:33:44:55", dns1 = "8.8.8.8", saved = true)
        val activity = start()
        advance(3)

        // Back during a run does not leave at once; it opens a confirmation dialog.
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.do_you_want_to_abort_the_ongoing_speed_test), dialogText(R.id.tvMsg))
        assertEquals("Keep going", dialogText(R.id.tvOk))
        // Keep going closes the dialog and the run carries on, so 3 s later the second row is
        // ticked too.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        assertFalse(activity.isFinishing)
        advance(3)
        assertEquals(listOf(true, true, null, null, null, null), activity.ticks())

        activity.onBackPressed()
        assertEquals("Stop", dialogText(R.id.tvCancel))
        // Stop finishes the activity and halts the timer: 20 more seconds change no row.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        assertTrue(activity.isFinishing)
        advance(20)
        assertEquals(listOf(true, true, null, null, null, null), activity.ticks())
    }

    @Test
    fun closingTheScreenDuringARunStopsIt() {
        connect(rssi = -45, bssid = "02:11:22:33:44:55", dns1 = "8.8.8.8", saved = true)
        val controller = Robolectric.buildActivity(WifiRefreshActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.rlRefreshNow).performClick()
        advance(3)
        // Destroying the activity mid-run stops the pending checks, so the rows stay as they were
        // at 3 s.
        controller.destroy()
        advance(20)
        assertEquals(listOf(true, null, null, null, null, null), controller.get().ticks())
    }

    @Test
    fun refreshStopsAtTheFirstMissingPrecondition() {
        val activity = Robolectric.buildActivity(WifiRefreshActivity::class.java).setup().get()
        val refresh = activity.findViewById<View>(R.id.rlRefreshNow)
        refresh.performClick()
        // The refresh click asks for location permission with request code 3, and the next line
        // answers that code with both permissions denied.
        assertEquals(3, shadowOf(activity).lastRequestedPermission.requestCode)
        val denied = PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(3, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(denied, denied))
        assertEquals(activity.getString(R.string.location_permission), dialogText(R.id.tvTitle))

        // Each later click stops at the first unmet condition, in order location, then the Wi-Fi
        // switch, then the transport, each with its own message.
        givePreconditions(location = false)
        refresh.performClick()
        assertEquals(activity.getString(R.string.no_location_confirm), dialogText(R.id.tvMsg))
        givePreconditions(wifiOn = false)
        refresh.performClick()
        assertEquals(activity.getString(R.string.no_wifi_enable_msg), dialogText(R.id.tvMsg))
        givePreconditions(transport = NetworkCapabilities.TRANSPORT_CELLULAR)
        refresh.performClick()
        assertEquals(activity.getString(R.string.no_wifi_connection_msg), dialogText(R.id.tvMsg))
        // The check rows stay hidden whenever a precondition stops the refresh.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llSecurityChecks).visibility)
    }
}
