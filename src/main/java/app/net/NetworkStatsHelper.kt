package app.net

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import app.model.AppTrafficModel
import app.model.TotalUsageModel

/**
 * Reads from NetworkStatsManager the traffic of the whole device and of each app (by uid) over a
 * time range. A query the system refuses (no usage access) counts as no traffic.
 */
class NetworkStatsHelper(private val networkStatsManager: NetworkStatsManager) {

    /** Mobile plus Wi-Fi traffic of the device. */
    fun getCombinedUsage(startTime: Long, endTime: Long, context: Context): TotalUsageModel {
        val mobile = getMobileUsage(startTime, endTime, context)
        val wifi = getWifiUsage(startTime, endTime)
        return TotalUsageModel(mobile.rxBytes() + wifi.rxBytes(), mobile.txBytes() + wifi.txBytes())
    }

    fun getMobileUsage(startTime: Long, endTime: Long, context: Context): TotalUsageModel =
        deviceUsage(ConnectivityManager.TYPE_MOBILE, startTime, endTime)

    fun getWifiUsage(startTime: Long, endTime: Long): TotalUsageModel =
        deviceUsage(ConnectivityManager.TYPE_WIFI, startTime, endTime)

    private fun deviceUsage(networkType: Int, startTime: Long, endTime: Long): TotalUsageModel {
        val bucket = try {
            networkStatsManager.querySummaryForDevice(networkType, null, startTime, endTime)
        } catch (e: Exception) {
            null
        }
        return TotalUsageModel(bucket?.rxBytes ?: 0, bucket?.txBytes ?: 0)
    }

    /**
     * One AppTrafficModel per uid with its Wi-Fi bytes as secondary (isWifi) or its mobile bytes as
     * primary, and the uid's first package with its label and icon when it has one. An empty
     * subscriberId matches every mobile network, as null does.
     */
    fun getAppTraffic(
        isWifi: Boolean,
        context: Context,
        startTime: Long,
        endTime: Long,
        subscriberId: String?
    ): ArrayList<Any> {
        val byUid = LinkedHashMap<Int, AppTrafficModel>()
        try {
            val stats = if (isWifi) {
                networkStatsManager.querySummary(ConnectivityManager.TYPE_WIFI, null, startTime, endTime)
            } else {
                networkStatsManager.querySummary(
                    ConnectivityManager.TYPE_MOBILE, subscriberId?.ifEmpty { null }, startTime, endTime
                )
            }
            val bucket = NetworkStats.Bucket()
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
                val model = byUid.getOrPut(bucket.uid) { newModel(context, bucket.uid) }
                if (isWifi) {
                    model.setSecondaryRx(model.secondaryRx() + bucket.rxBytes)
                    model.setSecondaryTx(model.secondaryTx() + bucket.txBytes)
                } else {
                    model.setPrimaryRx(model.primaryRx() + bucket.rxBytes)
                    model.setPrimaryTx(model.primaryTx() + bucket.txBytes)
                }
            }
            stats.close()
        } catch (e: Exception) {
        }
        return ArrayList(byUid.values)
    }

    private fun newModel(context: Context, uid: Int): AppTrafficModel {
        val model = AppTrafficModel()
        model.setUid(uid)
        val packageManager = context.packageManager
        val packageName = packageManager.getPackagesForUid(uid)?.firstOrNull()
        model.setPackageName(packageName)
        if (packageName != null) {
            try {
                val info = packageManager.getApplicationInfo(packageName, 0)
                model.setAppName(packageManager.getApplicationLabel(info).toString())
                model.setIcon(packageManager.getApplicationIcon(info))
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        return model
    }
}
