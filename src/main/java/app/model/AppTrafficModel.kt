/*
 * Holds one uid's app identity and four byte counters, each read by a no-argument function and
 * written by a setter that does no checks. The counters start at 0 and the identity fields at
 * null, so a uid with no package keeps a null name, package and icon.
 */
package app.model

import android.graphics.drawable.Drawable

/**
 * One app's traffic over a time range: primary is its mobile traffic, secondary its Wi-Fi traffic.
 */
class AppTrafficModel {
    private var uid: Int = 0
    private var appName: String? = null
    private var packageName: String? = null
    private var icon: Drawable? = null
    /**
     * Setters replace the value rather than add to it, so a caller that sums buckets reads the old
     * count and adds the new one, as getAppTraffic does.
     */
    private var primaryRx: Long = 0
    private var primaryTx: Long = 0
    private var secondaryRx: Long = 0
    private var secondaryTx: Long = 0

    fun uid(): Int = uid
    fun setUid(uid: Int) { this.uid = uid }
    fun appName(): String? = appName
    fun setAppName(appName: String?) { this.appName = appName }
    fun packageName(): String? = packageName
    fun setPackageName(packageName: String?) { this.packageName = packageName }
    fun icon(): Drawable? = icon
    fun setIcon(icon: Drawable?) { this.icon = icon }
    fun primaryRx(): Long = primaryRx
    fun setPrimaryRx(primaryRx: Long) { this.primaryRx = primaryRx }
    fun primaryTx(): Long = primaryTx
    fun setPrimaryTx(primaryTx: Long) { this.primaryTx = primaryTx }
    fun secondaryRx(): Long = secondaryRx
    fun setSecondaryRx(secondaryRx: Long) { this.secondaryRx = secondaryRx }
    fun secondaryTx(): Long = secondaryTx
    fun setSecondaryTx(secondaryTx: Long) { this.secondaryTx = secondaryTx }
}
