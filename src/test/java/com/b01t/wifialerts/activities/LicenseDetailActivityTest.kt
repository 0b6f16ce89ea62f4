/*
 * Checks two web-page screens under Robolectric. The licence screen must title its toolbar with
 * the licence-credits string, load the bundled licence page from the app's assets into its
 * WebView, and finish when its toolbar end icon is tapped. The shared privacy-policy screen must
 * load whatever address arrives in its "url" extra. Both tests read the WebView's last loaded URL
 * through its shadow, so no page is actually fetched.
 */
package com.b01t.wifialerts.activities

import android.content.Intent
import com.b01t.wifialerts.R
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class LicenseDetailActivityTest {

    @Test
    fun showsTheLicencePageUnderItsTitleAndBackCloses() {
        // setup() runs create, start and resume, so the title and the page load are already done
        // when the views are read.
        val activity = Robolectric.buildActivity(LicenseDetailActivity::class.java).setup().get()

        // The toolbar title view comes from the common module's resources, not from the app's.
        val title = activity.findViewById<TextView>(com.module.R.id.tvToolbarTitle)
        assertEquals(activity.getString(R.string.license_credits), title.text.toString())
        val webView = activity.findViewById<WebView>(R.id.wvAll)
        assertEquals("file:///android_asset/license/license.html", shadowOf(webView).lastLoadedUrl)

        // On this screen the toolbar's end icon acts as back, so the test expects finishing rather
        // than a newly started screen.
        activity.findViewById<android.view.View>(R.id.ivEnd).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyPolicyLoadsTheGivenUrl() {
        // The extra's key must be exactly "url", because that is the key the privacy screen reads.
        val intent = Intent(RuntimeEnvironment.getApplication(),
            PrivacyPolicyActivity::class.java).putExtra("url", "http://127.0.0.1:8081/policy")
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.wvAll)
        assertEquals("http://127.0.0.1:8081/policy", shadowOf(webView).lastLoadedUrl)
    }
}
