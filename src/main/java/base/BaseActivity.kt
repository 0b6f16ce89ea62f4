package base

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.ToolbarLayoutBinding
import app.net.AdSdk
import app.net.Billing
import app.net.UserConsent
import callback.ActivityCallback
import com.b01t.wifialerts.datalayers.serverad.OnAdLoaded
import com.common.module.storage.AppPref

/**
 * Base of every screen: installs the shared toolbar and its title, shows short messages, keeps the
 * flag for a screen of another app opened from here, and calls the screen's ActivityCallback once
 * its own setup is done.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /** True while a screen of another app (settings, panels) opened from this app is in front. */
        var isExternalScreenOpen: Boolean = false
    }

    abstract fun getTitleResId(): Int?

    abstract fun getActivityCallback(): ActivityCallback?

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The subclass has built its views in onCreate by now, so its callback may use them once
        // the ad SDK is up.
        AdSdk.initialize(this) { getActivityCallback()?.onComplete() }
    }

    fun setToolbar(toolbar: ToolbarLayoutBinding) {
        setSupportActionBar(toolbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        getTitleResId()?.let { toolbar.tvToolbarTitle.setText(it) }
    }

    fun startScreen(intent: Intent) {
        startActivity(intent)
    }

    fun showMessage(message: String, isShort: Boolean) {
        Toast.makeText(this, message, if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }

    /** Starts the ad SDK; the listener hears once it is done whether an ad was loaded. */
    fun initAds(listener: OnAdLoaded) {
        AdSdk.initialize(this) { isLoaded -> listener.adLoad(isLoaded) }
    }

    /** Buys the ad-free version; only a paid answer removes the ads. */
    fun purchase() {
        Billing.purchase(this) { paid -> if (paid) AppPref.getInstance().setValue(AppPref.REMOVE_ADS_KEY, true) }
    }

    /** Shows the ad consent form of the consent SDK. */
    fun showConsentForm() {
        UserConsent.showForm(this)
    }
}
