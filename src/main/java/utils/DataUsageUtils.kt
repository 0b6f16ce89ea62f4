package utils

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** Bytes as a size for people, in steps of 1024: "512 B", "1.50 KB", "2.00 MB". */
fun formatBytes(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var index = 0
    while (value >= 1024 && index < units.size - 1) {
        value /= 1024
        index++
    }
    return String.format(Locale.US, "%.2f %s", value, units[index])
}

/** The name of the mobile network operator, or null without a telephony service. */
fun getCarrierName(context: Context): String? {
    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return manager?.networkOperatorName
}

fun toGigabytes(bytes: Long): Double = bytes / (1024.0 * 1024.0 * 1024.0)

fun toMegabytes(bytes: Long): Double = bytes / (1024.0 * 1024.0)

fun toKilobytes(bytes: Long): Double = bytes / 1024.0
