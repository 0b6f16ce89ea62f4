/*
 * Runs as a scheduled job that reads alert switches and a signal threshold from shared preferences
 * and checks the current network through NetworkStatus. For each enabled condition that no longer
 * holds, it cancels the one stored alert notification. Each run needs a nonzero stored
 * notification ID, reschedules itself through scheduleAlarmJob, and keeps running past onStartJob
 * only when the low-data-network check must finish on a background coroutine.
 */
package com.b01t.wifialerts.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import com.common.module.storage.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.NetworkStatus
import utils.scheduleAlarmJob

@SuppressLint("SpecifyJobSchedulerIdRange")
class AlarmService : JobService() {

    override fun onStartJob(parameters: JobParameters): Boolean {
        val sp = AppPref.getInstance().sharedPreferences
        val notificationID = sp.getInt("UNIQUE_NOTIFICATION_ID", 0)
        // A stored ID of 0 means no alert is tracked, so nothing is checked or rescheduled and the
        // job ends at once.
        if (notificationID != 0) {
            val switchRoaming = sp.getBoolean("SWITCH_ROAMING", false)
            val switchLowSignal = sp.getBoolean("SWITCH_LOW_SIGNAL", false)
            val switchLowSpeed = sp.getBoolean("SWITCH_LOW_SPEED", false)
            val thresholdValue = sp.getInt("THRESHOLD_VALUE", 0)
            val switchNoService = sp.getBoolean("SWITCH_NO_SERVICE", false)
            val switchLowDataNetwork = sp.getBoolean("SWITCH_LOW_DATA_NETWORK", false)

            val scope = CoroutineScope(Dispatchers.Default)
            val isDataDisconnected = NetworkStatus().isDataDisconnected(this) // No Service
            val isRoaming = NetworkStatus().isRoaming(this)

            val hasFastCellularData = NetworkStatus().hasFastCellularData(this)

            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Signal is queried only when the switch is on and a threshold is set. Otherwise this
            // is false, so the low-signal branch never cancels.
            val hasSignalAtLeastThreshold =
                if (switchLowSignal && thresholdValue != 0) NetworkStatus().hasSignalLevelAtLeast(
                    this,
                    thresholdValue
                ) else false

            // The no-service alert is cleared as soon as data is no longer reported as
            // disconnected.
            if (switchNoService && !isDataDisconnected) {
                notificationManager.cancel(notificationID)
            }

            if (switchRoaming) {
                // The roaming alert is cleared unless the device is both roaming and on a cellular
                // connection.
                if (!(isRoaming && NetworkStatus().isCellularConnected(this))) {
                    notificationManager.cancel(notificationID)
                }
            }

            if (switchLowSignal) {
                if (hasSignalAtLeastThreshold) {
                    notificationManager.cancel(notificationID)
                }
            }

            if (switchLowSpeed) {
                // The alert stays only while hasFastCellularData is false and either cellular or
                // Wi-Fi is connected. For example, fast data on Wi-Fi cancels it.
                if (!(!hasFastCellularData && NetworkStatus().isCellularConnected(this) ||
                    !hasFastCellularData && NetworkStatus().isWifiConnected(this))
                ) {
                    notificationManager.cancel(notificationID)
                }
            }
            if (switchLowDataNetwork) {
                // Reachability is blocking network I/O, so it is checked inside the coroutine, off
                // the job's main thread.
                scope.launch {
                    if (NetworkStatus().isInternetReachable(this@AlarmService)) notificationManager.cancel(notificationID)
                    jobFinished(parameters, false)
                }
            }
            // The job reschedules itself on every run, so these checks repeat only while a
            // notification ID is stored. It is still running only while the reachability check
            // is, which ends it with jobFinished.
            scheduleAlarmJob(this)
            // True tells the system the work continues until jobFinished runs in the coroutine.
            // False marks the job done immediately.
            return switchLowDataNetwork
        }
        return false
    }

    override fun onStopJob(parameters: JobParameters?): Boolean {
        // Returning true asks the system to reschedule the job if it is stopped before finishing.
        return true
    }

}
