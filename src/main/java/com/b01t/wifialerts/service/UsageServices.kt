/*
 * Runs a foreground service whose custom notification shows daily data use, Wi-Fi use and live
 * upload and download speed. onCreate gets the system services, starts a TrafficMonitor and
 * applies the saved switches. onStartCommand builds the RemoteViews, creates the channel, posts
 * the notification and starts a main-thread loop. Every two seconds the loop rereads the switches
 * and theme, measures usage for the day range and posts the notification again. Speed values
 * arrive through the SpeedListener, which only edits the shared RemoteViews, so they appear on the
 * next repost; onDestroy empties the handler queue and stops the monitor.
 */
package com.b01t.wifialerts.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.net.DataUsageTracker
import app.net.DayRangeCalculator
import network.TrafficMonitor
import utils.formatBytes
import network.formatSpeed
import utils.getCarrierName
import com.b01t.wifialerts.R
import com.b01t.wifialerts.activities.SplashActivity
import com.common.module.storage.AppPref
import listener.SpeedListener

class UsageServices : Service() {
    private lateinit var context: Context
    private var networkStatsManager: NetworkStatsManager? = null
    private var connectivityManager: ConnectivityManager? = null
    private var trafficMonitor: TrafficMonitor? = null
    private var useBitsUnit: Boolean = false
    /**
     * Stays null until onStartCommand, so the switch calls made from onCreate change nothing, and
     * visibility first takes effect in the refresh loop.
     */
    private var notificationViews: RemoteViews? = null
    /**
     * Mirrors the preference switches; loadSwitchSettings rereads them on every refresh tick, so
     * changes show within one interval.
     */
    private var dailyDataEnabled = false
    private var wifiUsageEnabled = false
    private var speedEnabled = false
    /**
     * Only edits the RemoteViews and never posts, so new speed text reaches the screen when
     * refreshTask next calls startForegroundNotification.
     */
    private val usageListener = object : SpeedListener {
        override fun onSpeedChanged(upSpeed: Double, downSpeed: Double) {
            notificationViews?.setTextViewText(R.id.tvDownTxt, formatSpeed(downSpeed, useBitsUnit))
            notificationViews?.setTextViewText(R.id.tvUpTxt, formatSpeed(upSpeed, useBitsUnit))
        }
    }
    /**
     * Used both as the delay before the first refresh and as the gap between later refreshes.
     */
    private val refreshIntervalMs: Long = 2000
    /**
     * Bound to the main looper, so refreshTask runs on the main thread; onDestroy and
     * onStartCommand clear this same handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        initServices()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending refreshTask; without this the runnable would keep rescheduling itself
        // after the service is gone.
        handler.removeCallbacksAndMessages(null)
        trafficMonitor?.stop()
        trafficMonitor?.release()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Channels exist only from API 26. Creating a channel with an id that already exists is
     * allowed, so calling this on every start is harmless.
     */
    private fun createNotificationChannel(channelId: String, channelName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val notificationManager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel =
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )

            channel.enableLights(true)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun loadSwitchSettings() {
        // Each key defaults to true, so a missing preference shows that section.
        dailyDataEnabled = AppPref.getInstance().sharedPreferences.getBoolean("switch_daily_data_usage", true)
        wifiUsageEnabled = AppPref.getInstance().sharedPreferences.getBoolean("switch_wifi_usage", true)
        speedEnabled = AppPref.getInstance().sharedPreferences.getBoolean("switch_dl_up_speed", true)

        // GONE removes a hidden section's space from the layout as well as hiding it.
        if (dailyDataEnabled) setDataVisibility(View.VISIBLE) else setDataVisibility(View.GONE)
        if (wifiUsageEnabled) setWifiUsageVisibility(View.VISIBLE) else setWifiUsageVisibility(View.GONE)
        if (speedEnabled) setSpeedVisibility(View.VISIBLE) else setSpeedVisibility(View.GONE)
    }

    private fun setDataVisibility(visibility: Int) {
        notificationViews?.setViewVisibility(R.id.ivData, visibility)
        notificationViews?.setViewVisibility(R.id.tvDataTxt, visibility)
    }

    private fun setSpeedVisibility(visibility: Int) {
        notificationViews?.setViewVisibility(R.id.ivDown, visibility)
        notificationViews?.setViewVisibility(R.id.tvDownTxt, visibility)
        notificationViews?.setViewVisibility(R.id.ivUp, visibility)
        notificationViews?.setViewVisibility(R.id.tvUpTxt, visibility)
    }

