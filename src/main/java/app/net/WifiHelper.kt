/*
 * Answers yes-or-no questions about the current Wi-Fi link through WifiManager: whether the
 * supplicant has finished, whether the first DNS server falls outside a fixed list of ranges,
 * whether the connected network matches a saved secured configuration, whether the signal is
 * strong enough, and whether the BSSID looks real. Each check reads fresh state when called and
 * keeps nothing between calls. waitBriefly blocks the calling thread for 500 ms and always returns
 * true.
 */
package app.net

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.text.TextUtils

/**
 * Wi-Fi connection checks
 */
class WifiHelper(context: Context) {

    private val wifiManager: WifiManager?

    init {
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private fun bytesToInt(bytes: ByteArray): Int {
        var result = bytes[3].toInt() and 0xff
        val octet2 = bytes[2].toInt() shl 8 and 0xff00
        result = result or octet2
        val octet3 = bytes[1].toInt() shl 16 and 0xff0000
        result = result or octet3
        val octet4 = bytes[0].toInt() shl 24 and -0x1000000
        result = result or octet4
        return result
    }

    /**
     * Each segment is masked to eight bits, so 300 becomes 44. Extra segments are ignored, and
     * fewer than four segments or a non-number throws IllegalArgumentException.
     */
    private fun ipToBytes(ip: String): ByteArray {
        val octets = ByteArray(4)

        try {
            val segments = ip.split(".").toTypedArray()
            octets[0] = (segments[0].toInt() and 0xff).toByte()
            octets[1] = (segments[1].toInt() and 0xff).toByte()
            octets[2] = (segments[2].toInt() and 0xff).toByte()
            octets[3] = (segments[3].toInt() and 0xff).toByte()
            return octets
        } catch (ex: Exception) {
            throw IllegalArgumentException("$ip is invalid IP")
        }
    }

    fun waitBriefly(): Boolean {
        SystemClock.sleep(500L)
        return true
    }

    fun isSupplicantCompleted(): Boolean {
        // COMPLETED is the supplicant state reached once association and authentication have
        // finished.
        return wifiManager != null && wifiManager.connectionInfo.supplicantState == SupplicantState.COMPLETED
    }

    fun isDnsAllowed(): Boolean {
        // With no DHCP info, the DNS counts as allowed.
        var dnsAllowed = false
        if (wifiManager != null) {
            val dhcpInfo = wifiManager.dhcpInfo
            if (dhcpInfo == null) {
                dnsAllowed = true
            } else {
                // dns1 holds the first octet in its lowest byte; the ranges below hold it in the highest.
                var currentDns = Integer.reverseBytes(dhcpInfo.dns1)
                dnsAllowed = true
                val invalidDnsRanges = arrayOf(arrayOf("85.255.112.0", "85.255.127.255"), arrayOf("67.210.0.0", "67.210.15.255"), arrayOf("93.188.160.0", "93.188.167.255"), arrayOf("77.67.83.0", "77.67.83.255"), arrayOf("213.109.64.0", "213.109.79.255"),
                        arrayOf("64.28.176.0", "64.28.191.255"))

                // The first range whose bounds test holds sets the result to false and stops the
                // loop; otherwise the result stays true.
                for(i in invalidDnsRanges.indices) {
                    val lower = ipToBytes(invalidDnsRanges[i][0])
                    val higher = ipToBytes(invalidDnsRanges[i][1])
                    if (bytesToInt(lower) + 1 <= currentDns && currentDns < bytesToInt(higher)) {
                        dnsAllowed = false
                        break
                    }
                }
            }
        }
        return dnsAllowed
    }

    fun isConnectedNetworkSecured(): Boolean {
        var secured = false
        if (wifiManager != null) {
            // Get stored networks
            val savedConnections: MutableList<WifiConfiguration>? = wifiManager.configuredNetworks
            val wifiInfo = wifiManager.connectionInfo
            if (savedConnections != null && !savedConnections.isEmpty()) {
                // The last matching stored network decides; it counts only if it is secured
                for(wifiConfiguration in savedConnections) {
                    // Quotes are stripped from both SSIDs, so a quoted name matches its bare saved
                    // form; the network id must match as well.
                    if (wifiInfo.ssid.replace("\"", "") == wifiConfiguration.SSID.replace("\"", "") && wifiInfo.networkId == wifiConfiguration.networkId) {
                        // Any of the allowedKeyManagement bits WPA_PSK, WPA_EAP or IEEE8021X, or a
                        // first WEP key, counts as secured.
                        secured = wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) || wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) || wifiConfiguration.allowedKeyManagement.get(
                                WifiConfiguration.KeyMgmt.IEEE8021X) || wifiConfiguration.wepKeys[0] != null
                    }
                }
            }
        }
        return secured

    }

    fun hasGoodSignal(): Boolean {
        // Levels run from 0 to 4 here, and a level of 2 or above counts as good.
        return wifiManager != null && WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, 5) >= 2
    }

    fun hasValidConnection(): Boolean {
        var valid = false
        if (wifiManager != null) {
            val connectedWifiInfo = wifiManager.connectionInfo

            if (connectedWifiInfo == null) {
                return false
            } else {
                val bssid = connectedWifiInfo.bssid
                valid = true

                // A null or empty BSSID, any of the three listed BSSID strings, or network id -1
                // (not associated with a network) marks the link invalid.
                if (TextUtils.isEmpty(bssid) || connectedWifiInfo.networkId == -1 || bssid == "<none>" || bssid == "00:00:00:00:00:00" || bssid == "20:00:00:00:00:00") {
                    valid = false
                }
            }
        }
        return valid
    }
}
