package com.b01t.wifialerts.notification.workmanager

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestWorkerBuilder
import com.b01t.wifialerts.R
import com.b01t.wifialerts.activities.SplashActivity
import com.common.module.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AlertNotificationWorkManagerTest {

    @Test
    fun noServiceAndRoamingPostTheirNotificationsAndSaveTheId() {
        val app = RuntimeEnvironment.getApplication()
        // From 23 to 1: with from after to, the coded quiet-time rule lets every hour through.
        AppPref.getInstance().sharedPreferences.edit().clear().putBoolean("SWITCH_NO_SERVICE", true)
            .putBoolean("SWITCH_ROAMING", true).putInt("FROM_HOURS", 23).putInt("TO_HOURS", 1).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val tm = shadowOf(app.getSystemService(TelephonyManager::class.java))
        tm.setDataNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN)
        tm.setIsNetworkRoaming(true)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, cellular)

        TestWorkerBuilder.from(app, AlertNotificationWorkManager::class.java, SynchronousExecutor())
            .build().doWork()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(setOf(app.getString(R.string.no_service_notification_txt),
            app.getString(R.string.roaming_notification_txt)),
            posted.map { it.extras.getString(Notification.EXTRA_TEXT) }.toSet())
        val first = posted[0]
        assertEquals(app.getString(R.string.app_name), first.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.packageName + "ANDROID", first.channelId)
        assertEquals(SplashActivity::class.java.name,
            shadowOf(first.contentIntent).savedIntent.component!!.className)
        assertEquals(2, AppPref.getInstance().sharedPreferences.getInt("UNIQUE_NOTIFICATION_ID", 0))
    }

    @Test
    fun lowSignalPostsOnlyBelowTheThreshold() {
        val app = RuntimeEnvironment.getApplication()
        AppPref.getInstance().sharedPreferences.edit().clear().putBoolean("SWITCH_LOW_SIGNAL", true)
            .putInt("THRESHOLD_VALUE", 60).putInt("FROM_HOURS", 23).putInt("TO_HOURS", 1).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // An LTE RSSI of -60 dBm is a level of 82 %, -111 dBm one of 29 %.
        val runAt = { rssi: Int ->
            shadowOf(app.getSystemService(TelephonyManager::class.java)).setAllCellInfo(listOf(CellInfoLteBuilder
                .newBuilder().setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssi(rssi).build()).build()))
            TestWorkerBuilder.from(app, AlertNotificationWorkManager::class.java, SynchronousExecutor()).build().doWork()
            nm.allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT) }
        }

        assertEquals(emptyList<String>(), runAt(-60))
        assertEquals(listOf(app.getString(R.string.low_signal_notification_txt)), runAt(-111))
    }
}
