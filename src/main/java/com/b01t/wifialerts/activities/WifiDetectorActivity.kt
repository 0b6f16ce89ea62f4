/*
 * Lists the hosts found on the Wi-Fi subnet the phone is connected to. Creating the activity leads
 * to loadDevices, which checks that location is on, then that Wi-Fi is on and connected. If either
 * check fails it shows a dialog; otherwise it runs scanDevices in an IO coroutine. scanDevices
 * reads the neighbor table into arpEntries, puts this phone first, then probes each address on the
 * subnet and inserts each new responding host at the front of devices, redrawing the list on the
 * main thread. The devices and arpEntries lists, scanJob and scanRef are shared between that
 * background sweep and the main-thread handlers that restart or leave it.
 */
package com.b01t.wifialerts.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.adapter.WifiAdapter
import base.BaseActivity
import com.b01t.wifialerts.R
import app.binding.ActivityWifiDetectorBinding
import callback.ActivityCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.DeviceInfo
import app.net.ActivityUtils
import app.net.NetBiosNameQuery
import utils.getLocalIpAddress
import utils.isLocationEnabled
import app.net.NetworkStatus
import app.net.Dialogs.requestLocationEnable
import app.net.AppConstants.setLaunchedFromNotifFlag
import app.net.Dialogs.showConfirmDialog
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.Inet4Address
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.regex.Pattern

/**
 * Supplies itself as the ActivityCallback and as the click listener for the toolbar back icon and
 * the refresh button.
 */
class WifiDetectorActivity : BaseActivity(), ActivityCallback, View.OnClickListener {
    private lateinit var binding: ActivityWifiDetectorBinding

    override fun getTitleResId(): Int? {
        return null
    }

    /**
     * To detect device connected to wifi network
     */
    private val devices = ArrayList<DeviceInfo>()
    /**
     * Passed to requestLocationEnable and matched in onActivityResult, so returning from the
     * location prompt reloads the devices.
     */
    private val locationRequestCode = 32
    private var adapter: WifiAdapter? = null


    /**
     * IP Address : MAC Address
     */
    private var arpEntries: ArrayList<DeviceInfo> = ArrayList<DeviceInfo>()
    /**
     * Declared as a field initializer so the launcher is registered before the activity starts,
     * which registerForActivityResult requires. Every result goes through onSettingsResult with
     * code 100, so returning from the Wi-Fi panel always reloads the devices.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onSettingsResult(
            this,
            result
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because every step of init reads views from it.
        binding = ActivityWifiDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun getActivityCallback(): ActivityCallback {
        return this
    }

    private fun init() {
        ActivityUtils.loadBannerAd(this, binding.adContainer.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
        setToolbar(binding.toolbarLayout)
        setClickListeners()
        setUpToolbar()
        // Kept last because setupAdapter starts the first scan, which needs the views set up by
        // the earlier steps.
        setupAdapter()
    }

    private fun setClickListeners() {
        with(binding.toolbarLayout) {
            ivEnd.setOnClickListener(this@WifiDetectorActivity)
        }
        with(binding) {
            refreshButton.setOnClickListener(this@WifiDetectorActivity)
        }
    }

    /**
     * Clicks on views with other ids do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivEnd -> {
                onBackPressed()
            }
            R.id.ivRefresh -> {
                restartScan()
            }
            else -> {

            }
        }
    }

    override fun onComplete() {
        ActivityUtils.loadBannerAd(this, binding.adContainer.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
    }

    /**
     * The result code is ignored, so the list reloads even if the user declined. If location is
     * still off, loadDevices shows the dialog again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BaseActivity.isExternalScreenOpen = false
        if (requestCode == locationRequestCode) {
            loadDevices()
        }
    }

    /**
     * A running sweep is cancelled first and its reference cleared, so that it adds no more hosts.
     * Both lists are cleared so that hosts found again are not rejected as duplicates, and the
     * count restarts at zero.
     */
    private fun restartScan() {
        scanJob?.cancel()
        scanRef?.clear()
        devices.clear()
        with(binding) {
            // Restarts the radar that the finished sweep paused in loadDevices.
            radarAnimation.playAnimation()
        }
        arpEntries.clear()
        binding.deviceCountText.text = getString(R.string.zero)
        loadDevices()
    }

    private fun setupAdapter() {
        // The adapter gets the same devices list that the sweep fills, and refreshList passes that
        // list back to it on each update.
        adapter = WifiAdapter(devices, this)
        binding.deviceList.adapter = adapter
        loadDevices()
    }

