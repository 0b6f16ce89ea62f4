/*
 * Shows a device's network data usage on one screen with two tabs. The first tab holds a line
 * chart and a per-app list. The second lists daily mobile and Wi-Fi totals with sums for the
 * range. The chart and app list follow timeRange and networkType; the app range menu or the date
 * picker sets timeRange, then calls loadChartData and loadAppTraffic, which query stats on the IO
 * dispatcher and draw on Main. The totals tab follows rangeDays instead: setTimeRangeAndLoad and
 * showTotalUsages pass it to loadTotalUsage, whose jobs run one after another over shared
 * accumulators.
 */
package com.b01t.wifialerts.activities

import app.adapter.AppTrafficAdapter
import app.adapter.TotalUsageAdapter
import android.Manifest
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import callback.ActivityCallback
import com.b01t.wifialerts.R
import app.model.AppTrafficModel
import app.model.ChartEntryDetail
import app.model.DailyUsageModel
import app.model.TotalUsageModel
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import app.binding.DataUsageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.ActivityUtils
import app.net.AppConstants
import app.net.DataUsageTracker
import app.net.DateUtils
import app.net.DayRangeCalculator
import app.net.NetworkStatsHelper
import app.net.PermissionUtils
import utils.formatBytes
import utils.getCarrierName
import utils.toGigabytes
import utils.toKilobytes
import utils.toMegabytes
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * getActivityCallback hands this instance to BaseActivity as its ActivityCallback. Every tab,
 * arrow and toolbar tap comes through onClick, and the custom date from datePickerDialog arrives
 * in onDateSet.
 */
