/*
 * Robolectric tests of MainActivity's drawer, screen restore, dark mode switch and notification
 * routing, each starting from a member signed in with plan "1" or "2". tapDrawer taps a row's
 * centre and advances the main looper 300 ms so the resulting fragment change runs. shown returns
 * the fragment in fragment_container, and page returns the last URL its webviewUrlShow WebView
 * loaded. Starting a second MainActivity with a plain intent checks what the app restores.
 */
package com.dev.forexamg

import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.frgment.AmgTvFragment
import com.dev.forexamg.frgment.BookSessionFragment
import com.dev.forexamg.frgment.EBookFragment
import com.dev.forexamg.frgment.ProfileFragment
import com.dev.forexamg.frgment.ResourcesFragment
import com.dev.forexamg.frgment.SignalsFragment
import com.dev.forexamg.frgment.WebUrlDisplayFragment
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The 1000dp-tall screen lays out all nine drawer rows, so findViewHolderForAdapterPosition finds
 * each one without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MainActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Signs a member in and starts the main screen with the intent the sign-in screen sent. */
    private fun signedIn(planId: String): MainActivity {
        TestBackend.signIn(planId)
        // nextStartedActivity also removes the intent from the queue, so each call returns a
        // different one.
        return start(shadowOf(app).nextStartedActivity)
    }

    /**
     * setup() drives the activity through create, start, resume and visible before returning it.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun tapDrawer(main: MainActivity, position: Int) {
        val rv = main.findViewById<RecyclerView>(R.id.recycler_nv)
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Advances the main looper clock 300 ms, running whatever the tap posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!

    /**
     * Use this only when the shown fragment has a webviewUrlShow WebView; otherwise there is no
     * view to shadow.
     */
    private fun page(main: MainActivity) = shadowOf(shown(main).requireView().findViewById<WebView>(R.id.webviewUrlShow)).lastLoadedUrl

    @Test fun theDrawerOpensEachScreenWithItsTitleAndTheLastOneComesBack() {
        val main = signedIn("2")
        main.findViewById<android.view.View>(R.id.imageButton).performClick()
        // The drawer header shows the signed-in member's full name as the backend returned it.
        assertEquals("Ann Lee", main.findViewById<TextView>(R.id.text_name_drawer).text.toString())
        val rv = main.findViewById<RecyclerView>(R.id.recycler_nv)
        // The nine rows come in this order, with Logout last; Logout has no entry in the screens
        // list below.
        assertEquals(listOf("Trade Ideas", "AMG TV", "Trading Chart", "Trading Materials", "Economic Calendar", "E-Books",
            "Book Mentor Session", "Profile", "Logout"),
            (0 until 9).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.text_drawer_item).text.toString() })
        // common-details has been stored by now: the two web screens show its URLs
        TestBackend.waitFor { AppPreference(app).getTradingChartUrl().isNotEmpty() }
        // Each entry's list index is also its drawer position, 0 to 7. Trading Chart and Economic
        // Calendar use the same fragment class, so the URL checks below tell them apart. Profile's
        // title is "My Account", not its row label.
        val screens = listOf(SignalsFragment::class to "Trade Ideas", AmgTvFragment::class to "AMG TV",
            WebUrlDisplayFragment::class to "Trading Chart", ResourcesFragment::class to "Trading Materials",
            WebUrlDisplayFragment::class to "Economic Calendar", EBookFragment::class to "E-Books",
            BookSessionFragment::class to "Book Mentor Session", ProfileFragment::class to "My Account")
        screens.forEachIndexed { position, (screen, title) ->
            tapDrawer(main, position)
            assertEquals(screen, shown(main)::class)
            assertEquals(title, main.toolbarText.text.toString())
        }
        tapDrawer(main, 2)
        // The expected page comes from the backend base: "/API/api" is replaced by
        // "/files/pages/trading-chart.html", keeping the same host.
        assertEquals(TestBackend.backend.url().replace("/API/api", "/files/pages/trading-chart.html"), page(main))
        tapDrawer(main, 4)
        val calendar = TestBackend.backend.url().replace("/API/api", "/files/pages/economic-calendar.html")
        assertEquals(calendar, page(main))

        // Started with no extras, the new activity reopens the last drawer screen, Economic
        // Calendar, with the same URL.
        val again = start(Intent(app, MainActivity::class.java))
        assertEquals("Economic Calendar", again.toolbarText.text.toString())
        assertEquals(calendar, page(again))
    }

    @Test fun aVipMemberGetsTheUpgradeOfferInsteadOfMentorSessions() {
        // For plan "1", tapping position 6 (Book Mentor Session) shows a dialog, and the toolbar
        // stays on Trade Ideas.
        val main = signedIn("1")
        tapDrawer(main, 6)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Trade Ideas", main.toolbarText.text.toString())
    }

    @Test fun theDarkModeSwitchIsKeptAppliedAndReturnsToTradeIdeas() {
        val main = signedIn("2")
        // Opens E-Books (position 5) first, so the check below shows that the switch moves back to
        // Trade Ideas.
        tapDrawer(main, 5)
        main.themMode.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Trade Ideas", main.toolbarText.text.toString())

        val again = start(Intent(app, MainActivity::class.java))
        assertTrue(again.themMode.isOn)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The new activity restores Trade Ideas, not E-Books, even though E-Books was opened
        // before the switch.
        assertEquals(SignalsFragment::class, shown(again)::class)
    }

    @Test fun aNotificationTypeChoosesTheScreenAndAnyOtherRestoresTheLastOne() {
        signedIn("2")
        // Types 20, 21, 22 and 523 open Trade Ideas, 12 opens AMG TV, and 11 opens Earnings. null
        // and 99 match none of them, and both bring back AMG TV from the "12" case, so the screen
        // opened for "11" is not what gets restored.
        for ((type, title) in listOf("20" to "Trade Ideas", "21" to "Trade Ideas", "22" to "Trade Ideas", "523" to "Trade Ideas",
            "12" to "AMG TV", "11" to "Earnings", null to "AMG TV", "99" to "AMG TV")) {
            // A null String extra is allowed; the type also goes into the assertion message so a
            // failure names it.
            val main = start(Intent(app, MainActivity::class.java).putExtra("TYPE", type))
            assertEquals("type $type", title, main.toolbarText.text.toString())
        }
    }
}
