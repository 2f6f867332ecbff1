package com.dev.forexamg

import android.os.Looper
import backend.Backend
import org.robolectric.Shadows.shadowOf

/** The backend replacement, started once in this JVM, with the app's API base pointed at it. */
object TestBackend {
    val backend: Backend by lazy {
        Backend(0, 3001).also {
            it.start()
            System.setProperty("forexamg.api.url", it.url())
        }
    }

    /** Runs the main looper until [done] holds (Volley answers on its own threads), for 10 s at most. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
