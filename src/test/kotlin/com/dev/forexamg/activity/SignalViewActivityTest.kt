/*
 * Opens the signal detail screen with a bundle of signal fields and a file address served by the
 * test backend. It then checks the text shown, the download, and how the screen reacts to the plan
 * status. Main-looper time is advanced in three-second steps. The second test checks that leaving
 * the screen leaves no task scheduled.
 */
package com.dev.forexamg.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SignalViewActivityTest {

    private fun start(): ActivityController<SignalViewActivity> {
        // The file server sits at the backend's host, which is the API address with "/API/api"
        // removed.
        val host = TestBackend.backend.url().removeSuffix("/API/api")
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignalViewActivity::class.java)
            .putExtra("BUNDLE", Bundle().apply {
                putString("id", "1"); putString("description", "BUY EURUSD at 1.0850")
                putString("date", "2024-05-07 09:30"); putString("fileUrl", "$host/files/signal-report.pdf")
                putString("fileName", "signal-report.pdf")
            })
        return Robolectric.buildActivity(SignalViewActivity::class.java, intent).setup()
    }

    @Test fun showsTheSignalDownloadsItsFileAndClosesOnceThePlanExpires() {
        val id = TestBackend.signIn()
        val screen = start().get()
        assertEquals("BUY EURUSD at 1.0850", screen.findViewById<TextView>(R.id.text_signals_description).text.toString())
        // The "yyyy-MM-dd HH:mm" date from the bundle is shown as "dd MMM yyyy hh:mm a".
        assertEquals("07 May 2024 09:30 AM", screen.findViewById<TextView>(R.id.text_signals_date).text.toString())

        // Granted before the tap so that the download does not stop at a permission request.
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.btn_download).performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Download completed" }

        // A paid period that ended yesterday makes the next status check report the plan as
        // expired.
        TestBackend.backend.markPaid(id, "1", LocalDate.now().minusDays(31).toString(), LocalDate.now().minusDays(1).toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The status reply is asynchronous, so three seconds of looper time alone do not close the
        // screen. It closes only after expire is stored as "1" and another interval passes.
        assertFalse(screen.isFinishing)
        TestBackend.waitFor { AppPreference(screen).expire == "1" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(screen.isFinishing)
    }

    @Test fun onceTheScreenIsLeftThePlanStatusIsNoLongerPolled() {
        TestBackend.signIn()
        val screen = start()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // ZERO means no task is pending on the main looper, so no status check stayed scheduled
        // after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }
}
