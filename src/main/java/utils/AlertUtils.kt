package utils

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.net.AppConstants
import com.b01t.wifialerts.notification.workmanager.AlertNotificationWorkManager
import com.b01t.wifialerts.service.AlarmService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The one id AlarmService is scheduled under, so each schedule replaces the previous one. */
private const val ALARM_JOB_ID = 1001

/**
 * Enqueues the alert worker as periodic work (every 15 minutes, WorkManager's shortest period)
 * under the unique name AppConstants.getNotificationAlertIdKey(), the name the alerts screen
 * cancels by.
 */
fun enqueueNotificationWork(context: Context) {
    val request = PeriodicWorkRequestBuilder<AlertNotificationWorkManager>(15, TimeUnit.MINUTES).build()
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        AppConstants.getNotificationAlertIdKey(), ExistingPeriodicWorkPolicy.KEEP, request)
}

/**
 * Schedules one run of AlarmService a minute from now; the service calls this again on each run.
 */
fun scheduleAlarmJob(context: Context) {
    val job = JobInfo.Builder(ALARM_JOB_ID, ComponentName(context, AlarmService::class.java))
        .setMinimumLatency(TimeUnit.MINUTES.toMillis(1))
        .build()
    (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
}

/** The time of day hour:minute as a Date (on 1 January 1970), or null when it does not parse. */
fun parseTime(hour: Int, minute: Int): Date? = try {
    SimpleDateFormat("H:m", Locale.US).parse("$hour:$minute")
} catch (e: ParseException) {
    null
}
