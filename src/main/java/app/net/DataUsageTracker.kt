/*
 * Adds up device-wide traffic bytes for a time range from NetworkStatsManager summaries. The Wi-Fi
 * summary is walked first, then the mobile one, and each bucket's sent and received counts go into
 * separate running totals. The result puts mobile first and Wi-Fi second. Errors never reach the
 * caller, and any total not yet summed stays zero.
 */
package app.net

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager

/**
 * Tracks network data usage
 */
class DataUsageTracker(private val networkStatsManager: NetworkStatsManager,
                       private val subscriberId: String?, private val context:
                       Context) {
    /**
     * Returns the mobile and the Wi-Fi byte totals (sent plus received) for the given time range.
     */
    fun measureDataUsage(interval: Pair<Long, Long>): Pair<Long, Long> {
        // Both ends are passed to querySummary as epoch milliseconds.
        val (startTime, endTime) = interval
        var mobileRxBytes: Long = 0
        var mobileTxBytes: Long = 0
        var wifiRxBytes: Long = 0
        var wifiTxBytes: Long = 0
        // A failure in the Wi-Fi query or its loop jumps past the mobile query as well, so the
        // mobile total stays zero.
        try {
            val summaryWifi: NetworkStats? = networkStatsManager.querySummary(ConnectivityManager.TYPE_WIFI, null, startTime, endTime)
            if (summaryWifi != null) {
                while (summaryWifi.hasNextBucket()) {
                    // getNextBucket fills the bucket it is given, so a fresh one is made for each
                    // step.
                    val bucket = NetworkStats.Bucket()
                    summaryWifi.getNextBucket(bucket)
                    wifiTxBytes += bucket.txBytes
                    wifiRxBytes += bucket.rxBytes
                }
                summaryWifi.close()
            }
            // A failing mobile query keeps the Wi-Fi totals
            try {
                val summaryMobile: NetworkStats? = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE, null, startTime, endTime)
                if (summaryMobile != null) {
                    while (summaryMobile.hasNextBucket()) {
                        val bucket = NetworkStats.Bucket()
                        summaryMobile.getNextBucket(bucket)
                        mobileTxBytes += bucket.txBytes
                        mobileRxBytes += bucket.rxBytes
                    }
                    summaryMobile.close()
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }

        // For example, 100 bytes sent and 300 received give 400.
        val mobileUsage = mobileTxBytes + mobileRxBytes
        val wifiUsage = wifiTxBytes + wifiRxBytes
        return Pair(mobileUsage, wifiUsage)
    }
}
