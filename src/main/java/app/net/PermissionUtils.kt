package app.net

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.b01t.wifialerts.R

/**
 * Runtime permissions, usage access, and the one rationale dialog that may be open at a time.
 */
object PermissionUtils {

    private var dialog: Dialog? = null

    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /** True when the system would still explain any of the permissions, i.e. none was denied for good. */
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean {
        return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun showPermissionDialog(
        activity: Activity,
        title: String,
        message: String,
        positiveClick: View.OnClickListener,
        cancelClick: View.OnClickListener
    ) {
        dialog = Dialogs.showConfirmDialog(
            activity, title, message, activity.getString(R.string.allow),
            activity.getString(R.string.cancel), R.drawable.ic_location, positiveClick, cancelClick
        )
    }

    /** The usage-stats app op is allowed for this app. */
    fun isUsageAccessEnabled(context: Context): Boolean {
        return usageAccessMode(context) == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Usage access is withheld: the app op is not allowed, and it does not fall back to a granted
     * PACKAGE_USAGE_STATS permission either.
     */
    fun isUsageAccessRestricted(context: Context): Boolean {
        val mode = usageAccessMode(context)
        return mode != AppOpsManager.MODE_ALLOWED && !(mode == AppOpsManager.MODE_DEFAULT &&
                hasPermissions(context, arrayOf(android.Manifest.permission.PACKAGE_USAGE_STATS)))
    }

    private fun usageAccessMode(context: Context): Int {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
            )
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
    }
}
