package com.b01t.wifialerts.activities

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.net.DateUtils
import app.net.UsageRecords
import com.b01t.wifialerts.R
import com.github.mikephil.charting.charts.LineChart
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Calendar
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class DataUsageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mb = 1024L * 1024

    /** Noon of the day [daysBack] days before today. */
    private fun noon(daysBack: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysBack)
        set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        installApp(10001, "com.example.chat", "Chat")
        installApp(10002, "com.example.video", "Video")
        UsageRecords.install()
        UsageRecords.add(TYPE_MOBILE, 10002, noon(1), 2 * mb, mb)
        UsageRecords.add(TYPE_WIFI, 10002, noon(1), 4 * mb, 0)
        UsageRecords.add(TYPE_MOBILE, 10001, noon(2), mb, 0)
        UsageRecords.add(TYPE_WIFI, 10001, noon(2), mb, mb)
        UsageRecords.add(TYPE_WIFI, 10002, noon(3), 2 * mb, 0)
    }

    private fun installApp(uid: Int, name: String, label: String) {
        val info = ApplicationInfo().apply { packageName = name; this.uid = uid; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name; applicationInfo = info })
        shadowOf(app.packageManager).setPackagesForUid(uid, name)
    }

    private fun start() = Robolectric.buildActivity(DataUsageActivity::class.java).setup().get()

    /** Runs the main looper until the loads on the IO threads have handed [done] their results. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun loadsDone(activity: DataUsageActivity) = activity.lifecycleScope.coroutineContext.job.children.none()

    private fun points(activity: DataUsageActivity) =
        activity.findViewById<LineChart>(R.id.dataUsageChart).data?.dataSets?.single()?.values?.map { it.x to it.y }

    /** The texts of each row, as the list lays them out in a tall enough space. */
    private fun rows(list: RecyclerView, vararg ids: Int): List<List<String>> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 20_000)
        return (0 until list.adapter!!.itemCount).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            ids.map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    private fun text(activity: DataUsageActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun chooseFromMenu(activity: DataUsageActivity, anchor: Int, item: Int) {
        activity.findViewById<View>(anchor).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
    }

    @Test
    fun chartPlotsMegabytesPerDayOfTheChosenRange() {
        val activity = start()
        val dayOfYear = { daysBack: Int -> Calendar.getInstance().apply { timeInMillis = noon(daysBack) }[Calendar.DAY_OF_YEAR].toFloat() }
        val megabytes = mapOf(1 to 7f, 2 to 3f, 3 to 2f)
        val expected = { days: Int -> (days downTo 0).map { dayOfYear(days) + days - it to (megabytes[it] ?: 0f) } }
        waitFor { points(activity) == expected(7) }
        assertEquals(activity.getString(R.string.seven_day), text(activity, R.id.tvDurationData))

        chooseFromMenu(activity, R.id.rlDropDown, R.id.tvThirtyDay)
        waitFor { points(activity) == expected(30) }
        assertEquals(activity.getString(R.string.thirty_day), text(activity, R.id.tvDurationData))
    }

    @Test
    fun customDatePlotsEachHourAtTheHourItEnds() {
        val activity = start()
        waitFor { points(activity)?.size == 8 }
        val day = Calendar.getInstance().apply { timeInMillis = noon(2) }
        activity.onDateSet(null, day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])

        // The 12:00 records are in the bucket ending 13:00; the day's last bucket ends at 24:00.
        waitFor { points(activity) == (1..24).map { it.toFloat() to if (it == 13) 3f else 0f } }
        assertEquals("${day[Calendar.DAY_OF_MONTH]}/${day[Calendar.MONTH] + 1}/${day[Calendar.YEAR]}",
            text(activity, R.id.tvDurationData))
    }

    @Test
    fun appListShowsEachAppWithItsMobileAndWifiTotalsLargestFirst() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.rvAppUsage)
        waitFor { list.adapter != null }

        assertEquals(listOf(listOf("Video", "3.00 MB", "6.00 MB"), listOf("Chat", "1.00 MB", "2.00 MB")),
            rows(list, R.id.tvAppName, R.id.tvMobileData, R.id.tvWifiData))
    }

    @Test
    fun shownAppListKeepsItsRowsWhileAReloadRuns() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.rvAppUsage)
        waitFor { loadsDone(activity) }
        val shown = rows(list, R.id.tvAppName)
        val entered = CountDownLatch(2)
        val gate = CountDownLatch(1)
        UsageRecords.beforeAnswer = { entered.countDown(); gate.await() }
        // The chart and the app list each hold at their first query, after the app list cleared its data.
        chooseFromMenu(activity, R.id.rlDropDown, R.id.tvThirtyDay)
        waitFor { entered.count == 0L }
        val during = runCatching { rows(list, R.id.tvAppName) }
        gate.countDown()
        waitFor { loadsDone(activity) }
        assertEquals(shown, during.getOrThrow())
    }

    @Test
    fun dayListShowsEachDayWithTheRangeTotalsAndItsMenu() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.rvTotalUsage)
        activity.findViewById<View>(R.id.tvTotalUsages).performClick()
        waitFor { text(activity, R.id.tvTotal).isNotEmpty() }

        val day = { daysBack: Int, mobile: String, wifi: String, total: String ->
            val date = noon(daysBack)
            listOf(DateUtils.formatTime(date, "dd"), DateUtils.formatTime(date, "MMM yyyy"), mobile, wifi, total)
        }
        val rows = rows(list, R.id.tv7DaysTxt, R.id.tv7DaysTxt2, R.id.tvMobileTxt, R.id.tvWifiTxt, R.id.tvTotalTxt)
        assertEquals(7, rows.size)
        assertEquals(listOf(activity.getString(R.string.today), "", "0 B", "0 B", "0 B"), rows[0])
        assertEquals(day(1, "3.00 MB", "4.00 MB", "7.00 MB"), rows[1])
        assertEquals(day(2, "1.00 MB", "2.00 MB", "3.00 MB"), rows[2])
        assertEquals(day(3, "0 B", "2.00 MB", "2.00 MB"), rows[3])
        assertEquals(listOf("4.00 MB", "8.00 MB", "12.00 MB"),
            listOf(R.id.tvMobileTotal, R.id.tvWifiTotal, R.id.tvTotal).map { text(activity, it) })
        assertEquals(activity.getString(R.string.seven_day), text(activity, R.id.tvTbDurationData))

        chooseFromMenu(activity, R.id.rlTbDropDown, R.id.tvThisMonth)
        val today = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        waitFor { list.adapter!!.itemCount == today }
        assertEquals(activity.getString(R.string.this_month), text(activity, R.id.tv7Days))
        assertEquals(activity.getString(R.string.this_month), text(activity, R.id.tvTbDurationData))
    }

    @Test
    fun dayListShowsOnlyTheLastChosenRange() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.rvTotalUsage)
        activity.findViewById<View>(R.id.tvTotalUsages).performClick()
        chooseFromMenu(activity, R.id.rlTbDropDown, R.id.tvTtlToday)
        waitFor { loadsDone(activity) }
        assertEquals(listOf(listOf(activity.getString(R.string.today), "0 B")), rows(list, R.id.tv7DaysTxt, R.id.tvTotalTxt))
        assertEquals("0 B", text(activity, R.id.tvTotal))
    }

    @Test
    fun settingsIconOpensTheUsageSettings() {
        val activity = start()
        activity.findViewById<View>(R.id.ivSettingsUsage).performClick()
        assertEquals(DataUsageSettingsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