    /**
     * Checks run in a fixed order. For example, with location on but Wi-Fi switched off, the first
     * check passes, the second shows the Wi-Fi dialog, and no sweep starts.
     */
    private fun loadDevices() {
        binding.deviceList.setEmptyView(findViewById(R.id.llEmptyViewMain))

        // The loading text appears before the checks run, and each failing branch replaces it with
        // the no-data text.
        binding.deviceList.setEmptyData(getString(R.string.loading), true)
        val wifi = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        if (!isLocationEnabled(this)) {
            binding.deviceList.setEmptyData(getString(R.string.no_data_found), false)
            val msgTitle = getString(R.string.location_disable)
            val msg = getString(R.string.no_location_confirm)
            val positiveText = getString(R.string.enable)
            val cancelText = getString(R.string.cancel)
            showConfirmDialog(
                this,
                msgTitle,
                msg,
                positiveText,
                cancelText,
                R.drawable.ic_location,
                { view -> onLocationEnableClick(this, view) },
                { view -> onLocationCancelClick(view) }
            )
        } else if (!wifi.isWifiEnabled || !NetworkStatus().isWifiConnected(this)) {
            binding.deviceList.setEmptyData(getString(R.string.no_data_found), false)
            val msgTitle = getString(R.string.no_wifi_connection)
            val msg = getString(R.string.no_wifi_connection_for_wifi_detector)
            val positiveText = getString(R.string.enable)
            val cancelText = getString(R.string.cancel)
            showConfirmDialog(
                this,
                msgTitle,
                msg,
                positiveText,
                cancelText,
                R.drawable.ic_wifi_dialog,
                { view -> onEnableWifiClick(this, view) },
                { view -> onWifiCancelClick(view) }
            )
        } else {
            // A fresh reference is made for each sweep. restartScan clears the old one, and
            // scanDevices checks its own reference before each addition, so an older sweep that is
            // still blocked on network calls stops adding hosts.
            val contextRef = WeakReference<Context>(this)
            scanRef = contextRef
            scanJob = lifecycleScope.launch(Dispatchers.IO) {
                runScan(this@WifiDetectorActivity, contextRef)
                // The radar stops once scanDevices returns, including when an exception was caught
                // inside it, unless the sweep was cancelled.
                withContext(Dispatchers.Main) {
                    binding.radarAnimation.pauseAnimation()
                }
            }
        }
    }

    companion object {
        /**
         * Cancelling either dialog leaves the no-data text in place and starts nothing.
         */
        private fun onLocationCancelClick(view: View) {}

        private fun onLocationEnableClick(activity: WifiDetectorActivity, view: View) {
            requestLocationEnable(activity, activity.locationRequestCode)
        }

        private fun onWifiCancelClick(view: View) {}

        private fun onEnableWifiClick(activity: WifiDetectorActivity, view: View) {
            activity.openWifiSettings()
        }

        /**
         * Scrolls to the top because new hosts are inserted at index 0. The count shown includes
         * this phone's own entry.
         */
        private fun refreshList(activity: WifiDetectorActivity) {
            activity.adapter?.setData(activity.devices)
            activity.binding.deviceList.scrollToPosition(0)
            activity.binding.deviceCountText.text = activity.devices.size.toString()
        }

        private fun onSettingsResult(
            activity: WifiDetectorActivity,
            result: ActivityResult
        ) {
            activity.handleSettingsResult(100, result)
        }

        private fun runScan(
            activity: WifiDetectorActivity,
            reference: WeakReference<Context>
        ) {
            activity.scanDevices(reference)
        }
    }

    /**
     * Cancels the sweep when the user leaves, then sets the notification flag and shows an
     * interstitial ad.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        scanJob?.cancel()
        setLaunchedFromNotifFlag(true)
        ActivityUtils.showInterstitialAd(this)
    }

    private fun openWifiSettings() {
        val wifi = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // Android 10 and later no longer let apps switch Wi-Fi on, so the settings panel opens
        // instead. Older versions set the flag directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settingsLauncher.launch(Intent(Settings.Panel.ACTION_WIFI))
        } else {
            wifi.isWifiEnabled = true
        }
    }

    /**
     * The result itself is unused. Any return with code 100 triggers a full reload.
     */
    private fun handleSettingsResult(requestCode: Int, result: ActivityResult?) {
        BaseActivity.isExternalScreenOpen = false
        if (requestCode == 100) {
            loadDevices()
        }
    }

    /**
     * Matches on IP address only, ignoring case. A null model is compared as the text "null". For
     * example, when the sweep reaches the same address string that createSelfDevice stored, the
     * host is skipped so the phone is not listed twice.
     */
    private fun isDuplicate(model: DeviceInfo?): Boolean {
        for (device in devices) {
            if ("${model?.ipAddress}".equals(device.ipAddress, true)) {
                return true
            }
        }
        return false
    }


