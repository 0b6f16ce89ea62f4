/*
 * Shows live details for the Wi-Fi connection and for up to two SIM subscriptions, behind three
 * tabs that share one name label, one signal gauge and several detail panels. onCreate inflates
 * the views and runs init, which reads the Wi-Fi state, the active subscriptions and which SIM
 * cards to show. Picking a SIM tab stops the old signal listeners, highlights the tab and runs
 * loadSimCells, which binds the registered cell and registers a listener that keeps feeding dBm
 * values to updateSignalProgress. Picking the Wi-Fi tab runs updateWifiState, which can register a
 * scan receiver that refreshes the Wi-Fi details on every scan result. rlWifi.isEnabled is false
 * exactly while the Wi-Fi tab is selected, because highlightTab disables the selected tab, and the
 * receiver and onResume read it as that flag.
 */
package com.b01t.wifialerts.activities

import android.Manifest.permission.READ_PHONE_STATE
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import base.BaseActivity
import callback.ActivityCallback
import com.b01t.wifialerts.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.binding.ActivityNetworkInfoBinding
import app.net.ActivityUtils
import app.net.AppConstants
import app.net.Dialogs
import app.net.NetworkStatus
import utils.getNetworkTypeName
import utils.getWlan0MacAddress
import utils.isAirplaneModeOn
import utils.isLocationEnabled

class NetworkInfoActivity : BaseActivity(), ActivityCallback, View.OnClickListener {

    /**
     * Inflated in onCreate before init, because every later method reads views through it.
     */
    private lateinit var binding: ActivityNetworkInfoBinding
    /**
     * Reassigned in setupSubscriptions, registerScanReceiver and the receiver; updateWifiState
     * dereferences it with !!, so it must not run before setupSubscriptions.
     */
    private var wifiManager: WifiManager? = null
    /**
     * Set only by registerScanReceiver and cleared by onBackPressed and onDestroy, so
     * unregisterReceiver is only called after a registration.
     */
    private var scanReceiverRegistered = false
    /**
     * Starts as an empty list and is replaced by the platform's active list, which may be null;
     * loadSimIdentity indexes it with !! using a position derived from subscriptionCount.
     */
    private var subscriptions: List<SubscriptionInfo>? = ArrayList()
    /**
     * Count of active subscriptions; a value of 1 makes both SIM tabs read entry 0 of the
     * subscription lists.
     */
    private var subscriptionCount = 0
    /**
     * Stays 0 until loadSimCells reads it on a cellular connection; applySim1Network compares it
     * with the literal 1 and applySim2Network with 2.
     */
    private var defaultDataSubscriptionId = 0
    /**
     * Created lazily in loadSimCells for one subscription id and dropped when the other SIM tab is
     * picked, so at most the selected SIM's manager is kept for listening.
     */
    private var sim1TelephonyManager: TelephonyManager? = null
    private var sim2TelephonyManager: TelephonyManager? = null
    /**
     * Created in setupSubscriptions and only ever registered or cleared through listenPhoneState.
     */
    private var sim1Listener: PhoneStateListener? = null
    private var sim2Listener: PhoneStateListener? = null
    /**
     * Last dBm stored per SIM, 0 until a cell or listener sets it; the no-cell fallback in
     * loadSimCells reuses this stored value.
     */
    private var sim1Dbm = 0
    private var sim2Dbm = 0
    private var sim1Operator: String? = null
    private var sim2Operator: String? = null
    /**
     * Channel number of the last GSM, LTE or WCDMA cell bound, for either SIM; tvArfcn shows it,
     * and it is 0 below Android N.
     */
    private var cellChannel = 0
    /**
     * Label returned by applySim1Network; the signal listener passes it to updateSignalProgress to
     * choose between LTE and non-LTE colour bands.
     */
    private var sim1NetworkType: String? = null
    private var sim2NetworkType: String? = null
    /**
     * Shared by both SIMs and all cell types: a bind method fills them from the cell identity, and
     * loadSimIdentity then overwrites them with the subscription's codes.
     */
    private var mcc: String? = null
    private var mnc: String? = null
    /**
     * Working value inside applySim1Network: it starts as the default label and may be replaced by
     * the reported generation.
     */
    private var sim1NetworkName: String? = null
    private var sim2NetworkName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation has to precede init, because init and the methods it calls touch the toolbar
        // and the tab views.
        binding = ActivityNetworkInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * The receiver is registered only by updateWifiState while Wi-Fi is connected, so it is
     * unregistered only when that happened; onDestroy releases it otherwise.
     */
    override fun onBackPressed() {
        // Leaving the screen this way also unregisters the scan receiver, so it doesn't keep
        // restarting scans while the activity finishes.
        super.onBackPressed()
        if (scanReceiverRegistered) {
            unregisterReceiver(wifiScanReceiver)
            scanReceiverRegistered = false
        }
        // Runs after super.onBackPressed, so the flag is set and the interstitial is shown while
        // the activity is already finishing.
        AppConstants.setLaunchedFromNotifFlag(true)
        ActivityUtils.showInterstitialAd(this)
    }

