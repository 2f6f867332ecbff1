/*
 * Lets a user view, check and save payout details: bank name, account number, swift or branch
 * code, a PayPal email and the etSkill email. onCreateView binds the views, fills the fields from
 * stored preferences, colours the floating hints by theme and country, and wires the two buttons.
 * The update button picks a validator by the stored country name. When the input passes and a
 * network is available, getUpdateDetail posts the fields and copies the server's reply back into
 * the same preferences. The withdraw button opens WithdrawalActivity only once preferences hold a
 * payout method, and every method reads one preference helper kept in the companion object.
 */
package com.dev.forexamg.frgment

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.activity.WithdrawalActivity
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

/**
 * Hosts the withdrawal details form inside MainActivity; many methods cast the host or context to
 * MainActivity with as, so attaching this fragment to any other activity makes those casts throw
 * ClassCastException.
 */
class WithdrawalFragment : Fragment() {

    /**
     * Input fields: setData fills them from preferences, the validators read their text, and
     * getUpdateDetail sends it. etSkill is bound to the skrill email view, loaded from the
     * bit-coin email preference and sent under the BitcoinEmailAddress key.
     */
    private lateinit var etBankName: EditText
    private lateinit var etSwiftCode: EditText
    private lateinit var etSkill: EditText
    private lateinit var etPayPal: EditText
    private lateinit var etAccountNumber: EditText

    /**
     * Layouts wrapping the inputs; the floating methods change only their hint colours, and
     * outside South Africa the three bank layouts are made non-clickable.
     */
    private lateinit var tlBankName: TextInputLayout
    private lateinit var tlSwiftCode: TextInputLayout
    private lateinit var tlSkill: TextInputLayout
    private lateinit var tlPayPal: TextInputLayout
    private lateinit var tlAccountNumber: TextInputLayout

    /**
     * btnUpdate validates and saves the form; btnWithdraw opens the withdrawal screen.
     */
    private lateinit var btnUpdate: Button
    private lateinit var btnWithdraw: Button
    /**
     * Progress overlay shown by getUpdateDetail while its request runs and hidden again by its
     * callbacks; it is the only view field not marked private.
     */
    lateinit var llLoader: LinearLayout

    companion object {
        /**
         * Held in the companion object, so every instance of this fragment shares one helper; each
         * onCreate replaces it with a new AppPreference built on the application context rather
         * than the activity.
         */
        private lateinit var preferenceHelper: IPreferenceHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onCreateView, because onCreateView and all its helpers read preferences
        // through this field; reading it before any onCreate has run would throw
        // UninitializedPropertyAccessException.
        preferenceHelper = AppPreference(requireActivity().applicationContext)
    }

