/*
 * Runs a timed six-step Wi-Fi safety check and then shows the connection details. A tap on the
 * refresh button goes through checks for location permission, the location service, the Wi-Fi
 * radio and an active Wi-Fi connection. Any failure shows a dialog, and its result paths (the
 * permission callback, onActivityResult, settingsLauncher) lead back into that chain. Once all
 * pass, startCountdown drives a CountDownTimer that fires every three seconds; each firing runs
 * one WifiHelper check, updates its row and adds to passedChecks. After the sixth check,
 * showFinalResult picks a summary from the count and, if Wi-Fi is still connected, opens a dialog
 * with IP, DHCP and signal data, while refreshing, step and passedChecks are shared across these
 * methods.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import base.BaseActivity
import app.binding.WifiRefreshBinding
import callback.ActivityCallback
import com.b01t.wifialerts.R
import app.net.ActivityUtils
import app.net.Dialogs
import app.net.PermissionUtils
import app.net.NetworkStatus
import app.net.WifiHelper
import utils.connectToNetwork
import utils.getSignalQualityText
import utils.getWlan0MacAddress
import utils.isLocationEnabled
import utils.openAppSettings

/**
 * Activity that checks the security of the current Wi-Fi connection by
 * running a series of checks (encryption, connectivity, SSL, ARP, DNS, signal).
 */
class WifiRefreshActivity : BaseActivity(), ActivityCallback, View.OnClickListener {

    // ── Wi-Fi / connectivity ───────────────────────────────────────────────────
    private var refreshing = false
    /**
     * Set once in initWifiManager during onCreate; checkWifiState, showFinalResult and
     * showRefreshResult dereference it with !!, so none of them may run before init().
     */
    private var wifiManager: WifiManager? = null
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    // ── Step tracking ──────────────────────────────────────────────────────────
    private var countdownTimer: CountDownTimer? = null
    /**
     * Index of the next check: 0 while idle and 1 to 6 during a run. dispatchStep maps each value
     * to one check, and reaching 7 ends the run.
     */
    private var step = 0
    /**
     * Number of checks that returned true in the current run, from 0 to 6; showFinalResult reads
     * it and resetProgressViews clears it.
     */
    private var passedChecks = 0

    // ── UI ─────────────────────────────────────────────────────────────────────
    private var dialog: Dialog? = null
    /**
     * While true, showNoWifiDialog stays silent. startCountdown clears it, and the pre-Android 10
     * reconnect path in checkWifiState sets it for five seconds. showNoWifiDialog sets it when it
     * shows its own dialog, so later steps do not stack more warnings.
     */
    private var dialogPending = false

    /**
     * Assigned in onCreate before init(), so every view access in this class must happen after
     * onCreate.
     */
    private lateinit var binding: WifiRefreshBinding

    /**
     * Fine and coarse location are requested together, and PermissionUtils.hasPermissions is
     * checked against this whole array.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Request code shared by the permission request, the location-enable request and the
     * app-settings screen; onRequestPermissionsResult and onActivityResult react only to this
     * value.
     */
    private val permissionRequestCode = 3