class DataUsageActivity : BaseActivity(), ActivityCallback, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Inflated in onCreate before init runs; every view access in this class goes through it, so
     * nothing that touches views may run earlier.
     */
    private lateinit var binding: DataUsageBinding
    /**
     * Created in initNetworkStats; buildChartEntries, loadWifiTraffic and loadMobileAndWifiTraffic
     * all dereference it with !!.
     */
    private var networkStatsHelper: NetworkStatsHelper? = null
    /**
     * Assigned twice during init: first by initNetworkStatsManager with a nullable cast, then by
     * initNetworkStats with a non-null cast. loadTotalUsage reads it to decide whether a
     * DataUsageTracker can be built.
     */
    private var networkStatsManager: NetworkStatsManager? = null
    /**
     * Replaced by a new adapter on every updateAppTrafficList call rather than updated in place.
     */
    private var appUsageAdapter: AppTrafficAdapter? = null


    /**
     * Chooses the stats query and the sort order. In loadUsageData, 1 loads Wi-Fi rows only, while
     * 0 and 2 merge mobile rows into Wi-Fi rows. In buildChartEntries, 0 is combined, 1 mobile and
     * 2 Wi-Fi. In sortAppTraffic, 0 sorts by all bytes, 1 by primary and 2 by secondary. In this
     * class only initNetworkStats assigns it, to 0.
     */
    private var networkType: Int = 0

    // Selected time range (0: today, 1: 7 days, 2: 30 days, 3: custom date)
    private var timeRange: Int = 0

    /**
     * A new dialog is created on every loadChartData call, and that call's coroutine dismisses it
     * with !! at the end.
     */
    private var chartLoadingDialog: ProgressDialog? = null
    private var appUsageDialog: ProgressDialog? = null

    /**
     * Raw results of getAppTraffic. Both lists are cleared at the start of each loadUsageData and
     * then replaced by the new results.
     */
    private var wifiTrafficList = ArrayList<Any>()
    private var mobileTrafficList = ArrayList<Any>()

    /**
     * After a load, this points at the same list object as wifiTrafficList, so merging mobile rows
     * into it changes that list too. sortAppTraffic sorts it in place.
     */
    private var appTrafficList: ArrayList<Any>? = ArrayList()

    private val displayedAppTraffic = ArrayList<Any>() // This list is synced by updateAppTrafficList()

    /**
     * Holds one detail per chart point, in the same order as chartEntries. Each detail keeps raw
     * rx and tx byte counts as strings and the bucket end time in milliseconds.
     */
    private val chartEntryDetails = ArrayList<ChartEntryDetail>()
    /**
     * Replaced by the result of each buildChartEntries call; drawChart copies it into the
     * LineDataSet.
     */
    private var chartEntries: ArrayList<Entry> = ArrayList()

    /**
     * buildChartEntries sets this to "MB" on every build, so chart values go through toMegabytes.
     * drawChart shows it in the Y axis legend entry.
     */
    private var dataUnit: String? = null
    /**
     * Set to "DAYS" when the chart span covers at least one whole day, and to "HOURS" otherwise;
     * drawChart shows it in the X axis legend entry.
     */
    private var timeUnit: String? = null

    // Filter Menu container
    private var appUsageMenu: PopupMenu? = null
    /**
     * Built anew on each tap of the totals dropdown, like appUsageMenu for the app dropdown.
     */
    private var totalUsageMenu: PopupMenu? = null
    /**
     * Built once in setupDatePicker with today as the latest selectable date; the Custom item of
     * the app range menu shows it.
     */
    private var datePickerDialog: DatePickerDialog? = null

    //Selected Year value
    private var selectedYear: Int = 0

    //Selected Month value
    private var selectedMonth: Int = 0

    //Selected Day value
    private var selectedDay: Int = 0

    /**
     * Requested with request code 1 whenever loadUsageData runs without READ_PHONE_STATE.
     */
    private val phonePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
    private val totalUsage = TotalUsageModel()
    /**
     * Day count for the totals tab. setTimeRangeAndLoad stores it so that showTotalUsages reloads
     * the last picked range; it starts at 7.
     */
    private var rangeDays = 7
    /**
     * The day axis formatter indexes this with monthOfYear modulo 12, so an index above 11 wraps
     * back into range.
     */
    private val monthNames = arrayOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )
    /**
     * A loadTotalUsage job replaces this with a new list and fills it on the IO thread. The
     * adapter only sees the new list once updateTotalViews passes it through setData.
     */
    private var dailyUsages = ArrayList<DailyUsageModel>()
    private var dailyUsageAdapter: TotalUsageAdapter? = null
    /**
     * The latest totals job. The next loadTotalUsage keeps a reference to it and waits for it to
     * end before resetting the shared totals.
     */
    private var totalUsageJob: Job? = null
    /**
     * Mobile and Wi-Fi byte sums over all days of the current totals range, added to by
     * accumulateDailyTotals.
     */
    private var totalMobileBytes: Long = 0
    private var totalWifiBytes: Long = 0
    /**
     * These totals are reset and added to on the IO thread in loadTotalUsage, once the previous
     * load has ended, and read on the main thread in updateTotalViews.
     */
    private var grandTotalBytes: Long = 0

    /**
     * Returns this activity, which implements ActivityCallback through onComplete.
     */
    override fun getActivityCallback(): ActivityCallback {
        return this
    }

    /**
     * No title resource is given; setUpToolbar writes the toolbar title text itself.
     */
    override fun getTitleResId(): Int? {
        return null
    }

    /**
     * Order matters here. initNetworkStats sets networkType 0 and timeRange 1 and creates
     * networkStatsHelper. loadChartData and loadAppTraffic dereference that helper with
     * !!, so it must run before them. The per-day total list is not loaded here; showTotalUsages
     * loads it.
     */
    private fun init() {

        // Ads are requested before any view setup. The banner goes into the ads layout's content
        // container; the interstitial loaded here is shown from onBackPressed.
        ActivityUtils.loadBannerAd(this, binding.adsLayout.contentLayout)

        ActivityUtils.loadInterstitialAd(this)

        setToolbar(binding.toolbarLayout)

        // Registers this activity for all eight tappable views; onClick tells them apart by view
        // id.
        setClickListeners()

        setUpToolbar()

        //Intialize Statsmanager
        initNetworkStatsManager()

        //To setup the chart view with designs
        setupChart()

        //To init the network stats values - Network/TimeRange
        initNetworkStats()

        //To draw the Chart Data using related values
        loadChartData()

        //To load the Application Data usage data to list and sort data usage - Recycler view
        loadAppTraffic()

        // To show date picker if user selected custom option
        setupDatePicker()

        //To setup the 7days traffic list
        setupTotalAdapter()
    }

    /**
     * Styles the chosen tab and its card as selected and the other as unselected. The selected tab
     * is disabled so another tap on it does nothing, the other is re-enabled, and the chosen card
     * is raised to elevation 20 while the other drops to 0.
     */
    private fun highlightSelectedTab(
        selected: AppCompatTextView,
        deselected: AppCompatTextView,
        selectedCard: CardView,
        deselectedCard: CardView
    ) {
        selected.background = ContextCompat.getDrawable(this, R.drawable.drawable_selected_net)
        selected.setTextColor(getColor(R.color.dialog_txt_main_color))

        deselected.setTextColor(getColor(R.color.dialog_txt_main_color_50))
        deselected.background = null

        selected.isEnabled = false
        deselected.isEnabled = true

        selectedCard.cardElevation = 20f
        deselectedCard.cardElevation = 0f
    }


    /**
     * Maps a totals menu index to a day count, starts loadTotalUsage with it and remembers it in
     * rangeDays. Index 0 is one day, 1 is seven, 2 is thirty, and 3 counts the days of the current
     * month up to today.
     */
    private fun setTimeRangeAndLoad(rangeIndex: Int) {

        when (rangeIndex) {
            0 -> {
                loadTotalUsage(1)
                rangeDays = 1
            }

            1 -> {
                loadTotalUsage(7)
                rangeDays = 7
            }

            2 -> {
                loadTotalUsage(30)
                rangeDays = 30
            }

            3 -> {
                val calendar = Calendar.getInstance()
                val min = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                val last = calendar.get(Calendar.DAY_OF_MONTH)
                // Counts days inclusively from the month's first day to today. On the 15th with a
                // minimum of 1, 15 + 1 - 1 gives 15 days.
                val currentDays = last + 1 - min
                loadTotalUsage(currentDays)
                rangeDays = currentDays
            }
        }
    }

    /**
     * ivEnd gets a back icon and acts as back through onClick; ivSettingsUsage opens the settings
     * screen.
     */
    private fun setUpToolbar() {
        with(binding.toolbarLayout) {
            tvToolbarTitle.text = getString(R.string.data_usage)
            ivEnd.visibility = View.VISIBLE
            ivEnd.setImageResource(R.drawable.ic_back)
            ivSettingsUsage.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on the IO dispatcher and hops to Main to show a non-cancelable dialog. It then fetches
     * per-app traffic with loadUsageData off the main thread, and finally sorts and binds the list
     * on Main. Each call creates a new dialog and overwrites appUsageDialog.
     */
    fun loadAppTraffic() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Show loading dialog on UI thread
            withContext(Dispatchers.Main) {
                appUsageDialog = ProgressDialog(this@DataUsageActivity)
                appUsageDialog?.setCancelable(false)
                appUsageDialog?.setMessage(getString(R.string.please_wait))
                appUsageDialog?.show()
            }

            // Load data in background
            loadUsageData()

            // Update UI on main thread
            withContext(Dispatchers.Main) {
                // Sort data on UI thread
                if (!isFinishing) {
                    // While the activity is finishing, sorting and binding views are skipped, but
                    // the dialog is still dismissed below.
                    sortAppTraffic(networkType)
                }
                // Dismisses whatever dialog appUsageDialog holds at this moment, which is the one
                // made by the latest call.
                appUsageDialog!!.dismiss()
            }
        }
    }

    /**
     * Internal: Refreshes the RecyclerView with current app traffic list and handles UI visibility.
     */
    private fun updateAppTrafficList() {
        // A new adapter is created on every refresh, on a copy, as loadUsageData clears
        // displayedAppTraffic on the IO thread. An empty source leaves the list hidden, since
        // sortAppTraffic set it to GONE.
        val srcList = appTrafficList
        // A null source list leaves the RecyclerView and its adapter as they are.
        if (srcList == null) return

        if (srcList.size > 0) {
            // Clear existing displayed data
            if (displayedAppTraffic.size > 0) {
                displayedAppTraffic.clear()
            }
            displayedAppTraffic.addAll(srcList)
            // The dialog is dismissed here once rows exist, and again at the end of
            // loadAppTraffic.
            appUsageDialog?.dismiss()
            binding.rvAppUsage.visibility = View.VISIBLE
            if (displayedAppTraffic.size > 0) {
                // The adapter takes networkType as its mode, the same value that picked the sort
                // order.
                appUsageAdapter =
                    AppUsageAdapterHolder(ArrayList(displayedAppTraffic), applicationContext, networkType)
                binding.rvAppUsage.setEmptyData(getString(R.string.no_apps_data_found), false)
                binding.rvAppUsage.adapter = appUsageAdapter
            }
        }
    }

    // Adapter for the app traffic list
    private class AppUsageAdapterHolder(
        list: ArrayList<Any>,
        context: Context,
        mode: Int
    ) : AppTrafficAdapter(list, context, mode)

    /**
     * Each comparator returns total2.compareTo(total1), so lists sort from the largest user down.
     * For totals 500 and 200, comparing (500, 200) gives a negative number and 500 comes first.
     * Every argument must be an AppTrafficModel, since the casts are unchecked.
     */
    companion object {
        /**
         * Sorts by all four counters, primary and secondary, received and sent.
         */
        private fun compareByTotalUsage(o1: Any, o2: Any): Int {
            val app1 = o1 as AppTrafficModel
            val app2 = o2 as AppTrafficModel
            val total1 = app1.primaryRx() + app1.primaryTx() + app1.secondaryRx() + app1.secondaryTx()
            val total2 = app2.primaryRx() + app2.primaryTx() + app2.secondaryRx() + app2.secondaryTx()
            return total2.compareTo(total1)
        }

        /**
         * Sorts by the primary received and sent counters only.
         */
        private fun compareByPrimaryUsage(o1: Any, o2: Any): Int {
            val app1 = o1 as AppTrafficModel
            val app2 = o2 as AppTrafficModel
            val total1 = app1.primaryRx() + app1.primaryTx()
            val total2 = app2.primaryRx() + app2.primaryTx()
            return total2.compareTo(total1)
        }

        /**
         * Sorts by the secondary received and sent counters only.
         */
        private fun compareBySecondaryUsage(o1: Any, o2: Any): Int {
            val app1 = o1 as AppTrafficModel
            val app2 = o2 as AppTrafficModel
            val total1 = app1.secondaryRx() + app1.secondaryTx()
            val total2 = app2.secondaryRx() + app2.secondaryTx()
            return total2.compareTo(total1)
        }

        /**
         * Dismiss handler for the app range menu. It undoes the 180 degree flip and the rotated
         * background that showAppUsageMenu applied to ivArrow.
         */
        private fun resetAppUsageArrow(activity: DataUsageActivity, menu: PopupMenu?) {
            activity.binding.ivArrow.rotation = 0f // returns to normal
            activity.binding.ivArrow.background =
                ContextCompat.getDrawable(activity, R.drawable.drawable_usage_arrow_bg)
        }

        /**
         * Dismiss handler for the totals menu. It does the same for the toolbar arrow flipped by
         * showTotalUsageMenu.
         */
        private fun resetTotalUsageArrow(activity: DataUsageActivity, menu: PopupMenu?) {
            activity.binding.toolbarLayout.ivTbArrow.rotation = 0f // returns to normal
            activity.binding.toolbarLayout.ivTbArrow.background =
                ContextCompat.getDrawable(activity, R.drawable.drawable_usage_arrow_bg)
        }
    }

    /**
     * Internal: Loads usage data (wifi/mobile/all) for the selected time range from the OS.
     */
    private fun loadUsageData() {
        // Clear the existing context
        appTrafficList?.clear()

        // To clear list
        displayedAppTraffic.clear()

        wifiTrafficList.clear()

        mobileTrafficList.clear()

        // Both calendars start at the current time. Ranges 1 and 2 end now and start 7 or 30 days
        // back at the same clock time; range 0 runs from midnight to now; range 3 covers the whole
        // picked day.
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()

        when (timeRange) {
            // Today
            0 -> {
                calendarStart.set(Calendar.HOUR_OF_DAY, 0)
                calendarStart.set(Calendar.MINUTE, 0)
                calendarStart.set(Calendar.SECOND, 0)
                calendarStart.set(Calendar.MILLISECOND, 0)
            }
            // 7 days
            1 -> {
                // For example, at 15:00 on the 10th the start becomes 15:00 on the 3rd.
                calendarStart.add(Calendar.DAY_OF_YEAR, -7)
            }
            // 30 days
            2 -> {
                calendarStart.add(Calendar.DAY_OF_YEAR, -30)
            }
            // Custom date
            3 -> {

                // selectedMonth is zero-based, which is what Calendar.set expects and what the
                // date picker delivers.
                calendarStart.set(selectedYear, selectedMonth, selectedDay)
                calendarStart.set(Calendar.HOUR_OF_DAY, 0)
                calendarStart.set(Calendar.MINUTE, 0)
                calendarStart.set(Calendar.SECOND, 0)
                calendarStart.set(Calendar.MILLISECOND, 0)

                calendarEnd.set(selectedYear, selectedMonth, selectedDay)
                calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
                calendarEnd.set(Calendar.MINUTE, 59)
                calendarEnd.set(Calendar.SECOND, 59)
                calendarEnd.set(Calendar.MILLISECOND, 999)

            }
        }

        val startTime = calendarStart.timeInMillis
        val endTime = calendarEnd.timeInMillis

        // With the permission, the id is read from TelephonyManager and becomes null if that
        // throws SecurityException. Without a manager it is an empty string. Without the
        // permission, a request is sent and this load goes on with an empty id; it does not wait
        // for the user's answer.
        val subscriberId: String?
        val manager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (PermissionUtils.hasPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE))) {
            subscriberId = if (manager != null) {
                try {
                    // Temporarily suppress the "MissingPermission" warning as we check it above
                    @Suppress("MissingPermission")
                    manager.subscriberId
                } catch (e: SecurityException) {
                    null
                }
            } else {
                ""
            }
        } else {
            PermissionUtils.requestPermissions(this, phonePermissions, 1)
            subscriberId = ""
        }

        // Values 0 and 2 both take the merged path; 1 keeps Wi-Fi rows only.
        when (networkType) {
            0 -> {
                loadMobileAndWifiTraffic(startTime, endTime, subscriberId)
            }

            1 -> {
                loadWifiTraffic(startTime, endTime, subscriberId)
            }

            2 -> {
                loadMobileAndWifiTraffic(startTime, endTime, subscriberId)
            }
        }
    }

    /**
     * Internal: Loads total summary usage across the selected range and prepares UI.
     */
    private fun loadTotalUsage(
        days: Int
    ) {
        // tracker is null when there is no NetworkStatsManager. accumulateDailyTotals needs it to
        // be non-null whenever days > 0.
        val manager = networkStatsManager
        // The tracker is built on the main thread before the job starts, with the carrier name
        // read at the moment of the call.
        val tracker = if (manager != null) {
            DataUsageTracker(
                networkStatsManager = manager,
                subscriberId = getCarrierName(this),
                context = this
            )
        } else {
            null
        }

        // The old job is captured before totalUsageJob is overwritten, so the new job can wait on
        // it.
        val previous = totalUsageJob
        totalUsageJob = lifecycleScope.launch(Dispatchers.IO) {
            // accumulateDailyTotals has no suspension point, so a cancelled earlier job finishes
            // the loop it is in. Its next withContext then throws, so it never reaches
            // updateTotalViews.
            previous?.cancelAndJoin()
            // This is a new list object, so the adapter keeps showing the old rows until
            // updateTotalViews passes these in.
            dailyUsages = ArrayList()
            totalMobileBytes = 0
            totalWifiBytes = 0
            grandTotalBytes = 0
            withContext(Dispatchers.Main) {
                // Show loading UI immediately when call is initiated
                showLoadingState()
            }

            // Accumulate totals for each day in the range
            accumulateDailyTotals(tracker, days)

            // Update UI on main thread
            withContext(Dispatchers.Main) {
                updateTotalViews()
            }
        }
    }

    /**
     * Internal: Shows the loading text in the total usage list.
     */
    private fun showLoadingState() {
        // Points the totals list at the shared empty view and shows the loading text in it while
        // the days are measured.
        binding.rvTotalUsage.setEmptyView(findViewById(R.id.llEmptyViewMain))
        binding.rvTotalUsage.setEmptyData(getString(R.string.loading), true)
    }

    /**
     * Internal: Draws/updates the chart with current usage data.
     */
    private fun loadChartData() {
        // Mirrors loadAppTraffic: a non-cancelable dialog is shown on Main, entries are built on
        // IO, and the chart is drawn on Main before the dialog is dismissed.
        lifecycleScope.launch(Dispatchers.IO) {
            // Show loading dialog on UI thread
            withContext(Dispatchers.Main) {
                chartLoadingDialog = ProgressDialog(this@DataUsageActivity)
                chartLoadingDialog?.setCancelable(false)
                chartLoadingDialog?.setMessage(getString(R.string.please_wait))
                chartLoadingDialog?.show()
            }

            // Build entries on background thread
            chartEntryDetails.clear()
            chartEntries.clear()
            // Besides the entries, buildChartEntries sets the x axis formatter, its text size,
            // timeUnit and dataUnit, all of which drawChart reads next.
            chartEntries = buildChartEntries()

            // Update UI on main thread
            withContext(Dispatchers.Main) {
                //Styling graph lines
                drawChart()
                // The chart is told its data changed and is redrawn with the data drawChart just
                // set.
                binding.dataUsageChart.notifyDataSetChanged()
                binding.dataUsageChart.invalidate()
                chartLoadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Builds the chart entries for the selected time range and network type.
     */
    private fun buildChartEntries(): ArrayList<Entry> {
        // Picks start and end times from timeRange, then builds either one point per day, when the
        // span covers at least one whole day, or one point per hour. Each point queries the helper
        // for the span from the previous bucket's end to this bucket's end. The loop stops once
        // the next bucket would start after the current time.
        val xAxis = binding.dataUsageChart.xAxis
        val yAxis = binding.dataUsageChart.axisLeft

        var startTime: Long = 0
        var endTime: Long = 0
        var calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()

        when (timeRange) {
            // Today
            0 -> {
                calendarStart.set(Calendar.HOUR_OF_DAY, 0)
                calendarStart.set(Calendar.MINUTE, 0)
                calendarStart.set(Calendar.SECOND, 0)
                calendarStart.set(Calendar.MILLISECOND, 0)
                // Beginning of the day
                startTime = calendarStart.timeInMillis

                calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
                calendarEnd.set(Calendar.MINUTE, 59)
                calendarEnd.set(Calendar.SECOND, 59)
                calendarEnd.set(Calendar.MILLISECOND, 999)

                // For Today the end is the current time, so the span is under a day and the hourly
                // branch below is taken.
                endTime = System.currentTimeMillis()
                xAxis.textSize = 10f
            }
            // 7 days
            1 -> {
                calendarStart.add(Calendar.DAY_OF_YEAR, -7)
                startTime = calendarStart.timeInMillis

                // For 7 and 30 days the span ends at the last millisecond of today.
                calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
                calendarEnd.set(Calendar.MINUTE, 59)
                calendarEnd.set(Calendar.SECOND, 59)
                calendarEnd.set(Calendar.MILLISECOND, 999)

                // End of the day
                endTime = calendarEnd.timeInMillis
                xAxis.textSize = 6f
            }
            // 30 days
            2 -> {
                calendarStart.add(Calendar.DAY_OF_YEAR, -30)
                startTime = calendarStart.timeInMillis

                calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
                calendarEnd.set(Calendar.MINUTE, 59)
                calendarEnd.set(Calendar.SECOND, 59)
                calendarEnd.set(Calendar.MILLISECOND, 999)

                // End of the day
                endTime = calendarEnd.timeInMillis
                xAxis.textSize = 6f
            }
            // Custom date
            3 -> {

                calendarStart.set(selectedYear, selectedMonth, selectedDay)
                calendarStart.set(Calendar.HOUR_OF_DAY, 0)
                calendarStart.set(Calendar.MINUTE, 0)
                calendarStart.set(Calendar.SECOND, 0)
                calendarStart.set(Calendar.MILLISECOND, 0)

                // Beginning of the day
                startTime = calendarStart.timeInMillis

                // The custom span runs from midnight to 23:59:59.999, which is 86,399,999 ms.
                // toDays gives 0 for that, so a picked date is drawn hour by hour.
                calendarEnd.set(selectedYear, selectedMonth, selectedDay)
                calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
                calendarEnd.set(Calendar.MINUTE, 59)
                calendarEnd.set(Calendar.SECOND, 59)
                calendarEnd.set(Calendar.MILLISECOND, 999)

                // End of the day
                endTime = calendarEnd.timeInMillis

            }
        }

        val totalRxAndTxBytes = totalUsage.rxBytes() + totalUsage.txBytes()
        if (totalRxAndTxBytes > 0) {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val index = (Math.log10(totalRxAndTxBytes.toDouble()) / Math.log10(1024.0)).toInt()
            val unit = units[index]
        }
        // Every value below is converted to megabytes because this is fixed here.
        dataUnit = "MB"

        calendarStart = Calendar.getInstance()
        calendarStart.setTimeInMillis(startTime)
        // Total time duration
        val duration = endTime - startTime

        // Assigning X-Axis Position to BOTTOM
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisLineColor = getColor(R.color.white)
        yAxis.axisLineColor = getColor(R.color.white)
        xAxis.setDrawGridLines(false)

        // A 7-day range from 15:00 seven days ago to the end of today spans 7 days and about 9
        // hours, so toDays gives 7 and the daily branch runs.
        if (TimeUnit.MILLISECONDS.toDays(duration) > 0) {
            // Assigning Time unit to Heading
            timeUnit = "DAYS"

            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // The x value is a day count from firstDay onward, and it may exceed 365, as
                    // explained where entries are added below.
                    val dayOfYear = value.toInt()

                    var year = DateUtils.getYearFromDayCount(dayOfYear)
                    val monthOfYear = DateUtils.getMonth(dayOfYear)
                    val monthName = monthNames[monthOfYear % monthNames.size]
                    val visibleRange = binding.dataUsageChart.visibleXRange
                    // When more than 180 x units are visible, labels show month and year;
                    // otherwise they show the day of the month and the month.
                    return if (visibleRange > 180) {
                        "$monthName $year"
                    } else {
                        year -= 2017
                        // The month count adds 12 for each year above 2017. Example: year 2019
                        // with monthOfYear 3 gives 27.
                        val monthCount = monthOfYear + year * 12
                        val day = DateUtils.getDayOfMonth(dayOfYear, monthCount)
                        // Only 1, 21 and 31 get "st", only 2 and 22 get "nd", and only 3 and 23
                        // get "rd", so 11, 12 and 13 fall through to "th".
                        val suffix = when (day) {
                            1, 21, 31 -> "st"
                            2, 22 -> "nd"
                            3, 23 -> "rd"
                            else -> "th"
                        }

                        // A day of 0 produces an empty label.
                        if (day == 0) "" else "$day$suffix $monthName"
                    }
                }
            }

            // The first bucket ends at 23:59:59.999 of the start day. For a 7-day range starting
            // at 15:00 on the 3rd, it covers 15:00 to the end of the 3rd, and every later bucket
            // is a whole day.
            calendarStart = Calendar.getInstance()
            calendarStart.setTimeInMillis(startTime)
            calendarStart.set(Calendar.HOUR_OF_DAY, 23)
            calendarStart.set(Calendar.MINUTE, 59)
            calendarStart.set(Calendar.SECOND, 59)
            calendarStart.set(Calendar.MILLISECOND, 999)
            // The day of the year of the first bucket; it is the base of every x value in this
            // branch.
            val firstDay = calendarStart[Calendar.DAY_OF_YEAR]
            var currentTime: Long

            val chartValues = ArrayList<Entry>()
            // days is toDays plus 1, and the range 0..days is inclusive. For toDays 7 that allows
            // 9 passes, but the pass that would start after the end of today breaks, leaving 8
            // points.
            val days = TimeUnit.MILLISECONDS.toDays(duration) + 1
            for (i in 0..days) {
                val detail = ChartEntryDetail()

                // startTime is the end of the previous bucket, so this stops once a bucket would
                // begin in the future.
                if (startTime > Calendar.getInstance().timeInMillis) {
                    break
                }
                currentTime = startTime
                // Value 0 queries combined usage, 1 mobile usage and 2 Wi-Fi usage; only the
                // mobile and combined queries take the activity as context.
                val usage: TotalUsageModel? = when (networkType) {
                    0 -> networkStatsHelper!!.getCombinedUsage(
                        currentTime,
                        calendarStart.timeInMillis,
                        this
                    )

                    1 -> networkStatsHelper!!.getMobileUsage(
                        currentTime,
                        calendarStart.timeInMillis,
                        this
                    )

                    2 -> networkStatsHelper!!.getWifiUsage(
                        currentTime,
                        calendarStart.timeInMillis
                    )

                    else -> null
                }

                val sent: Float
                val received: Float
                if (dataUnit.equals("GB", ignoreCase = true)) {
                    received = toGigabytes(usage!!.rxBytes()).toFloat()
                    sent = toGigabytes(usage.txBytes()).toFloat()
                } else if (dataUnit.equals("MB", ignoreCase = true)) {
                    received = toMegabytes(usage!!.rxBytes()).toFloat()
                    sent = toMegabytes(usage.txBytes()).toFloat()
                } else if (dataUnit.equals("KB", ignoreCase = true)) {
                    received = toKilobytes(usage!!.rxBytes()).toFloat()
                    sent = toKilobytes(usage.txBytes()).toFloat()
                } else {
                    received = usage!!.rxBytes().toFloat()
                    sent = usage.txBytes().toFloat()
                }
                // The y value is received plus sent in the chosen unit, while the detail keeps the
                // raw byte counts.
                val data = received + sent
                detail.rxBytes = usage.rxBytes().toString()
                detail.txBytes = usage.txBytes().toString()
                detail.timestamp = calendarStart.timeInMillis.toString()
                // The x value is the first bucket's day of the year plus the pass, so after Dec 31
                // the x values go on past 365 in order. The formatter above turns these values
                // back into dates.
                chartValues.add(Entry((firstDay + i).toFloat(), data))
                chartEntryDetails.add(detail)
                // The next bucket starts where this one ended, and its end moves one day later. In
                // lenient Calendar mode, day 366 of a 365-day year becomes January 1 of the next
                // year.
                startTime = calendarStart.timeInMillis
                calendarStart[Calendar.DAY_OF_YEAR] = calendarStart[Calendar.DAY_OF_YEAR] + 1
            }
            return chartValues
        } else {
            // Assigning Time unit to Heading
            timeUnit = "HOURS"
            // Hour labels are the x value followed by ":00", so the bucket ending at midnight
            // shows as "24:00".
            xAxis.valueFormatter = HourAxisFormatter()

            calendarStart = Calendar.getInstance()
            calendarStart.setTimeInMillis(startTime)

            // Increment 1 hour
            calendarStart.set(Calendar.HOUR_OF_DAY, calendarStart[Calendar.HOUR_OF_DAY] + 1)

            val chartValues = ArrayList<Entry>()
            var currentStartTime: Long = startTime
            // If it is now 15:30 on the current day, toHours gives 15 and the inclusive loop makes
            // at most 16 passes, ending with the 15:00 to 16:00 bucket. A picked date gives
            // toHours 23 and 24 buckets.
            val hours = TimeUnit.MILLISECONDS.toHours(duration)

            for (i in 0..hours) {
                val detail = ChartEntryDetail()

                // For a picked past date this never breaks, because every bucket starts in the
                // past.
                if (startTime > Calendar.getInstance().timeInMillis) {
                    break
                }
                val usage: TotalUsageModel? = when (networkType) {
                    0 -> networkStatsHelper!!.getCombinedUsage(
                        currentStartTime,
                        calendarStart.timeInMillis,
                        this
                    )

                    1 -> networkStatsHelper!!.getMobileUsage(
                        currentStartTime,
                        calendarStart.timeInMillis,
                        this
                    )

                    2 -> networkStatsHelper!!.getWifiUsage(
                        currentStartTime,
                        calendarStart.timeInMillis
                    )

                    else -> null
                }

                val sent: Float
                val received: Float

                if (dataUnit.equals("GB", ignoreCase = true)) {
                    received = toGigabytes(usage!!.rxBytes()).toFloat()
                    sent = toGigabytes(usage.txBytes()).toFloat()
                } else if (dataUnit.equals("MB", ignoreCase = true)) {
                    received = toMegabytes(usage!!.rxBytes()).toFloat()
                    sent = toMegabytes(usage.txBytes()).toFloat()
                } else if (dataUnit.equals("KB", ignoreCase = true)) {
                    received = toKilobytes(usage!!.rxBytes()).toFloat()
                    sent = toKilobytes(usage.txBytes()).toFloat()
                } else {
                    received = usage!!.rxBytes().toFloat()
                    sent = usage.txBytes().toFloat()
                }

                val data = received + sent
                // x is the hour of the bucket end, parsed from its "kk" text (1-24), so the
                // midnight that ends the day is 24, after 23.
                val time = DateUtils.formatTime(calendarStart.timeInMillis, "kk").toFloat()
                chartValues.add(Entry(time, data))
                detail.timestamp = calendarStart.timeInMillis.toString()
                detail.rxBytes = usage.rxBytes().toString()
                detail.txBytes = usage.txBytes().toString()
                startTime = calendarStart.timeInMillis
                chartEntryDetails.add(detail)
                currentStartTime = calendarStart.timeInMillis
                // Setting HOUR_OF_DAY to 24 rolls over to 00:00 of the next day in lenient
                // Calendar mode, so the last bucket ends at midnight.
                calendarStart.set(Calendar.HOUR_OF_DAY, calendarStart[Calendar.HOUR_OF_DAY] + 1)
            }

            return chartValues
        }
    }

    /**
     * Sets up the chart axes, legend and touch behaviour.
     */
    private fun setupChart() {
        // Sets the fixed look of the chart once at start: the right axis is off, the description
        // is hidden and the legend is on. Left axis labels step by at least 1, and edge x labels
        // are kept inside the chart. buildChartEntries later turns x grid lines off.
        with(binding.dataUsageChart) {
            axisRight.setDrawGridLines(true)
            axisLeft.setDrawGridLines(true)
            xAxis.setDrawGridLines(true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            axisRight.isEnabled = false
            description.isEnabled = false
            legend.textColor = ContextCompat.getColor(this@DataUsageActivity, R.color.black)
            legend.isEnabled = true
            legend.textSize = 10f
            setTouchEnabled(true)
            axisLeft.isGranularityEnabled = true
            axisLeft.granularity = 1f
            xAxis.setAvoidFirstLastClipping(true)

        }
    }

    /**
     * Builds one filled cubic line from a copy of chartEntries and replaces the chart's data with
     * it. The legend becomes two custom entries naming the axis units; their form colour is
     * transparent, so only the text shows.
     */
    private fun drawChart() {
        // Create a data set with the entries
        val dataSet: LineDataSet = LineDataSet(ArrayList(chartEntries), "")
        dataSet.setFillAlpha(65)
        dataSet.setFillColor(Color.RED)
        dataSet.setColor(Color.WHITE)
        dataSet.setCircleColor(Color.BLUE)
        dataSet.setLineWidth(1f)
        dataSet.setCircleSize(2f)
        dataSet.setDrawValues(true)

        // Circle colors
        val colors: MutableList<Int> = ArrayList()
        // A single colour is given, so every circle is drawn in black.
        colors.add(ContextCompat.getColor(this, R.color.black))

        dataSet.setDrawFilled(true)
        // From API 18 the fill is the chart_fill drawable; older versions get a flat blue fill.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.chart_fill))
        } else {
            dataSet.setFillColor(ContextCompat.getColor(this, R.color.blue))
        }

        binding.dataUsageChart.legend.textColor = Color.WHITE
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        binding.dataUsageChart.xAxis.textColor = ContextCompat.getColor(this, R.color.black)
        binding.dataUsageChart.axisLeft.textColor = ContextCompat.getColor(this, R.color.black)
        dataSet.setColor(ContextCompat.getColor(this, R.color.white))
        // Hide the value texts of the graph
        dataSet.setValueTextColor(ContextCompat.getColor(this, R.color.transparent))
        // Set Text Size of Graph
        dataSet.setValueTextSize(12f)


        // Declaring Data set to Line Data
        val lineData: LineData = LineData(dataSet)
        dataSet.setHighLightColor(ContextCompat.getColor(this, R.color.black))
        dataSet.setCircleColors(colors)

        // Clearing the chart before setData drops the previous line and its data.
        binding.dataUsageChart.clear()

        // Styling Y-Axis and X-Axis Title of Graph
        val entry1 = LegendEntry(

            "Y Axis - data in $dataUnit",
            Legend.LegendForm.CIRCLE,
            10f,
            2f,
            null,
            ContextCompat.getColor(this, R.color.transparent)
        )
        val entry2 = LegendEntry(
            "X Axis - Time in $timeUnit",
            Legend.LegendForm.CIRCLE,
            10f,
            2f,
            null,
            ContextCompat.getColor(this, R.color.transparent)
        )

        binding.dataUsageChart.legend.setCustom(arrayOf(entry1, entry2))

        // Update binding.dataUsageChart by adding lineData to it
        binding.dataUsageChart.setData(lineData)

        // Disable highlighting
        val data = binding.dataUsageChart.data as LineData
        data.setHighlightEnabled(false)

        // Change time range text
        when (timeRange) {
            0 -> binding.tvDurationData.text = getString(R.string.today)
            1 -> binding.tvDurationData.text = getString(R.string.seven_day)
            2 -> binding.tvDurationData.text = getString(R.string.thirty_day)
            3 -> {
                // One is added because selectedMonth is zero-based, so January shows as 1.
                val customText = "$selectedDay/${selectedMonth + 1}/$selectedYear"
                binding.tvDurationData.text = customText
            }
        }
    }

    private fun setupDatePicker() {
        val calendar = Calendar.getInstance()
        datePickerDialog = DatePickerDialog(
            this,
            this,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )

        // The latest selectable date is the current time, so future days cannot be picked.
        datePickerDialog!!.datePicker.maxDate = calendar.timeInMillis
    }

    private fun setupTotalAdapter() {
        // The adapter starts with the list present at init. Since loadTotalUsage swaps in new list
        // objects, later data reaches the adapter only through setData.
        dailyUsageAdapter = TotalUsageAdapter(dailyUsages, this)
        binding.rvTotalUsage.adapter = dailyUsageAdapter
    }

    private fun initNetworkStats() {
        // Default View
        networkType = 0
        timeRange = 1
        // This non-null cast runs after initNetworkStatsManager has already made the same service
        // lookup.
        networkStatsManager = this.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

        networkStatsHelper = NetworkStatsHelper(networkStatsManager!!)

    }

    private fun initNetworkStatsManager() {
        // The nullable cast leaves the field null when the service lookup returns null.
        networkStatsManager = this.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager?
    }

    private fun setClickListeners() {
        binding.toolbarLayout.ivEnd.setOnClickListener(this)
        binding.tvAppUsages.setOnClickListener(this)
        binding.tvTotalUsages.setOnClickListener(this)
        binding.toolbarLayout.ivSettingsUsage.setOnClickListener(this)
        binding.rlDropDown.setOnClickListener(this)
        binding.ivArrow.setOnClickListener(this)
        binding.toolbarLayout.rlTbDropDown.setOnClickListener(this)
        binding.toolbarLayout.ivTbArrow.setOnClickListener(this)
    }
    /**
     * The base back handling runs first. When the flag says the screen was opened from a
     * notification, the flag is cleared and no ad is shown; otherwise the interstitial is shown.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (AppConstants.isLaunchedFromNotifFlag()) {
            AppConstants.setLaunchedFromNotifFlag(false)
        } else {
            ActivityUtils.showInterstitialAd(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Handle back button press
            R.id.ivEnd -> onBackPressed()
            R.id.ivSettingsUsage -> openDataUsageSettings()
            R.id.tvAppUsages -> showAppUsages()
            R.id.tvTotalUsages -> showTotalUsages()
            // v is non-null in this branch because its id matched.
            R.id.rlDropDown, R.id.ivArrow -> showAppUsageMenu(v!!)
            R.id.rlTbDropDown, R.id.ivTbArrow -> showTotalUsageMenu(v!!)
            else -> {}
        }
    }

    /*AD Load*/
    override fun onComplete() {
        // Requests the banner and interstitial again whenever the base class reports completion
        // through this callback.
        ActivityUtils.loadBannerAd(this, binding.adsLayout.contentLayout)
        ActivityUtils.loadInterstitialAd(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before init, since init reads views
        // through it.
        binding = DataUsageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Loads the chart and the app usage list for the picked custom date.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The chart and the app list load asynchronously, as from the range menu.
        timeRange = 3
        // The picked year, zero-based month and day are kept for loadUsageData, buildChartEntries
        // and drawChart.
        selectedYear = year
        selectedMonth = month
        selectedDay = dayOfMonth

        loadChartData()
        loadAppTraffic()
    }

    /**
     * Sort the list and hide the recycler view
     */
    private fun sortAppTraffic(sortType: Int) {
        // The list is hidden first, and updateAppTrafficList shows it again only when rows exist.
        // Each sort runs in place with a stable sort, so apps with equal totals keep their load
        // order.
        binding.rvAppUsage.visibility = View.GONE
        when (sortType) {
            0 -> appTrafficList?.sortWith(Comparator<Any> { first, second ->
                compareByTotalUsage(first, second)
            })

            1 -> appTrafficList?.sortWith(Comparator<Any> { first, second ->
                compareByPrimaryUsage(
                    first,
                    second
                )
            })

            2 -> appTrafficList?.sortWith(Comparator<Any> { first, second ->
                compareBySecondaryUsage(
                    first,
                    second
                )
            })
        }

        updateAppTrafficList()
    }

    /**
     * Loads Wi-Fi rows only and makes appTrafficList point at the same list object.
     */
    private fun loadWifiTraffic(
        startTime: Long,
        endTime: Long,
        subscriberId: String?
    ) {
        wifiTrafficList = networkStatsHelper!!.getAppTraffic(
            true,
            this.applicationContext,
            startTime,
            endTime,
            subscriberId
        )
        appTrafficList = wifiTrafficList
    }

    /**
     * Merges mobile rows into the Wi-Fi rows by uid. Every Wi-Fi row whose uid matches a mobile
     * row gets its primary counters overwritten with the mobile values. Mobile rows without a
     * match are appended as new models carrying only primary counters, icon, name, uid and
     * package. For example, Wi-Fi uids 10 and 20 with mobile uids 20 and 30 leave three rows, with
     * 30 appended.
     */
    private fun loadMobileAndWifiTraffic(
        startTime: Long,
        endTime: Long,
        subscriberId: String?
    ) {
        wifiTrafficList = networkStatsHelper!!.getAppTraffic(
            true, this.applicationContext, startTime, endTime, subscriberId
        )
        // The Wi-Fi query above receives subscriberId, while this mobile query receives an empty
        // string.
        mobileTrafficList = networkStatsHelper!!.getAppTraffic(
            false, this.applicationContext, startTime, endTime, ""
        )
        appTrafficList = wifiTrafficList

        val mobileSize = mobileTrafficList.size
        for (i in 0 until mobileSize) {
            // The size is read on each outer pass, so rows appended earlier are also checked
            // against later mobile rows with the same uid.
            val wifiSize = appTrafficList!!.size
            var notFound = true
            for (j in 0 until wifiSize) {
                // The is-check skips Wi-Fi rows that are not AppTrafficModel; mobile rows are cast
                // without a check.
                if (appTrafficList!![j] is AppTrafficModel && (mobileTrafficList[i] as AppTrafficModel).uid() == (appTrafficList!![j] as AppTrafficModel).uid()) {
                    (appTrafficList!![j] as AppTrafficModel).setPrimaryRx((mobileTrafficList[i] as AppTrafficModel).primaryRx())
                    (appTrafficList!![j] as AppTrafficModel).setPrimaryTx((mobileTrafficList[i] as AppTrafficModel).primaryTx())
                    notFound = false
                }
            }

            if (notFound) {
                val trafficModel = AppTrafficModel()
                trafficModel.setPrimaryRx((mobileTrafficList[i] as AppTrafficModel).primaryRx())
                trafficModel.setPrimaryTx((mobileTrafficList[i] as AppTrafficModel).primaryTx())
                trafficModel.setIcon((mobileTrafficList[i] as AppTrafficModel).icon())
                trafficModel.setAppName((mobileTrafficList[i] as AppTrafficModel).appName())
                trafficModel.setUid((mobileTrafficList[i] as AppTrafficModel).uid())
                trafficModel.setPackageName((mobileTrafficList[i] as AppTrafficModel).packageName())
                appTrafficList?.add(trafficModel)
            }
        }
    }

    private class HourAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString() + ":00"
        }
    }

    /**
     * Shows the chart tab and hides the totals header, list and the toolbar dropdown, which
     * belongs to the totals tab. Nothing reloads here, so the last chart and app list stay.
     */
    private fun showAppUsages() {
        binding.colGraphView.visibility = View.VISIBLE
        binding.toolbarLayout.rlTbDropDown.visibility = View.GONE

        binding.clTopHeader.visibility = View.GONE
        binding.clMainTotalUsage.visibility = View.GONE

        highlightSelectedTab(
            binding.tvAppUsages, binding.tvTotalUsages,
            binding.cvAppUsages, binding.cvTotalUsages
        )
    }

    private fun openDataUsageSettings() {

        // Opens DataUsageSettingsActivity through the base class's startScreen.
        startScreen(Intent(this@DataUsageActivity, DataUsageSettingsActivity::class.java))
    }

    /**
     * Shows the totals views and their toolbar dropdown. Every switch to this tab reloads totals
     * for rangeDays.
     */
    private fun showTotalUsages() {
        binding.colGraphView.visibility = View.GONE
        binding.toolbarLayout.rlTbDropDown.visibility = View.VISIBLE

        binding.clTopHeader.visibility = View.VISIBLE
        binding.clMainTotalUsage.visibility = View.VISIBLE

        highlightSelectedTab(
            binding.tvTotalUsages, binding.tvAppUsages,
            binding.cvTotalUsages, binding.cvAppUsages
        )
        loadTotalUsage(rangeDays)
    }

    /**
     * Builds a new popup on each tap and always checks the seven-day item, whatever timeRange is.
     * The arrow stays flipped until the dismiss listener resets it.
     */
    private fun showAppUsageMenu(anchor: View) {
        appUsageMenu = PopupMenu(this, anchor)
        appUsageMenu!!.inflate(R.menu.menu_data_uasage)
        binding.ivArrow.rotation = 180f // flips upside down
        binding.ivArrow.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_usage_arrow_bg_rotation)
        appUsageMenu!!.menu.findItem(R.id.tvSevenDay).setChecked(true)
        appUsageMenu!!.setOnMenuItemClickListener(AppRangeMenuListener())
        appUsageMenu!!.setOnDismissListener { menu: PopupMenu? ->
            resetAppUsageArrow(
                this, menu
            )
        }
        appUsageMenu!!.show()
    }

    /**
     * Same pattern for the totals range; the Today item is always checked when the menu opens.
     */
    private fun showTotalUsageMenu(anchor: View) {
        totalUsageMenu = PopupMenu(this, anchor)
        totalUsageMenu!!.inflate(R.menu.menu_total_uasage)
        binding.toolbarLayout.ivTbArrow.rotation = 180f // flips upside down
        binding.toolbarLayout.ivTbArrow.background =
            ContextCompat.getDrawable(this, R.drawable.drawable_usage_arrow_bg_rotation)
        totalUsageMenu!!.menu.findItem(R.id.tvTtlToday).setChecked(true)
        totalUsageMenu!!.setOnMenuItemClickListener(TotalRangeMenuListener())
        totalUsageMenu!!.setOnDismissListener { menu: PopupMenu? ->
            resetTotalUsageArrow(
                this, menu
            )
        }
        totalUsageMenu!!.show()
    }

    /**
     * Update displayed totals and adapter list.
     */
    private fun updateTotalViews() {
        binding.tvMobileTotal.text = formatBytes(totalMobileBytes)
        binding.tvWifiTotal.text = formatBytes(totalWifiBytes)
        binding.tvTotal.text = formatBytes(grandTotalBytes)

        dailyUsageAdapter?.setData(dailyUsages)
    }

    /**
     * Accumulate per-day totals for days 0 until [days] and add to lists.
     */
    private fun accumulateDailyTotals(
        dataUsageTracker: DataUsageTracker?,
        days: Int
    ) {
        // Day indexes run from 0 up to days - 1, and rangeFor is called twice per day: once for
        // the start kept as dateValue, once for the measurement. With days 0 the loop body never
        // runs, the tracker is not touched and every sum stays 0.
        for (dayIndex in 0 until days) {
            val dayStart = DayRangeCalculator().rangeFor(dayIndex).first
            val usage: Pair<Long, Long> =
                dataUsageTracker!!.measureDataUsage(DayRangeCalculator().rangeFor(dayIndex))

            val mobile = usage.first
            val wifi = usage.second

            // Rows are added in day index order, starting with index 0.
            dailyUsages.add(
                DailyUsageModel(
                    mobile = mobile,
                    wifi = wifi,
                    dateValue = dayStart
                )
            )
            // The first value of each pair goes to the mobile total and the second to the Wi-Fi
            // total; both add into the grand total.
            totalMobileBytes += mobile
            totalWifiBytes += wifi
            grandTotalBytes += (mobile + wifi)
        }
    }

    /**
     * Each range item sets timeRange and the duration label, then reloads the chart and the app
     * list. Custom only opens the date picker, and onDateSet does the rest. Handled items return
     * true, and any other id returns false.
     */
    inner class AppRangeMenuListener : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.tvToday -> {
                    timeRange = 0
                    binding.tvDurationData.text = this@DataUsageActivity.getString(R.string.today)
                    loadChartData()
                    this@DataUsageActivity.loadAppTraffic()
                    return true
                }

                R.id.tvSevenDay -> {
                    timeRange = 1
                    binding.tvDurationData.text =
                        this@DataUsageActivity.getString(R.string.seven_day)
                    loadChartData()
                    this@DataUsageActivity.loadAppTraffic()
                    return true
                }

                R.id.tvThirtyDay -> {
                    timeRange = 2
                    binding.tvDurationData.text =
                        this@DataUsageActivity.getString(R.string.thirty_day)
                    loadChartData()
                    this@DataUsageActivity.loadAppTraffic()
                    return true
                }

                R.id.tvCustom -> {
                    datePickerDialog?.show()
                    return true
                }

                else -> return false
            }
        }
    }

    /**
     * Each item writes the same label to tv7Days and the toolbar duration text, then passes the
     * index that setTimeRangeAndLoad maps to a day count: 0 Today, 1 seven days, 2 thirty days, 3
     * this month.
     */
    inner class TotalRangeMenuListener : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.tvTtlToday -> {
                    binding.tv7Days.text=this@DataUsageActivity.getString(R.string.today)
                    binding.toolbarLayout.tvTbDurationData.text=this@DataUsageActivity.getString(R.string.today)
                    setTimeRangeAndLoad(0)
                    return true
                }

                R.id.tvTtlSevenDay -> {
                    binding.tv7Days.text=this@DataUsageActivity.getString(R.string.seven_day)
                    binding.toolbarLayout.tvTbDurationData.text=this@DataUsageActivity.getString(R.string.seven_day)
                    setTimeRangeAndLoad(1)
                    return true
                }

                R.id.tvTtlThirtyDay -> {
                    binding.tv7Days.text=this@DataUsageActivity.getString(R.string.thirty_day)
                    binding.toolbarLayout.tvTbDurationData.text=this@DataUsageActivity.getString(R.string.thirty_day)
                    setTimeRangeAndLoad(2)
                    return true
                }

                R.id.tvThisMonth -> {
                    binding.tv7Days.text=this@DataUsageActivity.getString(R.string.this_month)
                    binding.toolbarLayout.tvTbDurationData.text=this@DataUsageActivity.getString(R.string.this_month)
                    setTimeRangeAndLoad(3)
                    return true
                }

                else -> return false
            }
        }
    }

}
