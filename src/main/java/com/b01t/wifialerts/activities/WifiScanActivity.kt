/*
 * Lists the Wi-Fi access points found by one scan and opens a detail dialog for the tapped entry.
 * init sets up ads, the toolbar, the empty view and the adapter, then calls startWifiScan. If
 * Wi-Fi is off, startWifiScan turns it on. If Wi-Fi is connected, it registers scanReceiver and
 * starts a scan. The receiver turns each ScanResult into a NetworkModel and appends it to
 * scanItems, the same list the adapter shows and onItemClick reads, so a clicked position matches
 * its dialog data.
 */
package com.b01t.wifialerts.activities

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import app.adapter.NetworkAdapter
import base.BaseActivity
import app.binding.WifiScanBinding
import callback.ActivityCallback
import callback.ItemClickListener
import app.model.NetworkModel
import app.net.ActivityUtils
import app.net.AppConstants
import app.net.Dialogs
import app.net.NetworkStatus
import utils.getRssiLabel
import utils.getSecurityType
import com.b01t.wifialerts.R

class WifiScanActivity : BaseActivity(), ActivityCallback, View.OnClickListener,
    ItemClickListener {

    private lateinit var binding: WifiScanBinding

    override fun getTitleResId(): Int? = null

    override fun getActivityCallback(): ActivityCallback? = this

    private var wifiManager: WifiManager? = null

    private var adapter: NetworkAdapter? = null

    /**
     * Handed to the adapter and indexed by onItemClick. The code here only appends to it, so list
     * positions keep pointing at the same entries.
     */
    private var scanItems = ArrayList<NetworkModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun setUpListeners() {
        binding.tbMain.ivEnd.setOnClickListener(this)
    }

    @SuppressLint("MissingPermission")
    private fun startWifiScan() {
        wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // When Wi-Fi is off, the user is told and Wi-Fi is switched on, but no scan starts on this
        // pass. When Wi-Fi is on but not connected, no receiver is registered and no scan is
        // requested.
        if (!wifiManager!!.isWifiEnabled) {
            showMessage(getString(R.string.wifi_disable_please_enable), true)
            wifiManager?.isWifiEnabled = true
        } else if (NetworkStatus().isWifiConnected(this)) {
            // The receiver is registered before startScan so that the results broadcast cannot
            // arrive before anyone is listening.
            registerReceiver(scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            wifiManager?.startScan()
        }
    }

    // Handles one batch of scan results, then stops listening
    private val scanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                val scanResults = wifiManager?.scanResults as List<ScanResult>
                // Unregistering on the first matching broadcast keeps the list to a single batch.
                // A later broadcast would otherwise append the same networks again.
                unregisterReceiver(this)
                for (result in scanResults) {
                    scanItems.add(
                        NetworkModel(
                            result.SSID,
                            result.frequency,
                            result.level,
                            NetworkStatus().getWifiChannelFromFrequency(result.frequency),
                            result.BSSID,
                            getSecurityType(result.capabilities)
                        )
                    )
                    // setData runs once per result inside the loop, so 5 results mean 5 calls,
                    // each passing the list as it has grown so far.
                    adapter?.setData(scanItems)
                }
            }
        }
    }

    private fun setUpAdapter() {
        adapter = NetworkAdapter(scanItems, this, this)
        binding.rvAvailableNetworks.adapter = adapter
    }

    private fun setUpEmptyView() {
        binding.rvAvailableNetworks.setEmptyView(findViewById(R.id.llEmptyViewMain))
        binding.rvAvailableNetworks.setEmptyData(getString(R.string.loading), true)
    }

    /**
     * The order matters. The adapter must exist before startWifiScan, because the receiver pushes
     * results through adapter?.setData, and a null adapter would skip them.
     */
    private fun init() {
        ActivityUtils.loadBannerAd(this, binding.rlAds.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
        setToolbar(binding.tbMain)
        setUpListeners()
        setUpToolbar()
        setUpEmptyView()
        setUpAdapter()
        startWifiScan()
    }

    @SuppressLint("SetTextI18n")
    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.wifi_scan)
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.ivEnd.setImageResource(R.drawable.ic_back)
    }

    @SuppressLint("SetTextI18n")
    override fun onItemClick(position: Int) {
        Dialogs.showWifiScanResultDialog(this, {},
            scanItems[position].wifiName,
            getRssiLabel(this@WifiScanActivity, scanItems[position].signalStrength),
            scanItems[position].bssid, scanItems[position].security,
            getString(R.string.mhz, scanItems[position].frequency.toString()),
            scanItems[position].channel
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is still registered when no results arrived before the screen closed.
        try { unregisterReceiver(scanReceiver) } catch (e: IllegalArgumentException) { }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // WifiScannerActivity.onBackPressed reads this flag once and clears it, so backing out of
        // both screens skips its interstitial.
        AppConstants.setLaunchedFromNotifFlag(true)
        ActivityUtils.showInterstitialAd(this)
    }

    override fun onClick(view: View?) {
        view?.id?.let {
            when (it) {
                R.id.ivEnd -> onBackPressed()
            }
        }
    }

    override fun onComplete() {
        ActivityUtils.loadBannerAd(this, binding.rlAds.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
    }
}
