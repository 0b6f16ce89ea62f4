/*
 * Runs as a background worker that reads five alert switches and a signal threshold from shared
 * preferences, and checks the current network state with NetworkStatus for each switch that is on.
 * Each condition that holds posts its own notification, all with the app name as title, the same
 * channel and the same splash launch intent. Every notification first passes a quiet-time filter
 * that compares the current minute of the day with a stored start and end. The notification id
 * comes from the application object, so the app class must be a BaseApplication for the cast to
 * succeed.
 */
package com.b01t.wifialerts.notification.workmanager

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.net.NetworkStatus
import network.createSplashIntent
import network.showNotificationAndSaveId
import com.b01t.wifialerts.R
import com.b01t.wifialerts.application.BaseApplication
import com.common.module.storage.AppPref
import java.util.Calendar

/**
 * Worker runs doWork on a background thread, and the context is kept as a property so the
 * quiet-time helper can reach it.
 */
class AlertNotificationWorkManager(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * The quiet time comes from preferences and is 0 when unset, which holds nothing back. A
     * notification is shown only outside it: from fromHours:fromMinutes up to, not including,
     * toHours:toMinutes. When the start is later than the end the quiet time runs past midnight,
     * so 22:00–05:00 holds back notifications at 23:00 and 03:00 but shows them at 05:00 and 12:00.
     */
    private fun showNotificationOutsideQuietTime(channelId: String, title: String, message: String, intent: Intent) {

        val systemHours   = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val systemMinutes = Calendar.getInstance().get(Calendar.MINUTE)
        val fromHours     = AppPref.getInstance().sharedPreferences.getInt("FROM_HOURS",0)
        val fromMinutes   = AppPref.getInstance().sharedPreferences.getInt("FROM_MINUTES",0)
        val toHours       = AppPref.getInstance().sharedPreferences.getInt("TO_HOURS",0)
        val toMinutes     = AppPref.getInstance().sharedPreferences.getInt("TO_MINUTES",0)

        // Clock times become minutes since midnight, from 0 to 1439, so 9:30 is 570 and 17:00 is
        // 1020.
        val now  = systemHours * 60 + systemMinutes
        val from = fromHours * 60 + fromMinutes
        val to   = toHours * 60 + toMinutes

        // For a 9:30–17:00 quiet time a notification shows at 9:15 and 17:30 but not at 9:45 or 12:00
        val quiet = if (from <= to) now in from until to else now >= from || now < to
        if ( !quiet ) {
            // The id is read from the application object, and the cast throws unless the
            // application class is BaseApplication.
            showNotificationAndSaveId(context,channelId,(applicationContext as BaseApplication).notificationId,title,message,intent)
        }
    }

    override fun doWork(): Result {


        // The channel id is the package name plus a fixed suffix, shared by every alert this
        // worker posts.
        val channelId = context.packageName+"ANDROID"
        val launchIntent = createSplashIntent(context)
        val title = context.resources.getString(R.string.app_name)

        // Each switch defaults to false, so an alert stays off until its preference is stored as
        // true.
        val noService     = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_NO_SERVICE",false)
        val roaming       = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_ROAMING",false)
        val lowSignal     = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_LOW_SIGNAL",false)
        val lowSpeed      = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_LOW_SPEED",false)
        val lowDataNetwork= AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_LOW_DATA_NETWORK",false)
        val threshold     = AppPref.getInstance().sharedPreferences.getInt("THRESHOLD_VALUE",0)


        // The five checks are independent, so one run can post several notifications, one per
        // condition that holds.
        if (noService) {
            if (NetworkStatus().isDataDisconnected(context)) {
                val message = context.resources.getString(R.string.no_service_notification_txt)
                showNotificationOutsideQuietTime(channelId,title,message,launchIntent)
            }
        }

        if (roaming) {
            val isRoaming = NetworkStatus().isRoaming(context)
            // Roaming is reported only while the device is also connected over cellular.
            val isRoamingOnCellular = isRoaming && NetworkStatus().isCellularConnected(context)
            if (isRoaming && isRoamingOnCellular) {
                val message = context.resources.getString(R.string.roaming_notification_txt)
                showNotificationOutsideQuietTime(channelId,title,message,launchIntent)
            }
        }

        if (lowSignal) {
            // A threshold of 0 is the unset default, and the signal level is not queried at all in
            // that case.
            val hasThreshold = threshold != 0
            val isSignalBelowThreshold = hasThreshold && !NetworkStatus().hasSignalLevelAtLeast(context,threshold)
            if ( hasThreshold && isSignalBelowThreshold ) {
                val message = context.resources.getString(R.string.low_signal_notification_txt)
                showNotificationOutsideQuietTime(channelId,title,message,launchIntent)
            }
        }

        if (lowSpeed) {
            val lacksFastData = !NetworkStatus().hasFastCellularData(context)
            // Slow speed counts only while a cellular or Wi-Fi connection exists, so a device with
            // no connection gets no speed alert.
            val isConnectedButSlow = lacksFastData && (NetworkStatus().isCellularConnected(context) || NetworkStatus().isWifiConnected(context))
            if ( lacksFastData && isConnectedButSlow ) {
                val message = context.resources.getString(R.string.low_speed_notification_txt)
                showNotificationOutsideQuietTime(channelId,title,message,launchIntent)
            }
        }

        if (lowDataNetwork) {
            // Unreachable internet counts only while a cellular or Wi-Fi connection exists, so a
            // fully offline device gets no alert here.
            val isInternetUnreachable = !NetworkStatus().isInternetReachable(context)
            val isConnectedWithoutInternet = isInternetUnreachable && (NetworkStatus().isCellularConnected(context) || NetworkStatus().isWifiConnected(context))
            if ( isInternetUnreachable && isConnectedWithoutInternet ) {
                val message = context.resources.getString(R.string.low_data_network_notification_txt)
                showNotificationOutsideQuietTime(channelId,title,message,launchIntent)
            }
        }
        // Success is returned even when nothing was shown, so WorkManager does not retry this run.
        return Result.success()
    }
}
