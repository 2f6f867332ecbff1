/*
 * Runs a sign-up screen that binds the form views, fills the referral field from the launching
 * intent's "referral" extra and, when the network check passes, loads a country list from the
 * server into a spinner. Tapping the sign-up button checks the network again and runs isValid().
 * Only if it returns true does the form go to the server as JSON through RequestHelper. A reply
 * with status 1 and a UserInfo object is copied field by field into the preference store, the user
 * is marked logged in, and the screen hands over to PlanPurchaseActivity. The llLoader overlay is
 * shown before each request and hidden when a reply ends in a toast, the country adapter being
 * set, or navigation.
 */
package com.dev.forexamg.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class SignUpActivity : AppCompatActivity() {

    /**
     * Built on first access, which in this code happens only inside the sign-up success callback,
     * so applicationContext is ready by then.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(applicationContext) }

    /**
     * These views are bound in init(), which onCreate calls right after setContentView. Reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var firstName: EditText
    private lateinit var lastName: EditText
    private lateinit var email: EditText
    private lateinit var referralCode: EditText
    private lateinit var password: EditText
    private lateinit var confirmPassword: EditText
    private lateinit var btnSignUp: Button
    private lateinit var signIn: TextView
    private lateinit var ccp: CountryCodePicker
    private lateinit var phoneNumber: EditText


    lateinit var llLoader: LinearLayout
    lateinit var country: Spinner
    lateinit var linkreferralCode: String
    /**
     * Index 0 holds the "Country" placeholder that getCountryList adds first, so spinner position
     * i > 0 is server entry i - 1.
     */
    lateinit var countryData: ArrayList<String>
    lateinit var adapter: ArrayAdapter<String>
    /**
     * Anchored only at the start: four to fifteen digits, each optionally followed by one space,
     * then a final digit. For example, "1234 5678" matches, while "123" has too few digits to
     * match.
     */
    var phone = ("^(?:[0-9] ?){4,15}[0-9]").toRegex()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        countryData = ArrayList<String>()
        init()

        // The string template turns a missing extra into the text "null", which is why the check
        // below compares against "null" as well as the empty string.
        linkreferralCode = "${intent.getStringExtra("referral")}"
        if (linkreferralCode != "null" && linkreferralCode != "") {
            referralCode.setText(linkreferralCode)
        }

        // The country list is requested once, at creation, and only if the network is up at that
        // moment.
        if (CheckInternet().isNetworkAvailable(this)) {
            getCountryList()
        } else {
            ToastMessage().makeToast(this, getString(R.string.NoInternet))
        }



        btnSignUp.setOnClickListener {
            if (CheckInternet().isNetworkAvailable(this)) {
                if (isValid())
                    getSignUp()
            } else {
                ToastMessage().makeToast(this, getString(R.string.NoInternet))
            }

        }

        signIn.setOnClickListener {
            // Goes back through the dispatcher, which finishes this screen unless a registered
            // callback handles the back press.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, with one toast for that failure.
     * The result is true only when every earlier check passes and both password fields hold the
     * same text. For example, an 8-character password with a matching confirmation reaches the
     * last branch and returns true, while a 7-character one stops at the length check.
     */
    private fun isValid(): Boolean {
        var isValid: Boolean = false

        if (firstName.text.isEmpty()) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.emptyFName))

        } else if (lastName.text.isEmpty()) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.emptyLName))

        } else if (email.text.isEmpty()) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.emptyEmail))

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.text).matches()) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.invalideEmail))

        } else if (phoneNumber.text.isEmpty()) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.emptyPhone))

        } else if (!phoneNumber.text.contains(phone)) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.invalidePhone))

        } else if (country.selectedItemPosition == 0) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.emptyCountry))

        } else if (password.text == confirmPassword.text) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.passwordNotMatch))

        } else if (password.text.isEmpty()) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.emptyPassword))

        } else if (confirmPassword.text.isEmpty()) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.emptyConfirm))

        } else if (password.text.length < 8) {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.inValidPassword))

        } else if (password.text.toString() == confirmPassword.text.toString()) {
            isValid = true
        } else {
            isValid = false
            ToastMessage().makeToast(this, getString(R.string.passwordNotMatch))

        }

        return isValid
    }

    private fun init() {
        firstName = findViewById(R.id.edit_first_name)
        lastName = findViewById(R.id.edit_last_name)
        email = findViewById(R.id.edit_email)
        referralCode = findViewById(R.id.edit_referral_code)
        password = findViewById(R.id.edit_password)
        confirmPassword = findViewById(R.id.edit_confirm_password)
        btnSignUp = findViewById(R.id.btn_sign_up)
        signIn = findViewById(R.id.text_sign_in)
        country = findViewById(R.id.text_country_name)
        llLoader = findViewById(R.id.ll_loader)
        phoneNumber = findViewById(R.id.edit_phone)
        ccp = findViewById(R.id.ccp)

        // Links the phone field to the country code picker.
        ccp.registerPhoneNumberTextView(phoneNumber)
    }




    /**
     * Shows the loader and posts the form. The success path saves the returned user profile and
     * moves on; the other paths hide the loader and show a toast.
     */
    private fun getSignUp() {
        llLoader.visibility = View.VISIBLE

        val request = JSONObject()
        request.put("FirstName", firstName.text.toString())
        request.put("LastName", lastName.text.toString())
        request.put("email", email.text.toString())
        request.put("Referralcode", referralCode.text.toString())
        request.put("password", password.text.toString())
        request.put("password_confirmation", confirmPassword.text.toString())
        request.put("phoneNumber", phoneNumber.text.toString())
        // Sends the picker's dialing code with its leading plus sign, such as "+44".
        request.put("country_code", "${ccp.selectedCountryCodeWithPlus}")
        // Sends the spinner position as a string, not the ID field from the country list. Because
        // the placeholder sits at 0, the first server country is sent as "1".
        request.put("CountryId", "${country.selectedItemPosition}")
        request.put("IsActive", "0")
        RequestHelper(this).getPostResponse(
            ApiConstants.API_URL.SIGN_UP,
            request,
            object : VolleyCallback {
                override fun onSuccessResponse(result: String) {

                    try {
                        // A missing or mistyped "status", "message" or UserInfo field throws
                        // JSONException, which is handled as a failed request below.
                        val jsonObj = JSONObject(result)
                        // getInt needs "status" to be present and numeric; 1 means success, and
                        // any other value is treated as a server-side rejection.
                        val status = jsonObj.getInt("status")
                        val message = jsonObj.getString("message")

                        if (status == 1) {
                            if (jsonObj.has("data")) {
                                val dataObj = jsonObj.getJSONObject("data")
                                // Parses a second JSONObject from the text of the "data" object,
                                // then reads UserInfo from that copy.
                                val dataObject = JSONObject(dataObj.toString())
                                if (dataObject.has("UserInfo")) {
                                    val info = dataObject.getJSONObject("UserInfo")

                                    preferenceHelper.setFirstName(info.getString("FirstName"))
                                    preferenceHelper.setLastName(info.getString("LastName"))
                                    preferenceHelper.setCountryName(info.getString("CountryName"))
                                    preferenceHelper.setCountryId(info.getString("CountryId"))
                                    preferenceHelper.setProfilePicUrl(info.getString("ProfilePicUrl"))
                                    preferenceHelper.setReferralCode(info.getString("ReferralCode"))
                                    preferenceHelper.setReferralId(info.getString("RefereralId"))

                                    // phoneNumber is optional in the reply. A literal "null" for
                                    // it, or for country_code (compared ignoring case), is stored
                                    // as an empty string.
                                    if (info.has("phoneNumber")) {
                                        var phCode = ""
                                        val value = info.getString("phoneNumber")
                                        preferenceHelper.setPhoneNumber(if (value == "null") "" else value)
                                        if (info.getString("country_code").equals(
                                                "null",
                                                true
                                            )
                                        ) {
                                            phCode = ""
                                        } else {
                                            phCode = info.getString("country_code")
                                        }
                                        preferenceHelper.setCountryCode(phCode)
                                        Log.d("Country =>", preferenceHelper.getCountryCode())
                                    }

                                    preferenceHelper.setActive(info.getString("IsActive").toInt())
                                    preferenceHelper.setUserId(info.getString("UserID"))
                                    preferenceHelper.setEmail(info.getString("email"))
                                    preferenceHelper.setUserToken(info.getString("UserToken"))
                                    // The login flag is set only after every profile field above
                                    // has been stored.
                                    preferenceHelper.setLogin(true)

                                    // Inside the status == 1 branch this is always true, so the
                                    // loader is hidden and navigation follows.
                                    if (status == 1) {
                                        llLoader.visibility = View.GONE
                                        callPurchasePlan()
                                    }
                                }
                            }
                        } else {
                            // Shows the server's own message for a non-1 status.
                            llLoader.visibility = View.GONE
                            ToastMessage().makeToast(
                                this@SignUpActivity,
                                message
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        llLoader.visibility = View.GONE
                        ToastMessage().makeToast(this@SignUpActivity, "SignUp failed !")
                    }

                }


                // Handles a failed request with a fixed failure toast; the text passed in is not
                // shown.
                override fun onErrorResponse(result: String) {
                    llLoader.visibility = View.GONE
                    ToastMessage().makeToast(this@SignUpActivity, "SignUp failed !")

                }

            })

    }

    /**
     * Replaces the activity's intent property, opens the purchase screen with renew set to 0, and
     * finishes, so Back does not return to sign-up.
     */
    private fun callPurchasePlan() {
        intent = Intent(this, PlanPurchaseActivity::class.java)
        intent.putExtra("renew", 0)
        startActivity(intent)
        finish()
    }

    /**
     * Fills countryData with the placeholder followed by each "Name" from the reply's "data"
     * array, in the order the server sends them.
     */
    private fun getCountryList() {
        llLoader.visibility = View.VISIBLE
        RequestHelper(this).getGetResponse(
            ApiConstants.API_URL.COUNTRY_LIST,
            null,
            object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                    try {
                        val jsonObj = JSONObject(result)
                        // These values are read and discarded. A missing key throws JSONException,
                        // which skips the rest of the parse.
                        jsonObj.getString("status")
                        jsonObj.getString("message")
                        if (jsonObj.has("data")) {
                            val jsonArray: JSONArray = jsonObj.getJSONArray("data")
                            // Position 0 is the placeholder entry checked by isValid()
                            countryData.add("Country")
                            for (i in 0 until jsonArray.length()) {
                                val data = jsonArray.getJSONObject(i)
                                // As above, a missing "ID" or "CountryCode" aborts the loop
                                // through the catch, so no adapter is set.
                                data.getString("ID")
                                data.getString("CountryCode")
                                val name = data.getString("Name")
                                countryData.add(name)
                            }
                            // Uses the same layout both for the selected item and for dropdown
                            // rows.
                            adapter = ArrayAdapter(
                                this@SignUpActivity,
                                R.layout.layout_signup_drop_down,
                                countryData
                            )
                            adapter.setDropDownViewResource(R.layout.layout_signup_drop_down)
                            adapter.notifyDataSetChanged()
                            // Setting the adapter here fills the spinner, so isValid's position
                            // check has real entries to compare against.
                            country.adapter = adapter
                            llLoader.visibility = View.GONE
                        }
                    } catch (e: JSONException) {
                        // A parse failure only prints the stack trace; no toast is shown.
                        e.printStackTrace()

                    }
                }

                override fun onErrorResponse(result: String) {
                    llLoader.visibility = View.GONE
                    // Shows the error text from RequestHelper unchanged.
                    ToastMessage().makeToast(this@SignUpActivity, result)
                }

            })
    }
}
