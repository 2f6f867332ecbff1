/*
 * Starts the video player with a clip address served by the test backend. It checks that playback
 * is set up, the loader hides and the close button ends the screen. A second test has the backend
 * end the plan and expects the screen to finish once its status check stores the plan as expired.
 */
package com.dev.forexamg.activity

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    private fun start(): VideoPlayerActivity {
        // The clip address is on the backend host, formed by cutting "/API/api" from the API
        // address.
        val url = TestBackend.backend.url().removeSuffix("/API/api") + "/files/lesson.mp4"
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java)
            .putExtra("BUNDLE", Bundle().apply { putString("videoUrl", url) })
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
    }

    @Test fun playsTheUrlFromItsExtrasAndClosesOnItsButton() {
        TestBackend.signIn()
        val screen = start()
        val player = screen.findViewById<PlayerView>(R.id.video_view).player!!
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/files/lesson.mp4"))
        assertTrue(player.playWhenReady)
        // A short clip can reach the ended state before a check sees ready, so either state
        // counts.
        TestBackend.waitFor { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_loader).visibility)
        screen.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test fun theScreenClosesOnceThePlanStatusReportsExpired() {
        val id = TestBackend.signIn()
        val screen = start()
        // Three seconds of looper time let the first status check run, and expire "0" shows it
        // stored an active plan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TestBackend.waitFor { AppPreference(screen).expire == "0" }
        assertFalse(screen.isFinishing)
        // The paid period ended yesterday, so the next check reports expiry.
        TestBackend.backend.markPaid(id, "1", LocalDate.now().minusDays(31).toString(), LocalDate.now().minusDays(1).toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TestBackend.waitFor { AppPreference(screen).expire == "1" }
        // More looper time is needed after expire turns "1" before the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(screen.isFinishing)
    }
}
