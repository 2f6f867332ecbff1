/*
 * Tests the withdrawal methods screen of MainActivity, reached by calling its private
 * loadWithdrawal through reflection and then idling the main looper. The update helper clicks the
 * update button and returns the latest toast, which is how every validation message is read. The
 * tests cover saving payout details and then opening WithdrawalActivity, the order of field checks
 * that depends on the stored country name, and the toast after a failed save.
 */
package com.dev.forexamg.frgment

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.activity.WithdrawalActivity
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawalFragmentTest {

    /** MainActivity with the withdrawal methods screen loaded the way MainActivity.loadWithdrawal does it. */
    private fun open(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // loadWithdrawal is private, so it is made accessible first. If it is renamed, this call
        // throws NoSuchMethodException.
        MainActivity::class.java.getDeclaredMethod("loadWithdrawal").apply { isAccessible = true }.invoke(main)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun MainActivity.field(id: Int) = findViewById<EditText>(id)

    private fun MainActivity.update(): String? {
        findViewById<View>(R.id.btn_withdrawal_update).performClick()
        // Validation toasts appear at once, so the returned text can be checked directly. The
        // saved message comes after a request, so that case waits for it instead.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test fun updateSavesThePayoutDetailsAndThenWithdrawOpensTheRequestScreen() {
        TestBackend.signIn()
        val main = open()
        main.findViewById<View>(R.id.btn_withdrawal).performClick()
        // Before any details have been saved, withdraw refuses with a toast instead of opening the
        // request screen.
        assertEquals("Please add withdrawal method details first", ShadowToast.getTextOfLatestToast())
        main.field(R.id.edit_pay_pal_email).setText("ann@paypal.com")
        main.field(R.id.edit_skrill_email).setText("ann@skrill.com")
        main.update()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Withdrawal details saved" }
        // The second email field's value is stored in AppPreference as subBitCoinEmailAddress.
        assertEquals("ann@skrill.com", AppPreference(ApplicationProvider.getApplicationContext()).subBitCoinEmailAddress)
        main.findViewById<View>(R.id.btn_withdrawal).performClick()
        // Once details are saved, the same button starts WithdrawalActivity.
        assertEquals(WithdrawalActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test fun updateChecksTheFieldsOfTheUsersCountryFirst() {
        TestBackend.signIn()
        val main = open()
        // Outside South Africa the bank fields are locked and PayPal, then Skrill, are checked.
        assertFalse(main.field(R.id.edit_bank_name).isFocusable)
        // Each update stops at the first failing check, so filling one field at a time walks
        // through the check order.
        assertEquals("Please enter PayPal email address", main.update())
        main.field(R.id.edit_pay_pal_email).setText("ann@")
        // An address with nothing after the @ fails the format check.
        assertEquals("Please enter a valid PayPal email address", main.update())
        main.field(R.id.edit_pay_pal_email).setText("ann@paypal.com")
        assertEquals("Please enter Skrill email address", main.update())

        // In South Africa the bank details come first.
        AppPreference(main).countryName = "South Africa"
        // The screen is loaded again so it reads the new country name; after that, the bank name
        // field becomes focusable.
        MainActivity::class.java.getDeclaredMethod("loadWithdrawal").apply { isAccessible = true }.invoke(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.field(R.id.edit_bank_name).isFocusable)
        main.field(R.id.edit_pay_pal_email).setText("ann@paypal.com")
        main.field(R.id.edit_skrill_email).setText("ann-wallet")
        // The bank name message comes first, even though the second email field holds no email
        // address.
        assertEquals("Please enter bank name", main.update())
        main.field(R.id.edit_bank_name).setText("Absa")
        main.field(R.id.edit_account_number).setText("1234")
        // A four-digit account number is rejected as invalid.
        assertEquals("Please enter a valid bank account number", main.update())
    }

    @Test fun aFailedUpdateHidesTheLoaderAndSaysSo() {
        TestBackend.signIn()
        val main = open()
        main.field(R.id.edit_pay_pal_email).setText("ann@paypal.com")
        main.field(R.id.edit_skrill_email).setText("ann@skrill.com")
        // Inside the broken block the withdrawal-methods request fails. The hidden loader shows
        // the failure was handled, and its ServerError name becomes the toast.
        TestBackend.broken("withdrawal-methods") {
            main.update()
            TestBackend.waitFor { main.findViewById<View>(R.id.ll_loader).visibility == View.GONE }
        }
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast())
    }
}
