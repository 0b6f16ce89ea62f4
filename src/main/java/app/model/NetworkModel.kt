package app.model

/**
 * One access point of a Wi-Fi scan: its name, frequency (MHz), signal (dBm), channel, BSSID and
 * security label.
 */
data class NetworkModel(
    val wifiName: String?,
    val frequency: Int,
    val signalStrength: Int,
    val channel: Int,
    val bssid: String?,
    val security: String?
)
