/*
 * main() signs in with a plan, starts MainActivity from the sign-in intent, drops the
 * welcome-screen intent and waits until trade ideas are loaded. Each test then calls markPaid on
 * the backend and moves the main looper forward with tick, so delayed and periodic work runs.
 * assertPlanScreen checks the result: the expiry toast, a plan list of two rows with the first
 * marked current, the subscription toolbar title, and IsRenew 1.
 */
package com.dev.forexamg

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.activity.SubscriptionActivity
import com.dev.forexamg.frgment.BookSessionFragment
import com.dev.forexamg.frgment.PlanPurchaseFragment
import com.dev.forexamg.frgment.SignalsFragment
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The plan checks of the main screen: an expired plan turns trade ideas and AMG TV into the plan screen; mentors need VVIP. */
@RunWith(RobolectricTestRunner::class)
class PlanGateTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the preference object is built on first use, after the application exists.
     */
    private val prefs by lazy { AppPreference(app) }

    /** Signs in an account with plan [planId] and opens the main screen as sign-in does. */
    private fun main(planId: String): Pair<String, MainActivity> {
        val id = TestBackend.signIn(planId)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(main).clearNextStartedActivities() // the welcome screen
        // Waits until the signal list is filled, so later checks start from a loaded trade-ideas
        // screen.
        TestBackend.waitFor { (main.shown() as? SignalsFragment)?.signalData?.isNotEmpty() == true }
        return id to main
    }

    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun MainActivity.drawer(position: Int) {
        findViewById<View>(R.id.imageButton).performClick()
        val rv = findViewById<RecyclerView>(R.id.recycler_nv)
        // This class has no tall-screen qualifier, so the row may be off screen. Scrolling and
        // idling lay it out before its view holder is looked up.
        rv.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.left + 5f, row.top + 5f, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.left + 5f, row.top + 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Advances the main looper clock by five seconds in one step, running whatever was posted
     * within that span.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    /** The plan screen inside the main screen, in renew mode, with both plans and the current one marked. */
    private fun assertPlanScreen(main: MainActivity) {
        assertEquals(main.getString(R.string.plan_expire), ShadowToast.getTextOfLatestToast())
        val plans = (main.shown() as PlanPurchaseFragment).recyclerPlan
        // Plans load asynchronously, so the test waits until the list has two rows.
        TestBackend.waitFor { plans.childCount == 2 }
        assertEquals(View.VISIBLE, plans.getChildAt(0).findViewById<View>(R.id.text_current_plan).visibility)
        assertEquals(main.getString(R.string.subscription), main.findViewById<TextView>(R.id.text_toolbar).text.toString())
        assertEquals(1, prefs.isRenew)
    }

    @Test fun aPlanThatExpiresWhileTradeIdeasAreOpenLeadsToThePlanScreenByThePoll() {
        val (id, main) = main("1")
        TestBackend.backend.markPaid(id, "1", "2024-01-01", "2024-01-31")
        // The first tick lets the poll store expire "1" while trade ideas are still shown. Only
        // the second tick below switches to the plan screen.
        tick()
        TestBackend.waitFor { prefs.expire == "1" }
        assertTrue(main.shown() is SignalsFragment)
        tick()
        assertPlanScreen(main)
    }

    @Test fun anAmgTvListReportingAnExpiredPlanLeadsToThePlanScreen() {
        val (id, main) = main("1")
        TestBackend.backend.markPaid(id, "1", "2024-01-01", "2024-01-31")
        // Opening AMG TV (position 1) loads its list, which reports the expired plan.
        main.drawer(1)
        TestBackend.waitFor { prefs.expire == "1" }
        tick()
        assertPlanScreen(main)
    }

    @Test fun mentorSessionsAskAVipMemberToUpgradeAndOpenForVvip() {
        val (_, vip) = main("1")
        vip.drawer(6)
        // For plan "1", answering yes in the upgrade dialog starts SubscriptionActivity, and
        // mentor sessions are not shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_upgrade_yes).performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
        assertTrue(vip.shown() !is BookSessionFragment)

        // A second sign-in in the same test, this time with plan "2", goes straight to
        // BookSessionFragment with no dialog.
        val (_, vvip) = main("2")
        vvip.drawer(6)
        assertTrue(vvip.shown() is BookSessionFragment)
    }
}
