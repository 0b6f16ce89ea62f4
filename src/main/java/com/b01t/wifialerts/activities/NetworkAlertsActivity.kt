/*
 * Drives a screen that lets the user choose which network conditions raise alerts, set a quiet
 * time window and a signal threshold, and start or pause the alerts. Every choice is written to
 * AppPref shared preferences. restoreSettings reads them back into the views before setUpListeners
 * attaches the change listeners, so restoring the screen does not trigger writes or rescheduling.
 * While the master checkbox is on, each alert switch change cancels the unique notification work
 * and enqueues it again along with the alarm job. Quiet time and threshold values are picked in
 * Dialogs popups and re-read from preferences when those dialogs confirm.
 */
package com.b01t.wifialerts.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import base.BaseActivity
import callback.ActivityCallback
import com.b01t.wifialerts.R
import com.common.module.storage.AppPref
import com.travijuu.numberpicker.library.NumberPicker
import com.travijuu.numberpicker.library.Enums.ActionEnum
import app.binding.ActivityNetworkAlertsBinding
import app.net.ActivityUtils
import app.net.AppConstants
import app.net.Dialogs
import utils.enqueueNotificationWork
import utils.parseTime
import utils.scheduleAlarmJob

/**
 * Acts as its own click listener for the toolbar back icon, the start label, both quiet time cards
 * and the threshold row, and as its own ActivityCallback.
 */
class NetworkAlertsActivity : BaseActivity(), ActivityCallback, View.OnClickListener {
    private lateinit var binding: ActivityNetworkAlertsBinding
    private var numberPicker: NumberPicker? = null
    /**
     * All four quiet time fields at 0 count as unset, so a saved 00:00 to 00:00 window cannot be
     * told apart from none.
     */
    private var fromHours: Int = 0
    private  var fromMinutes: Int = 0
    private var toHours: Int = 0
    private  var toMinutes: Int = 0
    /**
     * 0 means THRESHOLD_VALUE was absent when restoreSettings read it; otherwise it holds the last
     * value set by the picker or the dialog.
     */
    private var threshold: Int = 0

    override fun getTitleResId(): Int? { return null }
    /**
     * Returning this activity makes onComplete below the callback hook, which reloads the ads.
     */
    override fun getActivityCallback(): ActivityCallback = this

    /*Functions*/
    override fun onBackPressed() {
        super.onBackPressed()
        // The interstitial request follows the default back handling.
        ActivityUtils.showInterstitialAd(this)
    }

    override fun onComplete() {
        ActivityUtils
            .loadBannerAd(this, binding.bannerLayout.contentLayout)
        // Each completion loads the banner and interstitial again, repeating the loads init
        // already made.
        ActivityUtils.loadInterstitialAd(this)
    }

