/*
 * Exercises the referrals screen of MainActivity under Robolectric against TestBackend. Each test
 * signs a user in, and may first sign further accounts up with that user's referral code through a
 * direct HTTP POST. It then reaches the screen through open() and checks the rows, the empty
 * state, a reload after the view is recreated, and the toast after a failed list request.
 */
package com.dev.forexamg.frgment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ReferralsFragmentTest {

    /** MainActivity with the referrals screen loaded the way MainActivity.loadReferral does it. */
    private fun open(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // loadReferral is private, so it is looked up with getDeclaredMethod and made accessible.
        // If that method is renamed, this call throws NoSuchMethodException before any test step
        // runs.
        MainActivity::class.java.getDeclaredMethod("loadReferral").apply { isAccessible = true }.invoke(main)
        // Idling the main looper runs the work posted by loadReferral before the caller starts
        // looking up views.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Signs an account up at the backend with the referral [code], as the sign-up screen sends it. */
    private fun signUpWith(code: String, n: Int) {
        val c = URL(TestBackend.backend.url() + "/auth/signup_v1").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The last name and email are built from n and the code, so repeated sign-ups with one
        // code stay distinct. For example, n 3 gives the last name Ray3 and an email starting
        // bob3.
        c.outputStream.write(JSONObject().put("FirstName", "Bob").put("LastName", "Ray$n").put("email", "bob$n.$code@test.com")
            .put("password", "secret123").put("password_confirmation", "secret123").put("CountryId", "4")
            .put("Referralcode", code).toString().toByteArray())
        // The sign-up counts only when the JSON reply has status 1. Any other reply fails the test
        // here, rather than later as a wrong row count.
        assertEquals(1, JSONObject(c.inputStream.reader().readText()).getInt("status"))
    }

    @Test fun theListPagesThroughTheAccountsSignedUpWithThisCode() {
        TestBackend.signIn()
        val code = AppPreference(ApplicationProvider.getApplicationContext()).referralCode
        // Eleven sign-ups is one more than the ten rows of the first load, so the eleventh can
        // only appear through a second page.
        for (n in 1..11) signUpWith(code, n)
        val main = open()
        val list = main.findViewById<RecyclerView>(R.id.recycler_referrals)
        TestBackend.waitFor { list.adapter!!.itemCount == 10 }
        // Measuring and laying the list out at 480 by 800 creates the view holders. Without it,
        // findViewHolderForAdapterPosition returns null for row 0.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        // Row 0 holds the first account signed up, with n 1, so the list runs in sign-up order.
        list.findViewHolderForAdapterPosition(0)!!.itemView.let {
            assertEquals("Bob Ray1", it.findViewById<TextView>(R.id.text_name).text.toString())
            assertEquals("bob1.$code@test.com", it.findViewById<TextView>(R.id.text_email).text.toString())
        }
        // Scrolling to position 9, the last of the ten loaded rows, is what brings in the next
        // page with the eleventh row.
        list.scrollToPosition(9)
        TestBackend.waitFor { list.adapter!!.itemCount == 11 }
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_empty).visibility)
    }

    @Test fun anAccountNobodySignedUpWithShowsTheEmptyState() {
        TestBackend.signIn()
        val main = open()
        // With no sign-ups under the code, the empty-state view is expected to become visible once
        // loading ends.
        TestBackend.waitFor { main.findViewById<View>(R.id.ll_empty).visibility == View.VISIBLE }
        assertEquals(0, main.findViewById<RecyclerView>(R.id.recycler_referrals).adapter!!.itemCount)
    }

    @Test fun aRecreatedViewListsTheReferralsAgainAndAFailedLoadSaysSo() {
        TestBackend.signIn()
        signUpWith(AppPreference(ApplicationProvider.getApplicationContext()).referralCode, 1)
        val main = open()
        // The lambda looks the RecyclerView up again on each call, so after recreateView it reads
        // whichever list the current view holds.
        val rows = { main.findViewById<RecyclerView>(R.id.recycler_referrals).adapter!!.itemCount }
        TestBackend.waitFor { rows() == 1 }
        TestBackend.recreateView(main)
        TestBackend.waitFor { rows() == 1 }
        // Inside the broken block the referral-list request fails. Once the loader is hidden, the
        // failure has been handled.
        TestBackend.broken("referral-list") {
            TestBackend.recreateView(main)
            TestBackend.waitFor { main.findViewById<View>(R.id.ll_loader).visibility == View.GONE }
        }
        // The failure's class name, a Volley ServerError, is what the screen shows as its toast
        // text.
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast())
    }
}
