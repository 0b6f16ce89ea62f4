/*
 * An Android activity that puts either a cellular or a Wi-Fi reading on one gauge, with a SIM tab
 * and a Wi-Fi tab. Selection state lives in the views themselves: highlightTab and
 * highlightSimCards disable the chosen title or SIM card, and the other methods test isEnabled to
 * learn which tab and which SIM are active. On the cellular side, onResume asks for cell info,
 * updateCellInfo passes it to updateNetworkType, the apply methods clamp each cell's dBm, and
 * showSim1NetworkName or showSim2NetworkName draws the gauge. The per-SIM PhoneStateListeners then
 * push live dBm values through updateSignalStrength. On the Wi-Fi side, refreshWifiState picks a
 * connected or disconnected view, and a scan-results receiver keeps the connected view current
 * while the Wi-Fi tab is selected.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.b01t.wifialerts.R
import base.BaseActivity
import app.binding.ActivitySignalStrengthBinding
import callback.ActivityCallback
import app.net.ActivityUtils
import app.net.AppConstants
import app.net.Dialogs
import app.net.NetworkStatus
import utils.getNetworkTypeName
import utils.isAirplaneModeOn
import utils.isLocationEnabled

/*
 * Shows the signal strength of the active SIM cards and of the current Wi-Fi connection on a gauge.
 * If no SIM subscription is available, the SIM section is hidden.
 * If the device is in Airplane Mode, a 'No Service' message is displayed and the gauge is reset.
 *
 * Wi-Fi information is only shown when Location and Wi-Fi are ON and a Wi-Fi connection exists.
 * Otherwise, a message is shown together with an option to enable Wi-Fi.
 * The SIM signal strength is read from the registered cell info and from PhoneStateListener updates,
 * the Wi-Fi signal strength (RSSI) is read from WifiManager.
 * The gauge range is adapted for LTE (RSRP) and other networks (RSSI).
 */

/*********************************************************
 * View Declaration
 *** cvSim1 = Sim Card One CardView.
 *** cvSim2 = Sim Card Two CardView.
 *** speedView = Gauge showing SIM & Wi-Fi signal.
 *** tvSim1NetType = Sim 1 network type
 *** tvSim2NetType = Sim 2 network type
 *** tvNetwork = Connected Network Type
 *** tvArfcn = SIM Card Channel Info
 *** tvSimOperator = Network Operator Name
 *** tvSim1Number = Sim 1 Number
 *** tvSim2Number = Sim 2 Number
 *** tvWifiMhz = Wifi Frequency
 *** tvWifi = Wifi TextView
 *** tvSim = Sim TextView
 *** tvWifiChannel = Wifi Channel
 *** tvWifiName = Wifi Network Name
 *** tvWifiMbps = Wifi Mbps
 *** tvSignalLabel = Strength TextView Label Name
 *** tvSignalValue = Strength Value
 *** tvEnable = Enable WiFi TextView
 *** tbMain = Toolbar
 * End of View Declaration **/
class SignalStrengthActivity : BaseActivity(), ActivityCallback, View.OnClickListener {

    /**
     * Inflated in onCreate before init runs; every method and receiver here reads views through
     * it, so none may run earlier.
     */
    private lateinit var binding: ActivitySignalStrengthBinding

