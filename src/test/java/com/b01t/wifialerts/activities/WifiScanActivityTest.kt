/*
 * Tests the list of nearby access points. The screen shows a loading empty view until a
 * scan-results broadcast arrives, then fills a RecyclerView from WifiManager's scan results,
 * colours each row's ring by signal, and opens a details dialog when a row is tapped. The row
 * helper binds the item binding to the view holder at a position, so the list must be measured and
 * laid out first.
 */
package com.b01t.wifialerts.activities

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.WifiScanItemBinding
import com.b01t.wifialerts.R
import com.common.module.view.CustomRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult

@RunWith(RobolectricTestRunner::class)
class WifiScanActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun row(list: CustomRecyclerView, position: Int) =
        WifiScanItemBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun listsTheScannedAccessPointsAndATapShowsOne() {
        // Location on and the active network on Wi-Fi, arranged as in the scanner tests.
        setUpDevice(app, location = true, connected = true)
        val activity = Robolectric.buildActivity(WifiScanActivity::class.java).setup().get()
        val empty = activity.findViewById<View>(R.id.llEmptyViewMain)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(activity.getString(R.string.loading),
            activity.findViewById<TextView>(R.id.tvEmptyView).text.toString())

        // One WPA2 network at 2.4 GHz with a strong signal and one open network at 5 GHz with a
        // weaker one, so both colours and both bands are covered.
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(
            ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -45, 2412),
            ShadowScanResult.newInstance("Cafe", "aa:bb:cc:00:00:02", "[ESS]", -75, 5180)))
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // Idling lets the screen's receiver handle the broadcast before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<CustomRecyclerView>(R.id.rvAvailableNetworks)
        // Measuring and laying out binds view holders for both rows before row looks them up.
        list.measure(exactly(1080), exactly(2000)); list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, empty.visibility)
        val first = row(list, 0)
        assertEquals("HomeNet", first.tvWifiName.text.toString())
        assertEquals("Frequency: 2412 MHz", first.tvFrequency.text.toString())
        assertEquals("Signal strength: -45 dBm", first.tvSignalStrength.text.toString())
        // 2412 MHz is channel 1 by (2412 − 2407) / 5.
        assertEquals("Channel: 1", first.tvChannel.text.toString())
        assertEquals("-45", first.tvCircleProgress.text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.dialog_txt_main_color),
            first.circleProgressWifi.progressBarColor)
        val second = row(list, 1)
        // The -75 dBm row gets the medium ring colour, while -45 dBm got the main dialog text
        // colour.
        assertEquals(ContextCompat.getColor(app, R.color.color_circle_progress_medium),
            second.circleProgressWifi.progressBarColor)

        second.cvMain.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        // "[ESS]" with no WPA or WEP tag shows as Open, 5180 MHz is channel 36 by (5180 − 5000) /
        // 5, and -75 dBm reads as weak.
        assertEquals(listOf("Cafe", activity.getString(R.string.signal_weak), "aa:bb:cc:00:00:02", "Open",
            "5180 MHz", "36"),
            listOf(R.id.tvTitle, R.id.tvSignal, R.id.tvBssid, R.id.tvSecurity, R.id.tvFrequency,
                R.id.tvChannel).map(::text))
    }
}