    /**
     * Registered as a field initialiser so it exists before the activity starts. Every result is
     * passed on with the fixed code 100, so checkWifiState re-runs whenever the Wi-Fi panel
     * closes, whatever the user did there.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            onSettingsResult(100, activityResult)
        }

    // ── Lifecycle ──────────────────────────────────────────────────────────────
    /** Inflates the layout and initialises the activity. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before init(), which reads toolbar and ad views from it.
        binding = WifiRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /** Stops a running refresh and releases network callbacks and process network binding. */
    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onFinish can no longer update views of a destroyed activity.
        cancelTimers()
        // Passing null clears any network the process was bound to, so later traffic uses the
        // default network.
        connectivityManager?.bindProcessToNetwork(null)
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
    }

    /** Restarts the permission check when returning from the location settings. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The external screen has closed, so the shared BaseActivity flag is reset before anything
        // else happens.
        BaseActivity.isExternalScreenOpen = false
        // Returning from the location-enable request or app settings re-runs the whole chain from
        // the permission check, since either may have changed permission or location state.
        if (requestCode == permissionRequestCode) checkPermissionsAndScan()
    }

    /**
     * Starts the Wi-Fi checks when all location permissions were granted,
     * otherwise explains why they are needed.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Collects the granted permission names; comparing their count with grantResults tells
            // whether every requested permission was granted. Example: fine denied and coarse
            // granted gives 1 of 2, so the else branch runs.
            val granted = grantResults.indices
                .filter { grantResults[it] == PackageManager.PERMISSION_GRANTED }
                .map { permissions[it] }

            if (granted.size == grantResults.size) {
                // An empty grantResults, as happens when the request is interrupted, also makes
                // the sizes equal (0 == 0), so this guard stops it from starting the checks.
                if (grantResults.isNotEmpty()) checkWifiState()
            } else if (!PermissionUtils.hasPermissions(this, locationPermissions)) {
                // Reached only when some location permission is still missing; the rationale
                // dialog then chooses between asking again and opening app settings.
                showPermissionRationale(
                    requestCode,
                    getString(R.string.location_permission),
                    getString(R.string.location_permission_msg),
                    locationPermissions
                )
            }
        }
    }

    /** Leaves the screen, or asks for confirmation while a refresh is running. */
    override fun onBackPressed() {
        // refreshing is true from the start of a run in checkWifiState until showFinalResult, and
        // only while it is false may the screen close at once.
        if (!refreshing) {
            cancelTimers()
            super.onBackPressed()
            ActivityUtils.showInterstitialAd(this)
        } else {
            runOnUiThread {
                // During a run the user must confirm. The first action keeps the run going; the
                // second stops the timer and closes the screen without the interstitial ad.
                Dialogs.showConfirmDialog(
                    this,
                    getString(R.string.scanning),
                    getString(R.string.do_you_want_to_abort_the_ongoing_speed_test),
                    getString(R.string.keep_going),
                    getString(R.string.stop),
                    R.drawable.ic_wifi_dialog,
                    {},
                    {
                        cancelTimers()
                        finish()
                    }
                )
            }
        }
    }

    /**
     * Repeats the two ad calls that init() makes at start-up.
     */
    override fun onComplete() {
        ActivityUtils.loadBannerAd(this, binding.rlAds.contentLayout)
        ActivityUtils.showInterstitialAd(this)
    }

    /** Handles clicks on toolbar buttons and the main action button. */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivEnd -> onBackPressed()
            R.id.rlRefreshNow -> checkPermissionsAndScan()
        }
    }

    // ── Title bar ──────────────────────────────────────────────────────────────
    override fun getTitleResId(): Int? = null
    override fun getActivityCallback(): ActivityCallback? = this

    // ── Init ───────────────────────────────────────────────────────────────────
    /** Binds views, configures the toolbar, and initialises the Wi-Fi manager. */
    private fun init() {
        ActivityUtils.loadBannerAd(this, binding.rlAds.contentLayout)
        ActivityUtils.showInterstitialAd(this)
        setToolbar(binding.tbMain)
        setClickListeners()
        setUpToolbar()
        initWifiManager()
    }

    /** Sets up the toolbar with a title and back button. */
    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.wifi_refresh)
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.ivEnd.setImageResource(R.drawable.ic_back)
    }

    /** Initialises the Wi-Fi manager and triggers an initial scan. */
    private fun initWifiManager() {
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        wifiManager?.startScan()
    }

    private fun setClickListeners() {
        binding.tbMain.ivEnd.setOnClickListener(this)
        binding.rlRefreshNow.setOnClickListener(this)
    }

    /** Requests the location permissions if needed, otherwise checks the Wi-Fi state. */
    private fun checkPermissionsAndScan() {
        // Without every location permission, the system request starts and its answer arrives in
        // onRequestPermissionsResult; otherwise the chain goes straight on.
        if (!PermissionUtils.hasPermissions(this, locationPermissions)) {
            PermissionUtils.requestPermissions(this, locationPermissions, permissionRequestCode)
        } else {
            checkWifiState()
        }
    }

    /** Validates Wi-Fi state before starting the refresh checks. */
    private fun checkWifiState() {
        // Conditions are tested in a fixed order: location service, Wi-Fi radio, then an active
        // Wi-Fi connection. Each failure shows one dialog and returns without starting a run.
        if (!isLocationEnabled(this)) {
            Dialogs.showConfirmDialog(
                this,
                getString(R.string.location_disable),
                getString(R.string.no_location_confirm),
                getString(R.string.enable),
                getString(R.string.cancel),
                R.drawable.ic_location,
                { Dialogs.requestLocationEnable(this, permissionRequestCode) },
                {})
            return
        }
        if (!wifiManager!!.isWifiEnabled) {
            Dialogs.showConfirmDialog(
                this,
                getString(R.string.no_wifi_connection),
                getString(R.string.no_wifi_enable_msg),
                getString(R.string.enable),
                getString(R.string.cancel),
                R.drawable.ic_wifi_dialog,
                { openWifiSettings() },
                {})
            return
        }
        if (!NetworkStatus().isWifiConnected(this)) {
            Dialogs.showConfirmDialog(
                this,
                getString(R.string.no_wifi_connection),
                getString(R.string.no_wifi_connection_msg),
                getString(R.string.enable),
                getString(R.string.cancel),
                R.drawable.ic_wifi_dialog,
                { openWifiSettings() },
                {})
            return
        }

        // Marks the run as active for onBackPressed before the timer starts; showFinalResult
        // clears it.
        refreshing = true
        startCountdown()

        // Below Android 10, the device also reconnects to the current SSID and the no-Wi-Fi
        // warning is muted for five seconds, so the first step at three seconds does not warn
        // during the reconnect. This must come after startCountdown, which clears dialogPending.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val wifiInfo = wifiManager?.connectionInfo
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.ssid)) {
                dialogPending = true
                connectToNetwork(wifiInfo.ssid, wifiManager)
                try {
                    Handler(Looper.getMainLooper()).postDelayed({ dialogPending = false }, 5000)
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /** Opens the Wi-Fi panel on Android 10 and later, otherwise enables Wi-Fi directly. */
    private fun openWifiSettings() {
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // On Android 10 and later, the Wi-Fi panel opens and closing it re-runs checkWifiState. On
        // older versions, Wi-Fi is switched on directly and no re-check follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settingsLauncher.launch(Intent(Settings.Panel.ACTION_WIFI))
        } else
            wifiManager.isWifiEnabled = true
    }

    /**
     * Processes the Wi-Fi settings result and re-validates state if the request matches.
     *
     * @param requestCode Code used to launch the activity.
     * @param result Result data from the settings screen.
     */
    private fun onSettingsResult(requestCode: Int, result: ActivityResult) {
        BaseActivity.isExternalScreenOpen = false
        // Always true for calls from settingsLauncher, which passes 100.
        if (requestCode == 100) {
            checkWifiState()
        }
    }

    /** Runs the periodic security checks and reports progress to the UI. */
    private fun startCountdown() {
        // Hides the refresh button and shows the waiting text and the check list for the duration
        // of the run.
        binding.cvRefreshNow.visibility = View.GONE
        binding.tvCheckResult.visibility = View.VISIBLE
        binding.llSecurityChecks.visibility = View.VISIBLE
        binding.tvCheckResult.text = getString(R.string.please_wait_wifi_refreshing)
        binding.tvCheckResult.setTextColor(ContextCompat.getColor(this, R.color.txt_card_color))
        dialogPending = false
        // Any earlier timer is cancelled before the counters reset, so only one timer advances
        // step.
        countdownTimer?.cancel()
        passedChecks = 0
        step = 1

        showScanningViews()
        // Each three-second cycle ends in onFinish; onTick does nothing, and the timer restarts
        // itself until step reaches 7. Trace: checks 1 to 6 run at about 3, 6, 9, 12, 15 and 18
        // seconds. After the sixth, step becomes 7, so the timer is cancelled and the summary is
        // shown.
        countdownTimer = object : CountDownTimer(3000, 100) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // The check runs before step++ so it uses the current step, and the Wi-Fi warning
                // is re-tested after every step.
                dispatchStep()
                showNoWifiDialog()
                step++
                if (step == 7) {
                    cancel()
                    showFinalResult()
                } else {
                    start()
                }
            }
        }.apply { start() }
    }

    /** Runs the check that belongs to the current step. */
    private fun dispatchStep() {
        // Values outside 1 to 6 run nothing.
        when (step) {
            1 -> showEncryptionCheck()
            2 -> showConnectionCheck()
            3 -> showSslCheck()
            4 -> showArpCheck()
            5 -> showDnsCheck()
            6 -> showSignalCheck()
        }
    }

    /** Shows the scanning placeholders before each check is evaluated. */
    private fun showScanningViews() {
        // Every row shows its animation and hides its icon; each show*Check call later swaps back
        // only its own row.
        binding.ivWifiEncrypted.visibility = View.INVISIBLE
        binding.lavWifiEncrypted.visibility = View.VISIBLE
        binding.ivNetworkConnection.visibility = View.INVISIBLE
        binding.lavNetworkConnection.visibility = View.VISIBLE
        binding.ivSslSecurity.visibility = View.INVISIBLE
        binding.lavSslSecurity.visibility = View.VISIBLE
        binding.ivArpSecurity.visibility = View.INVISIBLE
        binding.lavArpSecurity.visibility = View.VISIBLE
        binding.ivDnsSecurity.visibility = View.INVISIBLE
        binding.lavDnsSecurity.visibility = View.VISIBLE
        binding.ivSignalStrength.visibility = View.INVISIBLE
        binding.lavSignalStrength.visibility = View.VISIBLE
        binding.lavWifiScanning.visibility = View.VISIBLE
        binding.ivScanImage.visibility = View.GONE
    }

    /** Shows the result of the Wi-Fi encryption check. */
    private fun showEncryptionCheck() {
        // Each check creates a new WifiHelper, and its boolean picks the tick or cross icon and is
        // counted by countPassedCheck. The five checks that follow use the same pattern.
        val isEncrypted = WifiHelper(this).isConnectedNetworkSecured()
        binding.ivWifiEncrypted.visibility = View.VISIBLE
        binding.lavWifiEncrypted.visibility = View.INVISIBLE
        if (isEncrypted)
            binding.ivWifiEncrypted.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tick))
        else
            binding.ivWifiEncrypted.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
        countPassedCheck(isEncrypted)
    }

    /** Shows the result of the network connection check. */
    private fun showConnectionCheck() {
        val connected = WifiHelper(this).isSupplicantCompleted()
        binding.ivNetworkConnection.visibility = View.VISIBLE
        binding.lavNetworkConnection.visibility = View.INVISIBLE
        if (connected)
            binding.ivNetworkConnection.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tick))
        else
            binding.ivNetworkConnection.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
        countPassedCheck(connected)
    }

    /** Shows the result of the SSL security check. */
    private fun showSslCheck() {
        val verified = WifiHelper(this).hasValidConnection()
        binding.ivSslSecurity.visibility = View.VISIBLE
        binding.lavSslSecurity.visibility = View.INVISIBLE
        if (verified)
            binding.ivSslSecurity.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tick))
        else
            binding.ivSslSecurity.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
        countPassedCheck(verified)
    }

    /** Shows the result of the ARP security check. */
    private fun showArpCheck() {
        val stable = WifiHelper(this).waitBriefly()
        binding.ivArpSecurity.visibility = View.VISIBLE
        binding.lavArpSecurity.visibility = View.INVISIBLE
        if (stable)
            binding.ivArpSecurity.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tick))
        else
            binding.ivArpSecurity.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
        countPassedCheck(stable)
    }

    /** Shows the result of the DNS security check. */
    private fun showDnsCheck() {
        val allowed = WifiHelper(this).isDnsAllowed()
        binding.ivDnsSecurity.visibility = View.VISIBLE
        binding.lavDnsSecurity.visibility = View.INVISIBLE
        if (allowed)
            binding.ivDnsSecurity.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tick))
        else
            binding.ivDnsSecurity.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
        countPassedCheck(allowed)
    }

    /** Shows the result of the signal strength check. */
    private fun showSignalCheck() {
        val hasSignal = WifiHelper(this).hasGoodSignal()
        binding.ivSignalStrength.visibility = View.VISIBLE
        binding.lavSignalStrength.visibility = View.INVISIBLE
        if (hasSignal)
            binding.ivSignalStrength.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tick))
        else
            binding.ivSignalStrength.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
        countPassedCheck(hasSignal)
    }

    /** Increments the count of passed checks for the summary output. */
    private fun countPassedCheck(pass: Boolean) {
        // Called once per step, so the count cannot exceed 6 in one run.
        if (pass) passedChecks++
    }

    /** Displays the final pass/fail summary and the Wi-Fi details. */
    private fun showFinalResult() {
        when {
            // Six passes means all passed, 0 to 2 means failure, and 3 to 5 counts as partial.
            // Example: 4 passes gives blue text with the some-checks-passed message.
            passedChecks == 6 -> setStatusText(R.color.blue, R.string.all_safety_checks_passed)
            passedChecks < 3 -> setStatusText(R.color.red, R.string.safety_check_failed_msg)
            else -> setStatusText(R.color.blue, R.string.some_safety_checks_passed)
        }
        // Clearing refreshing lets back press close the screen again. resetProgressViews restores
        // the refresh button and zeroes step and passedChecks for the next run.
        refreshing = false
        resetProgressViews()

        // Details appear only when Wi-Fi is still on and connected at the end, because
        // showRefreshResult reads live connection and DHCP data.
        if (wifiManager!!.isWifiEnabled && NetworkStatus().isWifiConnected(this))
            showRefreshResult()
    }

    /** Updates the result text and color to reflect the overall security status. */
    private fun setStatusText(colorRes: Int, textResId: Int) {
        binding.tvCheckResult.setText(textResId)
        binding.tvCheckResult.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    /** Resets the progress views and counters to their pre-scan state. */
    private fun resetProgressViews() {
        binding.cvRefreshNow.visibility = View.VISIBLE
        binding.ivScanImage.visibility = View.VISIBLE
        binding.lavWifiScanning.visibility = View.GONE
        passedChecks = 0
        step = 0
    }

    /** Shows an error dialog when no Wi-Fi connection is available. */
    private fun showNoWifiDialog() {
        // An earlier tracked dialog is dismissed before the new one is stored in dialog, which
        // cancelTimers later closes.
        if (!NetworkStatus().isWifiConnected(this) && !dialogPending) {
            dialogPending = true
            dialog?.dismiss()
            dialog = Dialogs.showConfirmDialog(
                this,
                getString(R.string.no_wifi_connection),
                getString(R.string.no_wifi_connection_msg),
                getString(R.string.enable),
                getString(R.string.cancel),
                R.drawable.ic_wifi_dialog,
                { openWifiSettings() },
                {})
        }
    }

    /** Shows the detailed Wi-Fi connection info after a successful refresh. */
    private fun showRefreshResult() {
        val dhcp = wifiManager!!.dhcpInfo
        val info = wifiManager!!.connectionInfo
        // The int holds the address with the first octet in the lowest byte, so it is printed from
        // the low byte up. Example: 0x0101A8C0 gives 192.168.1.1. The mask after each shift also
        // strips sign bits from negative values.
        val ip = "${info.ipAddress and 0xff}" +
                ".${info.ipAddress shr 8 and 0xff}.${info.ipAddress shr 16 and 0xff}.${info.ipAddress shr 24 and 0xff}"
        val linkSpeed = info.linkSpeed.toString()
        val freq = info.frequency.toString()
        // Removes every double quote, so a value of "Home" in quotes is shown as Home.
        val ssid = Regex("\"").replace(info.ssid, "")
        // The sign is dropped before getSignalQualityText, so -65 dBm is passed as 65; the dBm
        // label still uses the signed rssi.
        val strength = Math.abs(info.rssi)

        val gateway = dhcp.gateway
        val dns1 = dhcp.dns1
        val dns2 = dhcp.dns2
        val netmask = dhcp.netmask
        val serverAddress = dhcp.serverAddress
        // Gateway, DNS, server and netmask use the same low-byte-first conversion as ip.
        val gatewayText = "${gateway and 0xff}.${gateway shr 8 and 0xff}.${gateway shr 16 and 0xff}.${gateway shr 24 and 0xff}"
        val dns1Text = "${dns1 and 0xff}.${dns1 shr 8 and 0xff}.${dns1 shr 16 and 0xff}.${dns1 shr 24 and 0xff}"
        val dns2Text = "${dns2 and 0xff}.${dns2 shr 8 and 0xff}.${dns2 shr 16 and 0xff}.${dns2 shr 24 and 0xff}"
        val serverText = "${serverAddress and 0xff}.${serverAddress shr 8 and 0xff}.${serverAddress shr 16 and 0xff}.${serverAddress shr 24 and 0xff}"
        val netmaskText = "${netmask and 0xff}.${netmask shr 8 and 0xff}.${netmask shr 16 and 0xff}.${netmask shr 24 and 0xff}"
        val macAddress = getWlan0MacAddress(this)
        val mhz = resources.getString(R.string.mhz, freq)
        val dbm = resources.getString(R.string.dbm, info.rssi.toString())
        val mbps = resources.getString(R.string.mbps_value, linkSpeed)

        // The MAC text loses its last character when present, and an empty MAC is shown as a dash.
        Dialogs.showWifiRefreshResultDialog(
            this@WifiRefreshActivity,
            {},
            getString(R.string.wifi_refresh_successfully),
            ssid,
            dns1Text,
            dns2Text,
            netmaskText,
            serverText,
            gatewayText,
            getSignalQualityText(this@WifiRefreshActivity, strength),
            mbps,
            mhz,
            dbm,
            ip,
            if (macAddress.isNotEmpty()) macAddress.substring(0, macAddress.length - 1) else "-"
        )
    }

    /** Explains why a permission is needed and offers to request it again or open app settings. */
    private fun showPermissionRationale(
        requestCode: Int,
        title: String,
        message: String,
        permissions: Array<String>
    ) {
        // Any earlier permission dialog is dismissed first. The positive action opens app settings
        // when shouldShowRationale is false and otherwise asks again; both use requestCode, which
        // the result handlers above check for.
        PermissionUtils.dismissDialog()
        PermissionUtils.showPermissionDialog(this, title, message, {
            if (!PermissionUtils.shouldShowRationale(this, permissions))
                openAppSettings(this, requestCode)
            else
                PermissionUtils.requestPermissions(this, permissions, requestCode)
        }, {})
    }

    /** Cancels the running timer and closes the open dialog. */
    private fun cancelTimers() {
        countdownTimer?.cancel()
        // Only the dialog held in dialog, the no-Wi-Fi warning, is closed here; refreshing and
        // step are left unchanged.
        if (dialog?.isShowing == true) dialog!!.cancel()
    }
}
