/*
 * Checks the welcome popup that the main screen opens on top of itself. The popup shows a page
 * from the backend, and continue closes it for good; the backend keeps that choice across a fresh
 * sign-in. Continue also needs a connection and signs out a blocked account. started drains
 * Robolectric's record of started activities, so each call returns only screens started since the
 * last call. welcomeOverMain uses it to see whether the main screen asked for the welcome.
 */
package com.dev.forexamg.activity

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The screens started since the last call. */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    /** Starts the main screen as the sign-in screen does and returns the welcome screen it put on top, or null. */
    private fun welcomeOverMain(): WelcomeActivity? {
        // Called only to drain the record, so that earlier starts are not mistaken for the main
        // screen's.
        started()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        if (WelcomeActivity::class.java.name !in started()) return null
        // A new welcome is built instead of one from the main screen's intent; the tests need only
        // the screen itself.
        return Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    }

    private fun clickContinue(welcome: WelcomeActivity) = welcome.findViewById<View>(R.id.btn_continue).performClick()

    @Test fun continueTellsTheBackendAndTheWelcomeDoesNotComeBack() {
        val email = "welcome-continue@test.com"
        TestBackend.signIn("1", email)
        val welcome = welcomeOverMain()!!
        // The page lies under the backend host at files/pages/welcome.html.
        assertEquals(TestBackend.backend.url().replace("/API/api", "/files/pages/welcome.html"),
            shadowOf(welcome.findViewById<WebView>(R.id.web_view_welcome)).lastLoadedUrl)
        clickContinue(welcome)
        TestBackend.waitFor { welcome.isFinishing }
        // A second main screen no longer asks for the welcome.
        assertNull(welcomeOverMain())

        // the backend holds it too: signed in afresh on a cleared device, the popup stays away
        AppPreference(app).clearPrefs()
        // The preferences were cleared, so whether the popup shows now depends only on the account
        // data this sign-in fetches.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<EditText>(R.id.edit_email).setText(email)
        signIn.findViewById<EditText>(R.id.edit_password).setText("secret123")
        signIn.findViewById<View>(R.id.btn_sign_in).performClick()
        TestBackend.waitFor { shadowOf(signIn).peekNextStartedActivity() != null }
        assertNull(welcomeOverMain())
    }

    @Test fun continueNeedsAConnectionAndABlockedAccountIsSignedOut() {
        val id = TestBackend.signIn("1")
        val welcome = welcomeOverMain()!!
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Saved so that the connection can be restored after the offline check.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        clickContinue(welcome)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // Offline, continue shows a toast and leaves the popup open.
        assertFalse(welcome.isFinishing)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        TestBackend.backend.blockUser(id)
        clickContinue(welcome)
        TestBackend.waitFor { welcome.isFinishing }
        assertEquals("Your account has been blocked", ShadowToast.getTextOfLatestToast())
        // Sign-in is the only screen started, and the stored token is emptied.
        assertEquals(listOf(SignInActivity::class.java.name), started())
        assertEquals("", AppPreference(app).getUserToken())
    }
}
