package com.b01t.wifialerts.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.net.AppFileStore
import com.b01t.wifialerts.R
import com.common.module.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DemoActivityTest {

    @Test
    fun adServerDataOpensThePromoAndSkipReturnsHome() {
        val app = RuntimeEnvironment.getApplication()
        AppPref.getInstance().sharedPreferences.edit().clear().commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        AppFileStore.writeDataFile(app, """{"changeStatus":{"appLogo":"http://127.0.0.1:9/logo.png",
            "description":"Speed tests in one tap","buttonText":"Speedy##Install",
            "playStoreUrl":"market://details?id=example.speedy"}}""")
        AppPref.getInstance().setValue(AppPref.IS_STATUS_CHANGED, true)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val toDemo = shadowOf(home).nextStartedActivity
        assertEquals(DemoActivity::class.java.name, toDemo.component!!.className)
        assertTrue(home.isFinishing)

        val demo = Robolectric.buildActivity(DemoActivity::class.java, toDemo).setup().get()
        fun text(id: Int) = demo.findViewById<TextView>(id).text.toString()
        assertEquals("Speedy", text(R.id.tvName))
        assertEquals("Install", text(R.id.tvNavigate))
        assertEquals("Speed tests in one tap", text(R.id.tvDescription))

        demo.findViewById<View>(R.id.tvNavigate).performClick()
        val store = shadowOf(demo).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=example.speedy", store.dataString)

        demo.findViewById<View>(R.id.tvSkip).performClick()
        val back = shadowOf(demo).nextStartedActivity
        assertTrue(back.getBooleanExtra("comeFromDemo", false))
        assertTrue(demo.isFinishing)

        val again = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        val startedByAgain = generateSequence { shadowOf(again).nextStartedActivity }.toList()
        assertTrue(startedByAgain.none { it.component?.className == DemoActivity::class.java.name })
        assertFalse(again.isFinishing)
        WorkManagerTestInitHelper.closeWorkDatabase()
    }
}
