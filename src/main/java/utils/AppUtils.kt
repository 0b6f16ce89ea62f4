package utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import app.net.NetworkStatus
import com.common.module.storage.AppPref
import java.util.Calendar

/** A Wi-Fi or mobile network is the active one. */
fun isNetworkConnected(context: Context): Boolean {
    return NetworkStatus().isWifiConnected(context) || NetworkStatus().isCellularConnected(context)
}

/** A service of this app with the given class is running. */
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    @Suppress("DEPRECATION")
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

/**
 * Minutes until the alerts may next go out: 0 outside the quiet time (FROM_ to TO_ hours and
 * minutes, past midnight when from is later than to), else the minutes until it ends. Equal bounds
 * (the default 00:00 to 00:00) set no quiet time.
 */
fun minutesUntilNextWindow(): Int {
    val pref = AppPref.getInstance()
    val from = pref.getValue(AppPref.FROM_HOURS, 0) * 60 + pref.getValue(AppPref.FROM_MINUTES, 0)
    val to = pref.getValue(AppPref.TO_HOURS, 0) * 60 + pref.getValue(AppPref.TO_MINUTES, 0)
    val calendar = Calendar.getInstance()
    val now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    val quiet = if (from <= to) now in from until to else now >= from || now < to
    return if (quiet) (to - now + 24 * 60) % (24 * 60) else 0
}

/** Offers the message to the apps that can send text, in the system's chooser. */
fun shareApp(context: Context, message: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
    context.startActivity(Intent.createChooser(intent, null))
}
