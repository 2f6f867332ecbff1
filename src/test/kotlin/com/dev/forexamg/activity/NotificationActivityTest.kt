/*
 * Tests the notification screen. The bell on the main screen starts NotificationActivity, whose
 * list must show every notification body from the backend's data file in the same order. Tapping
 * the second row finishes the screen and starts MainActivity on Trade Ideas. A second test breaks
 * the list endpoint and checks that the loader is gone once the error toast appears.
 */
package com.dev.forexamg.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun theBellListsTheNotificationsAndATapOpensTradeIdeas() {
        TestBackend.signIn("1")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Empties the app's queue of started activities, so the next read returns the bell's
        // intent and not one MainActivity made while starting.
        while (shadowOf(app).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.btn_notification).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(NotificationActivity::class.java, opened).setup().get()
        assertEquals("Notifications", screen.findViewById<TextView>(R.id.text_toolbar).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.recycler_notification)
        TestBackend.waitFor { list.adapter!!.itemCount > 0 }
        // The wait only checks the adapter's item count. An extra idle lets the RecyclerView lay
        // out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The expected bodies come from the same file the backend serves, resolved against the
        // working directory, so the test follows the data rather than fixed strings.
        val notes = JSONObject(File("stubs/backend/data.json").readText()).getJSONArray("notifications")
        assertEquals((0 until notes.length()).map { notes.getJSONObject(it).getString("Body") },
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_notification).text.toString() })

        list.getChildAt(1).findViewById<View>(R.id.llNotificationRoot).performClick()
        // Tapping a row finishes the list screen and starts MainActivity. That intent is then
        // built to check which section it opens.
        assertTrue(screen.isFinishing)
        val back = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Trade Ideas", back.toolbarText.text.toString())
    }

    @Test fun aFailedPageEndsTheLoaderWithTheError() {
        TestBackend.signIn("1")
        // broken restores the endpoint in a finally block, even when the wait inside times out.
        val screen = TestBackend.broken("notification-list") {
            Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
                .also { TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null } }
        }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_loader).visibility)
    }
}
