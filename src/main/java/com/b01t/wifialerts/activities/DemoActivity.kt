/*
 * Promo screen built from a locally stored JSON file: init reads it through AppFileStore, parses
 * it with Gson into AdDataResponse and fills the logo, description and button texts from its
 * changeStatus part. The navigate button opens the promoted URL with an ACTION_VIEW intent, skip
 * moves on to MainActivity, and back closes the whole task.
 */
package com.b01t.wifialerts.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import callback.ActivityCallback
import base.BaseActivity
import app.binding.DemoBinding
import app.net.AppFileStore
import com.b01t.wifialerts.R
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.google.gson.Gson

class DemoActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: DemoBinding
    private lateinit var adData: AdDataResponse

    /**
     * A null URL does nothing; otherwise the system picks whichever app handles the link.
     */
    private fun openPlayStore(url: String?) {
        url?.let {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(it)
            })
        }
    }

    /**
     * The extra marks MainActivity's launch as coming from here, and finish removes this screen
     * from the back stack.
     */
    private fun goToMainActivity() {
        startActivity(Intent(this@DemoActivity, MainActivity::class.java).apply {
            putExtra("comeFromDemo", true)
        })
        finish()
    }

    private fun setClickListeners() {
        binding.navigate.setOnClickListener(this)
        binding.skip.setOnClickListener(this)
    }

    private fun init() {
        val response = AppFileStore.readDataFile(this)
        // adData is kept in a field so onClick can later read playStoreUrl from the same parsed
        // response.
        adData = Gson().fromJson(response, AdDataResponse::class.java)
        val data = adData.changeStatus

        try {
            Glide.with(this)
                .load(data?.appLogo)
                .into(binding.logo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.description.text = data?.description
        // "##" separates the app name from the button label
        val splitButtonText = data?.buttonText?.let {
            // dropLastWhile removes trailing empty parts: "Foo##Install" gives ["Foo", "Install"],
            // "Foo##Install##" also gives two parts, and "Foo##" gives only ["Foo"].
            it.split("##".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
        }

        // Only an exact two-part split fills both the app name and the button; any other count
        // puts the unsplit text on the button and leaves the app name unchanged.
        if (splitButtonText?.size == 2) {
            binding.appName.text = splitButtonText[0]
            binding.navigate.text = splitButtonText[1]
        } else {
            binding.navigate.text = data?.buttonText
        }

        setClickListeners()
    }

    /**
     * finishAffinity closes every activity in this task instead of going back, so back leaves the
     * app rather than reaching MainActivity.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvNavigate -> {
                openPlayStore(adData.changeStatus?.playStoreUrl)
            }

            R.id.tvSkip -> {
                goToMainActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun getActivityCallback(): ActivityCallback? = null

    override fun getTitleResId(): Int? = null
}
