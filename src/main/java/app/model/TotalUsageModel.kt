package app.model

/** Bytes received and sent over a time range. */
class TotalUsageModel(private val rxBytes: Long = 0, private val txBytes: Long = 0) {
    fun rxBytes(): Long = rxBytes
    fun txBytes(): Long = txBytes
}