    /**
     * Runs on the IO dispatcher. Any exception ends the sweep early, keeps the hosts already
     * added, and still lets the caller pause the radar.
     */
    private fun scanDevices(ref: WeakReference<Context>) {
        try {
            // The scan stops before touching any system service, and before adding a device, if the
            // context reference has been cleared.
            if (ref.get() == null) return
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifi = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            val info = wifi.connectionInfo
            val ip = info.ipAddress
            // WifiInfo gives the IPv4 address as a little-endian int. For example, 0x0501A8C0
            // becomes the bytes C0 A8 01 05, which is 192.168.1.5.
            val host = InetAddress.getByAddress(
                ByteBuffer.allocate(4).order(
                    ByteOrder.LITTLE_ENDIAN
                ).putInt(ip).array()
            ).hostAddress

            val networkInfo = connectivityManager.activeNetworkInfo
            var ssidName = networkInfo?.extraInfo

            // Falls back to the SSID from WifiInfo when the active network gives no extra info.
            if (ssidName == null || ssidName.isEmpty()) {
                ssidName = info.ssid.toString()
            }

            // Views may only be changed on the main thread, so the text update is posted there.
            runOnUiThread { binding.networkNameText.text = ssidName }

            var subnet: String? = null
            if (host != null) {
                subnet =
                    host.substring(
                        0,
                        host.lastIndexOf(".") + 1
                    )
            }

            // The neighbor table is read once, before probing. MAC lookups during the sweep use
            // this snapshot only, and createSelfDevice depends on it being filled first.
            loadArpTable()
            if (ref.get() == null) return

            // The phone's entry goes in first. Every host found later is inserted ahead of it, so
            // it ends up last in the list.
            devices.add(
                0,
                createSelfDevice()
            )


            // Covers last octets 0 through 254, which is 255 addresses. At 100 ms per unreachable
            // address, a sweep can spend about 25.5 seconds on timeouts alone.
            for (i in 0..254) {

                val checkingHost = subnet + i
                if (!InetAddress.getByName(checkingHost).isReachable(100)) {
                    continue
                }
                // The name query runs only for hosts that answered the reachability probe.
                val name = NetBiosNameQuery(checkingHost).readNetBiosName()

                val model = DeviceInfo()
                model.ipAddress = checkingHost
                model.macAddress = getMacAddress(checkingHost)
                // A host that gives no name, or an empty one, gets the unknown label.
                if (name.isNullOrEmpty()) {
                    model.deviceName = getString(R.string.unknown_device)
                } else {
                    model.deviceName = name

                }

                if (isDuplicate(model)) {
                    continue
                }
                if (ref.get() == null) return
                // Inserting at index 0 puts the newest host at the top of the list.
                devices.add(0, model)
                runOnUiThread {
                    refreshList(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadArpTable() {
        arpEntries.clear()
        try {
            val process = Runtime.getRuntime().exec("ip neighbor")
            // Output is read only after the process has ended, so exitValue can be checked first.
            process.waitFor()
            if (process.exitValue() == 0) {
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                while (true) {
                    val line = reader.readLine() ?: break
                    // The IP is the text before the first space. A line with no space makes
                    // substring throw, and the catch below then skips all remaining lines.
                    val ip = line.substring(0, line.indexOf(" "))
                    val macPattern = Pattern.compile("((([0-9,A-F,a-f]{1,2}:){1,5})[0-9,A-F,a-f]{1,2})")
                    val matcher = macPattern.matcher(line)
                    if (matcher.find()) {
                        val mac = matcher.group(1)
                        // Lines whose MAC equals the mac_address_empty string, ignoring case, are
                        // skipped.
                        if (mac != null && !(mac.equals(
                                getString(R.string.mac_address_empty),
                                true
                            ))
                        ) {
                            // move on only if a mac address is found for this ip
                            val model = DeviceInfo()
                            model.macAddress = mac.uppercase()
                            model.ipAddress = ip
                            val address = InetAddress.getByName(ip)
                            // Only IPv4 neighbors are kept, since the sweep probes IPv4 addresses
                            // only.
                            if (address is Inet4Address) arpEntries.add(model)
                        }
                    }
                }
                reader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If several entries share the address, the last one wins. If none matches, the default string
     * is returned.
     */
    private fun getMacAddress(checkingHost: String): String {
        var macAddress = "00:00:00:00:00:00"
        for (item in arpEntries) {
            if (item.ipAddress.equals(checkingHost, true)) {
                macAddress = "${item.macAddress}"
            }
        }
        return macAddress
    }

    /**
     * Both are set in loadDevices. restartScan uses both, and onBackPressed cancels the job.
     */
    private var scanJob: Job? = null
    private var scanRef: WeakReference<Context>? = null


    private fun setUpToolbar() {
        binding.toolbarLayout.tvToolbarTitle.text = getString(R.string.wifi_detector)
        with(binding.toolbarLayout) {
            ivEnd.visibility = View.VISIBLE
            ivEnd.setImageResource(R.drawable.ic_back)
        }
    }

    /**
     * The MAC is looked up in arpEntries, so this is only useful after loadArpTable. The name is
     * the model plus the my_device label.
     */
    private fun createSelfDevice(): DeviceInfo {
        val me = DeviceInfo()
        me.ipAddress = getLocalIpAddress()
        me.macAddress = me.ipAddress?.let { getMacAddress(it) }
        me.manufacturer = Build.MANUFACTURER
        me.deviceName = Build.MODEL + " ${getString(R.string.my_device)}"
        return me
    }
}
