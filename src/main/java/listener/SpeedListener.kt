package listener

/** Receives the current upload and download speed, in bytes per second. */
interface SpeedListener {
    fun onSpeedChanged(upSpeed: Double, downSpeed: Double)
}
