/*
 * Reports the device's connection state from the Android connectivity and telephony services:
 * which transport is active, roaming, the mobile data generation, whether data is off, and a 0–100
 * signal score from cell info. Transport checks use NetworkCapabilities from API level Q and the
 * older NetworkInfo below it. isInternetReachable builds on the transport checks, and
 * hasSignalLevelAtLeast picks one of the per-technology signal scorers. The class keeps no state,
 * and every method looks up its system service again from the Context passed in.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkInfo
import android.os.Build
import android.os.Build.VERSION_CODES.N
import android.os.Build.VERSION_CODES.Q
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import android.telephony.TelephonyManager.NETWORK_TYPE_UNKNOWN
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class NetworkStatus {

    /**
     * Only the pre-Q branches of the transport checks call this; newer releases read
     * NetworkCapabilities instead.
     */
    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val cm: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo
    }

    private fun isOnFastDataNetwork(context: Context): Boolean {
        val tm: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Reading dataNetworkType needs the phone-state permission, and nothing here catches a
        // SecurityException, so one would reach the caller.
        if (Build.VERSION.SDK_INT >= N) {
            return isFastDataNetworkType(tm.dataNetworkType)
        } else {
            TODO("VERSION.SDK_INT < N")
        }
    }

    /**
     * Clamps CDMA dBm to [-113, -50) and maps it linearly over a 62 dB span, so -82 dBm gives
     * 31*100/62 = 50. A reading of -50 or above counts as out of range and scores 0, not 100.
     */
    private fun cdmaSignalLevel(cell: CellInfoCdma): Int {
        var dbm = cell.cellSignalStrength.cdmaDbm
        if (dbm !in -113 until -50) {
            dbm = -113
        }
        val signalLevel = (dbm + 113) * 100 / 62
        return if (signalLevel <= 100) {
            signalLevel
        } else {
            100
        }
    }

    /**
     * Same scale as the CDMA scorer: -113 dBm gives 0 and -51 dBm gives 62*100/62 = 100.
     */
    private fun gsmSignalLevel(cell: CellInfoGsm): Int {
        var dbm = cell.cellSignalStrength.dbm
        if (dbm !in -113 until -50) {
            dbm = -113
        }
        val signalLevel = (dbm + 113) * 100 / 62
        return if (signalLevel <= 100) {
            signalLevel
        } else {
            100
        }
    }

    /**
     * From Q onward this scores RSSI instead of the dbm value. Either reading is clamped to [-140,
     * -42) over a 97 dB span, so -90 gives 50*100/97 = 51.
     */
    private fun lteSignalLevel(cell: CellInfoLte): Int {
        var dbm = if (Build.VERSION.SDK_INT < Q) {
            cell.cellSignalStrength.dbm
        } else {
            cell.cellSignalStrength.rssi
        }
        if (dbm !in -140 until -42) {
            dbm = -140
        }
        val signalLevel =  (dbm + 140) * 100 / 97
        return if (signalLevel <= 100) {
            signalLevel
        } else {
            100
        }
    }

    /**
     * Uses the LTE range and span but never reads RSSI; -43 dBm gives 97*100/97 = 100, and -42 or
     * above drops to 0.
     */
    private fun nrSignalLevel(cell: CellInfoNr): Int {
        val dbm = cell.cellSignalStrength.dbm

        val clampedDbm: Int = if (dbm in -140 until -42) {
            dbm
        } else {
            -140
        }
        val signalLevel =  (clampedDbm + 140) * 100 / 97
        return if (signalLevel <= 100) {
            signalLevel
        } else {
            100
        }
    }

    /**
     * The TD-SCDMA and WCDMA scorers share a [-120, -23) range over 96 dB, so -72 dBm gives
     * 48*100/96 = 50.
     */
    private fun tdscdmaSignalLevel(cell: CellInfoTdscdma): Int {
        var dbm = cell.cellSignalStrength.dbm

        if (dbm !in -120 until -23) {
            dbm = -120
        }
        val signalLevel = (dbm + 120) * 100 / 96
        return if (signalLevel <= 100) {
            signalLevel
        } else {
            100
        }
    }

    private fun wcdmaSignalLevel(cell: CellInfoWcdma): Int {
        var dbm = cell.cellSignalStrength.dbm

        if (dbm !in -120 until -23) {
            dbm = -120
        }
        val signalLevel =  (dbm + 120) * 100 / 96
        return if (signalLevel <= 100) {
            signalLevel
        } else {
            100
        }
    }

    /**
     * Scores only the first entry of allCellInfo. An empty list makes index 0 throw, and so does a
     * denied permission; the catch turns either into false. Below Q, TD-SCDMA and NR entries leave
     * the score at 0, as does any other cell type. A score of 0 still passes when minSignalLevel
     * is 0 or less.
     */
    fun hasSignalLevelAtLeast(context: Context, minSignalLevel: Int): Boolean {
        try {
            val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val cellInfos = tm.allCellInfo
            var signalLevel = 0
            when (cellInfos[0]) {
                is CellInfoWcdma -> {
                    signalLevel = wcdmaSignalLevel(cellInfos[0] as CellInfoWcdma)
                }
                is CellInfoGsm -> {
                    signalLevel = gsmSignalLevel(cellInfos[0] as CellInfoGsm)
                }
                is CellInfoLte -> {
                    signalLevel = lteSignalLevel(cellInfos[0] as CellInfoLte)
                }
                is CellInfoCdma -> {
                    signalLevel = cdmaSignalLevel(cellInfos[0] as CellInfoCdma)
                }
                else -> if (Build.VERSION.SDK_INT >= Q) {
                    when (cellInfos[0]) {
                        is CellInfoTdscdma -> {
                            signalLevel = tdscdmaSignalLevel(cellInfos[0] as CellInfoTdscdma)
                        }
                        is CellInfoNr -> {
                            signalLevel = nrSignalLevel(cellInfos[0] as CellInfoNr)
                        }
                    }
                }
            }
            if (signalLevel>=minSignalLevel)
                return true

        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

    /**
     * Maps the current data network type to a display label; any type not listed, including
     * NETWORK_TYPE_UNKNOWN, yields "unknown". IWLAN is labelled "LTE", and EHRPD, HSPAP and
     * TD-SCDMA share "H+".
     */
    fun getNetworkGeneration(context: Context): String {
        val mTelephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return when (mTelephonyManager.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS"
            TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "GSM"
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA -> "H"
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "LTE"
            TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "H+"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "unknown"
        }
    }

    /**
     * Probes a fixed HTTP address only when Wi‑Fi or cellular is the active transport, and counts
     * only an exact 200 reply as reachable. The call blocks on network I/O, and Android rejects
     * network use on the main thread by default with an exception that is not an IOException.
     */
    fun isInternetReachable(context: Context): Boolean {

        if (isWifiConnected(context) || isCellularConnected(context)) {

            try {
                val connection =
                    URL("http://www.google.com").openConnection() as HttpURLConnection
                connection.setRequestProperty("User-Agent", "Test")
                connection.setRequestProperty("Connection", "close")
                // Only the connect step is bounded, at 1500 ms; reading the response code has no
                // timeout set here.
                connection.connectTimeout = 1500
                connection.connect()
                return connection.responseCode == HttpURLConnection.HTTP_OK
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Public entry point for the private type check.
     */
    fun hasFastCellularData(context: Context): Boolean {
        return isOnFastDataNetwork(context)
    }

    fun isCellularConnected(context: Context): Boolean {
        val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From Q, the result depends only on the active network having a cellular transport. Below
        // Q, it needs a connected NetworkInfo of TYPE_MOBILE.
        if (Build.VERSION.SDK_INT >= Q) {
            val network: Network? = cm.activeNetwork
            val capabilities: NetworkCapabilities? = cm.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasTransport(TRANSPORT_CELLULAR)) {
                return true
            }
        } else {
            val activeNetwork: NetworkInfo? = getActiveNetworkInfo(context)
            if (activeNetwork != null) {
                return activeNetwork.isConnected && activeNetwork.type == TYPE_MOBILE
            }
        }
        return false
    }

    fun isWifiConnected(context: Context): Boolean {
        val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Follows the same split as isCellularConnected, but tests for a Wi‑Fi transport or
        // TYPE_WIFI.
        if (Build.VERSION.SDK_INT >= Q) {
            val network: Network? = cm.activeNetwork
            val cap: NetworkCapabilities? = cm.getNetworkCapabilities(network)
            return (cap != null && cap.hasTransport(TRANSPORT_WIFI))

        } else {
            val activeNetwork: NetworkInfo? = getActiveNetworkInfo(context)
            if (activeNetwork != null) {
                return activeNetwork.isConnected && activeNetwork.type == TYPE_WIFI
            }
        }
        return false
    }

    /**
     * Reports roaming only while cellular is the active transport, so a roaming SIM on Wi‑Fi gives
     * false.
     */
    fun isRoaming(context: Context): Boolean {
        if (isCellularConnected(context)) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.isNetworkRoaming
        }
        return false
    }

    /**
     * Treats NETWORK_TYPE_UNKNOWN as having no data connection. As with isOnFastDataNetwork, the
     * permission needed by dataNetworkType is not guarded here.
     */
    fun isDataDisconnected(context: Context): Boolean {
        val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        if (Build.VERSION.SDK_INT >= N) {
            return isNoDataNetworkType(tm.dataNetworkType)
        } else {
            TODO("VERSION.SDK_INT < N")
        }
    }

    // Network types that count as a fast mobile data connection: 3G, LTE (with IWLAN) and 5G. 2G
    // types such as GPRS and EDGE do not, so the low-speed alert reports them
    private fun isFastDataNetworkType(dataType: Int): Boolean {
        when (dataType) {
            NETWORK_TYPE_UMTS,
            NETWORK_TYPE_EVDO_0,
            NETWORK_TYPE_EVDO_A,
            NETWORK_TYPE_HSDPA,
            NETWORK_TYPE_HSUPA,
            NETWORK_TYPE_HSPA,
            NETWORK_TYPE_EVDO_B,
            NETWORK_TYPE_LTE,
            NETWORK_TYPE_EHRPD,
            NETWORK_TYPE_HSPAP,
            NETWORK_TYPE_TD_SCDMA,
            NETWORK_TYPE_IWLAN,
            NETWORK_TYPE_NR
                -> return true
            else -> return false
        }
    }

    /**
     * Every other type, known or not, counts as connected.
     */
    private fun isNoDataNetworkType(dataType: Int): Boolean {
        when (dataType) {
            NETWORK_TYPE_UNKNOWN -> return true
            else -> return false
        }
    }

    /**
     * Looks up the channel number for an exact centre frequency in MHz, so 2437 gives 6. It covers
     * 2.4 GHz channels 1–14 and 5 GHz channels 36–173. A frequency that is off-centre or in
     * another band returns 0. The map is rebuilt on every call.
     */
    fun getWifiChannelFromFrequency(freq: Int): Int {
        val wifiChannels = mapOf(
                2412 to 1,
                2417 to 2,
                2422 to 3,
                2427 to 4,
                2432 to 5,
                2437 to 6,
                2442 to 7,
                2447 to 8,
                2452 to 9,
                2457 to 10,
                2462 to 11,
                2467 to 12,
                2472 to 13,
                2484 to 14,
                5180 to 36,
                5200 to 40,
                5220 to 44,
                5240 to 48,
                5260 to 52,
                5280 to 56,
                5300 to 60,
                5320 to 64,
                5500 to 100,
                5520 to 104,
                5540 to 108,
                5560 to 112,
                5580 to 116,
                5600 to 120,
                5620 to 124,
                5640 to 128,
                5660 to 132,
                5680 to 136,
                5700 to 140,
                5745 to 149,
                5765 to 153,
                5785 to 157,
                5805 to 161,
                5825 to 165,
                5845 to 169,
                5865 to 173
        )

        return wifiChannels[freq] ?: 0
    }


}
