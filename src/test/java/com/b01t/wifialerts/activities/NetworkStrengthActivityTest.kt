/*
 * Tests the network-strength hub screen. Once phone and location access are granted, its two
 * entries open the signal-strength and network-info screens. Its back icon clears the
 * launched-from-notification flag and finishes. A denied location permission leads through a
 * rationale dialog to the app's system settings and back again. The return from settings re-checks
 * the permissions and, now that they are granted, opens the screen that was first asked for.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.net.AppConstants
import app.net.PermissionUtils
import base.BaseActivity
import com.b01t.wifialerts.R
import com.b01t.wifialerts.activities.NetworkTestFixtures.grantPhoneAndLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NetworkStrengthActivityTest {

    /**
     * Dismisses any rationale dialog that PermissionUtils left showing after each test.
     */
    @After
    fun closeRationale() = PermissionUtils.dismissDialog()


    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Pops the next started activity. Returns null when none is queued or the entry was already
     * taken.
     */
    private fun Activity.nextScreen() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun opensEachScreenOnceGrantedAndLocationOnAndBackClearsTheFlag() {
        grantPhoneAndLocation()
        val activity = Robolectric.buildActivity(NetworkStrengthActivity::class.java).setup().get()
        // The toolbar title view comes from the common module's resources.
        assertEquals(activity.getString(R.string.network_strength),
            activity.findViewById<TextView>(com.module.R.id.tvToolbarTitle).text.toString())

        activity.click(R.id.rlSignalStrength)
        assertEquals(SignalStrengthActivity::class.java.name, activity.nextScreen())
        activity.click(R.id.rlNetworkInfo)
        assertEquals(NetworkInfoActivity::class.java.name, activity.nextScreen())

        // The flag is set as a notification launch would set it, so the back path has a flag to
        // clear.
        AppConstants.setLaunchedFromNotifFlag(true)
        activity.click(R.id.ivEnd)
        assertFalse(AppConstants.isLaunchedFromNotifFlag())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedLocationShowsItsRationaleThenAppSettingsAndTheReturnRetries() {
        val app = RuntimeEnvironment.getApplication()
        grantPhoneAndLocation()
        // Phone state stays granted while both location permissions are denied.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(NetworkStrengthActivity::class.java).setup().get()

        activity.click(R.id.rlNetworkInfo)
        val request = shadowOf(activity).lastRequestedPermission
        // The test expects 22 as the request code, and the result below is answered with that same
        // code.
        assertEquals(22, request.requestCode)
        // Results follow the requested order: phone state granted, both location permissions
        // denied. This is what selects the location rationale.
        activity.onRequestPermissionsResult(22, request.requestedPermissions, intArrayOf(
            PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.location_permission),
            dialog.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Denied for good (no rationale left to show), so OK opens the app's settings for a result.
        dialog.findViewById<View>(R.id.tvOk).performClick()
        // Settings is started for a result, so its return can trigger the permission re-check.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals(null, activity.nextScreen()) // the settings intent: no screen of the app opened yet

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        // The return from settings clears BaseActivity.isExternalScreenOpen.
        assertFalse(BaseActivity.isExternalScreenOpen)
        assertEquals(NetworkInfoActivity::class.java.name, activity.nextScreen())
    }
}
