/*
 * Drives the session-booking screen from a signed-in main activity through to the browser and
 * checks its rows, its booking links and its pull-to-refresh. openSessions restores this screen
 * through the stored last-fragment preference, waits for the two mentors the backend serves, and
 * drains any activity launches that happened at startup. The row and text helpers read views
 * straight out of the RecyclerView, so they only see rows that have been laid out.
 */
package com.dev.forexamg.frgment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookSessionFragmentTest {

    private fun openSessions(): MainActivity {
        // Plan "2" is the plan these tests sign in with; the stored last fragment "6" makes
        // MainActivity restore this screen on launch.
        TestBackend.signIn("2")
        AppPreference(ApplicationProvider.getApplicationContext()).setLastFragment("6")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.waitFor { list(main).childCount == 2 }
        // Launches made during startup are drained here, so a later nextStartedActivity sees only
        // what the test's own tap started.
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main
    }

    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rcvBookSession)

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test fun mentorsAreListedAndBookingOpensTheBrowser() {
        val main = openSessions()
        val row = list(main).getChildAt(0)
        assertEquals("John Carter", text(row, R.id.text_name))
        assertEquals("+8 year of Experience", text(row, R.id.text_expirince))
        assertEquals("Swing trading on the majors.", text(row, R.id.text_description))
        row.findViewById<View>(R.id.btn_book).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The booking link is built on the local test backend, so it starts with the loopback host
        // and ends with the booking page path.
        assertTrue(intent.dataString!!.startsWith("http://127.0.0.1:") && intent.dataString!!.endsWith("/files/pages/booking.html"))
    }

    @Test fun aFailedPullEmptiesTheListAndHidesTheLoaderAndTwoQuickPullsListEachMentorOnce() {
        val main = openSessions()
        val loader = main.findViewById<View>(R.id.ll_loader)
        TestBackend.broken("mentor-session-list") {
            TestBackend.pull(main.findViewById(R.id.refresh_book))
            // Inside the broken block the mentor-session-list request fails, so a hidden loader is
            // the only sign that its failure path has run.
            TestBackend.waitFor { loader.visibility == View.GONE }
        }
        // Running the main looper 20 ms ahead lets UI work posted by the failed reply finish
        // before the list's children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(0, list(main).childCount)
        TestBackend.pull(main.findViewById(R.id.refresh_book))
        TestBackend.pull(main.findViewById(R.id.refresh_book)) // a second pull while the first is on its way
        TestBackend.waitFor { loader.visibility == View.GONE }
        // Half a second lets both pulls' replies arrive before the looper is idled; if the two
        // replies were appended, the adapter would hold 4 rows, not 2.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // The adapter's item count is used here because childCount only covers rows that are laid
        // out.
        assertEquals(2, list(main).adapter!!.itemCount)
    }

    @Test fun aBookingAddressThatIsNotAWebAddressOpensNothing() {
        val main = openSessions()
        val row = list(main).getChildAt(1)
        assertEquals("Maria Lopez", text(row, R.id.text_name))
        row.findViewById<View>(R.id.btn_book).performClick()
        // The second mentor's booking address is not a web address, so the tap starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