    /**
     * Builds the form in a fixed order: bind views, attach theme focus listeners, fill fields from
     * preferences, wire buttons, lock bank fields by country, then colour the hints. floatingStart
     * and floatingStartLight come last because they choose colours from the field text that
     * setData has just filled.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, as onCreateView expects; the fragment
        // manager attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_withdrawal_equest, container, false)
        // Must run first; every later step touches lateinit view fields that stay unset until init
        // assigns them.
        init(view)
        // getThem chooses the listener set: true installs floatingEffect, which marks empty fields
        // with an orange resting hint, while false installs floatingEffectLight, where every hint
        // stays white.
        if (preferenceHelper.getThem()) {
            floatingEffect()
        } else {
            floatingEffectLight()
        }
        // Fills the inputs from the last saved details, so the form shows what the most recent
        // successful getUpdateDetail reply stored.
        setData()
        btnWithdraw.setOnClickListener {
            // Checks the stored preferences, not the typed text, so edits not yet saved through
            // btnUpdate do not count. Only the account number, PayPal and bit-coin email are
            // checked; a stored bank name or swift code alone is not enough. For example, a saved
            // PayPal email and nothing else opens the screen, while all three empty shows the
            // empty method toast.
            if (preferenceHelper.getSubBankAccountNo() != "" || preferenceHelper.getSubPaypalEmailAddress() != "" || preferenceHelper.getSubBitCoinEmailAddress() != "")
                startActivity(Intent(activity as MainActivity, WithdrawalActivity::class.java))
            else ToastMessage().makeToast(
                requireActivity(),
                getString(R.string.empty_method_detail)
            )
        }

        btnUpdate.setOnClickListener {

            // The country string must match exactly; any other value, including an empty one,
            // takes the validator that ignores the bank fields. Validation runs before the network
            // check, so its toast can appear offline and be followed by the no-internet toast.
            var isValid =
            if (preferenceHelper.getCountryName() == "South Africa") validWithBank() else validWithOutBank()
            // Nothing is sent while offline; when online, the request goes out only if the chosen
            // validator returned true.
            if (CheckInternet().isNetworkAvailable(context as MainActivity)) {
                if (isValid) getUpdateDetail()
            } else {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
            }

        }
        // Outside South Africa the bank inputs cannot take focus, so the user cannot type in them,
        // and their layouts ignore clicks. The stored values still show because setData ran first,
        // and getUpdateDetail still sends whatever text these fields hold.
        if (preferenceHelper.getCountryName() != "South Africa") {
            etBankName.isFocusable = false
            etAccountNumber.isFocusable = false
            etSwiftCode.isFocusable = false
            tlBankName.isClickable = false
            tlAccountNumber.isClickable = false
            tlSwiftCode.isClickable = false
        } else {
            // In South Africa the focusable setting is left untouched and the bank inputs are only
            // marked clickable.
            etBankName.isClickable = true
            etAccountNumber.isClickable = true
            etSwiftCode.isClickable = true

        }

        // Sets the starting hint colours once, from the filled text; after this the focus
        // listeners installed above change them.
        if (preferenceHelper.getThem()) {
            floatingStart()
        } else {
            floatingStartLight()
        }
        return view
    }

    /**
     * Starting hint colours for the light theme. Every branch, for every field, country and empty
     * or filled state, sets white, so all five inputs start with the same hint colour.
     */
    private fun floatingStartLight() {
        if (etBankName.text.isEmpty()) {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlBankName.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlBankName.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            }
        } else {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlBankName.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlBankName.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            }
        }

        if (etAccountNumber.text.isEmpty()) {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlAccountNumber.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlAccountNumber.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            }
        } else {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlAccountNumber.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlAccountNumber.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            }
        }

        if (etSwiftCode.text.isEmpty()) {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlSwiftCode.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlSwiftCode.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            }
        } else {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlSwiftCode.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlSwiftCode.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            }
        }

        // PayPal and etSkill have no country branch, unlike the three bank fields above.
        if (etPayPal.text.isEmpty()) {
            tlPayPal.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity as MainActivity, R.color.white
                    )
                )
            )
        } else {
            tlPayPal.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity as MainActivity, R.color.white
                    )
                )
            )
        }

        if (etSkill.text.isEmpty()) {
            tlSkill.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity as MainActivity, R.color.white
                    )
                )
            )
        } else {
            tlSkill.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity as MainActivity, R.color.white
                    )
                )
            )
        }
    }

    /**
     * Starting hint colours for the dark theme, picked per field from whether it has text and, for
     * bank fields, the country. For the bank name in South Africa, empty gives orange and filled
     * gives white; outside South Africa it is the reverse, empty white and filled orange.
     */
    private fun floatingStart() {
        if (etBankName.text.isEmpty()) {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlBankName.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.orange
                        )
                    )
                )
            } else {
                tlBankName.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            }
        } else {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlBankName.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlBankName.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.orange
                        )
                    )
                )
            }
        }

        // Account number and swift code share one table: in South Africa orange when empty and
        // white when filled; elsewhere black_200 whether empty or not.
        if (etAccountNumber.text.isEmpty()) {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlAccountNumber.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.orange
                        )
                    )
                )
            } else {
                tlAccountNumber.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.black_200
                        )
                    )
                )
            }
        } else {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlAccountNumber.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlAccountNumber.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.black_200
                        )
                    )
                )
            }
        }

        if (etSwiftCode.text.isEmpty()) {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlSwiftCode.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.orange
                        )
                    )
                )
            } else {
                tlSwiftCode.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.black_200
                        )
                    )
                )
            }
        } else {
            if (preferenceHelper.getCountryName() == "South Africa") {
                tlSwiftCode.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.white
                        )
                    )
                )
            } else {
                tlSwiftCode.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity as MainActivity, R.color.black_200
                        )
                    )
                )
            }
        }

        // PayPal and etSkill ignore the country: orange when empty, white when filled.
        if (etPayPal.text.isEmpty()) {
            tlPayPal.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity as MainActivity, R.color.orange
                    )
                )
            )
        } else {
            tlPayPal.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity as MainActivity, R.color.white
                    )
                )
            )
        }

        if (etSkill.text.isEmpty()) {
            tlSkill.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity as MainActivity, R.color.orange
                    )
                )
            )
        } else {
            tlSkill.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity as MainActivity, R.color.white
                    )
                )
            )
        }
    }

    /**
     * Light-theme focus listeners, one per input. Each setOnFocusChangeListener call replaces any
     * earlier focus listener on that input, so only one theme's listeners are active at a time.
     */
    private fun floatingEffectLight() {
        etBankName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etBankName.text.isEmpty()) {
                    // On focus an empty field's collapsed hint is set to white; on losing focus
                    // both empty and filled fields reset the default hint to white, so this theme
                    // never shows orange.
                    tlBankName.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etBankName.text.isEmpty()) {
                    tlBankName.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                } else {
                    tlBankName.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }

        etAccountNumber.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etAccountNumber.text.isEmpty()) {
                    tlAccountNumber.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etAccountNumber.text.isEmpty()) {
                    tlAccountNumber.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                } else {
                    tlAccountNumber.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }

        etSwiftCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etSwiftCode.text.isEmpty()) {
                    tlSwiftCode.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etSwiftCode.text.isEmpty()) {
                    tlSwiftCode.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                } else {
                    tlSwiftCode.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }

        etPayPal.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etPayPal.text.isEmpty()) {
                    tlPayPal.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etPayPal.text.isEmpty()) {
                    tlPayPal.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                } else {
                    tlPayPal.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }

        etSkill.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etSkill.text.isEmpty()) {
                    tlSkill.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etSkill.text.isEmpty()) {
                    tlSkill.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                } else {
                    tlSkill.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Dark-theme focus listeners, one per input. On gaining focus with an empty field the focused
     * hint colour becomes white; a filled field is left as it is. On losing focus the resting hint
     * becomes orange if the field is empty and white if it holds text, so an empty field is marked
     * again once the user moves on.
     */
    private fun floatingEffect() {
        etBankName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etBankName.text.isEmpty()) {
                    // setHintTextColor sets the colour of the collapsed hint shown while the field
                    // has focus, while setDefaultHintTextColor below sets the colour used when it
                    // does not.
                    tlBankName.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                // Example: the user leaves an empty bank name field, so its resting hint turns
                // orange; after typing a name and leaving again, it turns white.
                if (etBankName.text.isEmpty()) {
                    tlBankName.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.orange
                            )
                        )
                    )
                } else {
                    tlBankName.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }

        // The account number, swift code, PayPal and etSkill listeners repeat the bank name logic
        // with their own field and layout.
        etAccountNumber.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etAccountNumber.text.isEmpty()) {
                    tlAccountNumber.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etAccountNumber.text.isEmpty()) {
                    tlAccountNumber.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.orange
                            )
                        )
                    )
                } else {
                    tlAccountNumber.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }

        etSwiftCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etSwiftCode.text.isEmpty()) {
                    tlSwiftCode.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etSwiftCode.text.isEmpty()) {
                    tlSwiftCode.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.orange
                            )
                        )
                    )
                } else {
                    tlSwiftCode.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }

        etPayPal.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etPayPal.text.isEmpty()) {
                    tlPayPal.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etPayPal.text.isEmpty()) {
                    tlPayPal.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.orange
                            )
                        )
                    )
                } else {
                    tlPayPal.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }

        etSkill.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (etSkill.text.isEmpty()) {
                    tlSkill.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            } else {
                if (etSkill.text.isEmpty()) {
                    tlSkill.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.orange
                            )
                        )
                    )
                } else {
                    tlSkill.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity as MainActivity, R.color.white
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Copies the five stored payout values into the inputs. etSkill takes the bit-coin email
     * preference, the same one the reply in getUpdateDetail writes. Setting text does not move
     * focus, so the focus listeners do not fire here; the hint colours come from floatingStart or
     * floatingStartLight afterwards.
     */
    private fun setData() {
        etBankName.setText(preferenceHelper.getSubBankName())
        etAccountNumber.setText(preferenceHelper.getSubBankAccountNo())
        etSwiftCode.setText(preferenceHelper.getSubBankSwiftCode())
        etPayPal.setText(preferenceHelper.getSubPaypalEmailAddress())
        etSkill.setText(preferenceHelper.getSubBitCoinEmailAddress())
    }

    /**
     * Binds every view field from the inflated layout; each tl and et pair shares an id suffix,
     * and etSkill and tlSkill bind to the skrill email views.
     */
    private fun init(view: View) {
        tlBankName = view.findViewById(R.id.tl_bank_name)
        etBankName = view.findViewById(R.id.edit_bank_name)

        tlAccountNumber = view.findViewById(R.id.tl_account_number)
        etAccountNumber = view.findViewById(R.id.edit_account_number)

        tlSwiftCode = view.findViewById(R.id.tl_swift_code)
        etSwiftCode = view.findViewById(R.id.edit_swift_code)

        tlPayPal = view.findViewById(R.id.tl_pay_pal_email)
        etPayPal = view.findViewById(R.id.edit_pay_pal_email)

        tlSkill = view.findViewById(R.id.tl_skrill_email)
        etSkill = view.findViewById(R.id.edit_skrill_email)

        btnUpdate = view.findViewById(R.id.btn_withdrawal_update)
        btnWithdraw = view.findViewById(R.id.btn_withdrawal)
        llLoader = view.findViewById(R.id.ll_loader)

    }

    // this method work only when user loggedIn from south africa
    fun validWithBank(): Boolean {
        // The when stops at the first failing check, shows its toast and falls through to return
        // false; only if all checks pass does the else branch return true. Order matters: a blank
        // account number gets the empty message, not the length message. Example: account number
        // 1234 fails the length check with 4 characters, while 12345 passes.
        when {

            etBankName.text.isEmpty() -> {
                ToastMessage().makeToast(
                    context as MainActivity, getString(R.string.emptyBankNameMessage)
                )
            }
            etAccountNumber.text.isEmpty() -> {
                ToastMessage().makeToast(
                    context as MainActivity, getString(R.string.emptyBankAccountNumberMessage)
                )
            }
            // Length counts characters, not digits; no character set is checked.
            etAccountNumber.text.length < 5 -> {
                ToastMessage().makeToast(context as MainActivity,getString(R.string.invalidBankAccountNumberMessage)
                    )
            }
            etSwiftCode.text.isEmpty() -> {
                ToastMessage().makeToast(context as MainActivity,getString(R.string.emptyBankSwiftCodeMessage)
                    )
            }
            // The same five-character minimum applies to the swift code, reported with the branch
            // code message.
            etSwiftCode.text.length < 5 -> {
                ToastMessage().makeToast(context as MainActivity,getString(R.string.invalidBankBranchCodeMessage)
                    )
            }
            etPayPal.text.isEmpty() -> {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.emptyPaypalEmail))
            }
            // Patterns.EMAIL_ADDRESS must match the whole text, so a value with no domain after
            // the at sign, or with spaces around it, fails.
            !android.util.Patterns.EMAIL_ADDRESS.matcher(etPayPal.text).matches() -> {
                ToastMessage().makeToast(context as MainActivity,getString(R.string.invalidPaypalEmailMessage)
                    )
            }
            // Here etSkill only has to be non-empty; unlike isValidSkrill, its email format is not
            // checked.
            etSkill.text.isEmpty() -> {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.emptySkrillEmail))
            }else -> return true
        }
        // Reached only after a failing branch has shown its toast.
        return false
    }

    /**
     * Validator used outside South Africa: the same PayPal and etSkill checks as the end of
     * validWithBank, with the bank fields ignored. Both PayPal and etSkill are still required, so
     * a user with only one of them cannot save.
     */
    private fun validWithOutBank(): Boolean {
        when {
            etPayPal.text.isEmpty() -> {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.emptyPaypalEmail))
            }
            !android.util.Patterns.EMAIL_ADDRESS.matcher(etPayPal.text).matches() -> {
                ToastMessage().makeToast(context as MainActivity,
                    getString(R.string.invalidPaypalEmailMessage))
            }
            etSkill.text.isEmpty() -> {
                ToastMessage().makeToast(context as MainActivity,
                    getString(R.string.emptySkrillEmail))
            }
            else -> return true
        }
        return false
    }

    /**
     * Validator that checks only the methods the user filled in. Any non-empty bank field sends
     * the whole form to validAll. With all bank fields empty, a PayPal-only or etSkill-only entry
     * is checked alone; when both are filled, isValidSkrill runs for its toast and the result is
     * that of isValidPayPal. All five empty shows a fixed English toast and returns false.
     */
    private fun isValid(): Boolean {
        var isValid = false
        if (etBankName.text.length > 0) {
            isValid = validAll()
        } else if (etAccountNumber.text.length > 0) {
            isValid = validAll()
        } else if (etSwiftCode.text.length > 0) {
            isValid = validAll()
        } else if (etPayPal.text.length > 0) {
            //if bank detail is not empty
            if (etBankName.text.length > 0) {
                isValid = validAll()    //check all
            } else if (etAccountNumber.text.length > 0) {
                isValid = validAll()    //check all
            } else if (etSwiftCode.text.length > 0) {
                isValid = validAll()    //check all
            } else if (etSkill.text.length > 0) {
                isValidSkrill()
                isValid = isValidPayPal()
            } else {
                isValid = isValidPayPal()   //only paypal details
            }
        } else if (etSkill.text.length > 0) {
            //if bank detail is not empty
            if (etBankName.text.length > 0) {
                isValid = validAll()    //check all
            } else if (etAccountNumber.text.length > 0) {
                isValid = validAll()    //check all
            } else if (etSwiftCode.text.length > 0) {
                isValid = validAll()    //check all
            } else if (etPayPal.text.length > 0) {
                isValidPayPal()
                isValid = isValidSkrill()
            } else {
                isValid = isValidSkrill()   //only skrill details
            }
        } else {
            Toast.makeText(
                activity as MainActivity, "Please Insert any one of this detail...", Toast.LENGTH_SHORT
            ).show()
        }
        return isValid
    }

    /**
     * Runs the bank check plus email checks chosen by which email fields hold text. Each branch
     * returns its last expression, so earlier checks only show toasts: with PayPal and etSkill
     * both filled the result is isValidSkrill's, and with PayPal alone it is isValidPayPal's. With
     * PayPal empty but etSkill filled, the PayPal check still runs and toasts its empty message,
     * while the result is isValidSkrill's. With both empty, only the bank result counts.
     */
    private fun validAll(): Boolean {
        return when {
            etPayPal.text.isNotEmpty() -> {  //paypal is not empty
                if (etSkill.text.isNotEmpty()) {
                    isValidBank()
                    isValidPayPal()
                    isValidSkrill()
                } else {   //otherwise check bank and paypal details
                    isValidBank()
                    isValidPayPal()
                }
            }
            etSkill.text.isNotEmpty() -> {  //skill is not empty
                if (etSkill.text.isNotEmpty()) {
                    isValidBank()
                    isValidPayPal()
                    isValidSkrill()
                } else {   //otherwise check bank and skrill details
                    isValidBank()
                    isValidSkrill()
                }
            }
            else -> isValidBank()  //otherwise ony bank details
        }
    }

    /**
     * The same five ordered bank checks as validWithBank, returning false after the first
     * failure's toast; the email fields are not read.
     */
    private fun isValidBank(): Boolean {
        when {
            etBankName.text.isEmpty() -> {
                ToastMessage().makeToast(
                    context as MainActivity, getString(R.string.emptyBankNameMessage)
                )
            }
            etAccountNumber.text.isEmpty() -> {
                ToastMessage().makeToast(
                    context as MainActivity, getString(R.string.emptyBankAccountNumberMessage)
                )
            }
            etAccountNumber.text.length < 5 -> {
                ToastMessage().makeToast(context as MainActivity,getString(R.string.invalidBankAccountNumberMessage)
                    )
            }
            etSwiftCode.text.isEmpty() -> {
                ToastMessage().makeToast(context as MainActivity,getString(R.string.emptyBankSwiftCodeMessage)
                    )
            }
            etSwiftCode.text.length < 5 -> {
                ToastMessage().makeToast(context as MainActivity,getString(R.string.invalidBankBranchCodeMessage)
                    )
            }
            else -> return true
        }
        return false
    }

    /**
     * Empty text gives the empty message; otherwise the text must fully match
     * Patterns.EMAIL_ADDRESS, or the invalid message is shown and false returned.
     */
    private fun isValidPayPal(): Boolean {
        when {
            etPayPal.text.isEmpty() -> {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.emptyPaypalEmail))
            }
            !android.util.Patterns.EMAIL_ADDRESS.matcher(etPayPal.text).matches() -> {
                ToastMessage().makeToast(context as MainActivity,getString(R.string.invalidPaypalEmailMessage)
                    )
            }
            else -> return true
        }
        return false
    }

    /**
     * Like isValidPayPal but for etSkill, with its own empty and invalid messages; of the checks
     * here, only this one tests etSkill's email format.
     */
    private fun isValidSkrill(): Boolean {
        when {
            etSkill.text.isEmpty() -> {
                ToastMessage().makeToast(context as MainActivity,
                    getString(R.string.emptySkrillEmail))
            }
            !android.util.Patterns.EMAIL_ADDRESS.matcher(etSkill.text).matches() -> {
                ToastMessage().makeToast(context as MainActivity,
                    getString(R.string.invalidSkrillEmailMessage))
            }
            else -> return true
        }
        return false
    }

    //    {
