/*
 * Runs AlertNotificationWorkManager on the test thread through TestWorkerBuilder and a
 * SynchronousExecutor, and checks which notifications it posts for no service, roaming and low
 * signal. Each test clears the shared preferences and sets only the switches and limits it needs,
 * so no test depends on another's settings. It then shapes telephony and connectivity through
 * Robolectric shadows before calling doWork. The quiet-time test moves the default time zone so
 * the local clock falls at a chosen time of day, and restores the zone at the end.
 */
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
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlertNotificationWorkManagerTest {

    @Test
    fun noServiceAndRoamingPostTheirNotificationsAndSaveTheId() {
        val app = RuntimeEnvironment.getApplication()
        // Clearing first leaves every other switch at its default, so only these two alerts are
        // turned on.
        AppPref.getInstance().sharedPreferences.edit().clear().putBoolean("SWITCH_NO_SERVICE", true)
            .putBoolean("SWITCH_ROAMING", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val tm = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // An unknown data network type together with roaming; both alerts are expected to post
        // from this state.
        tm.setDataNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN)
        tm.setIsNetworkRoaming(true)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // The active network reports cellular transport, not Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, cellular)

        // The synchronous executor makes doWork finish on this thread, so every notification is
        // posted when it returns.
        TestWorkerBuilder.from(app, AlertNotificationWorkManager::class.java, SynchronousExecutor())
            .build().doWork()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Compared as sets, so the order of posting is not asserted.
        assertEquals(setOf(app.getString(R.string.no_service_notification_txt),
            app.getString(R.string.roaming_notification_txt)),
            posted.map { it.extras.getString(Notification.EXTRA_TEXT) }.toSet())
        val first = posted[0]
        assertEquals(app.getString(R.string.app_name), first.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.packageName + "ANDROID", first.channelId)
        assertEquals(SplashActivity::class.java.name,
            shadowOf(first.contentIntent).savedIntent.component!!.className)
        // Two notifications leave the stored id at 2.
        assertEquals(2, AppPref.getInstance().sharedPreferences.getInt("UNIQUE_NOTIFICATION_ID", 0))
    }

    @Test
    fun lowSignalPostsOnlyBelowTheThreshold() {
        val app = RuntimeEnvironment.getApplication()
        AppPref.getInstance().sharedPreferences.edit().clear().putBoolean("SWITCH_LOW_SIGNAL", true)
            .putInt("THRESHOLD_VALUE", 60).commit()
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
        // Nothing cancels between runs, so a list holding only the low-signal text also shows that
        // the first run posted nothing.
        assertEquals(listOf(app.getString(R.string.low_signal_notification_txt)), runAt(-111))
    }

    @Test
    fun quietTimeHoldsBackAlertsOnlyInsideItsRangeEvenPastMidnight() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setDataNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN)
        val nm = app.getSystemService(NotificationManager::class.java)
        val zone = TimeZone.getDefault()
        // Runs the no-service check with the clock's time of day moved to hour:minute.
        val postsAt = { hour: Int, minute: Int, from: Int, to: Int ->
            val day = 86_400_000L
            val offset = ((hour * 60 + minute) * 60_000L - System.currentTimeMillis() % day + day) % day
            TimeZone.setDefault(SimpleTimeZone((if (offset > day / 2) offset - day else offset).toInt(), "test"))
            AppPref.getInstance().sharedPreferences.edit().clear().putBoolean("SWITCH_NO_SERVICE", true)
                .putInt("FROM_HOURS", from / 100).putInt("FROM_MINUTES", from % 100)
                .putInt("TO_HOURS", to / 100).putInt("TO_MINUTES", to % 100).commit()
            nm.cancelAll()
            TestWorkerBuilder.from(app, AlertNotificationWorkManager::class.java, SynchronousExecutor()).build().doWork()
            shadowOf(nm).allNotifications.isNotEmpty()
        }

        try {
            // With quiet time 09:30 to 17:00, 09:15 falls before it and posts, 12:00 falls inside
            // and does not, and 17:30 falls after and posts.
            assertEquals(listOf(true, false, true), listOf(postsAt(9, 15, 930, 1700),
                postsAt(12, 0, 930, 1700), postsAt(17, 30, 930, 1700)))
            // With 22:00 to 05:00 across midnight, 23:00 and 03:00 are both inside and held back,
            // while 12:00 posts.
            assertEquals(listOf(false, false, true), listOf(postsAt(23, 0, 2200, 500),
                postsAt(3, 0, 2200, 500), postsAt(12, 0, 2200, 500)))
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone)
        }
    }
}
