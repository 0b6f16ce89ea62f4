package com.b01t.wifialerts.activities

import androidx.appcompat.widget.SwitchCompat
import com.b01t.wifialerts.R
import com.b01t.wifialerts.service.UsageServices
import com.common.module.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataUsageSettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPref.getInstance().sharedPreferences

    @Before
    fun clearPrefs() {
        prefs.edit().clear().commit()
    }

    @Test
    fun masterSwitchStartsAndStopsTheUsageServiceAndRowSwitchesSaveTheirKeys() {
        val activity = Robolectric.buildActivity(DataUsageSettingsActivity::class.java).setup().get()
        val master = activity.findViewById<SwitchCompat>(R.id.cbDataUsage)
        val wifiRow = activity.findViewById<SwitchCompat>(R.id.cbWifiUsage)
        assertFalse(wifiRow.isEnabled)

        master.performClick()
        assertEquals(UsageServices::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(prefs.getBoolean("switch_data_usage", false))
        assertTrue(wifiRow.isEnabled)

        wifiRow.performClick()
        activity.findViewById<SwitchCompat>(R.id.cbSpeed).performClick()
        assertFalse(prefs.getBoolean("switch_wifi_usage", true))
        assertFalse(prefs.getBoolean("switch_dl_up_speed", true))
        assertTrue(prefs.getBoolean("switch_daily_data_usage", true))

        master.performClick()
        assertEquals(UsageServices::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(prefs.getBoolean("switch_data_usage", true))
        assertFalse(wifiRow.isEnabled)
    }
}
