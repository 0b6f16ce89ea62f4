package app.net

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Stand-in for the ad SDK behind the app's banner, interstitial and native ads. No ad ever fills
 * here: containers are hidden and every flow goes on as after a closed ad.
 */
object ActivityUtils {

    fun loadBannerAd(activity: Activity, container: ViewGroup) {
        container.visibility = View.GONE
    }

    fun loadInterstitialAd(activity: Activity) {}

    fun showInterstitialAd(activity: Activity) {}

    fun showNativeAd(activity: Activity, container: FrameLayout, isLarge: Boolean) {
        container.visibility = View.GONE
    }

    fun loadBanner(activity: Activity) {}

    fun isBannerAvailable(): Boolean = false

    fun showBanner(activity: Activity, container: ViewGroup) {
        container.visibility = View.GONE
    }
}
