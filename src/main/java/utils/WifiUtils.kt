package utils

import android.content.Context
import com.b01t.wifialerts.R
import java.net.Inet4Address
import java.net.NetworkInterface

/** The strongest security an access point's capabilities string announces, e.g. "[WPA2-PSK-CCMP][ESS]" gives "WPA2". */
fun getSecurityType(capabilities: String?): String {
    val caps = capabilities ?: ""
    return when {
        caps.contains("SAE") || caps.contains("WPA3") -> "WPA3"
        caps.contains("WPA2") || caps.contains("RSN") -> "WPA2"
        caps.contains("WPA") -> "WPA"
        caps.contains("WEP") -> "WEP"
        else -> "Open"
    }
}

/** A word for a signal level in dBm: -50 and up excellent, to -60 good, to -70 fair, below weak. */
fun getRssiLabel(context: Context, level: Int): String {
    return context.getString(
        when {
            level >= -50 -> R.string.signal_excellent
            level >= -60 -> R.string.signal_good
            level >= -70 -> R.string.signal_fair
            else -> R.string.signal_weak
        }
    )
}

/** This device's first IPv4 address that is not a loopback one, or null when it has none. */
fun getLocalIpAddress(): String? {
    val interfaces = NetworkInterface.getNetworkInterfaces()?.toList() ?: return null
    return interfaces.flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
}
