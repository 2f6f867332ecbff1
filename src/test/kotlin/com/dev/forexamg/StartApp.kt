/*
 * Starts the splash screen under Robolectric and runs the main looper past its delay. It then
 * builds whichever activity the splash asked for and prints that activity's name and its visible
 * texts. Reading TestBackend.backend first starts the backend and sets the API base property
 * before the splash makes any request.
 */
package com.dev.forexamg

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dev.forexamg.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app in its host (README: start command): the splash, its delay, then the screen it opens and its texts. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test fun start() {
        println("backend: " + TestBackend.backend.url())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper's clock by three seconds so that delayed posted work, such as
        // the splash's timer, runs. If the splash waits longer, nextStartedActivity is null and
        // the !! on the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        val screen: Activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        println("reached: " + screen.javaClass.simpleName)
        texts(screen.window.decorView).forEach { println("  " + it) }
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE drops its whole subtree. A
     * TextView gives its text, or its hint when the text is empty, and a blank result is dropped.
     * A ViewGroup gives its children's texts in child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf((view.text.ifEmpty { view.hint ?: "" }).toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
