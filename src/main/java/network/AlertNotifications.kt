package network

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.b01t.wifialerts.R
import com.b01t.wifialerts.activities.SplashActivity
import com.common.module.storage.AppPref

/** Opens the app at its splash screen in a fresh task, as the usage notification does. */
fun createSplashIntent(context: Context): Intent {
    val intent = Intent(context, SplashActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

/**
 * Posts one alert notification in channelId (created on first use), opening intent on tap, and
 * saves its id under UNIQUE_NOTIFICATION_ID, where AlarmService looks for the notification to
 * cancel.
 */
fun showNotificationAndSaveId(context: Context, channelId: String, notificationId: Int, title: String, message: String, intent: Intent) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
    }
    val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.mipmap.ic_launcher_round)
        .setContentTitle(title)
        .setContentText(message)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .build()
    notificationManager.notify(notificationId, notification)
    AppPref.getInstance().setValue(AppPref.UNIQUE_NOTIFICATION_ID, notificationId)
}
