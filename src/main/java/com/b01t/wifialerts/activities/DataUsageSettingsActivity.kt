/*
 * Settings screen for data-usage alerts: one master switch turns the usage service on or off, and
 * three child switches choose which alerts are kept in AppPref. onCreate inflates the binding, and
 * init loads ads, sets up the toolbar, restores the saved switch states and only then attaches
 * listeners. Turning the master on goes through enableDataUsage, which saves the flag, brightens
 * the child rows and starts UsageServices if it is not already running. Turning it off dims and
 * disables the child switches, stops the service and clears the flag, while the child switches
 * keep their own saved values.
 */
package com.b01t.wifialerts.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import callback.ActivityCallback
import base.BaseActivity
import app.binding.DataUsageSettingsBinding
import app.net.ActivityUtils
import app.net.AppConstants
import utils.isServiceRunning
import com.b01t.wifialerts.R
import com.b01t.wifialerts.service.UsageServices
import com.common.module.storage.AppPref

class DataUsageSettingsActivity: BaseActivity(), ActivityCallback, View.OnClickListener {
    private lateinit var binding: DataUsageSettingsBinding


    /**
     * Sets the title and description colours of the three child rows and enables or disables their
     * switches together, so the rows look the same as the master switch's state.
     */
    private fun updateSwitchStyle(
        titleColorRes: Int,
        descriptionColorRes: Int,
        isEnableForAll: Boolean,
        thumbRes: Int,
        trackRes: Int
    ) {
        binding.tvDailyDataUsage.setTextColor(ContextCompat.getColor(this, titleColorRes))
        binding.tvDailyDataUsageTxt.setTextColor(ContextCompat.getColor(this, descriptionColorRes))

        binding.tvWifiUsage.setTextColor(ContextCompat.getColor(this, titleColorRes))
        binding.tvWifiUsageText.setTextColor(ContextCompat.getColor(this, descriptionColorRes))

        binding.tvSpeed.setTextColor(ContextCompat.getColor(this, titleColorRes))
        binding.tvSpeedText.setTextColor(ContextCompat.getColor(this, descriptionColorRes))

        binding.cbDailyDataUsage.isEnabled = isEnableForAll
        binding.cbWifiUsage.isEnabled = isEnableForAll
        binding.cbSpeed.isEnabled = isEnableForAll
    }

    /**
     * The master switch defaults to off and each child defaults to on, so a first launch shows the
     * children checked but greyed out until the master is turned on.
     */
    private fun loadSwitchStates() {
        binding.cbDataUsage.isChecked = AppPref.getInstance().sharedPreferences.getBoolean("switch_data_usage", false)
        binding.cbDailyDataUsage.isChecked =
            AppPref.getInstance().sharedPreferences.getBoolean("switch_daily_data_usage", true)
        binding.cbWifiUsage.isChecked =
            AppPref.getInstance().sharedPreferences.getBoolean("switch_wifi_usage", true)
        binding.cbSpeed.isChecked = AppPref.getInstance().sharedPreferences.getBoolean("switch_dl_up_speed", true)

        // When the saved master state is on, this also restarts UsageServices if it is not already
        // running, so opening the screen brings the service back.
        if (binding.cbDataUsage.isChecked) {
            enableDataUsage()
        } else {
            updateSwitchStyle(
                R.color.txt_card_color_70,
                R.color.txt_card_color_50,
                false,
                R.drawable.drawable_switch_thumb_disable,
                R.drawable.drawable_switch_track_disable
            )
        }
    }

    private fun setBackButtonListener() {
        binding.toolbarLayout.ivEnd.setOnClickListener(this)
    }

    /**
     * Each child switch writes its own key straight to AppPref on every change; only the master
     * switch also changes the UI and the service.
     */
    private fun setSwitchListeners() {
        binding.cbDataUsage.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableDataUsage()
            } else {
                updateSwitchStyle(
                    R.color.txt_card_color_70,
                    R.color.txt_card_color_50,
                    false,
                    R.drawable.drawable_switch_thumb_disable,
                    R.drawable.drawable_switch_track_disable
                )

                // stopService and the preference write share one try block, and any exception is
                // only printed, so the switch stays unchecked whatever the outcome.
                try {
                    this@DataUsageSettingsActivity.stopService(
                        Intent(
                            this@DataUsageSettingsActivity,
                            UsageServices::class.java
                        )
                    )
                    AppPref.getInstance().setValue("switch_data_usage", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        binding.cbDailyDataUsage.setOnCheckedChangeListener { _, isChecked ->
            AppPref.getInstance().setValue("switch_daily_data_usage", isChecked)
        }

        binding.cbWifiUsage.setOnCheckedChangeListener { _, isChecked ->
            AppPref.getInstance().setValue("switch_wifi_usage", isChecked)
        }

        binding.cbSpeed.setOnCheckedChangeListener { _, isChecked ->
            AppPref.getInstance().setValue("switch_dl_up_speed", isChecked)
        }
    }

    /**
     * loadSwitchStates must run before setSwitchListeners: setting isChecked while restoring would
     * otherwise fire the listeners and write to AppPref, or call stopService, again.
     */
    private fun init() {
        ActivityUtils.loadBannerAd(this@DataUsageSettingsActivity, binding.adsLayout.contentLayout)
        ActivityUtils.loadInterstitialAd(this@DataUsageSettingsActivity)
        setToolbar(binding.toolbarLayout)
        setBackButtonListener()
        setUpToolbar()

        loadSwitchStates()
        setSwitchListeners()
    }

    private fun enableDataUsage() {
        updateSwitchStyle(
            R.color.txt_card_color,
            R.color.txt_card_color_70,
            true,
            R.drawable.drawable_switch_thumb,
            R.drawable.drawable_switch_track
        )
        AppPref.getInstance().setValue("switch_data_usage", true)
        // The running check keeps a second start request from being sent when the switch is turned
        // on again or the screen is reopened.
        if (!isServiceRunning(this, UsageServices::class.java)) {
            val intent = Intent(this, UsageServices::class.java)
            // From Android O a service started from the app must use startForegroundService; older
            // versions use a plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    private fun setUpToolbar() {
        binding.toolbarLayout.tvToolbarTitle.text = getString(R.string.data_usage_settings)
        binding.toolbarLayout.ivEnd.visibility = View.VISIBLE
        binding.toolbarLayout.ivEnd.setImageResource(R.drawable.ic_back)
    }

    /**
     * After the normal back handling finishes the screen, this sets the launched-from-notification
     * flag and asks ActivityUtils to show an interstitial.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppConstants.setLaunchedFromNotifFlag(true)
        ActivityUtils.showInterstitialAd(this)
    }

    /**
     * The toolbar's end icon is given the back arrow in setUpToolbar, so a tap on it is handled
     * the same as the system back button.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.ivEnd) {
            onBackPressed()
        }
    }

    /**
     * Runs the same banner and interstitial loading that init does.
     */
    override fun onComplete() {
        ActivityUtils.loadBannerAd(this@DataUsageSettingsActivity, binding.adsLayout.contentLayout)
        ActivityUtils.loadInterstitialAd(this@DataUsageSettingsActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataUsageSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Supplies this activity as its own ActivityCallback, which is what makes onComplete reachable
     * through that interface.
     */
    override fun getActivityCallback(): ActivityCallback? {
        return this@DataUsageSettingsActivity
    }

    override fun getTitleResId(): Int? = null
}
