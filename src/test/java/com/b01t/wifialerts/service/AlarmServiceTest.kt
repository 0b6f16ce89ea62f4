package com.b01t.wifialerts.service

import android.Manifest
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import com.b01t.wifialerts.R
import com.common.module.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AlarmServiceTest {

    @Test
    fun cancelsTheStoredAlertOnceServiceIsBackAndEndsWithoutOne() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPref.getInstance().sharedPreferences
        prefs.edit().clear().putBoolean("SWITCH_NO_SERVICE", true).putInt("UNIQUE_NOTIFICATION_ID", 5).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java))
            .setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        val nm = app.getSystemService(NotificationManager::class.java)
        nm.notify(5, NotificationCompat.Builder(app, "alerts").setSmallIcon(R.mipmap.ic_launcher).build())
        val jobs = app.getSystemService(JobScheduler::class.java)
        val service = Robolectric.buildService(AlarmService::class.java).create().get()
        val params = JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)

        assertFalse(service.onStartJob(params))
        assertNull(shadowOf(nm).getNotification(5))
        assertEquals(AlarmService::class.java.name, jobs.allPendingJobs.single().service.className)

        jobs.cancelAll()
        prefs.edit().putInt("UNIQUE_NOTIFICATION_ID", 0).commit()
        assertFalse(service.onStartJob(params))
        assertTrue(jobs.allPendingJobs.isEmpty())
    }

    @Test
    fun roamingAndLowSpeedAlertsStayWhileTheirConditionHoldsAndGoOnceItEnds() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val tm = shadowOf(app.getSystemService(TelephonyManager::class.java))
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, cellular)
        val nm = app.getSystemService(NotificationManager::class.java)
        val service = Robolectric.buildService(AlarmService::class.java).create().get()
        val params = JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)
        val keptAfterJob = { switch: String ->
            AppPref.getInstance().sharedPreferences.edit().clear().putBoolean(switch, true)
                .putInt("UNIQUE_NOTIFICATION_ID", 5).commit()
            nm.notify(5, NotificationCompat.Builder(app, "alerts").setSmallIcon(R.mipmap.ic_launcher).build())
            service.onStartJob(params)
            shadowOf(nm).getNotification(5) != null
        }

        tm.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        tm.setIsNetworkRoaming(true)
        assertTrue(keptAfterJob("SWITCH_ROAMING"))
        tm.setIsNetworkRoaming(false)
        assertFalse(keptAfterJob("SWITCH_ROAMING"))

        tm.setDataNetworkType(TelephonyManager.NETWORK_TYPE_EDGE)
        assertTrue(keptAfterJob("SWITCH_LOW_SPEED"))
        tm.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        assertFalse(keptAfterJob("SWITCH_LOW_SPEED"))
        tm.setDataNetworkType(TelephonyManager.NETWORK_TYPE_NR)
        assertFalse(keptAfterJob("SWITCH_LOW_SPEED"))
    }

    @Test
    fun aJobStillCheckingReachabilityEndsWhenTheCheckDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppPref.getInstance().sharedPreferences.edit().clear().putBoolean("SWITCH_LOW_DATA_NETWORK", true)
            .putInt("UNIQUE_NOTIFICATION_ID", 5).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Neither Wi-Fi nor cellular: the check ends without a request.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val service = Robolectric.buildService(AlarmService::class.java).create().get()
        val params = JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)

        assertTrue(service.onStartJob(params))
        val until = System.currentTimeMillis() + 5_000
        while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < until) Thread.sleep(10)
        assertTrue(shadowOf(service).getIsJobFinished())
        assertFalse(shadowOf(service).getIsRescheduleNeeded())
    }
}
