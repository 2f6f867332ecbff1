/*
 * Tests PaymentActivity reached the app's way: splash, sign-in of an account with no plan, the
 * plan screen, then a tap on the first plan. URLs are fed straight to the WebView's client through
 * onLoadResource, so the outcome depends only on which URL is reported. The success URL after the
 * backend marks the plan paid opens the main screen and stores the plan. The cancel URL finishes
 * the screen without activating anything. The offline-success URL signs out and returns to
 * sign-in.
 */
package com.dev.forexamg.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs by lazy { AppPreference(app) }
    /**
     * Set by pay, and read by the success test so that it marks the same account paid.
     */
    private lateinit var userId: String

    /** A new inactive account picks the VIP plan on the plan screen; returns the payment screen it opens. */
    private fun pay(): PaymentActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        userId = TestBackend.signIn(planId = null)
        val plans = Robolectric.buildActivity(PlanPurchaseActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get().findViewById<RecyclerView>(R.id.recycler_plan)
        TestBackend.waitFor { plans.childCount == 2 }
        plans.getChildAt(0).findViewById<View>(R.id.ll_subscription).performClick()
        return Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** What the payment page's WebView reports once it reaches [url]. */
    private fun reach(payment: PaymentActivity, url: String) {
        val web = payment.findViewById<WebView>(R.id.web_payment)
        shadowOf(web).webViewClient.onLoadResource(web, url)
    }

    @Test fun reachingTheSuccessPageOfAPaidPlanOpensTheMainScreen() {
        val payment = pay()
        assertEquals(payment.paymentUrl(), shadowOf(payment.findViewById<WebView>(R.id.web_payment)).lastLoadedUrl)
        // The plan is marked paid before the success URL is reported. The details the activity
        // reads afterwards therefore show an active VIP plan, which the preference check confirms.
        TestBackend.backend.markPaid(userId, "1", LocalDate.now().toString(), LocalDate.now().plusMonths(1).toString())
        reach(payment, payment.successUrl)
        assertEquals(payment.getString(R.string.PaymentSuccessMessage), ShadowToast.getTextOfLatestToast())
        TestBackend.waitFor { payment.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(payment).nextStartedActivity.component!!.className)
        // The stored state after success: active 1, expire "0" and the plan title "VIP".
        assertEquals(listOf("1", "0", "VIP"), listOf(prefs.active.toString(), prefs.expire, prefs.subTitle))
    }

    @Test fun theUnpaidPageCancelsAndAnOfflinePaymentSignsOut() {
        val payment = pay()
        // The billing stand-in answers unpaid: its page leads to the cancel URL.
        val page = URL(payment.paymentUrl()).openConnection() as HttpURLConnection
        // Opening the input stream sends the request and follows the redirects. Only the final URL
        // is needed, so the stream is closed unread.
        page.inputStream.close()
        assertEquals(payment.cancelUrl, page.url.toString())
        reach(payment, page.url.toString())
        // The cancel finishes the screen and leaves the account inactive at 0.
        assertEquals(true to 0, payment.isFinishing to prefs.active)

        // signIn makes a new account with the next counter email, so this second payment starts
        // from a fresh inactive user.
        val offline = pay()
        reach(offline, offline.offlineSuccessUrl)
        TestBackend.waitFor { !prefs.login }
        assertEquals("", prefs.userToken)
        // Runs five seconds of looper time so the delayed start of sign-in after logout fires
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(SignInActivity::class.java.name, shadowOf(offline).nextStartedActivity.component!!.className)
    }

    private fun PaymentActivity.paymentUrl() = intent.getBundleExtra("BUNDLE")!!.getString("paymentUrl")!!
}
