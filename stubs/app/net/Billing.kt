package app.net

import android.app.Activity

/**
 * Stand-in for the store's billing library behind the ad-free purchase. Nothing is ever paid here:
 * a purchase answers unpaid, unless a test has set paid itself.
 */
object Billing {

    /** Set only by a test's own call. */
    var paid: Boolean = false

    fun purchase(activity: Activity, onResult: (paid: Boolean) -> Unit) {
        onResult(paid)
    }
}