    /**
     * Repeats the ad loading that init does, each time the base class calls back through
     * getActivityCallback.
     */
    override fun onComplete() {
        ActivityUtils.loadBannerAd(this, binding.includeAd.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
    }

    /**
     * Ads and toolbar come first; setupSubscriptions runs last because it reads Wi-Fi and
     * subscription state into views the earlier calls have prepared.
     */
    private fun init() {
        ActivityUtils.loadBannerAd(this, binding.includeAd.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
        setToolbar(binding.tbMain)
        bindClickListeners()
        setUpToolbar()
        setupSubscriptions()
    }

    /**
     * No base-class title; setUpToolbar writes the title text directly instead.
     */
    override fun getTitleResId(): Int? = null
    override fun getActivityCallback(): ActivityCallback = this

    /**
     * The back icon goes through onBackPressed so that the same receiver cleanup and interstitial
     * run as for the system back action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivEnd -> onBackPressed()
            R.id.rlWifi -> showWifi()
            R.id.rlSim1 -> selectSim1()
            R.id.rlSim2 -> selectSim2()
            R.id.tvEnable -> showEnableWifiDialog()
        }
    }

    private fun setupSubscriptions() {
        // Both listeners exist before any tab loads, so listenPhoneState can register them once a
        // manager is created.
        sim1Listener = Sim1SignalListener()
        sim2Listener = Sim2SignalListener()
        // Disabling rlWifi marks Wi-Fi as the selected tab from the start, even when
        // updateWifiState finds no connection and never calls highlightTab.
        binding.rlWifi.isEnabled = false
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The Wi-Fi state is read before the permission check, so the Wi-Fi tab still works when
        // the SIM part returns early.
        updateWifiState()

        val sm = SubscriptionManager.from(this)
        // Without READ_PHONE_STATE the method stops here: subscriptions stays the initial empty
        // list and the SIM cards keep their layout visibility.
        if (ContextCompat.checkSelfPermission(this, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return
        subscriptions = sm.activeSubscriptionInfoList
        // A null list and an empty list are treated alike, hiding both SIM cards and the whole SIM
        // section.
        subscriptions?.let {
            subscriptionCount = it.size
            if (subscriptionCount > 0) {
                showSimSlots()
            } else {
                hideSimCards()
                binding.simLabel.visibility = View.GONE
                binding.simSection.visibility = View.GONE
            }
        } ?: run {
            hideSimCards()
            binding.simLabel.visibility = View.GONE
            binding.simSection.visibility = View.GONE
        }
    }

    /**
     * Registered only on the SIM 1 manager; it forwards each reading as slot 0 so the values land
     * in the SIM 1 fields.
     */
    inner class Sim1SignalListener : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)
            updateSignalStrengths(signalStrength, 0)
        }
    }

    /**
     * Registered only on the SIM 2 manager; it forwards each reading as slot 1.
     */
    inner class Sim2SignalListener : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)
            updateSignalStrengths(signalStrength, 1)
        }
    }

    fun updateSignalStrengths(signalStrength: SignalStrength?, simSlot: Int) {
        // getCellSignalStrengths needs Android Q, so older devices get the gauge only from the
        // cell read when the tab loads.
        if (signalStrength == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        // Every entry belongs to the listener's own SIM (e.g. LTE plus NR), so only the first is
        // used; the index starts at the listener's slot.
        var index = simSlot
        for (cellSignalStrength in signalStrength.getCellSignalStrengths().take(1)) {
            when (index) {
                0 -> {
                    sim1Dbm = cellSignalStrength.getDbm()
                    updateSignalProgress(sim1Dbm, sim1NetworkType)
                }
                // Only slot 1 skips a reading whose ASU level is 99; such a reading leaves sim2Dbm
                // and the gauge unchanged, while slot 0 takes every value.
                1 -> if (cellSignalStrength.getAsuLevel() != 99) {
                    sim2Dbm = cellSignalStrength.getDbm()
                    updateSignalProgress(sim2Dbm, sim2NetworkType)
                }
            }
            index++
        }
    }

    /**
     * A single listener serves all five views; onClick tells them apart by view id.
     */
    private fun bindClickListeners() {
        binding.tbMain.ivEnd.setOnClickListener(this)
        binding.rlWifi.setOnClickListener(this)
        binding.rlSim1.setOnClickListener(this)
        binding.rlSim2.setOnClickListener(this)
        binding.tvEnable.setOnClickListener(this)
    }

    private fun selectSim1() {
        // Both listeners are stopped before the SIM 2 manager is dropped, so the old registration
        // is cleared while its manager is still referenced.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        if (sim2TelephonyManager != null) {
            sim2TelephonyManager = null
        }
        showSignalViews()
        // highlightTab resets all three icons to unselected, so the selected SIM 1 icon has to be
        // set after it.
        highlightTab(binding.rlSim1, binding.rlWifi, binding.rlSim2, binding.tvSim1, binding.tvWifi, binding.tvSim2, binding.cvSim1, binding.cvWifi, binding.cvSim2)
        binding.wifiInfo.visibility = View.GONE
        binding.lteInfo.visibility = View.GONE
        binding.gsmInfo.visibility = View.GONE
        binding.ivSim1.setImageResource(R.drawable.ic_sim_1_selected)
        // Tab position 0 means SIM 1; loadSimCells maps it to a subscription and a physical slot.
        loadSimCells(0)
    }

    private fun selectSim2() {
        // Mirrors selectSim1: listeners are stopped first, then the SIM 1 manager is dropped so
        // only SIM 2 can be re-registered.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        if (sim1TelephonyManager != null) {
            sim1TelephonyManager = null
        }
        showSignalViews()
        highlightTab(binding.rlSim2, binding.rlWifi, binding.rlSim1, binding.tvSim2, binding.tvWifi, binding.tvSim1, binding.cvSim2, binding.cvWifi, binding.cvSim1)
        binding.wifiInfo.visibility = View.GONE
        binding.lteInfo.visibility = View.GONE
        binding.gsmInfo.visibility = View.GONE
        binding.ivSim2.setImageResource(R.drawable.ic_sim_2_selected)
        loadSimCells(1)
    }

    /**
     * Undoes hideWifiDetails, so SIM tabs show the gauge even after the Wi-Fi tab showed the
     * no-Wi-Fi view.
     */
    private fun showSignalViews() {
        binding.tvName.visibility = View.VISIBLE
        binding.tvNetworkLabel.visibility = View.VISIBLE
        binding.signalProgress.visibility = View.VISIBLE
        binding.tvSignalDbm.visibility = View.VISIBLE
        binding.noWifiView.visibility = View.GONE
        binding.tvEnable.visibility = View.GONE
    }

    private fun showWifi() {
        // Switching to Wi-Fi stops the SIM signal callbacks so they no longer overwrite the gauge
        // with cellular dBm.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        highlightTab(binding.rlWifi, binding.rlSim1, binding.rlSim2, binding.tvWifi, binding.tvSim1, binding.tvSim2, binding.cvWifi, binding.cvSim1, binding.cvSim2)
        binding.wifiInfo.visibility = View.VISIBLE
        binding.lteInfo.visibility = View.GONE
        binding.gsmInfo.visibility = View.GONE
        binding.ivWifi.setImageResource(R.drawable.ic_wifi_selected)
        // With Wi-Fi connected this registers the scan receiver again and fills the details,
        // otherwise it shows the enable prompt.
        updateWifiState()
    }

    /**
     * Styles one tab as selected and two as unselected: the selected tab is disabled, so tapping
     * it again does nothing and rlWifi.isEnabled reports whether Wi-Fi is current.
     */
    private fun highlightTab(selected: RelativeLayout,
                             unselected1: RelativeLayout, unselected2: RelativeLayout,
                             selectedText: AppCompatTextView,
                             unselectedText1: AppCompatTextView, unselectedText2: AppCompatTextView,
                             selectedCard: CardView, unselectedCard1: CardView,
                             unselectedCard2: CardView) {
        selected.background = ContextCompat.getDrawable(this, R.drawable.drawable_selected_net)
        unselected1.background = null
        unselected2.background = null
        selectedText.setTextColor(getColor(R.color.dialog_txt_main_color))
        unselectedText1.setTextColor(getColor(R.color.dialog_txt_main_color_50))
        unselectedText2.setTextColor(getColor(R.color.dialog_txt_main_color_50))
        selected.isEnabled = false
        unselected1.isEnabled = true
        unselected2.isEnabled = true
        selectedCard.cardElevation = 20f
        unselectedCard1.cardElevation = 0f
        unselectedCard2.cardElevation = 0f
        // All icons are reset here; each caller sets the selected tab's icon afterwards.
        binding.ivWifi.setImageResource(R.drawable.ic_wifi_unselected)
        binding.ivSim1.setImageResource(R.drawable.ic_sim_1_unselected)
        binding.ivSim2.setImageResource(R.drawable.ic_sim_2_unselected)
    }

    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.network_info)
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.ivEnd.setImageResource(R.drawable.ic_back)
    }

    /**
     * Registers for scan results, then starts a scan whose results reach wifiScanReceiver, which
     * starts the next scan, so scanning continues for as long as the receiver stays registered.
     */
    private fun registerScanReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        registerReceiver(wifiScanReceiver, intentFilter)
        // The flag is set on every call, and updateWifiState calls this each time it finds Wi-Fi
        // connected.
        scanReceiverRegistered = true
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager?.startScan()
    }

    /**
     * Same tab styling as showWifi without touching the listeners; used by updateWifiState once a
     * connection is found.
     */
    private fun showWifiLayout() {
        showSignalViews()
        highlightTab(binding.rlWifi, binding.rlSim1, binding.rlSim2, binding.tvWifi, binding.tvSim1, binding.tvSim2, binding.cvWifi, binding.cvSim1, binding.cvSim2)
        binding.wifiInfo.visibility = View.VISIBLE
        binding.lteInfo.visibility = View.GONE
        binding.gsmInfo.visibility = View.GONE
        binding.ivWifi.setImageResource(R.drawable.ic_wifi_selected)
    }

    private fun enableWifi() {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // From Q, apps can no longer switch Wi-Fi on through WifiManager, so the settings panel is
        // opened; settingsLauncher re-runs updateWifiState when it closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settingsLauncher.launch(Intent(Settings.Panel.ACTION_WIFI))
        } else {
            wifiManager.isWifiEnabled = true
        }
    }

    private fun hideSimCards() {
        binding.cvSim1.visibility = View.GONE
        binding.cvSim2.visibility = View.GONE
    }

    /**
     * Replaces the whole Wi-Fi display with the no-Wi-Fi view and the Enable button that opens
     * showEnableWifiDialog.
     */
    private fun hideWifiDetails() {
        binding.tvName.visibility = View.GONE
        binding.tvNetworkLabel.visibility = View.GONE
        binding.signalProgress.visibility = View.GONE
        binding.tvSignalDbm.visibility = View.GONE
        binding.wifiInfo.visibility = View.GONE
        binding.noWifiView.visibility = View.VISIBLE
        binding.tvEnable.visibility = View.VISIBLE
    }

    /**
     * Only a single subscription changes visibility: its slot picks the one card shown, so a lone
     * SIM in slot 1 hides cvSim1 and shows cvSim2; with two SIMs both cards keep their layout
     * visibility.
     */
    private fun showSimSlots() {
        for (info in subscriptions!!) {
            val pos = info.simSlotIndex
            if (subscriptionCount == 1) {
                when (pos) {
                    0 -> {
                        hideSimCards()
                        binding.cvSim1.visibility = View.VISIBLE
                    }
                    1 -> {
                        hideSimCards()
                        binding.cvSim2.visibility = View.VISIBLE
                    }
                }
            } else if (subscriptionCount == 0) {
                hideSimCards()
            }
        }
    }

    private fun hideCellViews() {
        binding.lteInfo.visibility = View.GONE
        binding.gsmInfo.visibility = View.GONE
    }

    /**
     * A null manager is skipped, so only managers created in loadSimCells and not yet dropped by a
     * tab switch are registered or cleared.
     */
    private fun listenPhoneState(events: Int) {
        sim1TelephonyManager?.listen(sim1Listener, events)
        sim2TelephonyManager?.listen(sim2Listener, events)
    }

    @SuppressLint("SetTextI18n")
    private fun loadSimCells(position: Int) {
        // The default data id is refreshed only on a cellular connection from Android N; otherwise
        // the previous value, initially 0, is kept.
        if (NetworkStatus().isCellularConnected(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId()
            }
        }
        // In airplane mode both SIM cards are hidden and no cell data is read.
        if (isAirplaneModeOn(this)) {
            hideSimCards()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A fresh subscription list is read here, separate from the subscriptions field that
            // loadSimIdentity reads.
            val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val sm = getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

            if (ContextCompat.checkSelfPermission(this, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return
            val subscriptionList = sm.activeSubscriptionInfoList
            var allCells: List<CellInfo>
            // With one active subscription both tabs read subscriptionList entry 0; with two, the
            // tab position indexes the list.
            val subscriptionIndex = if (subscriptionCount == 1) 0 else position
            val subscriptionId = subscriptionList[subscriptionIndex].subscriptionId
            val simSlotIndex = subscriptionList[subscriptionIndex].simSlotIndex

            // Runs only when the tab and the subscription's physical slot agree. A single SIM in
            // slot 1 gives subscriptionIndex 0 and simSlotIndex 1, so only the SIM 2 block runs.
            if (position == 0 && simSlotIndex == 0) {
                // The manager is created once per tab selection and reused until the other SIM tab
                // sets it back to null.
                if (sim1TelephonyManager == null) {
                    sim1TelephonyManager = telephonyManager.createForSubscriptionId(subscriptionId)
                }
                // By now the SIM 2 manager was dropped in selectSim1, so only the SIM 1 listener
                // is registered.
                listenPhoneState(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)

                // Read before the cells, but used only by the fallback when no registered cell
                // matches.
                val currentNetworkType = getNetworkTypeName(sim1TelephonyManager!!.networkType)
                allCells = ArrayList()
                // Only registered cells are kept, so neighbouring cells the modem can merely hear
                // are ignored.
                for (info in sim1TelephonyManager!!.allCellInfo) {
                    if (info.isRegistered) {
                        allCells.add(info)
                    }
                }
                // The registered cell at index subscriptionIndex is taken, so tab 0 uses the first
                // registered cell and tab 1 the second.
                if (!allCells.isEmpty() && subscriptionIndex < allCells.size) {
                    if (allCells[subscriptionIndex] is CellInfoGsm) {
                        bindGsmCell(allCells[subscriptionIndex] as CellInfoGsm, 0)
                    } else if (allCells[subscriptionIndex] is CellInfoLte) {
                        bindLteCell(allCells[subscriptionIndex] as CellInfoLte, 0)
                    } else if (allCells[subscriptionIndex] is CellInfoWcdma) {
                        bindWcdmaCell(allCells[subscriptionIndex] as CellInfoWcdma, 0)
                    } else if (allCells[subscriptionIndex] is CellInfoCdma) {
                        // CDMA cells only hide the detail panels; the label and gauge keep what an
                        // earlier bind wrote.
                        hideCellViews()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (allCells[subscriptionIndex] is CellInfoNr || allCells[subscriptionIndex] is CellInfoTdscdma)) {
                        // NR and TD-SCDMA cells set the label and gauge but open no detail panel
                        // and leave cellChannel unchanged.
                        sim1Dbm = allCells[subscriptionIndex].cellSignalStrength.dbm
                        // A TD-SCDMA cell is 3G; only an NR cell is 5G.
                        sim1NetworkType = applySim1Network(
                            if (allCells[subscriptionIndex] is CellInfoNr) "5G NR" else "TD-SCDMA",
                            sim1Dbm
                        )
                    }
                    // Shows the channel of the last bound cell, so after a CDMA, NR or TD-SCDMA
                    // cell it still holds an earlier cell's channel.
                    binding.tvArfcn.text = cellChannel.toString()
                } else {
                    // With no registered cell at the index, the label comes from the network type
                    // name and the stored dBm; for example "LTE" with sim1Dbm 0 gives label LTE
                    // and a gauge at 0, while "Unknown" and every other name give GSM.
                    hideCellViews()
                    sim1NetworkType = if (currentNetworkType.equals("Unknown", ignoreCase = true)) {
                        applySim1Network("GSM", sim1Dbm)
                    } else if (currentNetworkType.equals("LTE", ignoreCase = true)) {
                        applySim1Network("LTE", sim1Dbm)
                    } else {
                        applySim1Network("GSM", sim1Dbm)
                    }
                }
                // The operator name replaces any Wi-Fi SSID in tvName through the SIM 1 format
                // string.
                sim1Operator = sim1TelephonyManager!!.simOperatorName
                binding.tvName.text = resources.getString(R.string.sim1_, sim1Operator)
            }

            if (position == 1 && simSlotIndex == 1) {
                if (sim2TelephonyManager == null) {
                    // Same lazy creation as for SIM 1, bound to the subscription id chosen above.
                    sim2TelephonyManager = telephonyManager.createForSubscriptionId(subscriptionId)
                }
                // selectSim2 dropped the SIM 1 manager, so this registers only the SIM 2 listener.
                listenPhoneState(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)

                val currentNetworkType = getNetworkTypeName(sim2TelephonyManager!!.networkType)
                allCells = ArrayList()
                for (info in sim2TelephonyManager!!.allCellInfo) {
                    if (info.isRegistered) {
                        allCells.add(info)
                    }
                }
                // Here CDMA is tested before LTE, but a cell matches only one of these types, so
                // the order doesn't change the result.
                if (!allCells.isEmpty() && subscriptionIndex < allCells.size) {
                    if (allCells[subscriptionIndex] is CellInfoGsm) {
                        bindGsmCell(allCells[subscriptionIndex] as CellInfoGsm, 1)
                    } else if (allCells[subscriptionIndex] is CellInfoCdma) {
                        hideCellViews()
                    } else if (allCells[subscriptionIndex] is CellInfoLte) {
                        bindLteCell(allCells[subscriptionIndex] as CellInfoLte, 1)
                    } else if (allCells[subscriptionIndex] is CellInfoWcdma) {
                        bindWcdmaCell(allCells[subscriptionIndex] as CellInfoWcdma, 1)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (allCells[subscriptionIndex] is CellInfoNr || allCells[subscriptionIndex] is CellInfoTdscdma)) {
                        sim2Dbm = allCells[subscriptionIndex].cellSignalStrength.dbm
                        // A TD-SCDMA cell is 3G; only an NR cell is 5G.
                        sim2NetworkType = applySim2Network(
                            if (allCells[subscriptionIndex] is CellInfoNr) "5G NR" else "TD-SCDMA",
                            sim2Dbm
                        )
                    }

                    binding.tvArfcn.text = cellChannel.toString()
                } else {
                    // Same fallback as SIM 1, writing the SIM 2 label and reusing sim2Dbm.
                    hideCellViews()
                    sim2NetworkType = if (currentNetworkType.equals("Unknown", ignoreCase = true)) {
                        applySim2Network("GSM", sim2Dbm)
                    } else if (currentNetworkType.equals("LTE", ignoreCase = true)) {
                        applySim2Network("LTE", sim2Dbm)
                    } else {
                        applySim2Network("GSM", sim2Dbm)
                    }
                }
                // The SIM 2 operator name goes through the SIM 2 format string into the shared
                // tvName.
                sim2Operator = sim2TelephonyManager!!.simOperatorName
                binding.tvName.text = resources.getString(R.string.sim2_, sim2Operator)
            }
        }
    }

    /**
     * Writes the GSM dBm and label for the given slot, then fills the GSM panel with the codes,
     * cell id and location area.
     */
    private fun bindGsmCell(gsmCellInfo: CellInfoGsm, simSlot: Int) {
        val gsm = gsmCellInfo.cellSignalStrength
        val identityGsm = gsmCellInfo.cellIdentity
        if (simSlot == 0) {
            // Below Android P the stored dBm is kept unchanged, so the label uses whatever an
            // earlier reading left.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sim1Dbm = gsm.dbm
                // Values outside -113 to -51 are forced to -113: a reading of -120 and one of -40
                // both become -113.
                if (-113 > sim1Dbm || -51 < sim1Dbm) {
                    sim1Dbm = -113
                }
            }
            sim1NetworkType = applySim1Network("GSM", sim1Dbm)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sim2Dbm = gsm.dbm
                if (-113 > sim2Dbm || -51 < sim2Dbm) {
                    sim2Dbm = -113
                }
            }
            sim2NetworkType = applySim2Network("GSM", sim2Dbm)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Below P mcc and mnc are not refreshed and keep the values from the previous bind or
            // loadSimIdentity.
            mcc = identityGsm.mccString
            mnc = identityGsm.mncString
        }
        // The GSM channel number is read only from Android N; older devices store 0.
        cellChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) gsmCellInfo.cellIdentity.arfcn else 0
        hideCellViews()
        binding.gsmInfo.visibility = View.VISIBLE
        // The mcc and mnc properties are passed in before showMccMnc lets loadSimIdentity
        // overwrite them.
        showMccMnc(mcc, mnc, simSlot)
        binding.tvCid.text = identityGsm.cid.toString()
        binding.tvLac.text = identityGsm.lac.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun showMccMnc(cellMcc: String?, cellMnc: String?, simSlot: Int) {
        // loadSimIdentity overwrites the mcc and mnc properties with the subscription's values, but
        // the text shows cellMcc and cellMnc, the codes passed in before that overwrite.
        loadSimIdentity(if (subscriptionCount == 1) 0 else simSlot)
        if (cellMcc == null && cellMnc == null) {
            binding.tvGsmMccMnc.text = "X" + resources.getString(R.string.colon) + "X"
        } else {
            binding.tvGsmMccMnc.text = cellMcc + resources.getString(R.string.colon) + cellMnc
        }
    }

    /**
     * Writes the LTE dBm and label, then fills the LTE panel; fields a device level can't supply
     * stay as empty strings.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLteCell(lteCellInfo: CellInfoLte, simSlot: Int) {
        var cqi = ""
        var rssnr = ""
        var rssi = ""
        var rsrq: String
        var bandwidth = " "
        var ci = ""
        val signalLte = lteCellInfo.cellSignalStrength
        if (simSlot == 0) {
            sim1Dbm = signalLte.dbm
            // Values outside -140 to -43 are forced to -140; for example -150 becomes -140, and so
            // does -30.
            if (-140 > sim1Dbm || -43 < sim1Dbm) {
                sim1Dbm = -140
            }
            sim1NetworkType = applySim1Network("LTE", sim1Dbm)
        } else {
            sim2Dbm = signalLte.dbm
            if (-140 > sim2Dbm || -43 < sim2Dbm) {
                sim2Dbm = -140
            }
            sim2NetworkType = applySim2Network("LTE", sim2Dbm)
        }
        hideCellViews()
        binding.lteInfo.visibility = View.VISIBLE
        val identityLte = lteCellInfo.cellIdentity
        // RSSI, cell identity, bandwidth and the cell's mcc/mnc are read only from Q; below Q
        // those views get empty text and bandwidth stays a single space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mcc = identityLte.mccString
            mnc = identityLte.mncString
            rssi = signalLte.rssi.toString()
            ci = identityLte.ci.toString()
            bandwidth = identityLte.bandwidth.toString()
        }
        // RSRQ, RSSNR and CQI need Android O; below it all three show empty text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rsrq = signalLte.rsrq.toString()
            rssnr = signalLte.rssnr.toString()
            cqi = signalLte.cqi.toString()
        } else {
            rsrq = ""
        }
        // Unlike the GSM path, the overwrite comes before the text is built, so tvLteMccMnc shows
        // the subscription's codes rather than the cell's.
        loadSimIdentity(if (subscriptionCount == 1) 0 else simSlot)
        if (mcc == null && mnc == null) {
            binding.tvLteMccMnc.text = "X" + resources.getString(R.string.colon) + "X"
        } else {
            binding.tvLteMccMnc.text = mcc + resources.getString(R.string.colon) + mnc
        }
        // The LTE channel number is read only from Android N, else 0.
        cellChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            lteCellInfo.getCellIdentity().getEarfcn()
        else 0
        hideCellViews()
        binding.lteInfo.visibility = View.VISIBLE
        binding.tvCi.text = ci
        binding.tvRssi.text = rssi
        binding.tvRsrq.text = rsrq
        binding.tvRssnr.text = rssnr
        binding.tvCqi.text = cqi
        // A bandwidth of up to five characters is shown with the kHz format; for example 20000
        // prints as is, while a ten-digit value such as 2147483647 prints a blank.
        binding.tvBandwidth.text = if (bandwidth.length <= 5) resources.getString(R.string.khz, bandwidth) else resources.getString(R.string.khz, " ")
    }

    /**
     * WCDMA reuses the GSM panel; only the code text is refreshed, so the cell id and location
     * area views keep earlier values.
     */
    private fun bindWcdmaCell(wcdmaCellInfo: CellInfoWcdma, simSlot: Int) {
        val wcdma = wcdmaCellInfo.cellSignalStrength
        if (simSlot == 0) {
            sim1Dbm = wcdma.dbm
            // WCDMA's dBm is not clamped.
            sim1NetworkType = applySim1Network("WCDMA", sim1Dbm)
        } else {
            sim2Dbm = wcdma.dbm
            sim2NetworkType = applySim2Network("WCDMA", sim2Dbm)
        }
        val identityWcdma = wcdmaCellInfo.cellIdentity
        // The UARFCN is read only from Android N, else 0.
        cellChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            wcdmaCellInfo.cellIdentity.uarfcn
        else 0
        // Below P, mcc and mnc keep their previous values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mcc = identityWcdma.mccString
            mnc = identityWcdma.mncString
        }
        hideCellViews()
        binding.gsmInfo.visibility = View.VISIBLE
        showMccMnc(mcc, mnc, simSlot)
    }

    /**
     * Builds SIM 1's label: the caller's technology name, replaced by the reported generation when
     * the default data id is 1 and that value isn't "unknown" in any letter case.
     */
    private fun applySim1Network(defaultNetwork: String, dbm: Int): String {
        sim1NetworkName = defaultNetwork
        if (defaultDataSubscriptionId == 1) {
            val network = NetworkStatus().getNetworkGeneration(this)
            sim1NetworkName = if (!network.equals("unknown", ignoreCase = true)) {
                network
            } else {
                defaultNetwork
            }
        }

        // The label and the gauge are written for both outcomes; a replaced label that isn't "LTE"
        // makes updateSignalProgress use the non-LTE bands.
        binding.tvNetworkLabel.text = getString(R.string.network_) + " " + sim1NetworkName
        updateSignalProgress(dbm, sim1NetworkName)
        // The name was assigned just above in both branches, so the !! holds.
        return sim1NetworkName!!
    }

    /**
     * Same as applySim1Network for SIM 2, except that the default data id must equal 2.
     */
    private fun applySim2Network(defaultNetwork: String, dbm: Int): String? {
        sim2NetworkName = defaultNetwork
        if (defaultDataSubscriptionId == 2) {
            val network = NetworkStatus().getNetworkGeneration(this)
            sim2NetworkName = if (!network.equals("unknown", ignoreCase = true)) {
                network
            } else {
                defaultNetwork
            }
        }
        // The views are only written for a non-null name.
        if (sim2NetworkName != null) {
            binding.tvNetworkLabel.text = getString(R.string.network_) + " " + sim2NetworkName
            updateSignalProgress(dbm, sim2NetworkName)
        }
        return sim2NetworkName
    }

    @SuppressLint("MissingPermission")
    private fun loadSimIdentity(pos: Int) {
        // Q and later give the codes as strings; older levels give integers that are turned into
        // text here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mcc = subscriptions!![pos].mccString
            mnc = subscriptions!![pos].mncString
        } else {
            mcc = "" + subscriptions!![pos].mcc
            mnc = "" + subscriptions!![pos].mnc
        }
    }

    /**
     * Reads the current connection and DHCP lease and fills every Wi-Fi view, and the shared name,
     * label and gauge.
     */
    @SuppressLint("SetTextI18n")
    private fun showWifiDetails() {
        // wifiManager must already be set, as updateWifiState and the receiver assign it before
        // calling this.
        val dhcpInfo = wifiManager!!.dhcpInfo
        val wifiInfo = wifiManager!!.connectionInfo

        val ipAddress = "" + (wifiInfo.ipAddress and 0xFF) + "." +
                (wifiInfo.ipAddress shr 8 and 0xFF) + "." +
                (wifiInfo.ipAddress shr 16 and 0xFF) + "." +
                (wifiInfo.ipAddress shr 24 and 0xFF)

        val linkSpeed = wifiInfo.linkSpeed.toString()
        val freq = wifiInfo.frequency.toString()
        val frequency = wifiInfo.frequency
        // Surrounding quotes are stripped from the SSID before it is shown in tvName and tvSsid.
        val ssid = Regex("\"").replace(wifiInfo.ssid, "")
        val channel = NetworkStatus().getWifiChannelFromFrequency(frequency)
        val bssid = wifiInfo.bssid
        val rssi = wifiInfo.rssi
        val gateway = dhcpInfo.gateway
        val dns1 = dhcpInfo.dns1
        val dns2 = dhcpInfo.dns2
        val serverAddress = dhcpInfo.serverAddress

        val gatewayIp = "" + (gateway and 0xFF) + "." +
                (gateway shr 8 and 0xFF) + "." +
                (gateway shr 16 and 0xFF) + "." +
                (gateway shr 24 and 0xFF)

        val dns1Ip = "" + (dns1 and 0xFF) + "." +
                (dns1 shr 8 and 0xFF) + "." +
                (dns1 shr 16 and 0xFF) + "." +
                (dns1 shr 24 and 0xFF)

        val dns2Ip = "" + (dns2 and 0xFF) + "." +
                (dns2 shr 8 and 0xFF) + "." +
                (dns2 shr 16 and 0xFF) + "." + (dns2 shr 24 and 0xFF)

        val dhcpServerIp = "" + (serverAddress and 0xFF) + "." +
                (serverAddress shr 8 and 0xFF) + "." +
                (serverAddress shr 16 and 0xFF) + "." + (serverAddress shr 24 and 0xFF)

        val macAddress = getWlan0MacAddress(this)
        val freqMHz = resources.getString(R.string.mhz, freq)
        val rssidbm = resources.getString(R.string.dbm, wifiInfo.rssi.toString())
        val linkMbps = resources.getString(R.string.mbps_value, linkSpeed)
        // The MAC text keeps everything except its last character; an empty address leaves
        // tvMacAddress unchanged instead of showing the dash.
        var filteredMacAddress = "-"
        if (macAddress.isNotEmpty()) {
            filteredMacAddress = macAddress.substring(0, macAddress.length - 1)
        }

        // SIGNAL INITIAL PROGRESS
        binding.signalProgress.progress = -30f
        // The gauge's maximum is the RSSI made positive, so an RSSI of -60 gives a maximum of 60
        // with progress fixed at -30.
        binding.signalProgress.progressMax = (-rssi).toFloat()
        // From -30 down to -70 uses the main colour, -71 to -80 medium, -81 and below low, and
        // -29 and above main.
        if (rssi in -70..-30) {
            binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.dialog_txt_main_color)
        } else if (rssi in -80..-71) {
            binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.color_circle_progress_medium)
        } else if (rssi in Int.MIN_VALUE..-81) {
            binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.color_circle_progress_low)
        } else if (rssi >= -29) {
            binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.dialog_txt_main_color)
        }
        binding.signalProgress.progressBarWidth = 3f
        binding.tvSignalDbm.text = rssi.toString()
        binding.signalProgress.progressDirection = CircularProgressBar.ProgressDirection.TO_LEFT
        binding.tvName.text = ssid
        binding.tvFrequency.text = freqMHz
        binding.tvWifiRssi.text = rssidbm
        // tvNetworkLabel shows the channel derived from the frequency instead of a network type.
        binding.tvNetworkLabel.text = getString(R.string.channel) + " " + channel
        binding.tvChannel.text = channel.toString()
        binding.tvSsid.text = ssid
        binding.tvLinkSpeed.text = linkMbps

        // Reports whether the adapter supports the 5 GHz band, not whether the current connection
        // uses it.
        if (wifiManager!!.is5GHzBandSupported) {
            binding.tv5GhzBand.text = resources.getString(R.string.supported)
        } else {
            binding.tv5GhzBand.text = resources.getString(R.string.not_supported)
        }
        binding.tvIpAddress.text = ipAddress

        if (macAddress.isNotEmpty()) {
            binding.tvMacAddress.text = filteredMacAddress
        }
        binding.tvGateway.text = gatewayIp
        binding.tvBssid.text = bssid
        binding.tvDns1.text = dns1Ip
        binding.tvDns2.text = dns2Ip
        binding.tvDhcpServer.text = dhcpServerIp
    }

    @SuppressLint("SetTextI18n")
    private fun updateSignalProgress(dbm: Int, networkType: String?) {
        binding.tvSignalDbm.text = dbm.toString()
        binding.signalProgress.progressMax = -dbm.toFloat()
        // A null type falls to the non-LTE branch, since Kotlin's nullable equals returns false
        // for null. LTE bands: -43 to -108 main, -109 to -124 medium, -125 and below low, -42 and
        // above main.
        if (networkType.equals("LTE", ignoreCase = true)) {
            // LTE and non-LTE use different fixed progress values, -43 and -50, matching the tops
            // of their colour bands.
            binding.signalProgress.progress = -43f
            if (dbm in -108..-43) {
                binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.dialog_txt_main_color)
            } else if (dbm in -124..-109) {
                binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.color_circle_progress_medium)
            } else if (dbm in Int.MIN_VALUE..-125) {
                binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.color_circle_progress_low)
            } else if (dbm >= -42) {
                binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.dialog_txt_main_color)
            }
        } else {
            binding.signalProgress.progress = -50f
            // Non-LTE bands: -50 to -90 main, -91 to -100 medium, -101 and below low, -49 and above
            // main.
            if (dbm in -90..-50) {
                binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.dialog_txt_main_color)
            } else if (dbm in -100..-91) {
                binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.color_circle_progress_medium)
            } else if (dbm in Int.MIN_VALUE..-101) {
                binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.color_circle_progress_low)
            } else if (dbm >= -49) {
                binding.signalProgress.progressBarColor = ContextCompat.getColor(this, R.color.dialog_txt_main_color)
            }
        }
        binding.signalProgress.progressBarWidth = 3f
        binding.signalProgress.startAngle = 0f
        binding.signalProgress.progressDirection = CircularProgressBar.ProgressDirection.TO_LEFT
    }

    // Wifi Receiver
    private val wifiScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager?.startScan()
            if (!binding.rlWifi.isEnabled) {
                // A dropped connection switches the display to the no-Wi-Fi view on the next
                // result.
                if (NetworkStatus().isWifiConnected(context)) {
                    showWifiDetails()
                } else {
                    hideWifiDetails()
                }
            }
        }
    }

    /**
     * Location off always hides the Wi-Fi details; otherwise Wi-Fi must be both enabled and
     * connected before the receiver is registered and the details are drawn.
     */
    private fun updateWifiState() {
        if (isLocationEnabled(this)) {
            if (wifiManager!!.isWifiEnabled && NetworkStatus().isWifiConnected(this)) {
                // Each connected call registers the receiver and starts a scan, then styles the
                // Wi-Fi tab and fills its views.
                registerScanReceiver()
                showWifiLayout()
                showWifiDetails()
            } else {
                hideWifiDetails()
            }
        } else {
            hideWifiDetails()
        }
    }

    /**
     * The dialog only appears while Wi-Fi is disconnected; confirming runs enableWifi and
     * cancelling does nothing.
     */
    private fun showEnableWifiDialog() {
        if (!NetworkStatus().isWifiConnected(this)) {
            Dialogs.showConfirmDialog(
                this,
                getString(R.string.no_wifi_connection),
                getString(R.string.no_wifi_enable_msg),
                getString(R.string.enable),
                getString(R.string.cancel),
                R.drawable.ic_wifi_dialog,
                {
                    enableWifi()
                },
                { }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Signal listeners are cleared before the receiver, and the receiver is unregistered only
        // if a registration happened.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        if (scanReceiverRegistered) unregisterReceiver(wifiScanReceiver)
        scanReceiverRegistered = false
    }

    override fun onPause() {
        super.onPause()
        // Only the signal listeners stop here; the scan receiver stays registered while the
        // activity is paused.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Both managers are null until a SIM tab is loaded, so this only re-registers listeners
     * already created, and only while a SIM tab is selected (rlWifi enabled).
     */
    override fun onResume() {
        super.onResume()
        if (binding.rlWifi.isEnabled) listenPhoneState(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    /**
     * Registered as a field initializer so it exists before the activity starts; its result is
     * passed on under the fixed code 100.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleActivityResult(100, result)
    }

    /**
     * The result code is ignored, so closing the Wi-Fi panel either way clears the external-screen
     * flag and re-reads the Wi-Fi state.
     */
    private fun handleActivityResult(requestCode: Int, activityResult: ActivityResult?) {
        BaseActivity.isExternalScreenOpen = false
        if (requestCode == 100) {
            // Re-reading the state shows the details at once if Wi-Fi was connected from the
            // panel.
            updateWifiState()
        }
    }
}
