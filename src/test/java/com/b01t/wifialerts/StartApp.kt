package com.b01t.wifialerts

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would, in its host here: launches the manifest's launcher activity,
 * follows the screens it opens until one stays, and prints that screen and its visible texts.
 * Not a test (surefire's default run skips this name); README "Start" gives the command.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric starts no content providers, so WorkManager is set up as its start-up provider would.
        WorkManager.initialize(app, Configuration.Builder().build())
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            val next = shadowOf(activity).nextStartedActivity
            if (!activity.isFinishing || next == null) break
            intent = next
        }
        println("Screen: " + activity.javaClass.name)
        visibleTexts(activity.window.decorView).forEach { println("  " + it) }
    }
}
