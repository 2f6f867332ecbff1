/*
 * Robolectric tests that sign in through TestBackend, drive the app's screens, then check both the
 * stored preferences and what the backend now says about the old session. status() sends its own
 * POST carrying the old user id and token, so a test can see the server-side session has ended.
 * assertSignedOutAtSignIn groups the sign-out checks: the next activity is SignInActivity, login
 * is false, and token and id are empty.
 */
package com.dev.forexamg

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dev.forexamg.activity.PlanPurchaseActivity
import com.dev.forexamg.activity.SignInActivity
import com.dev.forexamg.activity.SplashActivity
import com.dev.forexamg.preference.AppPreference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Logout (drawer, plan purchase's back) and the block handling (-1, 45) that returns to sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class LogoutTest {

    /**
     * These are getters, so each use reads the current application and builds a fresh
     * AppPreference.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreference(app)

    /** What the replacement answers [path] for this session, as another device would ask it. */
    private fun status(path: String, userId: String, token: String): Int {
        // The path is appended to the backend base URL after a slash.
        val c = URL(TestBackend.backend.url() + "/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("UserId", userId)
        c.setRequestProperty("UserToken", token)
        // Reads the whole body. For an error HTTP status, inputStream throws, which fails the
        // test.
        return JSONObject(c.inputStream.bufferedReader().readText()).getInt("status")
    }

    private fun assertSignedOutAtSignIn(next: Intent) {
        // component!! fails the test if the started intent names no explicit component.
        assertEquals(SignInActivity::class.java.name, next.component!!.className)
        assertFalse(prefs.login)
        assertEquals("", prefs.userToken)
        assertEquals("", prefs.userId)
    }

    @Test fun logoutFromTheDrawerEndsTheSessionInTheAppAndTheBackend() {
        val id = TestBackend.signIn()
        val token = prefs.userToken
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Drops the queued intent so that the next one peeked is the one logout starts.
        shadowOf(main).clearNextStartedActivities() // the welcome screen
        main.findViewById<View>(R.id.imageButton).performClick()
        val rv = main.findViewById<RecyclerView>(R.id.recycler_nv)
        // Position 8 is the ninth drawer row, Logout, in the order MainActivityTest checks.
        val row = rv.findViewHolderForAdapterPosition(8)!!.itemView
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart make a single tap on the row.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.left + 5f, row.top + 5f, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.left + 5f, row.top + 5f, 0))
        // Logout finishes after a network round trip, so the test waits until an activity start is
        // queued.
        TestBackend.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertSignedOutAtSignIn(shadowOf(main).nextStartedActivity)
        assertTrue(main.isFinishing)
        // A -1 status for the old token shows the backend ended the session, not just the app.
        assertEquals(-1, status("user-details", id, token))
    }

    @Test fun backOnTheFirstPlanPurchaseLogsOut() {
        // Built only for its effect on stored state before the sign-in below.
        Robolectric.buildActivity(SplashActivity::class.java).setup() // a launch starts with IsRenew 0
        // With no plan, the intent sign-in sends is the one that starts PlanPurchaseActivity
        // below.
        val id = TestBackend.signIn(planId = null)
        val token = prefs.userToken
        val plans = Robolectric.buildActivity(PlanPurchaseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        plans.findViewById<View>(R.id.btn_back).performClick() // the toolbar arrow, as the system back
        // Back triggers an asynchronous logout, so the test waits for the screen to finish before
        // checking preferences.
        TestBackend.waitFor { plans.isFinishing }
        assertFalse(prefs.login)
        assertEquals("", prefs.userToken)
        assertEquals(-1, status("user-details", id, token))
    }

    @Test fun aRefusedTokenOrABlockedAccountClearsThePreferencesAndReturnsToSignIn() {
        // Each case pairs a way to invalidate the session (logging the token out on the server, or
        // blocking the account) with the toast text the app is expected to show.
        val cases = listOf<Pair<(String, String) -> Unit, String>>(
            { id: String, token: String -> status("auth/logout", id, token); Unit } to "Your session has expired, please sign in again",
            { id: String, _: String -> TestBackend.backend.blockUser(id) } to "Your account has been blocked")
        for ((refuse, message) in cases) {
            // Each pass signs in again, so the second case starts from a fresh session and fresh
            // preferences.
            val id = TestBackend.signIn(planId = null)
            // The session is refused before PlanPurchaseActivity starts, so the screen's first
            // request meets the refusal.
            refuse(id, prefs.userToken)
            val plans = Robolectric.buildActivity(PlanPurchaseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            TestBackend.waitFor { shadowOf(plans).peekNextStartedActivity() != null }
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            val next = shadowOf(plans).nextStartedActivity
            assertSignedOutAtSignIn(next)
            // Masks with NEW_TASK, so the check holds even when the intent carries other flags as
            // well.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
            assertEquals("", prefs.deviceId) // every preference is cleared
            assertTrue(plans.isFinishing)
        }
    }
}
