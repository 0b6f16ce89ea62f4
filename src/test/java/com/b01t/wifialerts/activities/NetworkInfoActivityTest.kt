/*
 * Checks the Wi-Fi and SIM tabs of the network-info screen against the fixed Wi-Fi connection and
 * LTE cell that NetworkTestFixtures installs on Robolectric's system services. Each test first
 * grants phone and location access, then builds the screen through a full lifecycle. Many labels
 * are compared as one list, so a single failure shows every value that differs.
 */
package com.b01t.wifialerts.activities

import android.app.Activity
import android.location.LocationManager
import android.net.DhcpInfo
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import com.b01t.wifialerts.R
import com.b01t.wifialerts.activities.NetworkTestFixtures.connectWifi
import com.b01t.wifialerts.activities.NetworkTestFixtures.giveLteSim
import com.b01t.wifialerts.activities.NetworkTestFixtures.grantPhoneAndLocation
import com.b01t.wifialerts.activities.NetworkTestFixtures.packedIp
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.SignalStrengthBuilder

@RunWith(RobolectricTestRunner::class)
class NetworkInfoActivityTest {

    /**
     * Returns the text of each given label, in the order the ids are passed.
     */
    private fun Activity.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    @Before
    fun setUp() = grantPhoneAndLocation()

    @Test
    fun wifiTabShowsTheConnectionAndDhcpDetails() {
        // 5180 MHz is 5 GHz channel 36, because (5180 − 5000) / 5 = 36. The screen is expected to
        // show it both as a number and as a label.
        val wifi = connectWifi(rssi = -60, frequency = 5180, linkSpeed = 433)
        shadowOf(wifi).setIs5GHzBandSupported(true)
        // DhcpInfo holds addresses packed low byte first, so packedIp builds them from dotted
        // strings that the screen must print back in dotted form.
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply {
            gateway = packedIp("127.0.0.1"); dns1 = packedIp("127.0.0.53"); dns2 = packedIp("127.0.1.1")
            serverAddress = packedIp("127.0.0.2")
        })
        val activity = Robolectric.buildActivity(NetworkInfoActivity::class.java).setup().get()

        // The expected list has the SSID twice, the IP, gateway, DNS and DHCP server in dotted
        // form, and the BSSID as set. The RSSI also appears twice: in dBm and as the bare gauge
        // reading.
        assertEquals(listOf("Home", "Home", "5180 MHz", "-60 dBm", "36", "Channel 36", "433 Mbps", "Supported",
            "127.0.0.5", "127.0.0.1", "02:00:00:00:00:01", "127.0.0.53", "127.0.1.1", "127.0.0.2", "-60"),
            activity.texts(R.id.tvName, R.id.tvSsid, R.id.tvFrequency, R.id.tvWifiRssi, R.id.tvChannel,
                R.id.tvNetworkLabel, R.id.tvLinkSpeed, R.id.tv5GhzBand, R.id.tvIpAddress, R.id.tvGateway,
                R.id.tvBssid, R.id.tvDns1, R.id.tvDns2, R.id.tvDhcpServer, R.id.tvSignalDbm))
        // The gauge's maximum is the RSSI's magnitude.
        assertEquals(60f, activity.findViewById<CircularProgressBar>(R.id.signalProgress).progressMax)
    }

    @Test
    fun simTabShowsTheLteCell() {
        giveLteSim()
        val activity = Robolectric.buildActivity(NetworkInfoActivity::class.java).setup().get()
        // rlSim1 switches to the first SIM's tab.
        activity.findViewById<View>(R.id.rlSim1).performClick()

        // These values come from giveLteSim: RSRP −95 is the headline signal, EARFCN 5230 is shown
        // as the ARFCN, and the MCC and MNC are joined as 310:260.
        assertEquals(listOf("SIM 1: Carrier", "Network LTE", "-95", "5230", "310:260", "12345", "-65", "-10",
            "12", "9", "20000 kHz"),
            activity.texts(R.id.tvName, R.id.tvNetworkLabel, R.id.tvSignalDbm, R.id.tvArfcn, R.id.tvLteMccMnc,
                R.id.tvCi, R.id.tvRssi, R.id.tvRsrq, R.id.tvRssnr, R.id.tvCqi, R.id.tvBandwidth))
        // An LTE cell shows the LTE block and hides the GSM one.
        assertEquals(listOf(View.VISIBLE, View.GONE),
            listOf(R.id.lteInfo, R.id.gsmInfo).map { activity.findViewById<View>(it).visibility })
    }

    @Test
    fun backWithLocationOffLeavesTheScreen() {
        connectWifi(rssi = -60, frequency = 5180, linkSpeed = 433)
        val app = RuntimeEnvironment.getApplication()
        // Location is off at launch, and the back icon must still finish the screen.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val activity = Robolectric.buildActivity(NetworkInfoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ivEnd).performClick()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun simReadingsStayOffTheWifiTabAfterAPauseAndResume() {
        shadowOf(connectWifi(rssi = -60, frequency = 5180, linkSpeed = 433)).setDhcpInfo(DhcpInfo())
        giveLteSim()
        val controller = Robolectric.buildActivity(NetworkInfoActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.rlSim1).performClick()
        controller.get().findViewById<View>(R.id.rlWifi).performClick()
        // The pause and resume happen while the Wi-Fi tab is shown, after the SIM tab has been
        // visited.
        controller.pause().resume()
        // A new LTE reading with RSRP −80 arrives after the resume. It must not replace the Wi-Fi
        // tab's −60.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSignalStrength(
            SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                listOf(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-80).build())).build())

        assertEquals(listOf("-60"), controller.get().texts(R.id.tvSignalDbm))
    }
}
