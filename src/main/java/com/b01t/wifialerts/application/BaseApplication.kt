package com.b01t.wifialerts.application

import android.app.Application
import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions

/**
 * Sets up what every screen, service and worker reads: the preferences and the window size the
 * dialogs are measured by.
 */
class BaseApplication : Application() {

    /**
     * A new id on each read: one more than the id last saved under UNIQUE_NOTIFICATION_ID, which
     * counts the alert notifications and is 0 when none is stored.
     */
    val notificationId: Int
        get() = AppPref.getInstance().getValue(AppPref.UNIQUE_NOTIFICATION_ID, 0) + 1

    override fun onCreate() {
        super.onCreate()
        AppPref.initialize(this)
        setBaseWindowDimensions(this)
    }
}
