/*
 * Checks the Earnings screen's three amounts and its paged transaction history, and that history
 * reloads when the view is recreated. The first test builds up the account through the backend and
 * the app's own RequestHelper: eleven credits, a PayPal withdrawal method and a withdrawal of 20.
 * It then opens Earnings through a push-style "TYPE" extra of "11". The history is newest first
 * and comes in pages of ten, so the 13 entries need one scroll to the end to load fully.
 */
package com.dev.forexamg.frgment

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.api.ApiConstants
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EarningsFragmentTest {

    /**
     * The application context is shared by intent building and preferences so that every activity
     * reads the same stored data.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Posts through the app's request helper, as the withdrawal screens do, and waits for the answer. */
    private fun post(main: MainActivity, url: String, body: JSONObject) {
        var answered = false
        RequestHelper(main).getPostResponse(url, body, object : VolleyCallback {
            // Only a reply with status 1 counts as answered; an error reply leaves the flag false.
            override fun onSuccessResponse(result: String) { answered = JSONObject(result).getInt("status") == 1 }
            override fun onErrorResponse(result: String) {}
        })
        TestBackend.waitFor { answered }
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun row(list: RecyclerView, position: Int, id: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test fun earningsShowTheAmountsAndPageThroughTheHistory() {
        val id = TestBackend.signIn("2")
        // Eleven credits of 5 give 55 earned.
        repeat(11) { TestBackend.backend.addCredit(id, 5, "Referral bonus ${it + 1}") }
        val start = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The PayPal address is saved before the withdrawal request, and the request uses method
        // id "2"; the first history row reads "Withdrawal via PayPal".
        post(start, ApiConstants.API_URL.WITHDRAWAL_METHOD_DETAIL, JSONObject().put("PaypalEmailAddress", "ann@pay.test"))
        post(start, ApiConstants.API_URL.WITHDRAWAL_REQUEST, JSONObject().put("ReferralCode", AppPreference(app).getReferralCode())
            .put("Amount", "20").put("WithdrawalMethodId", "2"))

        // a push of type 11 opens Earnings
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("TYPE", "11")).setup().get()
        val history = main.findViewById<RecyclerView>(R.id.recycler_transaction_history)
        TestBackend.waitFor { history.adapter!!.itemCount == 10 }
        shadowOf(Looper.getMainLooper()).idle()
        // Balance 35 is earned 55 minus the withdrawal of 20.
        assertEquals(listOf("$35", "$55", "$20"),
            listOf(text(main, R.id.text_personal_balance), text(main, R.id.text_earned_amount), text(main, R.id.text_withdrawal_amount)))
        // The withdrawal is the newest entry, so it comes first in the history.
        assertEquals("Withdrawal via PayPal", row(history, 0, R.id.text_title))
        assertEquals("$20", row(history, 0, R.id.text_amount))

        // Scrolling far past the end triggers the next page: 11 credits, one withdrawal and the
        // subscription give 13 entries.
        history.scrollBy(0, 10_000)
        TestBackend.waitFor { history.adapter!!.itemCount == 13 }
        history.scrollToPosition(12)
        shadowOf(Looper.getMainLooper()).idle()
        // The subscription is the oldest entry, so it sits last at position 12.
        assertEquals("Subscribed to VVIP", row(history, 12, R.id.text_title))
    }

    @Test fun aRecreatedViewLoadsTheHistoryAgainAndAFailedLoadHidesTheLoader() {
        // Signing in with a credit of 5 gives two history rows.
        TestBackend.signIn("2", credit = 5)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("TYPE", "11")).setup().get()
        val rows = { main.findViewById<RecyclerView>(R.id.recycler_transaction_history).adapter!!.itemCount }
        TestBackend.waitFor { rows() == 2 }
        TestBackend.recreateView(main)
        // A recreated view loads its history again, and the count is 2 again rather than 4, so the
        // rows are replaced, not appended.
        TestBackend.waitFor { rows() == 2 }
        TestBackend.broken("transaction-history") {
            TestBackend.recreateView(main)
            // With transaction-history broken, a hidden loader shows that the failure path ran on
            // the recreated view.
            TestBackend.waitFor { main.findViewById<View>(R.id.ll_loader).visibility == View.GONE }
        }
    }
}
