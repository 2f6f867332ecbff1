/*
 * Checks the subscription screen for a VIP plan, a VVIP plan and an expired VVIP plan, each signed
 * in through the test backend. It reads the screen's text fields and the extras of the
 * plan-purchase screen that its one button opens. What the button does depends on the plan and its
 * expiry: it offers an upgrade, shows a toast, or offers renewal.
 */
package com.dev.forexamg.activity

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    private fun open() = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()

    /**
     * Reads a view's text as a String so it can be compared with plain values.
     */
    private fun SubscriptionActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun anActiveVipPlanShowsItsDetailsAndOffersTheUpgrade() {
        TestBackend.signIn(planId = "1")
        val screen = open()
        // The end date is today plus 30 days in the screen's "dd MMM yyyy" format. The default
        // locale is used so that month names match.
        val end = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault()))
        // The plan name is shown with a trailing space.
        assertEquals(listOf("VIP ", "$ 49 per 1 months", end, "Online payment", "Upgrade Plan(VVIP)", "$ 99"),
            listOf(R.id.text_type, R.id.text_price, R.id.text_expire, R.id.text_method, R.id.tvNewPlanTitle,
                R.id.text_new_plan_price).map { screen.text(it) })
        assertEquals(screen.getString(R.string.upgrade_membership_now), screen.text(R.id.btn_renew_plan))
        screen.findViewById<Button>(R.id.btn_renew_plan).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PlanPurchaseActivity::class.java.name, next.component!!.className)
        // An upgrade is sent as renew 2 together with upgrade 1.
        assertEquals(2 to 1, next.getIntExtra("renew", 0) to next.getIntExtra("upgrade", 0))
    }

    @Test fun aVvipPlanHidesTheUpgradeAndAnExpiredPlanOffersRenewal() {
        TestBackend.signIn(planId = "2")
        val vvip = open()
        assertEquals(View.GONE, vvip.findViewById<View>(R.id.ll_update_plan).visibility)
        vvip.findViewById<Button>(R.id.btn_renew_plan).performClick()
        // With the top plan active, the button only shows this toast.
        assertEquals(vvip.getString(R.string.activated_plan), ShadowToast.getTextOfLatestToast())

        TestBackend.signIn("2", expired = true)
        val expired = open()
        assertEquals(View.VISIBLE, expired.findViewById<View>(R.id.ll_update_plan).visibility)
        assertEquals(expired.getString(R.string.renew_plan), expired.text(R.id.btn_renew_plan))
        expired.findViewById<Button>(R.id.btn_renew_plan).performClick()
        val next = shadowOf(expired).nextStartedActivity
        // Renewal sends renew 1 and carries no upgrade extra at all.
        assertEquals(1 to false, next.getIntExtra("renew", 0) to next.hasExtra("upgrade"))
    }
}
