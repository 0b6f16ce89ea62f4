package com.b01t.wifialerts.activities

import android.app.Activity
import android.provider.Settings
import android.widget.TextView
import com.b01t.wifialerts.R
import com.b01t.wifialerts.activities.NetworkTestFixtures.connectWifi
import com.b01t.wifialerts.activities.NetworkTestFixtures.giveLteSim
import com.b01t.wifialerts.activities.NetworkTestFixtures.grantPhoneAndLocation
import com.github.anastr.speedviewlib.SpeedView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignalStrengthActivityTest {

    private fun Activity.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    /** The gauge's min, max and value. */
    private fun Activity.gauge() = findViewById<SpeedView>(R.id.speedView).let { listOf(it.minSpeed, it.maxSpeed, it.speed) }

    @Before
    fun setUp() = grantPhoneAndLocation()

    @Test
    fun wifiTabShowsTheConnectionOnTheWifiScale() {
        connectWifi(rssi = -60, frequency = 2437, linkSpeed = 72)
        val activity = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().get()

        assertEquals(listOf("Home", "2437 MHz", "6", "72 Mbps", "-60", activity.getString(R.string.rssi_simple)),
            activity.texts(R.id.tvWifiName, R.id.tvWifiMhz, R.id.tvWifiChannel, R.id.tvWifiMbps,
                R.id.tvSignalValue, R.id.tvSignalLabel))
        assertEquals(listOf(-90f, -30f, -60f), activity.gauge())
    }

    @Test
    fun simTabShowsTheLteCellOnTheRsrpScale() {
        giveLteSim()
        val activity = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tvSim).performClick()

        assertEquals(listOf("4G", "Network LTE", "Carrier", "ARFCN: 5230", "-95"),
            activity.texts(R.id.tvSim1NetType, R.id.tvNetwork, R.id.tvSimOperator, R.id.tvArfcn, R.id.tvSignalValue))
        assertEquals(listOf(-140f, -43f, -95f), activity.gauge())
    }

    @Test
    fun airplaneModeShowsNoServiceWithTheNeedleAtTheFloor() {
        connectWifi(rssi = -60, frequency = 2437, linkSpeed = 72)
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        val activity = Robolectric.buildActivity(SignalStrengthActivity::class.java).setup().get()

        assertEquals(listOf(activity.getString(R.string.no_service), ""),
            activity.texts(R.id.tvSignalLabel, R.id.tvSignalValue))
        assertEquals(listOf(-90f, -30f, -90f), activity.gauge())
    }
}
