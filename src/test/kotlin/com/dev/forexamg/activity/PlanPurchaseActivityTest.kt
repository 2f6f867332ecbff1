/*
 * Tests PlanPurchaseActivity on three ways in: straight after signing in an account with no plan,
 * from Renew/Upgrade on the subscription screen, and built with no intent. open waits for both
 * plan rows before any row is read, and row finds a view inside laid-out row i. The tests cover
 * titles and prices, the feature dialog, the payment dialog's balance and existing-plan sections,
 * the URL each payment method leads to, refusing the current plan, the upgrade's reduced amount,
 * failing endpoints and a blocked account.
 */
package com.dev.forexamg.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.volley.RequestQueue
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.requestHelper.MySingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlanPurchaseActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Opens the plan screen from [intent] and waits for its plan rows. */
    private fun open(intent: Intent): Pair<PlanPurchaseActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(PlanPurchaseActivity::class.java, intent).setup().get()
        val plans = screen.findViewById<RecyclerView>(R.id.recycler_plan)
        // The backend's plan list has two rows. Reading a row before both are bound would give a
        // null child.
        TestBackend.waitFor { plans.childCount == 2 }
        return screen to plans
    }

    /**
     * getChildAt indexes laid-out children, so i matches the plan's position only while both rows
     * are on screen.
     */
    private fun row(plans: RecyclerView, i: Int, id: Int) = plans.getChildAt(i).findViewById<View>(id)

    /** Clicks Renew/Upgrade on the subscription screen and returns the plan screen it starts. */
    private fun fromSubscription(): Intent {
        val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        subscription.findViewById<View>(R.id.btn_renew_plan).performClick()
        return shadowOf(subscription).nextStartedActivity
    }

    @Test fun afterSignInAnInactiveAccountBuysAPlanThroughItsBalancePaymentPage() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val id = TestBackend.signIn(planId = null)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PlanPurchaseActivity::class.java.name, next.component!!.className)
        val (screen, plans) = open(next)
        assertEquals("VIP", (row(plans, 0, R.id.text_title) as TextView).text.toString())
        assertEquals("$99", (row(plans, 1, R.id.text_price) as TextView).text.toString())
        assertEquals(View.GONE, row(plans, 0, R.id.text_current_plan).visibility)

        // The info icon opens a dialog whose feature list loads from the backend, which is why the
        // test waits for four rows.
        row(plans, 1, R.id.img_info).performClick()
        val features = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_feature)
        TestBackend.waitFor { features.childCount == 4 }
        assertEquals("Mentors: One to one sessions",
            features.getChildAt(3).findViewById<TextView>(R.id.text_feature).text.toString())

        row(plans, 1, R.id.ll_subscription).performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        // With no current plan, tapping a row starts the balance payment page directly, with no
        // method dialog. plan=2 is the second row and user is the new account.
        assertTrue(payment.getBundleExtra("BUNDLE")!!.getString("paymentUrl")!!.endsWith("/pay/balance?plan=2&user=$id"))
    }

    @Test fun renewingAnExpiredPlanOffersEveryPaymentMethodWithTheBalance() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // expired gives the account a VIP plan whose end date has passed, and credit adds a $60
        // balance.
        val id = TestBackend.signIn(expired = true, credit = 60)
        val (screen, plans) = open(fromSubscription())
        // The expired VIP plan is still flagged as current on the first row.
        assertEquals(View.VISIBLE, row(plans, 0, R.id.text_current_plan).visibility)
        assertEquals(View.GONE, row(plans, 1, R.id.text_current_plan).visibility)

        val methods = listOf(R.id.radio_personal_balance to "balance", R.id.radio_paypal to "paypal",
            R.id.radio_pay_fast to "payfast", R.id.radio_card to "card", R.id.radio_skrill to "skrill")
        // Each radio gives the same URL except for the path segment:
        // /pay/<method>?plan=2&user=<id>.
        for ((radio, page) in methods) {
            row(plans, 1, R.id.ll_subscription).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("$60", dialog.findViewById<TextView>(R.id.text_balance_amount).text.toString())
            // With $60 against the second plan's $99, the no-balance note shows. For the first
            // plan, checked below, it is gone.
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.text_no_balance).visibility)
            // The existing-plan section stays hidden because the account's plan has expired.
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.llExistingPlanHisotiry).visibility)
            dialog.findViewById<RadioButton>(radio).isChecked = true
            dialog.findViewById<View>(R.id.btn_pay).performClick()
            val payment = shadowOf(screen).nextStartedActivity.getBundleExtra("BUNDLE")!!
            assertEquals(TestBackend.backend.url().replace("/API/api", "/pay/$page?plan=2&user=$id"), payment.getString("paymentUrl"))
        }
        row(plans, 0, R.id.ll_subscription).performClick()
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_no_balance).visibility)
    }

    @Test fun upgradingAVipPlanShowsTheExistingPlanAndRefusesTheSamePlan() {
        TestBackend.signIn(planId = "1")
        val (screen, plans) = open(fromSubscription())

        row(plans, 0, R.id.ll_subscription).performClick()
        // Tapping the plan the account already has only shows a toast. No payment screen is
        // started.
        assertEquals(screen.getString(R.string.samePlanNotUpgradable), ShadowToast.getTextOfLatestToast())
        assertNotEquals(PaymentActivity::class.java.name, shadowOf(screen).peekNextStartedActivity()?.component?.className)

        row(plans, 1, R.id.ll_subscription).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.llExistingPlanHisotiry).visibility)
        assertEquals("VIP", dialog.findViewById<TextView>(R.id.tvExistPlanTitle).text.toString())
        // signIn's plan runs from yesterday to 30 days ahead, a 31-day span with 30 days left,
        // shown as "30/31".
        assertEquals("30/31", dialog.findViewById<TextView>(R.id.tvExistPlanDayLeft).text.toString())
        assertEquals("47.42", dialog.findViewById<TextView>(R.id.tvExistPlanRemainingBalance).text.toString())
        dialog.findViewById<RadioButton>(R.id.radio_skrill).isChecked = true
        // The payable amount is the second plan's $99 minus the 47.42 still left on the current
        // plan: 99 - 47.42 = 51.58.
        assertEquals("Payable Amount : $51.58", dialog.findViewById<TextView>(R.id.tvPayableAmount).text.toString())
    }

    /**
     * Three phases: the plan list fails, existing-plan details fail, and existing-plan details
     * arrive as an empty object. Each screen is built inside broken, so the endpoint is restored
     * afterwards.
     */
    @Test fun aFailedRequestEndsTheLoaderWithTheErrorAndAnUnreadableCurrentPlanIsNoCrash() {
        TestBackend.signIn(planId = null)
        val plans = TestBackend.broken("subscription-plan-list") {
            Robolectric.buildActivity(PlanPurchaseActivity::class.java).setup().get()
                .also { TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null } }
        }
        assertEquals(View.GONE, plans.findViewById<View>(R.id.ll_loader).visibility)

        TestBackend.signIn(planId = "1")
        // Setting isUpgrade to 1 makes the screen request exist-plan-details, the endpoint broken
        // in the two phases below.
        AppPreference(app).isUpgrade = 1
        // Clears the plan-list error toast, so the next wait sees only the details error.
        ShadowToast.reset()
        TestBackend.broken("exist-plan-details") {
            Robolectric.buildActivity(PlanPurchaseActivity::class.java).setup()
            TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        }
        // Reaches Volley's queue by reflection to watch for a finished request. An empty reply
        // raises no toast, so there is nothing on screen to wait on.
        val queue = MySingleton::class.java.getDeclaredField("requestQueue").apply { isAccessible = true }
            .get(MySingleton.getInstance(app)) as RequestQueue
        var answered = false
        queue.addRequestEventListener { request, event ->
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.url.endsWith("exist-plan-details")) answered = true
        }
        // The reply has status "1" but an empty existplandetails object. Any exception while
        // handling it would surface on the main looper during waitFor, before the request is seen
        // as finished.
        TestBackend.broken("exist-plan-details", reply = "{\"status\":\"1\",\"message\":\"\",\"data\":{\"existplandetails\":{}}}") {
            Robolectric.buildActivity(PlanPurchaseActivity::class.java).setup()
            TestBackend.waitFor { answered }
        }
    }

    @Test fun aBlockedAccountIsSentFromThePlansToSignIn() {
        // The account is blocked after sign-in, so its stored session is still logged in when the
        // plan screen's request is refused.
        TestBackend.backend.blockUser(TestBackend.signIn(planId = null))
        val blocked = Robolectric.buildActivity(PlanPurchaseActivity::class.java).setup().get()
        TestBackend.waitFor { blocked.isFinishing }
        assertEquals("Your account has been blocked", ShadowToast.getTextOfLatestToast())
        assertEquals(SignInActivity::class.java.name, shadowOf(blocked).nextStartedActivity.component!!.className)
        // Being blocked clears the stored login as well as sending the user to sign-in.
        assertEquals(false, AppPreference(app).login)
    }
}
