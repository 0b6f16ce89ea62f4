package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkStats
import android.net.NetworkTemplate
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy

/**
 * Gives Robolectric a netstats system service holding usage records (network, uid, time, bytes).
 * The real NetworkStatsManager reads them through a session answering every summary with the
 * records of the template's network whose time lies in [start, end).
 */
object UsageRecords {
    private class Record(val matchRule: Int, val uid: Int, val time: Long, val rx: Long, val tx: Long)

    private val records = mutableListOf<Record>()

    /** Summaries answered since [install]. */
    var queries = 0

    /** Runs on the querying thread before each summary is answered. */
    var beforeAnswer: () -> Unit = {}

    fun install() {
        records.clear()
        queries = 0
        beforeAnswer = {}
        val session = fake(INetworkStatsSession::class.java) { name, args ->
            if (name.startsWith("get") && name.contains("Summary")) summary(args[0] as NetworkTemplate, args[1] as Long, args[2] as Long) else null
        }
        val service = fake(INetworkStatsService::class.java) { name, _ -> if (name.startsWith("openSession")) session else null }
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService::class.java, service)
    }

    fun add(networkType: Int, uid: Int, time: Long, rx: Long, tx: Long) {
        val rule = if (networkType == ConnectivityManager.TYPE_WIFI) NetworkTemplate.MATCH_WIFI else NetworkTemplate.MATCH_MOBILE
        records += Record(rule, uid, time, rx, tx)
    }

    private fun summary(template: NetworkTemplate, start: Long, end: Long): NetworkStats {
        queries++
        beforeAnswer()
        val stats = NetworkStats(0L, 1)
        records.filter { it.matchRule == template.matchRule && it.time >= start && it.time < end }
            .forEach { stats.insertEntry(null, it.uid, 0, 0, it.rx, 1, it.tx, 1, 0) }
        return stats
    }

    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> type.simpleName
                else -> answer(method.name, args ?: emptyArray())
            }
        })
}
