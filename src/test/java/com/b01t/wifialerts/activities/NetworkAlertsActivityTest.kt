/*
 * Exercises the network-alerts settings screen: the master switch that starts or pauses alerts,
 * the quiet-time dialog and the signal-threshold dialog and stepper. Each test clears preferences
 * and installs a synchronous WorkManager. Results are then read straight from SharedPreferences
 * under their raw keys, from WorkManager's unique work and from the JobScheduler's pending jobs.
 * Dialog wheels are moved with a scroll that the test steps the main looper through, so the
 * pickers' change listeners fire as they would on a device.
 */
package com.b01t.wifialerts.activities

import android.app.job.JobScheduler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.net.AppConstants
import com.b01t.wifialerts.R
import com.b01t.wifialerts.service.AlarmService
import com.common.module.storage.AppPref
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NetworkAlertsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so it fetches the current instance's SharedPreferences on every use.
     */
    private val prefs get() = AppPref.getInstance().sharedPreferences

    @Before
    fun setUp() {
        prefs.edit().clear().commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    private fun open() = Robolectric.buildActivity(NetworkAlertsActivity::class.java).setup().get()

    private fun text(a: NetworkAlertsActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Scrolls a dialog's wheel by n items as a swipe would, so its change listener runs. */
    private fun NumberPicker.step(n: Int) {
        // Idling first runs anything the dialog posted before the scroll starts.
        shadowOf(Looper.getMainLooper()).idle()
        smoothScroll(true, n)
        // One simulated second lets the smooth scroll run to its end. computeScroll then applies
        // the last offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        computeScroll()
    }

    @Test
    fun withNoAlertChosenTheSwitchRefusesAndTellsWhy() {
        val activity = open()
        // With cleared prefs, quiet time defaults to 22:00 through 05:00.
        assertEquals("22:00 hrs", text(activity, R.id.tvQuietTimeFrom))
        assertEquals("05:00 hrs", text(activity, R.id.tvQuietTimeTo))

        val master = activity.findViewById<SwitchCompat>(R.id.cbStart)
        // Setting isChecked fires the switch's listener, just as a tap would.
        master.isChecked = true

        // With no alert type chosen, the listener turns the switch straight back off.
        assertFalse(master.isChecked)
        assertEquals(app.getString(R.string.please_select__one_alert), ShadowToast.getTextOfLatestToast())
        // The default here is true, so this passes only if the screen actually wrote the flag as
        // false.
        assertFalse(prefs.getBoolean("IS_ALERT_START", true))
    }

    @Test
    fun withTwoAlertsChosenItStartsTheWorkerAndTheJob() {
        // Two alert types are switched on before launch, so the screen accepts the master switch.
        prefs.edit().putBoolean("SWITCH_NO_SERVICE", true).putBoolean("SWITCH_ROAMING", true).commit()
        val activity = open()

        activity.findViewById<SwitchCompat>(R.id.cbStart).isChecked = true

        assertEquals(app.getString(R.string.pause), text(activity, R.id.tvStart))
        assertTrue(prefs.getBoolean("IS_ALERT_START", false))
        val work = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(AppConstants.getNotificationAlertIdKey()).get()
        assertEquals(1, work.size)
        assertFalse(work[0].state.isFinished)
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        // Starting the alerts also schedules exactly one pending job, and AlarmService runs it.
        assertEquals(AlarmService::class.java.name, jobs.single().service.className)

        // Reopened while alerts run, the screen offers Pause, and Pause cancels the alert work.
        val reopened = open()
        assertEquals(app.getString(R.string.pause), text(reopened, R.id.tvStart))
        reopened.findViewById<View>(R.id.tvStart).performClick()
        // Pause must uncheck the switch, relabel the button Start, write the flag as false and
        // leave the unique work finished, that is, cancelled.
        assertFalse(reopened.findViewById<SwitchCompat>(R.id.cbStart).isChecked)
        assertEquals(app.getString(R.string.start), text(reopened, R.id.tvStart))
        assertFalse(prefs.getBoolean("IS_ALERT_START", true))
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork(AppConstants.getNotificationAlertIdKey())
            .get().all { it.state.isFinished })
    }

    @Test
    fun quietTimeDialogSavesWhatItsPickersShow() {
        val activity = open()
        activity.findViewById<View>(R.id.cvQuietTimeFrom).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.numberPickerHour).step(2)
        dialog.findViewById<NumberPicker>(R.id.numberPickerMinute).step(5)
        val hour = dialog.findViewById<TextView>(R.id.tvHourResult).text.toString()
        // Moving two rows from the default 22 must change the hour, which shows the listener ran.
        assertNotEquals("22", hour)
        val minute = dialog.findViewById<TextView>(R.id.tvMinuteResult).text.toString()

        dialog.findViewById<View>(R.id.tvOk).performClick()

        assertEquals(hour.toInt(), prefs.getInt("FROM_HOURS", -1))
        assertEquals(minute.toInt(), prefs.getInt("FROM_MINUTES", -1))
        // The screen's label must show the same strings the dialog showed, joined as hour:minute.
        assertEquals("$hour:$minute hrs", text(activity, R.id.tvQuietTimeFrom))
        // Only the From time is saved; TO_HOURS stays absent.
        assertEquals(-1, prefs.getInt("TO_HOURS", -1))
    }

    @Test
    fun thresholdDialogSavesAndLowSignalKeepsTheValueShown() {
        val activity = open()
        // Tapping dividerCount opens the threshold dialog.
        activity.findViewById<View>(R.id.dividerCount).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val wheel = dialog.findViewById<NumberPicker>(R.id.numberPickerThreshold)
        wheel.step(3)
        val chosen = wheel.value
        // 5 is the default threshold, so any other value shows that the scroll took effect.
        assertNotEquals(5, chosen)
        dialog.findViewById<View>(R.id.tvOk).performClick()

        assertEquals(chosen, prefs.getInt("THRESHOLD_VALUE", 0))
        // The on-screen stepper comes from a different NumberPicker library than the dialog's
        // wheel, and it must take on the saved value.
        assertEquals(chosen, activity.findViewById<com.travijuu.numberpicker.library.NumberPicker>(R.id.number_picker).value)
        assertEquals("$chosen%", text(activity, R.id.tvSignalThreshold))

        // A step of the stepper's + counts too.
        activity.findViewById<View>(com.travijuu.numberpicker.library.R.id.increment).performClick()
        // This turns the low-signal alert on after the + step.
        activity.findViewById<SwitchCompat>(R.id.switchLowSignal).isChecked = true
        // The + step saved chosen + 1. Switching low signal on disabled the dialog's opener but
        // left the stepped value in place.
        assertEquals(chosen + 1, prefs.getInt("THRESHOLD_VALUE", 0))
        assertFalse(activity.findViewById<View>(R.id.dividerCount).isEnabled)
    }
}
