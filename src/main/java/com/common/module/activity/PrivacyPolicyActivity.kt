/*
 * Shows a page in a WebView under the layout's own title bar rather than the shared toolbar, so it
 * returns null for both the title and the callback.
 */
package com.common.module.activity

import android.os.Bundle
import android.view.View
import base.BaseActivity
import callback.ActivityCallback
import com.b01t.wifialerts.R
import com.common.module.databinding.CommanActivityWebviewAllBinding

/**
 * Shows the privacy policy page whose address comes in the "url" extra.
 */
class PrivacyPolicyActivity : BaseActivity() {
    private lateinit var binding: CommanActivityWebviewAllBinding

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
        binding.tvToolbarTitle.text = getString(R.string.privacy_policy)
        binding.ivEnd.visibility = View.VISIBLE
        // The end icon works as the back button.
        binding.ivEnd.setOnClickListener { onBackPressed() }
        // Without a "url" extra, nothing is loaded and the page stays blank.
        intent.getStringExtra("url")?.let { binding.wvAll.loadUrl(it) }
    }
}
