/*
 * Tests the forgot-password screen opened from sign-in's link. A known email closes the screen and
 * shows the server's message as a toast. An empty or malformed email is refused at once, without a
 * request. An unknown email shows the server's message, keeps the screen open and hides the
 * loader.
 */
package com.dev.forexamg.activity

import android.view.View
import android.widget.EditText
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {

    private fun submit(screen: ForgotPasswordActivity, email: String) {
        screen.findViewById<EditText>(R.id.edit_email).setText(email)
        screen.findViewById<View>(R.id.btn_submit).performClick()
    }

    /** Opens the screen the way the app does: from sign-in's "forgot password" link. */
    private fun open(): ForgotPasswordActivity {
        // Reading the backend starts it and sets the API base before any activity is built, so the
        // screen's request goes to it.
        TestBackend.backend
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<View>(R.id.text_forgot_password).performClick()
        // Builds the screen from the intent the link started, so any extras that sign-in puts on
        // it are kept.
        return Robolectric.buildActivity(ForgotPasswordActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
    }

    @Test fun aKnownEmailClosesTheScreenWithTheServersMessage() {
        TestBackend.backend.addUser("forgot-known@test.com", "secret123", "Ann", "Lee", 1)
        val screen = open()
        submit(screen, "forgot-known@test.com")
        TestBackend.waitFor { screen.isFinishing }
        assertEquals("Password reset instructions have been sent to your email", ShadowToast.getTextOfLatestToast())
    }

    @Test fun theEmailIsCheckedAndAnUnknownOneShowsTheServersMessageAndStays() {
        val screen = open()
        submit(screen, "")
        // Empty and malformed emails are answered synchronously, so the toast can be read straight
        // after the click with no wait.
        assertEquals(screen.getString(R.string.emptyEmail), ShadowToast.getTextOfLatestToast())
        submit(screen, "ann@")
        assertEquals(screen.getString(R.string.invalideEmail), ShadowToast.getTextOfLatestToast())
        // Clearing toasts makes the wait below see only the server's reply, not the invalid-email
        // toast that is still the latest.
        ShadowToast.reset()
        submit(screen, "forgot-nobody@test.com")
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No account for this email", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_loader).visibility)
    }
}
