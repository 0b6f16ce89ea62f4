package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import base.BaseActivity
import java.net.NetworkInterface

fun isLocationEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return LocationManagerCompat.isLocationEnabled(locationManager)
}

/**
 * Opens this app's details in the system settings; the return arrives in the activity's
 * onActivityResult under requestCode.
 */
fun openAppSettings(activity: Activity, requestCode: Int) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", activity.packageName, null))
    BaseActivity.isExternalScreenOpen = true
    activity.startActivityForResult(intent, requestCode)
}

/** Opens this app's store page, in the store app when there is one, else in the browser. */
fun openStoreListing(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        context.startActivity(intent)
    }
}

/**
 * The wlan0 hardware address as upper-case hex pairs, each followed by ':' (so "AA:BB:...:FF:"),
 * or "" when there is no such interface or address.
 */
fun getWlan0MacAddress(context: Context): String {
    val wlan0 = NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name == "wlan0" }
    return wlan0?.hardwareAddress?.joinToString("") { String.format("%02X:", it) } ?: ""
}
