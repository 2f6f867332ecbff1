/*
 * Drives the sign-up screen through Robolectric against the test backend. open builds the activity
 * and waits until its country spinner is filled. submit types a list of values into the six form
 * fields in a fixed order, picks a spinner position and taps the button. The tests check four
 * things: the spinner mirrors the stub country data, a failed country load hides the loader, a
 * valid form with a referral code signs the new account in, and each invalid field is reported one
 * at a time.
 */
package com.dev.forexamg.activity

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import java.io.File
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    private fun open(): SignUpActivity {
        // Evaluated only for its side effect, before the activity is built; the value is
        // discarded.
        TestBackend.backend
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        // The country list arrives asynchronously, and a null adapter means the spinner is still
        // empty. setSelection in submit needs its entries, so every test that submits must open
        // the screen this way.
        TestBackend.waitFor { signUp.findViewById<Spinner>(R.id.text_country_name).adapter != null }
        return signUp
    }

    /** Types [values] into the form's fields (first, last, email, phone, password, confirm), picks [country] and taps Sign up. */
    private fun submit(signUp: SignUpActivity, values: List<String>, country: Int = 1) {
        listOf(R.id.edit_first_name, R.id.edit_last_name, R.id.edit_email, R.id.edit_phone, R.id.edit_password, R.id.edit_confirm_password)
            .forEachIndexed { i, field -> signUp.findViewById<EditText>(field).setText(values.getOrElse(i) { "" }) }
        // Position 0 is the "Country" placeholder, so the default 1 selects the first real
        // country.
        signUp.findViewById<Spinner>(R.id.text_country_name).setSelection(country)
        signUp.findViewById<View>(R.id.btn_sign_up).performClick()
    }

    @Test fun theCountrySpinnerShowsTheBackendsCountries() {
        val signUp = open()
        val country = signUp.findViewById<Spinner>(R.id.text_country_name)
        val names = (0 until country.adapter.count).map { country.adapter.getItem(it).toString() }
        assertEquals("Country", names[0])
        // The path is relative to the directory the tests run from. The spinner entries after the
        // placeholder must match the file's Name values in the same order.
        val countries = JSONObject(File("stubs/backend/data.json").readText()).getJSONArray("countries")
        assertEquals((0 until countries.length()).map { countries.getJSONObject(it).getString("Name") }, names.drop(1))
    }

    @Test fun aFailedCountryListEndsTheLoaderWithTheError() {
        val signUp = TestBackend.broken("country-list") {
            Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
                .also { TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null } }
        }
        // The wait above ends on the error toast, so by then the failed load has finished and the
        // loader must already be hidden.
        assertEquals(View.GONE, signUp.findViewById<View>(R.id.ll_loader).visibility)
    }

    @Test fun aFilledFormWithAReferralCodeCreatesTheAccountWhichThenSignsIn() {
        val referrer = TestBackend.signIn(planId = null, email = "signup-referrer@test.com")
        // The referral code stored by the referrer's sign-in, typed into the sign-up form below.
        val code = AppPreference(RuntimeEnvironment.getApplication()).referralCode
        val signUp = open()
        shadowOf(signUp).clearNextStartedActivities() // the referrer's sign-in opened plan purchase
        signUp.findViewById<EditText>(R.id.edit_referral_code).setText(code)
        submit(signUp, listOf("Bob", "Ray", "signup-new@test.com", "98765 43210", "secret123", "secret123"), country = 2)
        // Account creation and the sign-in that follows are asynchronous, so this polls until a
        // screen is started.
        TestBackend.waitFor { shadowOf(signUp).peekNextStartedActivity() != null }
        val next = shadowOf(signUp).nextStartedActivity
        assertEquals(PlanPurchaseActivity::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("renew", -1))
        assertTrue(signUp.isFinishing)
        val prefs = AppPreference(RuntimeEnvironment.getApplication())
        assertTrue(prefs.login)
        // referralId holds the id signIn returned for the referrer, so the typed code was resolved
        // to that account.
        assertEquals(referrer, prefs.referralId)
        // Spinner position 2 ends up stored as country id "2".
        assertEquals("2", prefs.countryId)

        // Issue 3: the account made here signs in through the sign-in screen.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<EditText>(R.id.edit_email).setText("signup-new@test.com")
        signIn.findViewById<EditText>(R.id.edit_password).setText("secret123")
        signIn.findViewById<View>(R.id.btn_sign_in).performClick()
        TestBackend.waitFor { shadowOf(signIn).peekNextStartedActivity() != null }
        assertEquals(PlanPurchaseActivity::class.java.name, shadowOf(signIn).nextStartedActivity.component!!.className)
        // firstName comes from the account's data, which shows the second sign-in loaded the
        // account created above.
        assertEquals("Bob", prefs.firstName)
    }

    @Test fun theFormIsCheckedInOrderAndATakenEmailShowsTheServersMessage() {
        val signUp = open()
        // Each step fills one more field than the one before. The toast therefore names the first
        // field still failing, which pins the order of the checks.
        val steps = listOf(
            listOf<String>() to R.string.emptyFName,
            listOf("Bob") to R.string.emptyLName,
            listOf("Bob", "Ray") to R.string.emptyEmail,
            listOf("Bob", "Ray", "bob") to R.string.invalideEmail,
            listOf("Bob", "Ray", "bob@test.com") to R.string.emptyPhone,
            listOf("Bob", "Ray", "bob@test.com", "12") to R.string.invalidePhone)
        for ((values, expected) in steps) {
            submit(signUp, values)
            assertEquals(signUp.getString(expected), ShadowToast.getTextOfLatestToast())
        }
        // A five-digit phone passes where two digits failed, so the placeholder country becomes
        // the next failure.
        submit(signUp, listOf("Bob", "Ray", "bob@test.com", "12345"), country = 0)
        assertEquals(signUp.getString(R.string.emptyCountry), ShadowToast.getTextOfLatestToast())
        // Five letters fail the password rule while nine pass, and a mismatched confirmation is
        // checked last.
        for ((passwords, expected) in listOf(
            listOf("", "") to R.string.emptyPassword,
            listOf("secret123", "") to R.string.emptyConfirm,
            listOf("short", "short") to R.string.inValidPassword,
            listOf("secret123", "secret124") to R.string.passwordNotMatch)) {
            submit(signUp, listOf("Bob", "Ray", "bob@test.com", "12345") + passwords)
            assertEquals(signUp.getString(expected), ShadowToast.getTextOfLatestToast())
        }
        // None of the invalid forms started a screen.
        assertNull(shadowOf(signUp).nextStartedActivity)

        TestBackend.backend.addUser("signup-taken@test.com", "secret123", "Ann", "Lee", 1)
        // Toasts from the validation steps are still recorded. Resetting makes the wait below see
        // only the server's reply.
        ShadowToast.reset()
        submit(signUp, listOf("Bob", "Ray", "signup-taken@test.com", "12345", "secret123", "secret123"))
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The server's text is shown exactly as it is sent.
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(signUp).nextStartedActivity)
        assertFalse(AppPreference(RuntimeEnvironment.getApplication()).login)
    }
}
