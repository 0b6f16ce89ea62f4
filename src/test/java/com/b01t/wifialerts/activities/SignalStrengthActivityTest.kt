/*
 * Drives the signal-strength screen under Robolectric and checks its text views and its speed
 * gauge for Wi-Fi, LTE, WCDMA and airplane-mode states. Each test first arranges the device
 * through the shared fixtures or the TelephonyManager shadow. It then builds the activity with
 * setup(), which takes it to the resumed state, and only after that clicks a tab, sends a
 * broadcast or cycles the lifecycle. The texts and gauge helpers turn views into lists, so one
 * assertEquals compares a whole screen state at once.
 */
package com.b01t.wifialerts.activities

import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.TextView
import com.b01t.wifialerts.R
import com.b01t.wifialerts.activities.NetworkTestFixtures.connectWifi
import com.b01t.wifialerts.activities.NetworkTestFixtures.giveLteSim
import com.b01t.wifialerts.activities.NetworkTestFixtures.grantPhoneAndLocation
import com.github.anastr.speedviewlib.SpeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityWcdmaBuilder
import org.robolectric.shadows.CellInfoWcdmaBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.CellSignalStrengthWcdmaBuilder
import org.robolectric.shadows.SignalStrengthBuilder

@RunWith(RobolectricTestRunner::class)
class SignalStrengthActivityTest {

    /**
     * Reads each id's TextView as a string in the order given, so the expected list lines up one
     * to one with the ids; an id with no TextView in the layout fails on the null view.
     */
    private fun Activity.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    /** The gauge's min, max and value. */
    private fun Activity.gauge() = findViewById<SpeedView>(R.id.speedView).let { listOf(it.minSpeed, it.maxSpeed, it.speed) }

    /**
     * A getter, so every read fetches the application's TelephonyManager, whose shadow the tests
     * edit to feed cell info, operator names and signal strength.
     */
    private val tm get() = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)

    /**
     * Runs grantPhoneAndLocation before every test, so no test here opens the screen without those
     * grants.
     */
    @Before
    fun setUp() = grantPhoneAndLocation()

    @Test
    fun wifiTabShowsTheConnectionOnTheWifiScale() {
        // 2437 MHz maps to channel 6 by the 2.4 GHz rule (2437 − 2407) / 5 = 6, which is the "6"
        // expected below.
        connectWifi(rssi = -60, frequency = 2437, linkSpeed = 72)
        // The Wi-Fi tab is expected without any click, so it is the tab the screen opens on.
        val activity = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().get()

        assertEquals(listOf("Home", "2437 MHz", "6", "72 Mbps", "-60", activity.getString(R.string.rssi_simple)),
            activity.texts(R.id.tvWifiName, R.id.tvWifiMhz, R.id.tvWifiChannel, R.id.tvWifiMbps,
                R.id.tvSignalValue, R.id.tvSignalLabel))
        // The Wi-Fi scale runs from -90 to -30 dBm, and the needle sits at the RSSI of -60.
        assertEquals(listOf(-90f, -30f, -60f), activity.gauge())
    }

    @Test
    fun simTabShowsTheLteCellOnTheRsrpScale() {
        giveLteSim()
        val activity = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().get()
        // Switches to the cellular readings; the assertions below need this tab selected.
        activity.findViewById<TextView>(R.id.tvSim).performClick()

        assertEquals(listOf("4G", "Network LTE", "Carrier", "ARFCN: 5230", "-95"),
            activity.texts(R.id.tvSim1NetType, R.id.tvNetwork, R.id.tvSimOperator, R.id.tvArfcn, R.id.tvSignalValue))
        // On the SIM tab the gauge switches to the LTE RSRP scale of -140 to -43 dBm, with the
        // needle at the cell's -95.
        assertEquals(listOf(-140f, -43f, -95f), activity.gauge())
    }

    @Test
    fun airplaneModeShowsNoServiceWithTheNeedleAtTheFloor() {
        connectWifi(rssi = -60, frequency = 2437, linkSpeed = 72)
        // Airplane mode is set before the activity is built, so the screen sees it at creation
        // even though Wi-Fi still reports a connection.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        val activity = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().get()

        assertEquals(listOf(activity.getString(R.string.no_service), ""),
            activity.texts(R.id.tvSignalLabel, R.id.tvSignalValue))
        // The needle drops to the scale's floor of -90 instead of the -60 RSSI, and the value text
        // is empty.
        assertEquals(listOf(-90f, -30f, -90f), activity.gauge())
    }

    @Test
    fun simTabShowsAWcdmaCellAs3g() {
        giveLteSim()
        // Replaces the cell list after giveLteSim with one registered WCDMA cell (UARFCN 10700,
        // RSCP -85), so the labels below must follow this cell's type.
        shadowOf(tm).setAllCellInfo(listOf(CellInfoWcdmaBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setUarfcn(10700).build())
            .setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder().setRscp(-85).build()).build()))
        val activity = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tvSim).performClick()

        assertEquals(listOf("3G", "Network WCDMA"), activity.texts(R.id.tvSim1NetType, R.id.tvNetwork))
    }

    @Test
    fun simTabWithoutASimOpensEmptyAfterAirplaneModeGoesOff() {
        val activity = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().get()
        // Sends airplane mode turning off with the "state" extra false; idling the main looper
        // lets the screen's receiver handle it before the tab click.
        activity.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", false))
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.tvSim).performClick()

        // With no SIM arranged, the network label is expected to be empty.
        assertEquals(listOf(""), activity.texts(R.id.tvNetwork))
    }

    @Test
    fun aCellInfoUpdateRefreshesTheSelectedSim() {
        giveLteSim()
        val controller = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup()
        controller.get().findViewById<TextView>(R.id.tvSim).performClick()
        // Changes only the operator name, so a refreshed SIM tab is told apart from the first
        // drawing by "Other".
        shadowOf(tm).setSimOperatorName("Other")
        // Queues the current cell infos for cell-info callbacks; the test expects the resume to
        // ask for an update whose callback, run when the looper idles, redraws the selected SIM
        // tab.
        shadowOf(tm).setCallbackCellInfos(tm.allCellInfo)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Other"), controller.get().texts(R.id.tvSimOperator))
    }

    @Test
    fun simReadingsStayOffTheWifiTabAfterAPauseAndResume() {
        connectWifi(rssi = -60, frequency = 2437, linkSpeed = 72)
        giveLteSim()
        val controller = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup()
        controller.get().findViewById<TextView>(R.id.tvSim).performClick()
        // Returns to the Wi-Fi tab before the lifecycle cycle, so the resume happens with Wi-Fi
        // selected.
        controller.get().findViewById<TextView>(R.id.tvWifi).performClick()
        controller.pause().resume()
        // Pushes an LTE signal update at -80 after the resume; the gauge must keep the Wi-Fi scale
        // and -60, so the update must not reach the Wi-Fi tab.
        shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
            listOf(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-80).build())).build())

        assertEquals(listOf(-90f, -30f, -60f), controller.get().gauge())
    }

    @Test
    fun destroyWithoutBackReleasesTheScanReceiver() {
        connectWifi(rssi = -60, frequency = 2437, linkSpeed = 72)
        // Runs the whole teardown without pressing back; the assertion then checks that no
        // registered receiver still listens for scan results.
        Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().pause().stop().destroy()

        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .none { it.intentFilter.hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) })
    }
}