    /*OnCreate*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetworkAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init(){
        ActivityUtils
            .loadBannerAd(this, binding.bannerLayout.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
        this.setToolbar(binding.tbMain)
        this.setClickListeners()
        this.setUpToolbar()
        // Order matters here. The picker must exist before restoreSettings calls
        // setControlsEnabled and before setUpThreshold sets its value. restoreSettings must fill
        // the time and threshold fields before setUpThreshold and updateQuietTimeLabels read them.
        // Listeners come last so the restored checked states do not fire them.
        this.setUpNumberPicker()
        this.restoreSettings()
        this.setUpThreshold()
        this.updateQuietTimeLabels()
        this.setUpListeners()
    }

    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.network_alerts)
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.ivEnd.setImageResource(R.drawable.ic_back)
        binding.tbMain.cbStart.visibility = View.VISIBLE
    }

    private fun setUpListeners() {
        binding.tbMain.cbStart.setOnCheckedChangeListener { _, isChecked ->
            this.onMasterToggled(isChecked)
        }

        binding.switchNoService.setOnCheckedChangeListener { _, isChecked ->
            this.onNoServiceToggled(isChecked)
        }

        binding.switchRoaming.setOnCheckedChangeListener { _, isChecked ->
            this.onRoamingToggled(isChecked)
        }

        binding.switchLowSignal.setOnCheckedChangeListener { _, isChecked ->
            this.onLowSignalToggled(isChecked)
        }

        binding.switchLowSpeed.setOnCheckedChangeListener { _, isChecked ->
            this.onLowSpeedToggled(isChecked)
        }

        binding.switchLowDataNetwork.setOnCheckedChangeListener { _, isChecked ->
            this.onLowDataToggled(isChecked)
        }
    }

    /**
     * The listener's argument is ignored, because toggleAlerts reads the checkbox state itself.
     */
    private fun onMasterToggled(isChecked: Boolean) = toggleAlerts()
    private fun onNoServiceToggled(isChecked: Boolean) {
        // Work is rescheduled only while alerts are running, but the preference is stored in
        // either case.
        if (binding.tbMain.cbStart.isChecked) rescheduleAlerts()
        AppPref.getInstance().setValue("SWITCH_NO_SERVICE", isChecked)
    }
    private fun onRoamingToggled(isChecked: Boolean) {
        if (binding.tbMain.cbStart.isChecked) rescheduleAlerts()
        AppPref.getInstance().setValue("SWITCH_ROAMING", isChecked)
    }
    private fun onLowSignalToggled(isChecked: Boolean) {
        if (binding.tbMain.cbStart.isChecked) rescheduleAlerts()
        AppPref.getInstance().setValue("SWITCH_LOW_SIGNAL", isChecked)
        // Turning low signal on dims and locks the threshold controls and stores the label's
        // current value; for example, a label of "35%" is stored as 35. Turning it off unlocks
        // them, which also re-enables dividerCount so showThresholdPicker can open again.
        if (isChecked){
            setControlsEnabled(false,
                ContextCompat.getColor(this, R.color.txt_card_color_70))
            AppPref.getInstance().setValue("THRESHOLD_VALUE", Integer.parseInt(
            binding.tvSignalThreshold.text.toString().replace("%", "")))
        }else {
            setControlsEnabled(true,
                ContextCompat.getColor(this, R.color.txt_card_color))
        }
    }
    private fun onLowSpeedToggled(isChecked: Boolean) {
        if (binding.tbMain.cbStart.isChecked) rescheduleAlerts()
        AppPref.getInstance().setValue("SWITCH_LOW_SPEED", isChecked)
    }
    private fun onLowDataToggled(isChecked: Boolean) {
        if (binding.tbMain.cbStart.isChecked) rescheduleAlerts()
        AppPref.getInstance().setValue("SWITCH_LOW_DATA_NETWORK", isChecked)
    }

    private fun updateQuietTimeLabels() {
        // Nothing saved yet: fall back to a 22:00 - 05:00 quiet time
        if (fromHours == 0 && fromMinutes == 0 && toHours == 0 && toMinutes == 0) {
            // These defaults live only in the fields and are not saved. Because this runs during
            // init, the quiet time dialogs then open with 22:00 or 05:00 as their starting hour
            // and minute.
            fromHours = 22
            fromMinutes = 0
            toHours = 5
            toMinutes = 0
        }

        val fromT = parseTime(fromHours, fromMinutes)
        val toT = parseTime(toHours, toMinutes)

        val  formattedFrom = if (fromT != null) {
            AppConstants.getTimeFormat24().format(fromT)
        } else null
        val  formattedTo = if (toT != null) {
            AppConstants.getTimeFormat24().format(toT)
        } else null
        binding.tvQuietTimeFrom.text = "$formattedFrom ${getString(R.string.hrs_val)}"
        binding.tvQuietTimeTo.text = "$formattedTo ${getString(R.string.hrs_val)}"
    }

    private fun setUpNumberPicker() {
        numberPicker = findViewById(R.id.number_picker)
        // Limits the picker to the range 5 through 100.
        numberPicker?.max = 100
        numberPicker?.min = 5
        numberPicker?.setUnit(1)
    }

    private fun loadFromTime() {
        // Missing keys read as 0, which updateQuietTimeLabels treats as unset.
        fromHours = AppPref.getInstance().sharedPreferences.getInt("FROM_HOURS", 0)
        fromMinutes = AppPref.getInstance().sharedPreferences.getInt("FROM_MINUTES", 0)
    }

    private fun loadToTime() {
        toHours = AppPref.getInstance().sharedPreferences.getInt("TO_HOURS", 0)
        toMinutes = AppPref.getInstance().sharedPreferences.getInt("TO_MINUTES", 0)
    }

