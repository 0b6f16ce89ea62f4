package utils

import android.content.Context
import android.net.wifi.WifiManager

/** Quality word for a signal given as its positive dBm magnitude (67 for -67 dBm). */
fun getSignalQualityText(context: Context, strength: Int): String {
    return getRssiLabel(context, -strength)
}

/**
 * Reconnects to the saved network named ssid (quoted, as WifiInfo gives it); false when the network
 * is not saved or the reconnect is refused.
 */
@Suppress("DEPRECATION")
fun connectToNetwork(ssid: String, wifiManager: WifiManager?): Boolean {
    if (wifiManager == null) return false
    val network = wifiManager.configuredNetworks?.firstOrNull { it.SSID == ssid } ?: return false
    wifiManager.disconnect()
    return wifiManager.enableNetwork(network.networkId, true) && wifiManager.reconnect()
}
