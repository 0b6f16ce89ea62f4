package app.net

import android.content.Context

/**
 * Stand-in for the start-up of the ad SDK (and its ad server). No ad ever fills here: start-up ends
 * at once and reports that no ad was loaded.
 */
object AdSdk {

    fun initialize(context: Context, onDone: (isLoaded: Boolean) -> Unit) {
        onDone(false)
    }
}