    /**
     * Enables or disables the picker, every one of its actions, the dividerCount row that opens
     * the threshold dialog, and the threshold texts together. It also recolors the picker's
     * display and both labels.
     */
    private fun setControlsEnabled(enabled: Boolean, color: Int){
        numberPicker?.isEnabled = enabled
        ActionEnum.values().forEach { numberPicker?.setActionEnabled(it, enabled) }
        numberPicker?.findViewById<TextView>(R.id.display)?.setTextColor(color)
        binding.dividerCount.isEnabled = enabled
        binding.tvThresholdTitle.isEnabled = enabled
        binding.tvSignalThreshold.isEnabled = enabled
        binding.tvThresholdTitle.setTextColor(color)
        binding.tvSignalThreshold.setTextColor(color)
    }

    private fun rescheduleAlerts() {
        // Cancelling by the unique name first clears whatever is queued under it, before
        // enqueueNotificationWork and scheduleAlarmJob start again.
        WorkManager.getInstance(this)
            .cancelUniqueWork(AppConstants.getNotificationAlertIdKey())
        enqueueNotificationWork(this)
        scheduleAlarmJob(this)
    }

    /*Set UP functions*/
    private fun setUpThreshold() {
        // threshold is 0 only when THRESHOLD_VALUE was absent, so the picker and the preference
        // both get 5, the same value restoreSettings already showed in the label.
        when(threshold){
            0 ->{
                numberPicker?.value = 5
                AppPref.getInstance().setValue("THRESHOLD_VALUE", 5)
            }
            else ->
            {
                numberPicker?.value = threshold
            }
        }
        // Each picker change updates the field, the stored value and the label together; for
        // example, stepping to 40 stores 40 and shows "40%".
        numberPicker?.setValueChangedListener { value, action ->
            threshold = value
            AppPref.getInstance().setValue("THRESHOLD_VALUE", threshold)
            binding.tvSignalThreshold.text = "$threshold%"
        }
    }

    private fun restoreSettings() {
        binding.switchNoService.isChecked = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_NO_SERVICE", false)
        binding.switchRoaming.isChecked = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_ROAMING", false)
        binding.switchLowSignal.isChecked = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_LOW_SIGNAL", false)
        binding.switchLowSpeed.isChecked = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_LOW_SPEED", false)
        binding.switchLowDataNetwork.isChecked = AppPref.getInstance().sharedPreferences.getBoolean("SWITCH_LOW_DATA_NETWORK", false)
        // When no threshold is stored, the label reads "5%", the picker's fallback.
        binding.tvSignalThreshold.text = "${ AppPref.getInstance().sharedPreferences.getInt("THRESHOLD_VALUE", 5)}%"
        binding.tbMain.cbStart.isChecked = AppPref.getInstance().sharedPreferences.getBoolean("IS_ALERT_START", false)
        // tvStart switches to the pause text only when alerts were running; otherwise nothing here
        // changes it.
        if (binding.tbMain.cbStart.isChecked) binding.tvStart.text = getString(R.string.pause)
        // This read defaults to 0, unlike the label's 5, so setUpThreshold can tell that nothing
        // is stored.
        threshold = AppPref.getInstance().sharedPreferences.getInt("THRESHOLD_VALUE", 0)

        loadFromTime()
        loadToTime()

        // Applies the same dimming rule as onLowSignalToggled to the restored switch state, since
        // no listener is attached yet.
        if (binding.switchLowSignal.isChecked ) {
            setControlsEnabled(false, ContextCompat.getColor(this, R.color.txt_card_color_70))
        } else {
            setControlsEnabled(true, ContextCompat.getColor(this, R.color.txt_card_color))
        }
    }

    private fun showFromTimePicker(){
        Dialogs.showQuietTimeDialog(
            context = this,
            onClickListener = View.OnClickListener { onFromTimePicked(it) },
            cancelClickListener = View.OnClickListener { onFromTimeCancel(it) },
            title = getString(R.string.quiet_time_from),
            hour = fromHours,
            minute = fromMinutes
        )
    }
    private fun onFromTimePicked(view: View){
        // The dialog's view is not read. The confirmed time is reloaded from FROM_HOURS and
        // FROM_MINUTES, and then both labels are redrawn.
        loadFromTime()
        updateQuietTimeLabels()
    }
    private fun onFromTimeCancel(view: View){}

