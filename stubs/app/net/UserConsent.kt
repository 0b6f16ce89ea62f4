package app.net

import android.app.Activity

/**
 * Stand-in for the consent SDK behind the ad consent form. There is no form to show here, so
 * asking for it shows nothing.
 */
object UserConsent {

    fun showForm(activity: Activity) {}
}
