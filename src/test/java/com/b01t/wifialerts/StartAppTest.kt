package com.b01t.wifialerts

import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.b01t.wifialerts.activities.MainActivity
import com.b01t.wifialerts.notification.workmanager.AlertNotificationWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    @Test
    fun theLauncherReachesTheHomeScreenWithTheAlertWorkEnqueued() {
        // Other tests leave their test WorkManager in WorkManager's statics: here only the manifest's
        // provider may set one up.
        WorkManagerImpl.setDelegate(null)
        val home = StartApp().launch()

        assertEquals(MainActivity::class.java, home.javaClass)
        val work = WorkManager.getInstance(home).getWorkInfosByTag(AlertNotificationWorkManager::class.java.name).get()
        assertFalse(work.single().state.isFinished)
    }
}
