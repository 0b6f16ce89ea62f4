package network

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import listener.SpeedListener
import java.util.Locale

/**
 * Samples the device's traffic counters (TrafficStats totals, Mode.ALL) once a second on the main
 * looper and reports the upload and download speed since the previous sample to its listener.
 */
class TrafficMonitor(mode: Mode) {

    enum class Mode { ALL }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: SpeedListener? = null
    private var lastRx = 0L
    private var lastTx = 0L
    private var lastTime = 0L

    private val sample = object : Runnable {
        override fun run() {
            val now = SystemClock.elapsedRealtime()
            val rx = TrafficStats.getTotalRxBytes()
            val tx = TrafficStats.getTotalTxBytes()
            val seconds = (now - lastTime) / 1000.0
            if (seconds > 0) listener?.onSpeedChanged((tx - lastTx) / seconds, (rx - lastRx) / seconds)
            lastRx = rx
            lastTx = tx
            lastTime = now
            handler.postDelayed(this, 1000)
        }
    }

    fun start() {
        lastRx = TrafficStats.getTotalRxBytes()
        lastTx = TrafficStats.getTotalTxBytes()
        lastTime = SystemClock.elapsedRealtime()
        handler.postDelayed(sample, 1000)
    }

    fun stop() {
        handler.removeCallbacks(sample)
    }

    fun release() {
        listener = null
    }

    fun setListener(listener: SpeedListener) {
        this.listener = listener
    }
}

/** A speed in bytes per second for people: "1.5 KB/s", or in bits with useBits: "12.0 Kbps". */
fun formatSpeed(speed: Double, useBits: Boolean): String {
    val units = if (useBits) arrayOf("bps", "Kbps", "Mbps", "Gbps") else arrayOf("B/s", "KB/s", "MB/s", "GB/s")
    val step = if (useBits) 1000.0 else 1024.0
    var value = if (useBits) speed * 8 else speed
    var index = 0
    while (value >= step && index < units.size - 1) {
        value /= step
        index++
    }
    return String.format(Locale.US, "%.1f %s", value, units[index])
}
