/*
 * Checks the dashboard's figures, its referral-link copy, its link to the how-it-works page, and
 * how it handles a failed or late user-details reply. Each test signs in, starts MainActivity and
 * puts a new DashboardFragment into the fragment container, then polls until the views show the
 * backend's data. Links are compared against the backend URL with its "/API/api" suffix removed,
 * which is the site root that the app's links are built on.
 */
package com.dev.forexamg.frgment

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.activity.WebPageActivity
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {

    @Test fun theDashboardShowsTheUsersFiguresAndItsLinks() {
        val id = TestBackend.signIn()
        // A single 150 credit makes the personal balance read "$150" once user-details has
        // answered.
        TestBackend.backend.addCredit(id, 150, "Referral bonus")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, DashboardFragment()).commit()
        // Idling the main looper runs the fragment commit, so the balance view exists before the
        // test polls its text.
        shadowOf(Looper.getMainLooper()).idle()
        val balance = main.findViewById<TextView>(R.id.text_personal_balance)
        TestBackend.waitFor { balance.text.toString() == "$150" }
        assertEquals("0", main.findViewById<TextView>(R.id.text_referral).text.toString())
        assertEquals("30", main.findViewById<TextView>(R.id.text_subscription).text.toString())
        assertEquals("Get 10% referral free when your friends Sign up and Subscribe.",
            main.findViewById<TextView>(R.id.text_referral_percentage).text.toString())

        main.findViewById<View>(R.id.ll_link).performClick()
        assertEquals("Referral code copied", ShadowToast.getTextOfLatestToast())
        val code = AppPreference(main).referralCode
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals(TestBackend.backend.url().removeSuffix("/API/api") + "/referral/$code\n\nUse referral code :$code", clip)

        while (shadowOf(main).nextStartedActivity != null) Unit // what MainActivity itself started (welcome screen)
        main.findViewById<View>(R.id.tvHowReffralWork).performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, page.component!!.className)
        // The captured intent is started as a real WebPageActivity, so the test can check which
        // URL its WebView loaded.
        val web = Robolectric.buildActivity(WebPageActivity::class.java, page).setup().get()
        assertEquals(TestBackend.backend.url().removeSuffix("/API/api") + "/files/pages/how-it-works.html",
            shadowOf(web.findViewById<WebView>(R.id.webviewFullPage)).lastLoadedUrl)
    }

    @Test fun aFailedRequestHidesTheLoaderAndSaysSoAndAReplyAfterLeavingIsDropped() {
        TestBackend.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its request goes out inside whichever broken
        // block calls show.
        val show = { DashboardFragment().also {
            main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commitNow() } }
        TestBackend.broken("user-details") {
            show()
            TestBackend.waitFor { main.findViewById<View>(R.id.ll_loader).visibility == View.GONE }
        }
        // A failed request shows the Volley error's class name as a toast.
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast())
        // This reply has status 2 and its own message, and it arrives only after the fragment has
        // been removed.
        TestBackend.broken("user-details", "{\"status\":2,\"message\":\"Try again later\"}") {
            val dashboard = show()
            main.supportFragmentManager.beginTransaction().remove(dashboard).commitNow()
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The latest toast is still the earlier error, so "Try again later" was never shown and
        // the late reply was dropped.
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast())
    }
}
