/*
 * Robolectric tests that hand data messages straight to MyNotification's onReceive and read back
 * what the shadow NotificationManager holds. A tap is replayed by building SplashActivity from the
 * notification's content intent, then MainActivity from the intent the splash starts. The toolbar
 * title shows which screen opened: status 12 should open AMG TV and 22 Trade Ideas, while a push
 * without a status posts nothing. Pushes with an image_url are posted asynchronously, so those
 * checks poll with TestBackend.waitFor.
 */
package com.dev.forexamg.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.TestBackend
import com.dev.forexamg.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyNotificationTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every read queries the notification manager afresh rather than keeping a
     * snapshot.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** A data message as the push service delivers it to the app's receiver. */
    private fun deliver(vararg data: Pair<String, String>) =
        MyNotification().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { putExtra(it.first, it.second) } })

    @Test fun aPushIsShownAndItsTapOpensItsScreenThroughTheSplash() {
        TestBackend.signIn("2")
        // Drains the started-activity intents the sign-in left behind, so the one read after the
        // splash is the one it launched.
        while (shadowOf(app).nextStartedActivity != null) Unit
        deliver("title" to "AMG TV", "body" to "Lesson 5 is out", "status" to "12")
        val shown = posted.single()
        assertEquals("AMG TV", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Lesson 5 is out", shown.extras.getString(Notification.EXTRA_TEXT))

        assertEquals("AMG TV", tap(shown).toolbarText.text.toString())
    }

    /** Taps [shown] as a user does: the splash it opens clears the posted pushes and hands on to the main screen. */
    private fun tap(shown: Notification): MainActivity {
        // savedIntent is the Intent held inside the content PendingIntent, so the splash receives
        // the push's own extras.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        assertTrue(posted.isEmpty())
        // Advances the main looper's clock by three seconds so that work the splash delayed runs
        // before its started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    @Test fun aSecondWaitingPushOpensItsOwnScreenAndOneWhosePictureFailsIsPostedWithoutIt() {
        TestBackend.signIn("2")
        while (shadowOf(app).nextStartedActivity != null) Unit
        deliver("title" to "AMG TV", "body" to "Lesson 5 is out", "status" to "12")
        deliver("title" to "New signal", "body" to "BUY EURUSD", "status" to "22")
        // Both pushes are waiting; the one titled New signal is tapped, and its status 22 should
        // open Trade Ideas.
        assertEquals("Trade Ideas", tap(posted.single { it.extras.getString(Notification.EXTRA_TITLE) == "New signal" }).toolbarText.text.toString())

        // The URL points into the backend's files folder, where missing.png is absent, so the
        // picture fetch fails and the push must still be posted.
        deliver("title" to "New signal", "body" to "BUY EURUSD", "status" to "20",
            "image_url" to TestBackend.backend.url().replace("/API/api", "/files/missing.png"))
        TestBackend.waitFor { posted.isNotEmpty() }
        assertNull(posted.single().extras.get(Notification.EXTRA_PICTURE))
    }

    @Test fun aPushWithAPictureShowsItAndOneWithoutAStatusIsDropped() {
        // Idling the main looper gives any posting work the chance to run before checking that
        // nothing was shown.
        deliver("title" to "New signal", "body" to "BUY EURUSD")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(posted.isEmpty())

        deliver("title" to "New signal", "body" to "BUY EURUSD", "status" to "20",
            "image_url" to TestBackend.backend.url().replace("/API/api", "/files/chart-eurusd.png"))
        TestBackend.waitFor { posted.isNotEmpty() }
        assertEquals("BUY EURUSD", posted.single().extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(posted.single().extras.get(Notification.EXTRA_PICTURE))
    }
}
