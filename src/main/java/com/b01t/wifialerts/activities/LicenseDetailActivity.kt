/*
 * Shows the license credits in a web view: onCreate inflates the shared web-view layout and calls
 * init, which styles the status bar, sets up the toolbar, insets the web view and then loads the
 * HTML files found in the license asset folder. The toolbar's end icon goes back to the previous
 * screen.
 */
package com.b01t.wifialerts.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.b01t.wifialerts.R
import com.common.module.databinding.CommanActivityWebviewAllBinding
import java.io.IOException
import base.BaseActivity
import callback.ActivityCallback

class LicenseDetailActivity : BaseActivity() {
    private lateinit var binding: CommanActivityWebviewAllBinding


    private fun onBackClicked(view: View) {
        onBackPressed()
    }


    private fun init() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setUpToolbar()
        // setMargins takes raw pixels, so this is a 20 px left and right inset, not dp.
        // Reassigning layoutParams afterwards is what makes the view apply it.
        val layoutParams = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            20,
            0, 20, 0
        )
        binding.wvAll.layoutParams = layoutParams
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        loadUrl()

    }

    private fun loadUrl() {
        val webView = binding.wvAll
        webView.clearCache(true)
        webView.getSettings().setBuiltInZoomControls(true)
        webView.setInitialScale(2)
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setUseWideViewPort(true)
        try {
            // assets.list returns names relative to the license folder, so each name is added to
            // the android_asset URL. Only non-empty names ending in .html are loaded.
            assets.list("license")!!.forEach { asset ->
                if (!TextUtils.isEmpty(asset) && asset.endsWith(".html")) {
                    webView.loadUrl("file:///android_asset/license/$asset")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        binding.ivEnd.visibility = View.VISIBLE
        binding.ivEnd.setOnClickListener { view -> onBackClicked(view) }
    }

    /**
     * Neither a title resource nor an activity callback is given to BaseActivity.
     */
    override fun getTitleResId(): Int? {
        return null
    }

    override fun getActivityCallback(): ActivityCallback? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
