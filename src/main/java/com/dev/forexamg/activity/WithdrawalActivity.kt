/*
 * Lets the user request a withdrawal by choosing one of three payout methods, bank, PayPal or
 * Skrill, and entering an amount, then posts the request to the server. onCreate fills the detail
 * fields from stored preferences, decides which methods are enabled and which one starts selected,
 * and only then attaches the listeners. The three select functions keep the radio buttons, the
 * image indicators, the detail panels and withdrawalMethodId in step. On submit, getWithdraw sends
 * the amount, the method id and the referral code, and the response status decides whether a
 * blocking handler runs after the message toast.
 */
package com.dev.forexamg.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class WithdrawalActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var toolbarBack: ImageButton
    lateinit var toolBarText: TextView
    private lateinit var bank: RadioButton
    private lateinit var payPal: RadioButton
    private lateinit var skrill: RadioButton
    private lateinit var amount: EditText
    private lateinit var accountNo: TextView
    /**
     * Holds "1" for bank, "2" for PayPal or "3" for Skrill. onCreate always calls selectBank or
     * selectPaypal, so it is assigned before the submit listener or getWithdraw can read it.
     */
    lateinit var withdrawalMethodId: String
    private lateinit var submit: Button
    lateinit var payPalId: TextView
    lateinit var skrillId: TextView
    lateinit var llBankDetail: LinearLayout
    lateinit var llPayPalDetail: LinearLayout
    lateinit var llSkrillDetail: LinearLayout
    lateinit var imgBank: ImageView
    lateinit var imgPayPal: ImageView
    lateinit var imgSkrill: ImageView
    /**
     * Built on first access from the application context and read throughout for the stored
     * account details, country, theme flag and referral code.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)
        init()

        toolbarBack.setOnClickListener {
            finish()
        }

        toolBarText.setText(R.string.withdrawal_amount)

        accountNo.setText(preferenceHelper.subBankAccountNo)
        payPalId.setText(preferenceHelper.subPaypalEmailAddress)
        skrillId.setText(preferenceHelper.subBitCoinEmailAddress)

        // Bank is offered only when the stored country is South Africa and a bank account number
        // is stored. In every other case PayPal is preselected, even with no PayPal address, and
        // the next block corrects that.
        if (preferenceHelper.countryName.equals("South Africa") && preferenceHelper.subBankAccountNo != "") {
            enableBank()
            selectBank()
        } else {
            disableBank()
            selectPaypal()
        }
        // This runs after the bank choice, so a missing PayPal address switches a PayPal selection
        // to Skrill and leaves a bank selection as it is.
        if (preferenceHelper.subPaypalEmailAddress == "") {
            disablePaypal()
            // Example: country is not South Africa and the PayPal address is empty, so
            // selectPaypal sets "2" above and selectSkrill then changes it to "3".
            if (withdrawalMethodId != "1") selectSkrill()
        } else {
            enablePayPal()
        }

        if (preferenceHelper.subBitCoinEmailAddress == "") {
            disableSkrill()
        } else {
            enableSkrill()
        }

        // The listeners are attached after the initial selection, so the isChecked changes made
        // above do not fire them.
        onChecked()

        submit.setOnClickListener {
            if (CheckInternet().isNetworkAvailable(this)) {
                // If the id check fails, the click does nothing and gives no message. The amount
                // is not checked here and goes to the server exactly as typed.
                if ((withdrawalMethodId.isNotEmpty() && withdrawalMethodId != "" && withdrawalMethodId != "null")) {
                    getWithdraw()
                }
            } else {
                ToastMessage().makeToast(this, getString(R.string.NoInternet))
            }
        }

    }

    /**
     * Makes the radio button and its image clickable again. The text colour follows
     * preferenceHelper.them: orange when true, black_700 otherwise.
     */
    private fun enableBank() {
        bank.isClickable = true
        imgBank.isClickable = true
        if (preferenceHelper.them) {
            bank.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange)))
        } else {
            bank.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_700)))
        }
    }

    /**
     * Greys the option with black_200 regardless of theme. isClickable = false only stops taps, so
     * code can still set isChecked on the button.
     */
    private fun disableBank() {
        bank.isClickable = false
        imgBank.isClickable = false
        bank.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_200)))
    }

    private fun enablePayPal() {
        payPal.isClickable = true
        imgPayPal.isClickable = true
        if (preferenceHelper.them) {
            payPal.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange)))
        } else {
            payPal.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_700)))
        }
    }

    private fun disablePaypal() {
        payPal.isClickable = false
        imgPayPal.isClickable = false
        payPal.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_200)))
    }

    private fun enableSkrill() {
        skrill.isClickable = true
        imgSkrill.isClickable = true
        if (preferenceHelper.them) {
            skrill.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange)))
        } else {
            skrill.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_700)))
        }
    }

    private fun disableSkrill() {
        skrill.isClickable = false
        imgSkrill.isClickable = false
        skrill.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_200)))
    }

    /**
     * Android's setOnClickListener makes a view clickable again, which undoes the isClickable =
     * false set by the disable functions on the images. The preference checks repeated in each
     * image listener are therefore what stop a disabled method from being chosen through its
     * image.
     */
    private fun onChecked() {
        imgBank.setOnClickListener {
            if (preferenceHelper.countryName.equals("South Africa") && preferenceHelper.subBankAccountNo != "") {
                selectBank()
            }
        }
        // Only a change to checked is handled. When selectBank unchecks the other two buttons,
        // their listeners receive false and ignore it. When selectBank sets this button checked
        // again, no event fires because its state does not change, so the calls cannot loop.
        bank.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectBank()
            }
        }

        imgPayPal.setOnClickListener {
            if (preferenceHelper.subPaypalEmailAddress != "") {
                selectPaypal()
            }
        }
        payPal.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectPaypal()
            }
        }

        imgSkrill.setOnClickListener {
            if (preferenceHelper.subBitCoinEmailAddress != "") {
                selectSkrill()
            }
        }
        skrill.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectSkrill()
            }
        }
    }

    /**
     * Shows only the bank detail panel, sets id "1" and reloads all three indicators through
     * Glide. When them is true, the chosen image gets radio_check and the others get
     * radio_un_check; otherwise the chosen image gets radio_light and the others get radio_check.
     */
    private fun selectBank() {
        bank.isChecked = true
        payPal.isChecked = false
        skrill.isChecked = false
        llBankDetail.visibility = View.VISIBLE
        llPayPalDetail.visibility = View.GONE
        llSkrillDetail.visibility = View.GONE
        withdrawalMethodId = "1"
        if (preferenceHelper.them) {
            Glide.with(this).load(R.drawable.radio_check).into(imgBank)
            Glide.with(this).load(R.drawable.radio_un_check).into(imgPayPal)
            Glide.with(this).load(R.drawable.radio_un_check).into(imgSkrill)
        } else {
            Glide.with(this).load(R.drawable.radio_light).into(imgBank)
            Glide.with(this).load(R.drawable.radio_check).into(imgPayPal)
            Glide.with(this).load(R.drawable.radio_check).into(imgSkrill)
        }
    }

    /**
     * Same pattern as selectBank, with the PayPal panel shown and id "2".
     */
    private fun selectPaypal() {
        bank.isChecked = false
        payPal.isChecked = true
        skrill.isChecked = false
        llBankDetail.visibility = View.GONE
        llPayPalDetail.visibility = View.VISIBLE
        llSkrillDetail.visibility = View.GONE
        withdrawalMethodId = "2"
        if (preferenceHelper.them) {
            Glide.with(this).load(R.drawable.radio_un_check).into(imgBank)
            Glide.with(this).load(R.drawable.radio_check).into(imgPayPal)
            Glide.with(this).load(R.drawable.radio_un_check).into(imgSkrill)
        } else {
            Glide.with(this).load(R.drawable.radio_check).into(imgBank)
            Glide.with(this).load(R.drawable.radio_light).into(imgPayPal)
            Glide.with(this).load(R.drawable.radio_check).into(imgSkrill)
        }
    }

    /**
     * Same pattern as selectBank, with the Skrill panel shown and id "3".
     */
    private fun selectSkrill() {
        bank.isChecked = false
        payPal.isChecked = false
        skrill.isChecked = true
        llBankDetail.visibility = View.GONE
        llPayPalDetail.visibility = View.GONE
        llSkrillDetail.visibility = View.VISIBLE
        withdrawalMethodId = "3"
        if (preferenceHelper.them) {
            Glide.with(this).load(R.drawable.radio_un_check).into(imgBank)
            Glide.with(this).load(R.drawable.radio_un_check).into(imgPayPal)
            Glide.with(this).load(R.drawable.radio_check).into(imgSkrill)
        } else {
            Glide.with(this).load(R.drawable.radio_check).into(imgBank)
            Glide.with(this).load(R.drawable.radio_check).into(imgPayPal)
            Glide.with(this).load(R.drawable.radio_light).into(imgSkrill)
        }
    }

    /**
     * Must run right after setContentView and before any lateinit view field is read. Reading one
     * of those fields earlier throws UninitializedPropertyAccessException.
     */
    private fun init() {
        toolbar = findViewById(R.id.toolbar_back)
        toolbarBack = findViewById(R.id.btn_back)
        toolBarText = findViewById(R.id.text_toolbar)
        bank = findViewById(R.id.radio_bank)
        payPal = findViewById(R.id.radio_paypal)
        skrill = findViewById(R.id.radio_skrill)
        amount = findViewById(R.id.edit_amount)
        accountNo = findViewById(R.id.text_account_no)
        submit = findViewById(R.id.btn_withdrawal_submit)
        payPalId = findViewById(R.id.text_pay_pal)
        skrillId = findViewById(R.id.text_skrill)
        llBankDetail = findViewById(R.id.ll_bank_detail)
        llPayPalDetail = findViewById(R.id.ll_pay_pal_detail)
        llSkrillDetail = findViewById(R.id.ll_skrill_detail)
        imgBank = findViewById(R.id.img_bank)
        imgPayPal = findViewById(R.id.img_pay_pal)
        imgSkrill = findViewById(R.id.img_skrill)

    }

    /**
     * The amount goes into the body as raw text, so an empty field sends an empty string. Because
     * the referral code passes through a string template, a null value is sent as the text "null".
     */
    private fun getWithdraw() {
        val jsonBody = JSONObject()
        jsonBody.put("Amount", amount.text.toString())
        jsonBody.put("WithdrawalMethodId", withdrawalMethodId)
        jsonBody.put("ReferralCode", "${preferenceHelper.referralCode}")
        RequestHelper(this).getPostResponse(ApiConstants.API_URL.WITHDRAWAL_REQUEST, jsonBody, object : VolleyCallback {
            override fun onSuccessResponse(result: String?) {
                try {
                    val jsonObject = JSONObject(result!!)
                    val status = jsonObject.getInt("status")
                    val message = jsonObject.getString("message")

                    when (status) {
                        // Unauthorised and blocked responses both show the server message and then
                        // hand the activity to BlockUser.
                        ApiConstants.CODE.UN_AUTHORIZE, ApiConstants.CODE.BLOCK -> {
                            ToastMessage().makeToast(this@WithdrawalActivity, message)
                            BlockUser().blockUserHandler(this@WithdrawalActivity)
                        }
                        // Every status shows the server's message, and only the two codes above
                        // add further handling.
                        ApiConstants.CODE.SUCCESS -> {
                            ToastMessage().makeToast(this@WithdrawalActivity, message)
                        }
                        else -> {
                            ToastMessage().makeToast(this@WithdrawalActivity, message)
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed body, or one without the status or message keys, only prints a
                    // stack trace, so the user sees no feedback.
                    e.printStackTrace()
                }
            }

            override fun onErrorResponse(result: String?) {
                // The error text is shown as a toast as it is, and a null result is shown as
                // "null".
                ToastMessage().makeToast(this@WithdrawalActivity, result.toString())
            }

        })

    }
}