//        "BankName" : "string",
//        "BankAccountNo" : "string",
//        "BankSwiftCode" : "string",
//        "PaypalEmailAddress" : "string",
//        "SkrillEmailAddress" : "string",
//        "BitcoinEmailAddress" : "string",
//    }
    private fun getUpdateDetail() {
        // The loader is hidden in the status branches handled below and when the request fails.
        llLoader.visibility = View.VISIBLE
        // All five inputs are sent, including bank fields that could not be edited outside South
        // Africa. SkrillEmailAddress is sent as an empty string and the etSkill text goes under
        // BitcoinEmailAddress, the same value setData loads into that field.
        val requestBody: JSONObject = JSONObject().apply {
            put("BankName", etBankName.text.toString())
            put("BankAccountNo", etAccountNumber.text.toString())
            put("BankSwiftCode", etSwiftCode.text.toString())
            put("PaypalEmailAddress", etPayPal.text.toString())
            put("SkrillEmailAddress", "")
            put("BitcoinEmailAddress", etSkill.text.toString())
        }

        // Posts the body to the withdrawal method endpoint; the result comes back through the
        // callback object below, which hides the loader.
        RequestHelper(activity as MainActivity).getPostResponse(ApiConstants.API_URL.WITHDRAWAL_METHOD_DETAIL,
            requestBody,
            object : VolleyCallback {
                override fun onSuccessResponse(json: String?) {
                    try {
                        // status and message are required; if either is missing, getInt or
                        // getString throws JSONException, which the catch below handles.
                        val response = json?.let { JSONObject(it) }
                        val status = response!!.getInt("status")
                        val message = response.getString("message")
                        // Status 1 stores the reply, while -1 and 45 go to the block handler.
                        when (status) {
                            1 -> {
                                if (response.has("data")) {
                                    val data = response.getJSONObject("data")

                                    // Reparsing data's text gives a separate JSONObject with the
                                    // same content to read from.
                                    val obj = JSONObject(data.toString())
                                    if (obj.has("SubscriptionInfo")) {
                                        // Every key read with getString here is required: a
                                        // missing one throws JSONException, and the values stored
                                        // before it stay saved, since each is written to
                                        // preferences as soon as it is read.
                                        val subInfo = obj.getJSONObject("SubscriptionInfo")

                                        // Subscription details arrive in the same reply and are
                                        // stored even though this screen does not show them.
                                        val title = subInfo.getString("Title")
                                        preferenceHelper.setSubTitle(title)
                                        val price = subInfo.getString("Price")
                                        preferenceHelper.setSubPrice(price)
                                        val duration = subInfo.getString("Duration")
                                        preferenceHelper.setSubDuration(duration)
                                        val service = subInfo.getString("Service")
                                        preferenceHelper.setSubService(service)
                                        val label = subInfo.getString("Label")
                                        preferenceHelper.setSubLabel(label)
                                        val desc = subInfo.getString("Description")
                                        preferenceHelper.setSubDescription(desc)
                                        val planStartDate = subInfo.getString("PlanStartDate")
                                        preferenceHelper.setSubPlanStartDate(planStartDate)
                                        val planEndDate = subInfo.getString("PlanEndDate")
                                        preferenceHelper.setSubPlanEndDate(planEndDate)
                                        // PaymentType is optional; without it the payment type
                                        // preference is not written.
                                        if (subInfo.has("PaymentType")) {
                                            val itemType = subInfo.getString("PaymentType")
                                            preferenceHelper.setSubPlanPaymentType(itemType)
                                        }
                                    }

                                    // These writes feed setData the next time the view is created
                                    // and the stored-method check behind btnWithdraw, so a
                                    // successful save with a PayPal email lets the withdraw button
                                    // open its screen.
                                    if (obj.has("WithdrawalMethodsInfo")) {
                                        val methodsInfo = obj.getJSONObject("WithdrawalMethodsInfo")

                                        val bankName = methodsInfo.getString("BankName")
                                        preferenceHelper.setSubBankName(bankName)

                                        val bankAccountNo = methodsInfo.getString("BankAccountNo")
                                        preferenceHelper.setSubBankAccountNo(bankAccountNo)

                                        val bankSwiftCode = methodsInfo.getString("BankSwiftCode")
                                        preferenceHelper.setSubBankSwiftCode(bankSwiftCode)

                                        val paypalEmailAddress =
                                            methodsInfo.getString("PaypalEmailAddress")
                                        preferenceHelper.setSubPaypalEmailAddress(
                                            paypalEmailAddress
                                        )

                                        val skrillEmailAddress =
                                            methodsInfo.getString("SkrillEmailAddress")
                                        preferenceHelper.setSubSkrillEmailAddress(
                                            skrillEmailAddress
                                        )

                                        val bitCoinEmailAddress =
                                            methodsInfo.getString("BitcoinEmailAddress")
                                        preferenceHelper.setSubBitCoinEmailAddress(
                                            bitCoinEmailAddress
                                        )
                                    }

                                    // Hidden only after every stored value is written, then the
                                    // server's message is shown as a toast.
                                    llLoader.visibility = View.GONE
                                    if (status == 1)
                                        ToastMessage().makeToast(context as MainActivity, message)
                                }
                            }
                            -1, 45 -> {
                                // Statuses -1 and 45 show the server's message and pass the
                                // activity to BlockUser; requireActivity throws
                                // IllegalStateException if the fragment is no longer attached when
                                // the reply arrives.
                                llLoader.visibility = View.GONE
                                ToastMessage().makeToast(requireActivity(), message)
                                BlockUser().blockUserHandler(requireActivity())
                            }
                        }
                    } catch (e: JSONException) {
                        // A missing or mistyped field lands here: the trace is printed and the
                        // loader hidden, with no message shown to the user.
                        e.printStackTrace()
                        llLoader.visibility = View.GONE
                    }
                }

                // A failed request hides the loader and shows the error, unless the user has left
                // this screen.
                override fun onErrorResponse(message: String?) {
                    llLoader.visibility = View.GONE
                    if (isAdded) ToastMessage().makeToast(requireActivity(), message.toString())
                }

            })
    }

}
