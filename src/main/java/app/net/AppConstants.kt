/*
 * Holds app-wide keys, a file name, a default count, two time formats and two in-memory flags in
 * one singleton. Callers read values through getters, and only the ad flag and the
 * launched-from-notification flag can be changed. Both flags start false on each process start,
 * are not saved anywhere by this code, and are shared by every caller in the process.
 */
package app.net

import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat

object AppConstants {

    private var adDataFileName: String = "adDataFile"
    private var launchedFromNotifKey: String = "launchedFromNotif"
    private const val wifiConnectionKey: String = "connection_wifi"
    private const val dataConnectionKey: String = "connection_data"
    private const val notificationAlertIdKey: String = "notification_alert_id"
    private const val defaultCount: Int = 9

    /**
     * Computed once, on first use of the object, from the external storage root; the image and
     * temp paths below are built from it.
     */
    private var baseDirPath: String =
        Environment.getExternalStorageDirectory().toString() + File.separator + "Photo Blender"
    private var imageDirPath: String = baseDirPath + File.separator + "Photo Blender Images"
    private var tempDirPath: String = baseDirPath + File.separator + ".temp"
    private var adEnabled: Boolean = false
    private var launchedFromNotifFlag: Boolean = false
    private val timeFormat12: SimpleDateFormat = SimpleDateFormat("hh:mm aa")
    private val timeFormat24: SimpleDateFormat = SimpleDateFormat("HH:mm")

    fun getAdDataFileName(): String {
        return adDataFileName
    }

    fun getLaunchedFromNotifKey(): String {
        return launchedFromNotifKey
    }

    fun getNotificationAlertIdKey(): String {
        return notificationAlertIdKey
    }

    fun getDefaultCount(): Int {
        return defaultCount
    }

    /**
     * Returns the one shared formatter, so a caller that changes its time zone or pattern changes
     * it for every caller.
     */
    fun getTimeFormat24(): SimpleDateFormat {
        return timeFormat24
    }

    fun isAdEnabled(): Boolean {
        return adEnabled
    }

    fun isLaunchedFromNotifFlag(): Boolean {
        return launchedFromNotifFlag
    }

    fun setAdEnabled(adEnabled: Boolean) {
        this.adEnabled = adEnabled
    }

    fun setLaunchedFromNotifFlag(launchedFromNotifFlag: Boolean) {
        this.launchedFromNotifFlag = launchedFromNotifFlag
    }

}
