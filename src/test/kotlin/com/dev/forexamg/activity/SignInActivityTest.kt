/*
 * Tests SignInActivity against the backend. A paid account reaches MainActivity, the screen
 * finishes, and AppPreference stores login, user id, active flag and plan title. An unpaid account
 * goes to plan purchase with sign-in left underneath. Local checks run in order: empty email,
 * email format, then password. Refused sign-ins show the server's message and start nothing. A
 * failing user-details request after sign-in hides the loader and starts nothing. Each test uses
 * its own email, because the backend lives for the whole JVM and its accounts accumulate.
 */
package com.dev.forexamg.activity

import android.view.View
import android.widget.EditText
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {

    /**
     * Reading the backend here starts it once per JVM and points the API base at it before any
     * activity is built.
     */
    private val backend = TestBackend.backend

    private fun submit(screen: SignInActivity, email: String, password: String) {
        screen.findViewById<EditText>(R.id.edit_email).setText(email)
        screen.findViewById<EditText>(R.id.edit_password).setText(password)
        screen.findViewById<View>(R.id.btn_sign_in).performClick()
    }

    @Test fun aPaidAccountSignsInAndReachesTheMainScreen() {
        val id = backend.addUser("signin-paid@test.com", "secret123", "Ann", "Lee", 1)
        // The plan starts yesterday and ends 30 days from now, so today falls inside it and the
        // account counts as active.
        backend.markPaid(id, "1", LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(30).toString())
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        submit(screen, "signin-paid@test.com", "secret123")
        TestBackend.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The paid path finishes sign-in, so back from the main screen does not return to it.
        assertTrue(screen.isFinishing)
        val prefs = AppPreference(RuntimeEnvironment.getApplication())
        assertTrue(prefs.login)
        assertEquals(id, prefs.userId)
        assertEquals(1, prefs.active)
        assertEquals("VIP", prefs.subTitle) // from user-details
    }

    @Test fun anUnpaidAccountIsSentToPlanPurchaseAndSignInStaysBelow() {
        backend.addUser("signin-unpaid@test.com", "secret123", "Ann", "Lee", 1)
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        submit(screen, "signin-unpaid@test.com", "secret123")
        TestBackend.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(PlanPurchaseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The unpaid path leaves sign-in running underneath the plan screen.
        assertFalse(screen.isFinishing)
        assertEquals(0, AppPreference(RuntimeEnvironment.getApplication()).active)
    }

    @Test fun theFormIsCheckedInOrderAndARefusedSignInShowsTheServersMessage() {
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // "  " counts as an empty email and " " as an empty password, so whitespace alone fails
        // the checks. Each check answers synchronously, so its toast is read straight after the
        // click.
        for ((email, expected) in listOf("  " to R.string.emptyEmail, "ann" to R.string.invalideEmail, "ann@test.com" to R.string.emptyPassword)) {
            submit(screen, email, " ")
            assertEquals(screen.getString(expected), ShadowToast.getTextOfLatestToast())
        }
        val blocked = backend.addUser("signin-blocked@test.com", "secret123", "Ann", "Lee", 1)
        backend.blockUser(blocked)
        for ((email, message) in listOf("nobody@test.com" to "Invalid email or password", "signin-blocked@test.com" to "Your account has been blocked")) {
            // Clearing toasts stops the wait from matching the previous message.
            ShadowToast.reset()
            submit(screen, email, "secret123")
            TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // None of the five refused attempts started an activity.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(AppPreference(RuntimeEnvironment.getApplication()).login)
    }

    @Test fun aFailedUserDetailsRequestAfterTheSignInEndsTheLoaderWithTheError() {
        backend.addUser("signin-details@test.com", "secret123", "Ann", "Lee", 1)
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // Only user-details fails. The sign-in call itself succeeds, so this covers the error path
        // of the second request.
        TestBackend.broken("user-details") {
            submit(screen, "signin-details@test.com", "secret123")
            TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_loader).visibility)
        // No activity starts when user-details fails, even though the credentials were accepted.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
