/*
 * Sets up Robolectric's system-service shadows with the permissions, Wi-Fi connection and LTE SIM
 * that the network activity tests read, and provides a helper that packs dotted IPv4 strings. Each
 * function works on the current test application. The tests call these before building the screen
 * under test, and the fixed values set here are the values those tests assert.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/** What the Network Strength screens read, given to Robolectric's system services. */
object NetworkTestFixtures {

    /** Grants READ_PHONE_STATE and both location permissions and turns location on. */
    fun grantPhoneAndLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    /** Makes Wi-Fi the active, connected network with the connection "Home" of these values. */
    fun connectWifi(rssi: Int, frequency: Int, linkSpeed: Int): WifiManager {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The Wi-Fi transport is attached to the capabilities of the current active network, so
        // Wi-Fi connection checks see one.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setSSID("Home"); setRssi(rssi); setFrequency(frequency); setLinkSpeed(linkSpeed)
            // This BSSID and IP address are what NetworkInfoActivityTest expects on the Wi-Fi tab.
            setBSSID("02:00:00:00:00:01"); setInetAddress(InetAddress.getByName("127.0.0.5"))
        }
        val wifi = app.getSystemService(WifiManager::class.java)
        // The deprecated setter is used to mark Wi-Fi as on in the shadowed WifiManager.
        @Suppress("DEPRECATION")
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(info)
        // The WifiManager is returned so callers can add band support or DHCP info to the same
        // shadow.
        return wifi
    }

    /** One SIM (subscription 1 in slot 0, "Carrier", 310/260) registered on an LTE cell. */
    fun giveLteSim() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setMcc("310").setMnc("260")
                .buildSubscriptionInfo())
        val tm = app.getSystemService(TelephonyManager::class.java)
        // The per-subscription TelephonyManager for id 1 is this same instance, so one shadow's
        // values answer both lookups.
        shadowOf(tm).setTelephonyManagerForSubscriptionId(1, tm)
        shadowOf(tm).setSimOperatorName("Carrier")
        // This single registered LTE cell carries the identity and signal values that
        // NetworkInfoActivityTest expects on the SIM tab.
        shadowOf(tm).setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("310").setMnc("260").setCi(12345)
                .setEarfcn(5230).setBandwidth(20000).build())
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssi(-65).setRsrp(-95)
                .setRsrq(-10).setRssnr(12).setCqi(9).build())
            .build()))
    }

    /** An IPv4 address packed low byte first, as WifiInfo and DhcpInfo hold it. */
    fun packedIp(address: String): Int =
        InetAddress.getByName(address).address.reversed().fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }
}