    private fun setWifiUsageVisibility(visibility: Int) {
        notificationViews?.setViewVisibility(R.id.ivWifi, visibility)
        notificationViews?.setViewVisibility(R.id.tvWifiUsageTxt, visibility)
    }

    private fun applyThemeColor() {
        // Masks uiMode down to the night bits. An undefined night mode is treated as light, and
        // any other value leaves the colours unchanged.
        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                // light mode
                setThemeColor(R.color.black)
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                // dark mode
                setThemeColor(R.color.white)
            }
        }
    }

    /**
     * color is a resource id resolved through ContextCompat. The setInt calls invoke
     * ImageView.setColorFilter(int) on the remote views to tint the icons the same colour as the
     * text.
     */
    private fun setThemeColor(color: Int) {
        notificationViews?.setTextColor(R.id.tvDataTxt, ContextCompat.getColor(this, color))
        notificationViews?.setTextColor(R.id.tvWifiUsageTxt, ContextCompat.getColor(this, color))
        notificationViews?.setTextColor(R.id.tvDownTxt, ContextCompat.getColor(this, color))
        notificationViews?.setTextColor(R.id.tvUpTxt, ContextCompat.getColor(this, color))

        notificationViews?.setInt(
            R.id.ivData, "setColorFilter", ContextCompat.getColor(
                this, color
            )
        )

        notificationViews?.setInt(
            R.id.ivWifi, "setColorFilter", ContextCompat.getColor(
                this, color
            )
        )

        notificationViews?.setInt(
            R.id.ivDown, "setColorFilter", ContextCompat.getColor(
                this, color
            )
        )

        notificationViews?.setInt(
            R.id.ivUp, "setColorFilter", ContextCompat.getColor(
                this, color
            )
        )
    }

    private fun initServices() {
        // The nullable cast lets the tracker in onStartCommand stay null when this service is
        // unavailable.
        networkStatsManager =
            this@UsageServices.getSystemService(NETWORK_STATS_SERVICE) as NetworkStatsManager?
        connectivityManager = getSystemService(ConnectivityManager::class.java)
        // Started here, before onStartCommand attaches the listener.
        trafficMonitor = TrafficMonitor(TrafficMonitor.Mode.ALL)
        trafficMonitor?.start()
        loadSwitchSettings()
    }

    private fun startForegroundNotification(channelId: String, views: RemoteViews, intent: Intent?) {
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(views)
        // The fixed id 15 makes every later call replace the same notification rather than add a
        // new one.
        startForeground(15, builder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // These flags open the splash screen in a fresh task and clear any existing one.
        val splashIntent = Intent(context, SplashActivity::class.java)
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var contentIntent: PendingIntent?
        contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                splashIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                splashIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val tracker =
            networkStatsManager?.let { DataUsageTracker(it, getCarrierName(context), this) }

        // A new RemoteViews is built on each start and shared through the field with the listener
        // and the refresh loop.
        notificationViews = RemoteViews(context.packageName, R.layout.layout_normal_notification)
        val appName: String = getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel("273", appName)

        trafficMonitor?.setListener(usageListener)
        // The notification is posted at once, before the first refresh two seconds later, so it
        // first shows the layout's default contents.
        startForegroundNotification("273", notificationViews!!, intent)

        val refreshTask = object : Runnable {
            override fun run() {
                loadSwitchSettings()
                applyThemeColor()
                // The first value of the pair is shown as daily data and the second as Wi-Fi
                // usage, both measured over the range DayRangeCalculator returns.
                val dataUsage = tracker!!.measureDataUsage(
                    DayRangeCalculator().range()
                )
                val dailyDataUsage = formatBytes(dataUsage.first)

                val wifiUsage = formatBytes(dataUsage.second)

                notificationViews?.setTextViewText(R.id.tvDataTxt, dailyDataUsage)
                notificationViews?.setTextViewText(R.id.tvWifiUsageTxt, wifiUsage)

                // Tapping the notification opens the splash screen
                notificationViews?.setOnClickPendingIntent(R.id.llMainNotification, contentIntent)

                // Reposting pushes every edit made since the last post, including the speed text
                // set by the listener.
                startForegroundNotification("273", notificationViews!!, intent)

                // Reschedules itself, so the loop runs until the handler queue is cleared.
                handler.postDelayed(this, refreshIntervalMs)
            }
        }
        // A repeated start replaces the running refresh loop instead of adding another.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(refreshTask, refreshIntervalMs)

        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // may then receive a null intent.
        return START_STICKY
    }
}
