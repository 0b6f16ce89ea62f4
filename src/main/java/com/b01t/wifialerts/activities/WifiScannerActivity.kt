/*
 * Lets the user choose between WifiDetectorActivity (mode 0) and WifiScanActivity (mode 1). The
 * chosen screen opens only when location permissions, location services, Wi-Fi and a Wi-Fi
 * connection are all in place. A tap stores selectedMode and goes through handleModeSelected,
 * which either runs the matching ready check or requests permissions. The three return paths (the
 * permission result, onActivityResult and settingsLauncher) read selectedMode back to resume the
 * same flow. Each missing piece gets a dialog that leads to a permission request, app settings,
 * location enabling or the Wi-Fi panel.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import app.binding.WifiScannerBinding
import callback.ActivityCallback
import app.net.ActivityUtils
import app.net.AppConstants
import app.net.Dialogs
import app.net.PermissionUtils
import utils.isLocationEnabled
import app.net.NetworkStatus
import utils.openAppSettings
import com.b01t.wifialerts.R

class WifiScannerActivity : BaseActivity(), ActivityCallback, View.OnClickListener {

    private lateinit var binding: WifiScannerBinding

    override fun getTitleResId(): Int? = null
    override fun getActivityCallback(): ActivityCallback = this

    /**
     * 0 selects the detector flow and any other value selects the scan flow. It must be set before
     * any request or settings launch, because the callbacks read it back.
     */
    private var selectedMode: Int = 0
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Used both for the runtime permission request and for the location-enable request, so both
     * result callbacks recognise the same code.
     */
    private val permissionRequestCode = 32

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()

    }

    private fun showPermissionRationale(
        requestCode: Int, title: String, message: String,
        permissionsToRequest: Array<String>
    ) {
        PermissionUtils.dismissDialog()
        PermissionUtils.showPermissionDialog(
            this, title, message,
            positiveClick = {
    if (!PermissionUtils.shouldShowRationale(this, permissionsToRequest)) {
                    openAppSettings(this, requestCode)
                } else {
    PermissionUtils.requestPermissions(this, permissionsToRequest, requestCode)
                }
            }, cancelClick = {})
    }

    private fun init() {
        ActivityUtils.loadInterstitialAd(this)
        setToolbar(binding.tbMain)
        setUpClickListeners()
        setUpToolbar()
    }

    /**
     * Location services are checked first, then whether Wi-Fi is on and connected.
     * WifiDetectorActivity opens only when both pass. Each failure shows a confirm dialog whose
     * cancel action does nothing.
     */
    private fun startDetectorIfReady() {
        if (isLocationEnabled(this)) {
            val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wm.isWifiEnabled && NetworkStatus().isWifiConnected(this)) {
                startScreen(Intent(this, WifiDetectorActivity::class.java))
            } else {
                // Wi-Fi off or not connected → show dialog
                Dialogs.showConfirmDialog(
                    this@WifiScannerActivity,
                    getString(R.string.no_wifi_connection),
                    getString(R.string.no_wifi_connection_for_wifi_detector),
                    getString(R.string.enable),
                    getString(R.string.cancel),
                    R.drawable.ic_wifi_dialog,
                    { openWifiSettings() },
                    {}
                )
            }
        } else {
            // Location off → show dialog
            Dialogs.showConfirmDialog(
                this@WifiScannerActivity,
                getString(R.string.location_disable),
                getString(R.string.no_location_confirm),
                getString(R.string.enable),
                getString(R.string.cancel),
                R.drawable.ic_location,
                {
                    // permissionRequestCode is passed so that a result coming back with that code
                    // reaches the onActivityResult branch, which re-runs handleModeSelected.
                    Dialogs.requestLocationEnable(this@WifiScannerActivity, permissionRequestCode)
                },
                {}
            )
        }
    }

    /**
     * Same checks as startDetectorIfReady, but it ends in WifiScanActivity and shows the
     * scan-specific message.
     */
    private fun startScanIfReady() {
        if (isLocationEnabled(this)) {
            val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wm.isWifiEnabled && NetworkStatus().isWifiConnected(this)) {
                startScreen(Intent(this, WifiScanActivity::class.java))
            } else {
                // Wi-Fi off or not connected → show dialog
                Dialogs.showConfirmDialog(
                    this@WifiScannerActivity,
                    getString(R.string.no_wifi_connection),
                    getString(R.string.no_wifi_connection_for_wifi_scan),
                    getString(R.string.enable),
                    getString(R.string.cancel),
                    R.drawable.ic_wifi_dialog,
                    { openWifiSettings() },
                    {}
                )
            }
        } else {
            // Location off → show dialog
            Dialogs.showConfirmDialog(
                this@WifiScannerActivity,
                getString(R.string.location_disable),
                getString(R.string.no_location_confirm),
                getString(R.string.enable),
                getString(R.string.cancel),
                R.drawable.ic_location,
                {
    Dialogs.requestLocationEnable(this@WifiScannerActivity, permissionRequestCode)
                },
                {}
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.wifi_scanner)
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.ivEnd.setImageResource(R.drawable.ic_back)
    }

    /**
     * Created as a property initializer so it is registered before the activity starts, as
     * registerForActivityResult requires. Every result is routed with the fixed code 100.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onSettingsReturned(100, result)
    }

    private fun onSettingsReturned(requestCode: Int, result: ActivityResult) {
        BaseActivity.isExternalScreenOpen = false
        // settingsLauncher always passes 100, so the Wi-Fi state is always re-checked for the
        // stored mode once the panel closes.
        if (requestCode == 100) {
            // After Wi-Fi settings screen closes, recheck state
            if (selectedMode == 0) {
                startDetectorIfReady()
            } else {
                startScanIfReady()
            }
        }
    }

    private fun setUpClickListeners() {
        binding.tbMain.ivEnd.setOnClickListener(this)
        binding.rlWifiDetector.setOnClickListener(this)
        binding.rlWifiScan.setOnClickListener(this)
    }

    /**
     * Example: tapping rlWifiScan sets the mode to 1. If both location permissions are held,
     * startScanIfReady runs at once. Otherwise the request goes out and onRequestPermissionsResult
     * continues with mode 1.
     */
    private fun handleModeSelected(mode: Int) {
        selectedMode = mode
        if (PermissionUtils.hasPermissions(this, permissions)) {
            if (mode == 0) startDetectorIfReady() else startScanIfReady()
        } else {
            PermissionUtils.requestPermissions(this, permissions, permissionRequestCode)
        }
    }

    private fun openWifiSettings() {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // From API 29 apps cannot switch Wi-Fi on directly, so the panel is opened and its closing
        // returns through settingsLauncher. Below 29, no re-check follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settingsLauncher.launch(Intent(Settings.Panel.ACTION_WIFI))
        } else {
            // If API level is lower than 29
            wifiManager.isWifiEnabled = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        BaseActivity.isExternalScreenOpen = false
        if (requestCode == permissionRequestCode) {
            // Back from the location request: re-check permissions and proceed
            handleModeSelected(selectedMode)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The flag set by WifiScanActivity is used up here. It skips this screen's interstitial
        // once, and the next back press shows the interstitial again.
        if (AppConstants.isLaunchedFromNotifFlag()) AppConstants.setLaunchedFromNotifFlag(
            false) else ActivityUtils.showInterstitialAd(this)
    }

    override fun onClick(view: View?) {
        view?.id?.let {
            when (it) {
                R.id.ivEnd -> onBackPressed()
                R.id.rlWifiDetector -> handleModeSelected(0)
                R.id.rlWifiScan -> handleModeSelected(1)
            }
        }
    }

    override fun onComplete() {
        // With ads off, the native container is hidden and no interstitial is loaded. onResume
        // repeats the same visibility choice.
        if (!AppConstants.isAdEnabled()) {
            binding.flNativeAd.visibility = View.GONE
            return
        }
        ActivityUtils.showNativeAd(this, binding.flNativeAd, true)
        ActivityUtils.loadInterstitialAd(this)
    }

    override fun onResume() {
        if (!AppConstants.isAdEnabled()) {
            binding.flNativeAd.visibility = View.GONE
        } else {
            ActivityUtils.showNativeAd(this, binding.flNativeAd, true)
        }
        super.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            val grantedPermissions = arrayListOf<String>()
            // Collects the granted entries. If the request was cancelled, grantResults is empty
            // and the comparison below is 0 == 0, which is why the isNotEmpty check guards the
            // start.
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i])
                }
            }
            // Example: fine location denied and coarse granted gives 1 of 2, so the else branch
            // runs.
            if (grantedPermissions.size == grantResults.size) {
                // All requested permissions granted
                if (grantResults.isNotEmpty()) {
                    if (selectedMode == 0) startDetectorIfReady() else startScanIfReady()
                }
            } else {
                // At least one permission is denied
                if (!PermissionUtils.hasPermissions(
                        this@WifiScannerActivity,
                        this.permissions
                    )
                ) {
                    val title = getString(R.string.location_permission)
                    val message = getString(R.string.location_permission_msg)
                    showPermissionRationale(requestCode, title, message, this.permissions)
                }
            }
        }
    }

}