    /**
     * Hold the label that showSim1NetworkName or showSim2NetworkName last returned, and the
     * operator name updateNetworkType read, one pair per SIM.
     */
    private var sim1NetworkName	: String? = null
    private var sim1OperatorName: String? = null
    private var sim2NetworkName: String? = null
    private var sim2OperatorName: String? = null
    /**
     * Per-subscription managers that updateNetworkType creates lazily with
     * createForSubscriptionId. A null manager is skipped by listenPhoneState, so clearing one
     * stops its SIM listener from being re-attached.
     */
    private var sim1TelephonyManager: TelephonyManager? = null
    private var sim2TelephonyManager: TelephonyManager? = null
    /**
     * The default manager. requestCellInfo refreshes it before any callback can reach
     * updateCellInfo, which reads allCellInfo from it.
     */
    private var telephonyManager: TelephonyManager? = null
    private var sim1Listener: PhoneStateListener? = null
    private var sim2Listener: PhoneStateListener? = null
    /**
     * Kept only below Android Q so that onPause can detach the listener requestCellInfo
     * registered. On Q and later a one-shot callback is used instead, and this stays null.
     */
    private var cellInfoListener: PhoneStateListener? = null
    /**
     * Replaced in setupSimState by the active subscription list, which may be null, and read by
     * showSubscriptionCards.
     */
    private var subscriptions: List<SubscriptionInfo>? = ArrayList()
    private val airplaneModeReceiver = AirplaneModeReceiver()
    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the activity starts. Every result goes to onSettingsResult with the fixed code 100.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingsResult(100, result)
        }
    private var wifiManager: WifiManager? = null
    /**
     * Guards unregisterReceiver in onBackPressed and onDestroy, which would throw for a receiver
     * that was never registered.
     */
    private var scanReceiverRegistered = false
    /**
     * Snapshot of the current connection that showWifiConnected fills and showWifiInfo renders.
     * wifiFrequency is the MHz value as text, and wifiFrequencyMhz is the same number for the
     * channel lookup.
     */
    private var wifiRssi = 0
    private var wifiLinkSpeed: String? = null
    private var wifiFrequency: String? = null
    private var wifiFrequencyMhz = 0
    private var wifiSsid: String? = null
    private var wifiChannel = 0
    /**
     * Refreshed only while cellular data is connected on Android N and later. showSim1NetworkName
     * and showSim2NetworkName compare it with 1 and 2; its initial 0 matches neither.
     */
    private var defaultDataSubscriptionId = 0
    /**
     * Size of the active subscription list; when it is 1, updateNetworkType forces list index 0
     * whatever SIM was tapped.
     */
    private var subscriptionCount = 0
    /**
     * Last dBm per SIM, written by the apply methods and by updateSignalStrength. The fallback
     * path in updateNetworkType reuses it, so it may still hold the initial 0 or an older reading.
     */
    private var sim1Dbm = 0
    private var sim2Dbm = 0
    /**
     * Channel number shared by both SIMs; the last apply call wins, and it is 0 below Android N or
     * when no matching registered cell was found.
     */
    private var arfcn = 0
    private var wifiMhzText: String? = null
    private var wifiMbpsText: String? = null


    /**
     * Repeats the banner and interstitial loads that init performs, each time ActivityUtils or the
     * base class reports completion through this callback.
     */
    override fun onComplete() {
        ActivityUtils.loadBannerAd(this, binding.adContainer.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
    }

    override fun getTitleResId(): Int? {
        // No title resource is given; setUpToolbar writes the toolbar title text itself.
        return null
    }

    override fun getActivityCallback(): ActivityCallback {
        // The activity is its own ActivityCallback, so onComplete above is where those callbacks
        // land.
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before init, because init touches
        // toolbar, gauge and tab views.
        binding = ActivitySignalStrengthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        ActivityUtils.loadBannerAd(this, binding.adContainer.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
        // setToolbar installs the toolbar before setUpToolbar changes its title and end icon.
        setToolbar(binding.tbMain)
        bindClickListeners()
        setUpToolbar()
        // Starts with the Wi-Fi RSSI dial; for example an RSSI of -60 sits halfway between -90 and
        // -30. setupSimState may then move the needle to the real RSSI.
        setGaugeRange(-90f, -30f)
        // Marks the Wi-Fi tab as selected and fills the Wi-Fi and SIM sections once; live cellular
        // data only starts later, from onResume.
        setupSimState()
    }

    override fun onResume() {
        super.onResume()
        // In airplane mode the no-service view replaces any cell query; otherwise fresh cell info
        // is requested, and a granted callback refreshes the selected SIM.
        if (isAirplaneModeOn(this.applicationContext)) {
            showNoService()
        } else {
            requestCellInfo()
        }
        // This is the airplane-mode-changed broadcast action. It is registered on every resume and
        // unregistered in onPause, so the two calls always come in pairs.
        val filter = IntentFilter("android.intent.action.AIRPLANE_MODE")
        registerReceiver(airplaneModeReceiver, filter)
        // SIM listeners are reattached only while the SIM tab is selected (Wi-Fi title enabled).
        if (sim1TelephonyManager != null && binding.tvWifi.isEnabled) {
            // These are the listeners created in setupSimState; a manager exists only after
            // updateNetworkType created it and no showSim…Details call has cleared it.
            sim1TelephonyManager!!.listen(sim1Listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
        if (sim2TelephonyManager != null && binding.tvWifi.isEnabled) {
            sim2TelephonyManager!!.listen(sim2Listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume; onPause always follows onResume, so the receiver
        // is registered at this point.
        unregisterReceiver(airplaneModeReceiver)
        // Both SIM listeners are detached whenever the screen leaves the foreground; onResume
        // reattaches them while the SIM tab is selected.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        // So is requestCellInfo's cell-info listener below Android Q; onResume registers a new one.
        cellInfoListener?.let { telephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
    }

    /** BroadcastReceiver for Airplane Mode settings **/
    inner class AirplaneModeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the boolean extra named state with a default of true, so a broadcast without
            // it is handled as airplane mode turning on.
            val isAirplaneModeOn = intent.getBooleanExtra("state", true)
            if (isAirplaneModeOn) {
                // Any cellular reading is replaced by the no-service view.
                showNoService()
            } else {
                // Restores the sections that showNoService made invisible and redraws whichever
                // tab is selected.
                showSimOrWifiState()
            }
        }
    }

    /** Updates SIM 1 cellular network signal strength in real time **/
    inner class SimOneSignalListener : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)
            // Slot 0 tells updateSignalStrength to feed SIM 1; the listener is attached only
            // through sim1TelephonyManager.
            updateSignalStrength(signalStrength, 0)
        }
    }

    /** Updates SIM 2 cellular network signal strength in real time **/
    inner class SimTwoSignalListener : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)
            // Slot 1 routes updates into sim2Dbm, and they reach the gauge only while SIM 2 is
            // highlighted.
            updateSignalStrength(signalStrength, 1)
        }
    }

    /** BroadcastReceiver for Wi-Fi scan results **/
    private val wifiScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The manager is fetched again from the application context on each broadcast, and a
            // new scan is started at once. Scans therefore keep following one another while the
            // receiver stays registered.
            wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager?.startScan()

            //refresh info if Wi-Fi tab is currently selected
            if (!binding.tvWifi.isEnabled) {
                // A live connection is re-read from connectionInfo, so SSID, RSSI, frequency and
                // speed follow the latest scan.
                if (NetworkStatus().isWifiConnected(context)) {
                    showWifiConnected()
                } else {
                    showWifiDisconnected()
                }
            }
        }
    }

    private fun bindClickListeners() {
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id.
        binding.tbMain.ivEnd.setOnClickListener(this)
        binding.tvWifi.setOnClickListener(this)
        binding.tvSim.setOnClickListener(this)
        binding.rlSim1.setOnClickListener(this)
        binding.rlSim2.setOnClickListener(this)
        binding.tvEnable.setOnClickListener(this)
    }

    private fun showSim1Details() {
        // Both SIM listeners are detached first. SIM 2's manager is then dropped, so the
        // listenPhoneState call inside updateNetworkType(0) can re-attach only SIM 1.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        if (sim2TelephonyManager != null) {
            sim2TelephonyManager = null
        }
        // Disables rlSim1, which updateCellInfo and updateSignalStrength read as SIM 1 being the
        // selected card.
        highlightSimCards(
            binding.rlSim1, binding.rlSim2,
            binding.cvSim1, binding.cvSim2,
            binding.tvSim1NetType, binding.tvSim2NetType,
            binding.tvSim1Number, binding.tvSim2Number
        )
        // Index 0 picks the first active subscription; the physical slot of that subscription
        // decides which branch updateNetworkType runs.
        updateNetworkType(0)
    }

    private fun showSim2Details() {
        // Mirrors showSim1Details: all listeners are detached and SIM 1's manager is dropped, so
        // only SIM 2's listener comes back.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        if (sim1TelephonyManager != null) {
            sim1TelephonyManager = null
        }
        highlightSimCards(
            binding.rlSim2, binding.rlSim1,
            binding.cvSim2, binding.cvSim1,
            binding.tvSim2NetType, binding.tvSim1NetType,
            binding.tvSim2Number, binding.tvSim1Number
        )
        // With a single subscription, updateNetworkType turns index 1 back into 0, so this reads
        // the only SIM present.
        updateNetworkType(1)
    }

    /**
     * When the Wi-Fi tab is selected, it should highlight by changing the
     * background color of the text and card view.
     * Otherwise, SIM card details are shown and the Wi-Fi
     * tab has a default background semi-transparent with some text color.
     */
    private fun showWifiTab() {
        // Cellular updates stop so they cannot move the needle while the Wi-Fi reading is shown.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        highlightTab(binding.tvWifi, binding.tvSim, binding.cvWifi, binding.cvSim)
        showWifiLayout()
        // Resets the dial to the Wi-Fi range and parks the needle at -90 before refreshWifiState
        // moves it to the current RSSI.
        setGaugeRange(-90f, -30f)
        refreshWifiState()
    }

    private fun enableWifi() {
        val manager = applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // From Android Q on, apps can no longer switch Wi-Fi on through WifiManager. The settings
        // panel is opened instead, and its result triggers refreshWifiState via onSettingsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settingsLauncher.launch(Intent("android.settings.panel.action.WIFI"))
        } else {
            // Below Q the radio is switched directly; no refresh follows here, so the view updates
            // on the next scan broadcast or tab change.
            manager.isWifiEnabled = true
        }
    }

    private fun registerScanReceiver() {
        val filter = IntentFilter()
        // Only scan-result broadcasts reach wifiScanReceiver, and each of them starts the next
        // scan.
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        registerReceiver(wifiScanReceiver, filter)
        scanReceiverRegistered = true
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // This receiver is registered every time a connected state is found. onBackPressed or
        // onDestroy unregisters it.
        if (wifiManager != null) wifiManager!!.startScan()
    }

    /**
     * The callback's list is only checked for emptiness; the cells are read again from
     * telephonyManager.allCellInfo. updateNetworkType runs once per registered cell, so two
     * registered cells trigger two refreshes of the same SIM.
     */
    private fun updateCellInfo(cellInfoList: List<CellInfo>) {
        try {
            if (cellInfoList.isNotEmpty()) {
                // allCellInfo needs location permission; a SecurityException is caught below and
                // leaves the view unchanged.
                val cellInfos = telephonyManager!!.allCellInfo
                for (i in cellInfos.indices) {
                    if (cellInfos[i].isRegistered) {
                        // SIM details are only refreshed while the SIM tab (tvSim) is disabled.
                        if (!binding.tvSim.isEnabled) {
                            if (!binding.rlSim1.isEnabled) { //Get SIM 1 Network Info
                                updateNetworkType(0)
                            } else { //Get Sim 2 Network Info
                                updateNetworkType(1)
                            }
                        }
                    }
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    private fun applyGsmCellInfo(cellInfo: CellInfo, simSlot: Int) {
        // The cast relies on the caller having checked that the cell is a CellInfoGsm.
        val gsmCellInfo = cellInfo as CellInfoGsm
        val gsmSignalStrength = gsmCellInfo.cellSignalStrength
        if (simSlot == 0) {
            // Below Android P the dBm is not read here, so the gauge shows whatever sim1Dbm
            // already held.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sim1Dbm = gsmSignalStrength.dbm
                // Values outside -113..-51 dBm, such as the Integer.MAX_VALUE that marks an
                // unavailable reading, become -113. For example, -120 becomes -113 and -70 is
                // kept.
                if (sim1Dbm < -113 || sim1Dbm > -51) {
                    sim1Dbm = -113
                }
            }
            // Draws the gauge and network label before the type text is set; the returned label is
            // stored for SIM 1.
            sim1NetworkName = showSim1NetworkName("GSM", sim1Dbm)
            binding.tvSim1NetType.text = getString(R.string.a2_g)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sim2Dbm = gsmSignalStrength.dbm
                if (sim2Dbm < -113 || sim2Dbm > -51) {
                    sim2Dbm = -113
                }
            }
            sim2NetworkName = showSim2NetworkName("GSM", sim2Dbm)
            binding.tvSim2NetType.text = getString(R.string.a2_g)
        }
        // Cell identities expose the channel number only from Android N; earlier versions show 0.
        arfcn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gsmCellInfo.cellIdentity.arfcn
        } else {
            0
        }
    }

    private fun applyLteCellInfo(cellInfo: CellInfo, simSlot: Int) {
        val lteCellInfo = cellInfo as CellInfoLte
        val lteSignalStrength = lteCellInfo.cellSignalStrength
        if (simSlot == 0) {
            sim1Dbm = lteSignalStrength.dbm
            // Clamps to -140..-43, the same range updateSignalGauge uses for LTE, so the needle
            // stays on the dial. For example, an unavailable reading becomes -140.
            if (sim1Dbm < -140 || sim1Dbm > -43) {
                sim1Dbm = -140
            }
            sim1NetworkName = showSim1NetworkName("LTE", sim1Dbm)
            binding.tvSim1NetType.text = getString(R.string.a4_g)
        } else {
            sim2Dbm = lteSignalStrength.dbm
            if (sim2Dbm < -140 || sim2Dbm > -43) {
                sim2Dbm = -140
            }
            sim2NetworkName = showSim2NetworkName("LTE", sim2Dbm)
            binding.tvSim2NetType.text = getString(R.string.a4_g)
        }
        arfcn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // LTE cells report an EARFCN; it shares the arfcn field and the ARFCN label with the
            // other technologies.
            lteCellInfo.cellIdentity.earfcn
        } else {
            0
        }
    }

    private fun applyWcdmaCellInfo(cellInfo: CellInfo, simSlot: Int) {
        val wcdmaCellInfo = cellInfo as CellInfoWcdma
        val wcdmaSignalStrength = wcdmaCellInfo.cellSignalStrength
        if (simSlot == 0) {
            // WCDMA values are passed on without clamping and drawn on the -110..-50 dial, because
            // the label is not LTE.
            sim1Dbm = wcdmaSignalStrength.dbm
            sim1NetworkName = showSim1NetworkName("WCDMA", sim1Dbm)
            binding.tvSim1NetType.text = "3G"
        } else {
            sim2Dbm = wcdmaSignalStrength.dbm
            sim2NetworkName = showSim2NetworkName("WCDMA", sim2Dbm)
            binding.tvSim2NetType.text = "3G"
        }
        arfcn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // WCDMA cells report a UARFCN, stored in the same field as the other channel numbers.
            wcdmaCellInfo.cellIdentity.uarfcn
        } else {
            0
        }
    }

    // Update gauge + labels based on selected signal type.
    private fun updateSignalGauge(signalStrength: Int, networkType: String) {
        // The match is case-insensitive. Any other label, including 5G NR, TD-SCDMA or a
        // generation string substituted by showSim…NetworkName, takes the RSSI branch; for example
        // LTE at -100 lands on the -140..-43 dial.
        val label = if (networkType.equals("LTE", true)) {
            setGaugeRange(-140f, -43f)
            getString(R.string.rsrp_simple)
        } else {
            setGaugeRange(-110f, -50f)
            getString(R.string.rssi_simple)
        }
        // setGaugeRange has just parked the needle at the range minimum, so this moves it from
        // there to the reading.
        binding.speedView.speedTo(signalStrength.toFloat())
        binding.tvSignalValue.text = signalStrength.toString()
        binding.tvSignalLabel.text = label
    }

    private fun showSim1NetworkName(networkType: String, dbm: Int): String {
        var netType = networkType
        // When the default data subscription id equals 1, the generation from NetworkStatus
        // replaces the technology label unless it is unknown. That label also decides the gauge
        // range.
        if (defaultDataSubscriptionId == 1) {
            val generation = NetworkStatus().getNetworkGeneration(this)
            if (!generation.equals("unknown", true)) {
                netType = generation
            }
        }
        // The label shown here is the same one returned and stored in sim1NetworkName.
        binding.tvNetwork.text = getString(R.string.network_) + " " + netType
        updateSignalGauge(dbm, netType)
        return netType
    }

    private fun showSim2NetworkName(networkType: String?, dbm: Int): String? {
        var netType = networkType
        // Same substitution as for SIM 1, keyed on the value 2.
        if (defaultDataSubscriptionId == 2) {
            val generation = NetworkStatus().getNetworkGeneration(this)
            if (!generation.equals("unknown", true)) {
                netType = generation
            }
        }
        // A null label leaves the network text and the gauge untouched, and null is returned to
        // the caller.
        if (netType != null) {
            binding.tvNetwork.text = getString(R.string.network_) + " " + netType
            updateSignalGauge(dbm, netType)
        }
        return netType
    }

    private fun setGaugeRange(minRange: Float, maxRange: Float) {
        // The minimum is set before the maximum, and the needle then snaps to the new minimum. A
        // reading from the previous range therefore never shows against the new scale.
        binding.speedView.setMinSpeed(minRange)
        binding.speedView.setMaxSpeed(maxRange)
        binding.speedView.speedTo(minRange)
    }

    private fun listenPhoneState(state: Int) {
        // The same event mask goes to every SIM manager that exists; LISTEN_NONE detaches both,
        // LISTEN_SIGNAL_STRENGTHS attaches whichever ones are non-null.
        if (sim1TelephonyManager != null) {
            sim1TelephonyManager!!.listen(sim1Listener, state)
        }
        if (sim2TelephonyManager != null) {
            sim2TelephonyManager!!.listen(sim2Listener, state)
        }
    }

    /** Requests cell info updates to refresh the selected SIM's network info **/
    private fun requestCellInfo() {
        // Refreshed on every call, so updateCellInfo always reads from the manager of the latest
        // request.
        telephonyManager = this.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Without fine location the request is skipped silently, and the SIM details stay as
            // they were.
            if (ContextCompat.checkSelfPermission(this.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
                return
            } else {
                // One-shot request; the result is delivered on the main thread, where
                // updateCellInfo can touch views.
                telephonyManager?.requestCellInfoUpdate(
                    applicationContext.mainExecutor,
                    object : TelephonyManager.CellInfoCallback() {
                        override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                            updateCellInfo(cellInfo)
                        }
                    }
                )
            }
        } else {
            if (telephonyManager != null) {
                // A new listener is made on each call below Q; onPause detaches the previous one
                // through cellInfoListener before the next resume replaces it.
                val listener: PhoneStateListener = object : PhoneStateListener() {
                    override fun onCellInfoChanged(cellInfo: List<CellInfo>?) {
                        // Both permissions are checked on every change, so a revoked permission
                        // stops updates without an exception; super runs only when both are
                        // granted.
                        if ((ContextCompat.checkSelfPermission(applicationContext,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                            && (ContextCompat.checkSelfPermission(applicationContext,
                                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                            if (cellInfo != null) updateCellInfo(cellInfo)
                            super.onCellInfoChanged(cellInfo)
                        }
                    }
                }
                cellInfoListener = listener
                telephonyManager!!.listen(listener, PhoneStateListener.LISTEN_CELL_INFO)
            }
        }
    }

    /**
     * Get subscription list, set the data listeners for SIM Cards and switch
     * between SIM Info and Wi-Fi Info depending on availability.
     * Aligns SIM detail visibility with active subscriptions.
     */
    private fun setupSimState() {
        // A disabled Wi-Fi title means the Wi-Fi tab counts as selected, so the screen opens on
        // Wi-Fi and onResume does not yet attach SIM listeners.
        binding.tvWifi.isEnabled = false
        // Created before any updateNetworkType call, because listenPhoneState passes these objects
        // to the SIM managers.
        sim1Listener = SimOneSignalListener()
        sim2Listener = SimTwoSignalListener()
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            // Runs before the phone-state permission check, so the Wi-Fi view is filled even when
            // the SIM section cannot be read.
            refreshWifiState()
            val sm = SubscriptionManager.from(this)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE setup ends here, and the SIM cards keep their layout
                // visibility.
                return
            }
            // A null list and an empty list both lead to the hidden SIM section below.
            subscriptions = sm.activeSubscriptionInfoList
            if (subscriptions != null) {
                subscriptionCount = subscriptions!!.size
                if (subscriptionCount > 0) {
                    // Card visibility changes only when exactly one subscription exists; see
                    // showSubscriptionCards.
                    showSubscriptionCards()
                } else {
                    hideDetailRows()
                    binding.simCardsSection.visibility = View.GONE
                    binding.simCardsDivider.visibility = View.GONE
                }
            } else { //Subscription is NULL
                hideDetailRows()
                binding.simCardsSection.visibility = View.GONE
                binding.simCardsDivider.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    private fun showSimOrWifiState() {
        // Undoes the INVISIBLE state that showNoService left on the SIM section and divider.
        binding.simCardsSection.visibility = View.VISIBLE
        binding.simCardsDivider.visibility = View.VISIBLE
        // A disabled Wi-Fi title means the Wi-Fi tab is selected, because highlightTab
        // disables the chosen title.
        if (!binding.tvWifi.isEnabled) { //If Wi-Fi tab is selected
            showWifiTab()
        } else {
            // Returning to the SIM tab always starts on SIM 1, whichever card was highlighted
            // before.
            showSimTab()
            showSim1Details()
        }
    }

    private fun showSimLayout() {
        // The reverse of showWifiLayout. It also brings back the signal label and value that
        // showWifiDisconnected may have hidden.
        binding.tvArfcn.visibility = View.VISIBLE //Channel Number
        binding.tvNetwork.visibility = View.VISIBLE //Network type
        binding.wifiDetailsLayout.visibility = View.VISIBLE
        binding.tvSimOperator.visibility = View.VISIBLE //SIM operator name
        binding.wifiInfoContainer.visibility = View.GONE
        binding.tvWifiName.visibility = View.GONE //Wi-Fi Network Name
        binding.tvEnable.visibility = View.GONE //Shown when Wi-Fi is not connected
        binding.tvWifiOffMessage.visibility = View.GONE
        binding.tvSignalLabel.visibility = View.VISIBLE
        binding.tvSignalValue.visibility = View.VISIBLE
    }

    private fun showSimTab() {
        // Disabling tvSim is what lets updateCellInfo refresh SIM details from then on.
        highlightTab(binding.tvSim, binding.tvWifi, binding.cvSim, binding.cvWifi)
        showSimLayout()
    }

    private fun updateNetworkType(simSlot: Int) {
        var cellInfos: List<CellInfo>
        // While cellular data is down the previous default data subscription id is kept, so the
        // label substitution may use an older value.
        if (NetworkStatus().isCellularConnected(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId()
            }
        }
        // In airplane mode both the SIM rows and the Wi-Fi rows are hidden, and nothing is read
        // from the radio.
        if (isAirplaneModeOn(this)) {
            hideDetailRows()
            binding.wifiInfoContainer.visibility = View.GONE
            binding.tvWifiName.visibility = View.GONE
        } else {
            // All SIM reading needs Android N, which provides createForSubscriptionId and the
            // channel-number getters; below N the SIM views are never filled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val telephony = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                val subscriptionManager =
                    getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                // The list is read again on each call, so a SIM removed after setup is seen here.
                val subscriptionList = subscriptionManager.activeSubscriptionInfoList
                // Without a SIM the list is null or empty, so there is no SIM card to update.
                if (subscriptionList.isNullOrEmpty()) return
                // simSlot indexes the active subscription list and is not a physical slot. With
                // one subscription, a tap on SIM 2 (index 1) becomes index 0, so the list is never
                // read past its end.
                var subscriptionSlot = simSlot
                if (subscriptionCount == 1) subscriptionSlot = 0
                val subscriptionId =
                    subscriptionList!![subscriptionSlot].subscriptionId
                // The subscription's physical slot picks the branch; a single SIM sitting in slot
                // 1 is therefore handled by the slot-1 branch.
                when (subscriptionList[subscriptionSlot].simSlotIndex) {
                    0 -> {
                        if (sim1TelephonyManager == null) {
                            // Created once and reused, until showSim2Details clears it again.
                            sim1TelephonyManager = telephony.createForSubscriptionId(subscriptionId)
                        }
                        // Attaches the live listener of every SIM manager still set, which after
                        // showSim…Details is just this SIM's.
                        listenPhoneState(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
                        sim1TelephonyManager!!.let { svc ->
                            val networkType = getNetworkTypeName(svc.networkType)
                            cellInfos = ArrayList()
                            // Only registered cells are kept. The same list index then picks the
                            // cell, so index 0 takes the first registered cell and index 1 the
                            // second.
                            for (cellInfo in svc.allCellInfo) {
                                if (cellInfo.isRegistered) {
                                    cellInfos.add(cellInfo)
                                }
                            }
                            if (cellInfos.isNotEmpty() && subscriptionSlot < cellInfos.size) {
                                // Each apply method sets the dBm, type text, gauge and channel. A
                                // CDMA cell only hides the detail rows and leaves the channel
                                // number unchanged.
                                if (cellInfos[subscriptionSlot] is CellInfoGsm) {
                                    applyGsmCellInfo(cellInfos[subscriptionSlot], 0)
                                } else if (cellInfos[subscriptionSlot] is CellInfoLte) {
                                    applyLteCellInfo(cellInfos[subscriptionSlot], 0)
                                } else if (cellInfos[subscriptionSlot] is CellInfoWcdma) {
                                    applyWcdmaCellInfo(cellInfos[subscriptionSlot], 0)
                                } else if (cellInfos[subscriptionSlot] is CellInfoCdma) {
                                    hideDetailRows()
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    if (cellInfos[subscriptionSlot] is CellInfoNr || cellInfos[subscriptionSlot] is CellInfoTdscdma) {
                                        // These cells are not clamped or given a channel number,
                                        // and arfcn keeps its previous value.
                                        sim1Dbm = cellInfos[subscriptionSlot].cellSignalStrength.dbm
                                        // A TD-SCDMA cell is 3G; only an NR cell is 5G.
                                        val isNr = cellInfos[subscriptionSlot] is CellInfoNr
                                        sim1NetworkName = showSim1NetworkName(if (isNr) "5G NR" else "TD-SCDMA", sim1Dbm)
                                        binding.tvSim1NetType.text = if (isNr) "5G NR" else "3G"
                                    }
                                }
                            } else {
                                // Used when no registered cell matches the index: LTE maps to 4G,
                                // and Unknown and every other type name map to the GSM label. The
                                // gauge then uses the stored sim1Dbm.
                                if (networkType.equals("Unknown", true)) {
                                    binding.tvSim1NetType.text = getString(R.string.a2_g)
                                    sim1NetworkName = showSim1NetworkName("GSM", sim1Dbm)
                                } else if (networkType.equals("LTE", true)) {
                                    binding.tvSim1NetType.text = getString(R.string.a4_g)
                                    sim1NetworkName = showSim1NetworkName("LTE", sim1Dbm)
                                } else {
                                    binding.tvSim1NetType.text = getString(R.string.a2_g)
                                    sim1NetworkName = showSim1NetworkName("GSM", sim1Dbm)
                                }
                                // No cell identity is available on this path, so the channel shows
                                // 0.
                                arfcn = 0
                            }
                            // Shows whatever arfcn the branch above left, formatted through a
                            // string resource.
                            binding.tvArfcn.text = resources
                                .getString(R.string.arfcn_cap, arfcn.toString())
                            sim1OperatorName = svc.simOperatorName
                            // toString turns a null operator name into the text null.
                            binding.tvSimOperator.text = sim1OperatorName.toString()
                        }
                    }
                    1 -> {
                        // Mirrors the slot-0 branch for SIM 2. CDMA is tested before LTE here,
                        // which gives the same outcome because each cell is exactly one of these
                        // types.
                        if (sim2TelephonyManager == null) {
                            sim2TelephonyManager = telephony.createForSubscriptionId(subscriptionId)
                        }
                        listenPhoneState(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
                        sim2TelephonyManager!!.let { svc ->
                            val networkType = getNetworkTypeName(svc.networkType)
                            cellInfos = ArrayList()
                            for (cellInfo in svc.allCellInfo) {
                                if (cellInfo.isRegistered) {
                                    cellInfos.add(cellInfo)
                                }
                            }
                            if (cellInfos.isNotEmpty() && subscriptionSlot < cellInfos.size) {
                                if (cellInfos[subscriptionSlot] is CellInfoGsm) {
                                    applyGsmCellInfo(cellInfos[subscriptionSlot], 1)
                                } else if (cellInfos[subscriptionSlot] is CellInfoCdma) {
                                    hideDetailRows()
                                } else if (cellInfos[subscriptionSlot] is CellInfoLte) {
                                    applyLteCellInfo(cellInfos[subscriptionSlot], 1)
                                } else if (cellInfos[subscriptionSlot] is CellInfoWcdma) {
                                    applyWcdmaCellInfo(cellInfos[subscriptionSlot], 1)
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    if (cellInfos[subscriptionSlot] is CellInfoNr || cellInfos[subscriptionSlot] is CellInfoTdscdma) {
                                        sim2Dbm = cellInfos[subscriptionSlot].cellSignalStrength.dbm
                                        // A TD-SCDMA cell is 3G; only an NR cell is 5G.
                                        val isNr = cellInfos[subscriptionSlot] is CellInfoNr
                                        sim2NetworkName = showSim2NetworkName(if (isNr) "5G NR" else "TD-SCDMA", sim2Dbm)
                                        binding.tvSim2NetType.text = if (isNr) "5G NR" else "3G"
                                    }
                                }
                            } else {
                                if (networkType.equals("Unknown", true)) {
                                    binding.tvSim2NetType.text = getString(R.string.a2_g)
                                    sim2NetworkName = showSim2NetworkName("GSM", sim2Dbm)
                                } else if (networkType.equals("LTE", true)) {
                                    binding.tvSim2NetType.text = getString(R.string.a4_g)
                                    sim2NetworkName = showSim2NetworkName("LTE", sim2Dbm)
                                } else {
                                    binding.tvSim2NetType.text = getString(R.string.a2_g)
                                    sim2NetworkName = showSim2NetworkName("GSM",
                                        sim2Dbm)
                                }
                                arfcn = 0
                            }
                            binding.tvArfcn.text = resources
                                .getString(R.string.arfcn_cap, arfcn.toString())
                            sim2OperatorName = svc.simOperatorName
                            // Assigned directly, so a null operator name leaves the text view
                            // empty instead of showing the word null.
                            binding.tvSimOperator.text = sim2OperatorName
                        }
                    }
                }
            }
        }
    }

    private fun hideDetailRows() {
        // showWifiLayout hides the SIM rows, and the next two lines hide the Wi-Fi rows it had
        // just shown, so both groups end up hidden.
        showWifiLayout()
        binding.wifiInfoContainer.visibility = View.GONE
        binding.tvWifiName.visibility = View.GONE
    }

    private fun showSubscriptionCards() {
        // Only a single subscription changes visibility: its physical slot decides which card
        // stays. With two subscriptions both cards keep their layout visibility.
        for (i in subscriptions!!.indices) {
            val simSlot = subscriptions!![i].simSlotIndex
            if (subscriptionCount == 1) { //One SIM Card
                when (simSlot) {
                    0 -> {
                        hideDetailRows()
                        binding.cvSim1.visibility = View.VISIBLE
                        binding.cvSim2.visibility = View.GONE
                    }
                    1 -> {
                        hideDetailRows()
                        binding.cvSim2.visibility = View.VISIBLE
                        binding.cvSim1.visibility = View.GONE
                    }
                }
            } //end OneSIM
            else {
                if (subscriptionCount == 0) {
                    hideDetailRows()
                }
            }
        }
    }

    private fun showNoService() {
        // INVISIBLE keeps the section's space, so the layout does not jump when showSimOrWifiState
        // makes it visible again.
        binding.simCardsSection.visibility = View.INVISIBLE
        binding.simCardsDivider.visibility = View.INVISIBLE
        hideDetailRows()
        binding.tvEnable.visibility = View.GONE
        binding.tvWifiOffMessage.visibility = View.GONE
        binding.tvSignalLabel.visibility = View.VISIBLE
        binding.tvSignalLabel.text = getString(R.string.no_service)
        // The label turns into the no-service text and the numeric value is cleared, so no stale
        // dBm stays on screen.
        binding.tvSignalValue.text = ""
        // -150 lies below every range minimum used in this class (-140, -110, -90).
        binding.speedView.speedTo(-150f)
    }

    /**
     * This hides the SIM detail rows and shows the Wi-Fi name and info container. hideDetailRows
     * and showWifiTab both rely on that.
     */
    private fun showWifiLayout() {
        binding.tvArfcn.visibility = View.GONE
        binding.tvNetwork.visibility = View.GONE
        binding.wifiDetailsLayout.visibility = View.GONE
        binding.tvSimOperator.visibility = View.GONE
        binding.tvWifiName.visibility = View.VISIBLE
        binding.wifiInfoContainer.visibility = View.VISIBLE
    }

    private fun showWifiDisconnected() {
        // Hides the reading and shows the enable prompt; the needle rests at -90, the minimum of
        // the Wi-Fi range.
        binding.wifiInfoContainer.visibility = View.GONE
        binding.tvWifiName.visibility = View.GONE
        binding.tvSignalLabel.visibility = View.GONE
        binding.tvSignalValue.visibility = View.GONE
        binding.tvEnable.visibility = View.VISIBLE
        binding.tvWifiOffMessage.visibility = View.VISIBLE
        binding.speedView.speedTo(-90f)
    }

    private fun showWifiConnected() {
        binding.wifiInfoContainer.visibility = View.VISIBLE
        binding.tvWifiName.visibility = View.VISIBLE
        binding.tvSignalLabel.visibility = View.VISIBLE
        binding.tvSignalValue.visibility = View.VISIBLE
        binding.tvEnable.visibility = View.GONE
        binding.tvWifiOffMessage.visibility = View.GONE
        // Needs wifiManager to be set already, which setupSimState, registerScanReceiver or the
        // scan receiver does before this runs.
        val wifiInfo: WifiInfo = wifiManager!!.connectionInfo
        wifiRssi = wifiInfo.rssi
        wifiLinkSpeed = wifiInfo.linkSpeed.toString()
        wifiFrequency = wifiInfo.frequency.toString()
        wifiFrequencyMhz = wifiInfo.frequency
        // Android returns a UTF-8 SSID wrapped in double quotes, and every quote is removed; for
        // example "Home" in quotes becomes Home.
        wifiSsid = Regex("\"").replace(wifiInfo.ssid, "")
        // The channel is derived from the frequency in MHz by NetworkStatus.
        wifiChannel = NetworkStatus().getWifiChannelFromFrequency(wifiFrequencyMhz)
        wifiMhzText = resources.getString(R.string.mhz, wifiFrequency)
        wifiMbpsText = resources.getString(R.string.mbps_value, wifiLinkSpeed)
        showWifiInfo()
    }

    private fun showWifiInfo() {
        // Only the needle moves; the range stays at whatever was last set, which is -90..-30 after
        // showWifiTab or init.
        binding.speedView.speedTo(wifiRssi.toFloat())
        binding.tvWifiName.text = wifiSsid
        binding.tvWifiMhz.text = wifiMhzText
        binding.tvWifiChannel.text = wifiChannel.toString()
        binding.tvWifiMbps.text = wifiMbpsText
        binding.tvSignalValue.text = wifiRssi.toString()
        binding.tvSignalLabel.text = getString(R.string.rssi_simple)
    }

    private fun refreshWifiState() {
        // With location off the disconnected view is shown even if Wi-Fi is connected. Only
        // location on, Wi-Fi on and a live connection reach the connected view.
        if (isLocationEnabled(this)) {
            if (!wifiManager!!.isWifiEnabled) {
                showWifiDisconnected()
            } else {
                if (NetworkStatus().isWifiConnected(this)) {
                    // The scan receiver is registered before the view is filled, so later scans
                    // keep it current.
                    registerScanReceiver()
                    showWifiConnected()
                } else { //Location Enabled, Wi-Fi is ON & No Connection
                    showWifiDisconnected()
                }
            }
        } else {
            showWifiDisconnected()
        }
    }

    private fun onSettingsResult(requestCode: Int, result: ActivityResult) {
        // The flag is cleared whatever the panel returned, and the Wi-Fi view is rebuilt from the
        // current state.
        BaseActivity.isExternalScreenOpen = false
        when (requestCode) {
            100 -> {
                refreshWifiState()
            }
        }
    }

    /** Update gauge to the signal strength of the SIM card selected **/
    fun updateSignalStrength(signalStrength: SignalStrength?, simSlot: Int) {
        // Every entry belongs to the listener's own SIM (e.g. LTE plus NR), so only the first is
        // used; the starting value picks which SIM it feeds.
        var index = simSlot
        // A null reading is ignored.
        if (signalStrength != null) {
            // cellSignalStrengths exists only from Android Q, so below Q these listeners leave the
            // gauge unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (cellSignalStrength in signalStrength.cellSignalStrengths.take(1)) {
                    when (index) {
                        0 -> {
                            sim1Dbm = cellSignalStrength.dbm
                            // A disabled rlSim1 means SIM 1 is highlighted; otherwise only sim1Dbm
                            // is stored, and updateNetworkType uses it later.
                            if (!binding.rlSim1.isEnabled) { //Checks if SIM 1 is the selected SIM Card
                                binding.tvSignalValue.text = sim1Dbm.toString()
                                binding.speedView.speedTo(sim1Dbm.toFloat())
                            }
                        }
                        // SIM 2 readings whose ASU level is not known are dropped entirely,
                        // leaving sim2Dbm unchanged; SIM 1 has no such filter.
                        1 -> {
                            if (cellSignalStrength.asuLevel != 99) { //99: ASU level not known
                                sim2Dbm = cellSignalStrength.dbm
                                if (!binding.rlSim2.isEnabled) { //Checks if SIM 2 is the selected SIM Card
                                    binding.tvSignalValue.text = sim2Dbm.toString() //text: SIM Signal
                                    binding.speedView.speedTo(sim2Dbm.toFloat()) //SIM Signal on Gauge
                                }
                            }
                        }
                    }
                    index++
                }
            }
        }
    }

    private fun highlightSimCards(
        positiveCard: RelativeLayout, negativeCard: RelativeLayout,
        positiveCardView: CardView, negativeCardView: CardView,
        positiveNetworkType: AppCompatTextView,
        negativeNetworkType: AppCompatTextView,
        positiveNumber: AppCompatTextView,
        negativeNumber: AppCompatTextView
    ) {
        // positive is the card being selected and negative the other one; the selected card gets
        // the highlight drawable, elevation 20 and full-strength text.
        positiveCard.background =
            ContextCompat.getDrawable(this,
                R.drawable.drawable_selected_net)
        negativeCard.background = null
        positiveCardView.cardElevation = 20f
        negativeCardView.cardElevation = 0f
        val posColor = getColor(R.color.dialog_txt_main_color)
        val negColor = getColor(R.color.dialog_txt_main_color_50)
        positiveNetworkType.setTextColor(posColor)
        negativeNetworkType.setTextColor(negColor)
        positiveNumber.setTextColor(posColor)
        negativeNumber.setTextColor(negColor)
        // A disabled view delivers no clicks, so tapping the selected card again does nothing; the
        // enabled flags also mark the selection for updateCellInfo and updateSignalStrength.
        positiveCard.isEnabled = false
        negativeCard.isEnabled = true
    }

    private fun highlightTab(
        positiveCardTitle: AppCompatTextView,
        negativeCardTitle: AppCompatTextView,
        positiveCardView: CardView,
        negativeCardView: CardView
    ) {
        // Same pattern for the tab titles: the chosen title is highlighted and disabled, and the
        // other is dimmed and enabled.
        positiveCardTitle.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_selected_net)
        positiveCardTitle.setTextColor(getColor(R.color.dialog_txt_main_color))
        negativeCardTitle.setTextColor(getColor(R.color.dialog_txt_main_color_50))
        negativeCardTitle.background = null
        // showSimOrWifiState, onResume, the scan receiver and updateCellInfo all read these flags
        // to find the active tab.
        positiveCardTitle.isEnabled = false
        negativeCardTitle.isEnabled = true
        positiveCardView.cardElevation = 20f
        negativeCardView.cardElevation = 0f
    }

    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.SignalStrength)
        // The end icon works as a back button; onClick maps it to onBackPressed.
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.ivEnd.setImageResource(R.drawable.ic_back)
    }

    /** Asks the user to enable Wi-Fi when there is no Wi-Fi connection **/
    private fun showEnableWifiDialog() {
        // The dialog is only offered when no Wi-Fi connection exists; the positive action runs
        // enableWifi, and cancel does nothing.
        if (!NetworkStatus().isWifiConnected(this)) {
            val title = getString(R.string.no_wifi_connection)
            val message = getString(R.string.no_wifi_enable_msg)
            val enable = getString(R.string.enable)
            val cancel = getString(R.string.cancel)
            Dialogs.showConfirmDialog(
                this,
                title,
                message,
                enable,
                cancel,
                R.drawable.ic_wifi_dialog,
                { enableWifi() }
            ) { }
        }
    }

    override fun onClick(view: View?) {
        // Views are matched by id; a null view or an unknown id is ignored.
        when (view?.id) {
            R.id.ivEnd -> {
                onBackPressed()
            }
            R.id.tvWifi -> {
                showWifiTab()
            }
            R.id.tvSim -> {
                // The SIM tab is highlighted first, so updateNetworkType runs with tvSim already
                // disabled, and SIM 1 is always shown first.
                showSimTab()
                showSim1Details()
            }
            R.id.rlSim1 -> {
                showSim1Details()
            }
            R.id.rlSim2 -> {
                showSim2Details()
            }
            R.id.tvEnable -> {
                showEnableWifiDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both SIM listeners that still have a manager; onPause has already detached them,
        // so this repeats that step.
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        // Unregisters only if onBackPressed has not already done so, and the flag is then cleared.
        if (scanReceiverRegistered) unregisterReceiver(wifiScanReceiver)
        scanReceiverRegistered = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sets the launched-from-notification flag in AppConstants as the screen is left.
        AppConstants.setLaunchedFromNotifFlag(true)
        try {
            if (scanReceiverRegistered) {
                // Unregistering a receiver that isn't registered throws, so the flag is checked.
                unregisterReceiver(wifiScanReceiver)
                scanReceiverRegistered = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The interstitial is requested after super.onBackPressed has started finishing the
        // activity.
        ActivityUtils.showInterstitialAd(this)
    }
}
