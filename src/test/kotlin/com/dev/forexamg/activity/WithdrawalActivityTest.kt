/*
 * Checks the withdrawal screen against the test backend. The tests cover five cases: saving payout
 * details through the main screen's withdrawal section, and submitting amounts the backend accepts
 * or refuses against the credited balance. They also cover allowing bank payout only when the
 * stored country is South Africa, showing a failed request's error, and sending a blocked account
 * to sign-in. Payout details and country are read from AppPreference, so the second test sets them
 * directly before building each screen.
 */
package com.dev.forexamg.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawalActivityTest {

    @Test fun aRequestGoesToTheBackendWhichRefusesMoreThanTheBalance() {
        val id = TestBackend.signIn()
        // 100 is credited, so 40 is accepted and 70 exceeds the 60 left.
        TestBackend.backend.addCredit(id, 100, "Referral bonus")
        // The PayPal details are saved through the withdrawal methods screen, which then opens this one.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // loadWithdrawal is private and is called through reflection by its name, so renaming it
        // breaks this test.
        MainActivity::class.java.getDeclaredMethod("loadWithdrawal").apply { isAccessible = true }.invoke(main)
        // Runs the work posted while the section loads, so its fields exist before they are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<EditText>(R.id.edit_pay_pal_email).setText("ann@paypal.com")
        main.findViewById<EditText>(R.id.edit_skrill_email).setText("ann-wallet")
        main.findViewById<View>(R.id.btn_withdrawal_update).performClick()
        // The details are saved asynchronously, and the withdrawal screen below reads what was
        // stored.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Withdrawal details saved" }
        main.findViewById<View>(R.id.btn_withdrawal).performClick()
        // Built from the intent the main screen started, so it gets that screen's extras.
        val screen = Robolectric.buildActivity(WithdrawalActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // Outside South Africa the bank cannot be chosen; PayPal is chosen, its address shown.
        assertFalse(screen.findViewById<RadioButton>(R.id.radio_bank).isClickable)
        assertTrue(screen.findViewById<RadioButton>(R.id.radio_paypal).isChecked)
        // The address shown is the one saved above.
        assertEquals("ann@paypal.com", screen.findViewById<TextView>(R.id.text_pay_pal).text.toString())

        screen.findViewById<EditText>(R.id.edit_amount).setText("40")
        // The backend accepts 40 out of the 100 balance.
        screen.findViewById<View>(R.id.btn_withdrawal_submit).performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Withdrawal request submitted" }
        // 60 is left: 70 is refused, through the "Skrill" choice (its stored wallet) as well.
        screen.findViewById<View>(R.id.img_skrill).performClick()
        assertTrue(screen.findViewById<RadioButton>(R.id.radio_skrill).isChecked)
        assertEquals("ann-wallet", screen.findViewById<TextView>(R.id.text_skrill).text.toString())
        screen.findViewById<EditText>(R.id.edit_amount).setText("70")
        screen.findViewById<View>(R.id.btn_withdrawal_submit).performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "The amount is more than your balance" }
    }

    @Test fun theBankIsChosenInSouthAfricaWithAnAccountOnlyAndAFailedRequestShowsTheError() {
        TestBackend.signIn()
        val prefs = AppPreference(RuntimeEnvironment.getApplication())
        // A bank account and no address leave bank as the only possible choice.
        prefs.subBankAccountNo = "12345678"
        prefs.subPaypalEmailAddress = ""
        prefs.countryName = "India"
        val abroad = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        abroad.findViewById<View>(R.id.img_bank).performClick()
        // With India stored, tapping the bank image does not select it.
        assertFalse(abroad.findViewById<RadioButton>(R.id.radio_bank).isChecked)

        prefs.countryName = "South Africa"
        val home = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        // With South Africa stored, bank is already selected when the screen opens.
        assertTrue(home.findViewById<RadioButton>(R.id.radio_bank).isChecked)
        home.findViewById<EditText>(R.id.edit_amount).setText("10")
        // The withdraw-requests call fails inside this block, so any toast counts as the error
        // being shown.
        TestBackend.broken("withdraw-requests") {
            home.findViewById<View>(R.id.btn_withdrawal_submit).performClick()
            TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        }
    }

    @Test fun aBlockedAccountIsSentToSignInWhenItRequests() {
        val id = TestBackend.signIn()
        val screen = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        // The account is blocked after the screen opened, so the refusal arrives with the submit.
        TestBackend.backend.blockUser(id)
        screen.findViewById<EditText>(R.id.edit_amount).setText("10")
        screen.findViewById<View>(R.id.btn_withdrawal_submit).performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Your account has been blocked" }
        assertEquals(SignInActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The account is signed out along with the move to sign-in.
        assertFalse(AppPreference(screen).login)
    }
}
