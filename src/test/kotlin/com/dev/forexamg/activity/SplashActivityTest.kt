/*
 * Checks where the splash screen sends the user after its delay: to sign-in with nothing stored,
 * to the main screen or plan purchase depending on the plan, to sign-up for a referral link, and
 * to the main screen with a notification's status. launch clears the started-activity record, runs
 * the splash, advances the main looper three seconds and returns the screen it started. The delay
 * is pinned between 2.9 and 3.1 seconds. A splash that is left or recreated during the delay
 * starts at most one screen.
 */
package com.dev.forexamg.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** Launches the splash with [intent], lets its 3 s pass and returns what it opened. */
    private fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)): Intent {
        // Without this, an intent left over from an earlier launch in the same test could be
        // returned.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return shadowOf(splash).nextStartedActivity
    }

    private fun referralLink(code: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(TestBackend.backend.url().substringBefore("/API") + "/referral/" + code))
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)

    @Test fun withNothingStoredTheSplashLeadsToSignInAfterItsDelay() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        // After 2900 ms nothing has started, and after 3100 ms in total sign-in has, so the delay
        // lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(SignInActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test fun aSignedInAccountIsRoutedByIsActive() {
        TestBackend.signIn(planId = "1")
        // A plan id leads to the main screen, while planId null leads to plan purchase.
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
        TestBackend.signIn(planId = null)
        assertEquals(PlanPurchaseActivity::class.java.name, launch().component!!.className)
    }

    @Test fun aReferralLinkOpensSignUpWithTheCodeFilledIn() {
        val next = launch(referralLink("ANN7Q"))
        assertEquals(SignUpActivity::class.java.name, next.component!!.className)
        // Sign-up is built from the intent the splash started, so the code must travel inside that
        // intent.
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, next).setup().get()
        assertEquals("ANN7Q", signUp.findViewById<EditText>(R.id.edit_referral_code).text.toString())

        TestBackend.signIn() // signed in, the link is dropped and the usual routing applies
        assertEquals(MainActivity::class.java.name, launch(referralLink("ANN7Q")).component!!.className)
        // An ACTION_VIEW with no data is routed like a plain launch.
        val noLink = Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, launch(noLink).component!!.className)
    }

    @Test fun aSplashLeftOrTurnedDuringItsDelayOpensTheNextScreenOnceAtMost() {
        val app = RuntimeEnvironment.getApplication()
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        left.get().onBackPressed()
        left.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Backing out and destroying the splash before its delay ends means no screen is started.
        assertNull(shadowOf(app).nextStartedActivity)

        val turned = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // One second into the delay the splash is recreated, as on rotation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        turned.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A null second read shows that the old and new instances together started sign-in only
        // once.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun aNotificationsStatusReachesTheMainScreenAsItsType() {
        TestBackend.signIn()
        val tap = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("status", "12").putExtra("backNoti", true)
        val next = launch(tap)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The notification's status extra is passed on to the main screen as TYPE.
        assertEquals("12", next.getStringExtra("TYPE"))
    }
}