    private fun showThresholdPicker(){
        // dividerCount is disabled while low signal is on, so this dialog opens only when that
        // switch is off. It starts from the picker's current value.
        if (binding.dividerCount.isEnabled) {
            Dialogs.showSignalThresholdDialog(this,
                onClickListener = View.OnClickListener { onThresholdDialogConfirmed(it) },
                cancelClickListener = View.OnClickListener { onThresholdCancel(it) },
                value = numberPicker!!.value)
        }
    }

    private fun onThresholdDialogConfirmed(view: View) {
        // Reads the value back from THRESHOLD_VALUE and pushes it to the field, picker and label,
        // so all three match what was stored.
        threshold = AppPref.getInstance().sharedPreferences.getInt("THRESHOLD_VALUE", 0)
        numberPicker!!.value = threshold
        binding.tvSignalThreshold.text = "$threshold%"
    }

    private fun onThresholdCancel(view: View){}

    /**
     * This runs from the master switch listener, which a tvStart click reaches by flipping the
     * switch. It acts on the switch's new state.
     */
    private fun toggleAlerts() {
        if (binding.tbMain.cbStart.isChecked) {
            // With no alert switch on, the start is refused. Setting the checkbox to false fires
            // its listener, which re-enters toggleAlerts in the else branch: it saves false,
            // restores the start text, cancels the work and zeroes UNIQUE_NOTIFICATION_ID. Only
            // then does this branch save false again and show the message.
            if (!binding.switchNoService.isChecked && !binding.switchRoaming.isChecked &&
                !binding.switchLowSignal.isChecked && !binding.switchLowSpeed.isChecked
                && !binding.switchLowDataNetwork.isChecked) {
                binding.tbMain.cbStart.isChecked = false
                AppPref.getInstance().setValue("IS_ALERT_START", false)
                showMessage(getString(R.string.please_select__one_alert), true)
                return
            }

            binding.tvStart.text = getString(R.string.pause)
            AppPref.getInstance().setValue("IS_ALERT_START", true)
            rescheduleAlerts()
        } else {
            // Stopping cancels only the unique notification work and resets UNIQUE_NOTIFICATION_ID
            // to 0. The alert switches and their preferences are left as they are.
            AppPref.getInstance().setValue("IS_ALERT_START", false)
            binding.tvStart.text = getString(R.string.start)
            WorkManager.getInstance(this).cancelUniqueWork(AppConstants.getNotificationAlertIdKey())
            AppPref.getInstance().setValue("UNIQUE_NOTIFICATION_ID", 0)
        }
    }

    private fun showToTimePicker(){
        Dialogs.showQuietTimeDialog(
            context = this,
            onClickListener = View.OnClickListener { onToTimePicked(it) },
            cancelClickListener = View.OnClickListener { onToTimeCancel(it) },
            title = getString(R.string.quiet_time_to),
            hour = toHours,
            minute = toMinutes
        )
    }
    private fun onToTimePicked(view: View){
        // Works the same way as onFromTimePicked, but reloads TO_HOURS and TO_MINUTES.
        loadToTime()
        updateQuietTimeLabels()
    }
    private fun onToTimeCancel(view: View){}

    /*Click Listeners*/
    private fun setClickListeners() {
        binding.tbMain.ivEnd.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
        binding.cvQuietTimeFrom.setOnClickListener(this)
        binding.cvQuietTimeTo.setOnClickListener(this)
        binding.dividerCount.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // ivEnd carries the back icon set in setUpToolbar, so a tap on it goes through
            // onBackPressed and its interstitial.
            R.id.ivEnd -> this.onBackPressed()
            // Flipping the checkbox, rather than calling toggleAlerts directly, runs the same
            // listener path as tapping the checkbox itself.
            R.id.tvStart -> binding.tbMain.cbStart.toggle()
            R.id.cvQuietTimeFrom -> this.showFromTimePicker()
            R.id.cvQuietTimeTo -> this.showToTimePicker()
            R.id.dividerCount -> this.showThresholdPicker()
        }
    }
}
