package com.b01t.wifialerts

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would, in its host here: creates the manifest's content providers,
 * launches the manifest's launcher activity, follows the screens it opens until one stays, and
 * prints that screen and its visible texts.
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

    /** Starts the app from its launcher and returns the screen that stays. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates no content providers: like Android, the manifest's are created first.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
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
        return activity
    }

    @Test
    fun start() {
        val activity = launch()
        println("Screen: " + activity.javaClass.name)
        visibleTexts(activity.window.decorView).forEach { println("  " + it) }
    }
}
