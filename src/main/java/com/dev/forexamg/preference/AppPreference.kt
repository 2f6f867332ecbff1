/*
 * Keeps the app's login state, user profile, subscription, payout and link settings in one private
 * SharedPreferences file, and exposes each setting as a typed getter and setter pair from
 * IPreferenceHelper. Every setter passes the open preferences object, a key constant from the
 * companion object and the value to set. Every getter reads that same key back with a fixed
 * fallback: an empty string for text, -1 for integers and false for flags. All pairs share the one
 * file, so keys must stay distinct and each key must keep one value type. clearPrefs wipes every
 * entry at once, so afterwards every getter returns its fallback.
 */
package com.dev.forexamg.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * Any number of instances can exist. Within one process the platform returns the same
 * SharedPreferences object for the same file name, so a value written through one instance is
 * visible to getters on another.
 */
class AppPreference(context: Context) : IPreferenceHelper {

    /**
     * The file name the whole store lives under; changing it points every getter at a new, empty
     * file, so saved login and profile values would read back as fallbacks.
     */
    private val PREFS_NAME = "SharedPreferenceFFI"
    /**
     * MODE_PRIVATE limits the file to this app's user ID; it is opened once at construction and
     * reused by every accessor.
     */
    private var preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Writes go through the shared set helper with this instance's preferences; the matching
     * getter returns false until a value is stored.
     */
    override fun setLogin(isLogin: Boolean) {
        set(preferences, LOGIN_STATE, isLogin)
    }

    /**
     * Returns false both after setLogin(false) and when nothing was ever written, including right
     * after clearPrefs.
     */
    override fun getLogin(): Boolean = preferences.getBoolean(LOGIN_STATE, false)

    override fun setUserId(userId: String) {
        set(preferences, USER_ID, userId)
    }

    /**
     * Asking for a null default and mapping it with ?: to "" gives callers a non-null String, so a
     * missing key and a stored empty value both read back as "". Every String getter below follows
     * the same pattern.
     */
    override fun getUserId(): String = preferences.getString(USER_ID, null) ?: ""


    override fun setUserToken(userToken: String) {
        set(preferences, USER_TOKEN, userToken)
    }

    override fun getUserToken(): String = preferences.getString(USER_TOKEN, null) ?: ""

    /**
     * The parameter is named isSocial but is stored under IS_ACTIVE, so getActive is what reads it
     * back.
     */
    override fun setActive(isSocial: Int) {
        set(preferences, IS_ACTIVE, isSocial)
    }

    /**
     * The -1 fallback separates "never stored" from any value a caller writes, such as 0; on a
     * fresh install or after clearPrefs this returns -1.
     */
    override fun getActive(): Int = preferences.getInt(IS_ACTIVE, -1)

    override fun setExpire(isExpire: String) {
        set(preferences, IS_EXPIRE, isExpire)
    }

    /**
     * IS_EXPIRE holds a String, not a flag; SharedPreferences checks the stored type, so reading
     * this key with getBoolean would throw ClassCastException.
     */
    override fun getExpire(): String = preferences.getString(IS_EXPIRE, null) ?: ""

    override fun setLastPlanId(lastPlanId: String) {
        set(preferences, LAST_PLAN_ID, lastPlanId)
    }

    override fun getLastPlanId(): String = preferences.getString(LAST_PLAN_ID, null) ?: ""

    override fun setDeviceId(DeviceId: String) {
        set(preferences, DEVICE_ID, DeviceId)
    }

    override fun getDeviceId(): String = preferences.getString(DEVICE_ID, null) ?: ""

    override fun setDeviceToken(DeviceToken: String) {
        set(preferences, DEVICE_TOKEN, DeviceToken)
    }

    override fun getDeviceToken(): String = preferences.getString(DEVICE_TOKEN, null) ?: ""

    override fun setDeviceName(DeviceName: String) {
        set(preferences, DEVICE_NAME, DeviceName)
    }

    override fun getDeviceName(): String = preferences.getString(DEVICE_NAME, null) ?: ""

    override fun setOsVersion(OsVersion: String) {
        set(preferences, OS_VERSION, OsVersion)
    }

    override fun getOsVersion(): String = preferences.getString(OS_VERSION, null) ?: ""

    override fun setFirstName(firstName: String) {
        set(preferences, FIRST_NAME, firstName)
    }

    override fun getFirstName(): String = preferences.getString(FIRST_NAME, null) ?: ""

    override fun setLastName(lastName: String) {
        set(preferences, LAST_NAME, lastName)
    }

    override fun getLastName(): String = preferences.getString(LAST_NAME, null) ?: ""

    override fun setEmail(email: String) {
        set(preferences, EMAIL, email)
    }

    override fun getEmail(): String = preferences.getString(EMAIL, null) ?: ""

    override fun setCountryName(countryName: String) {
        set(preferences, COUNTRY_NAME, countryName)
    }

    override fun getCountryName(): String = preferences.getString(COUNTRY_NAME, null) ?: ""

    override fun setCountryId(countryId: String) {
        set(preferences, COUNTRY_ID, countryId)
    }

    override fun getCountryId(): String = preferences.getString(COUNTRY_ID, null) ?: ""

    override fun setProfilePicUrl(url: String) {
        set(preferences, PROFILE_URL, url)
    }

    override fun getProfilePicUrl(): String = preferences.getString(PROFILE_URL, null) ?: ""

    override fun setReferralCode(referralCode: String) {
        set(preferences, REFERRAL_CODE, referralCode)
    }

    override fun getReferralCode(): String = preferences.getString(REFERRAL_CODE, null) ?: ""

    override fun setReferralId(referralId: String) {
        set(preferences, REFERRAL_ID, referralId)
    }

    override fun getReferralId(): String = preferences.getString(REFERRAL_ID, null) ?: ""

    override fun setSubTitle(title: String) {
        set(preferences, SUB_TITLE, title)
    }

    override fun getSubTitle(): String = preferences.getString(SUB_TITLE, null) ?: ""

    override fun setSubPrice(price: String) {
        set(preferences, SUB_PRICE, price)
    }

    override fun getSubPrice(): String = preferences.getString(SUB_PRICE, null) ?: ""

    override fun setSubDuration(duration: String) {
        set(preferences, SUB_DURATION, duration)
    }

    override fun getSubDuration(): String = preferences.getString(SUB_DURATION, null) ?: ""

    override fun setSubService(service: String) {
        set(preferences, SUB_SERVICE, service)
    }

    override fun getSubService(): String = preferences.getString(SUB_SERVICE, null) ?: ""

    override fun setSubLabel(label: String) {
        set(preferences, SUB_LABEL, label)
    }

    override fun getSubLabel(): String = preferences.getString(SUB_LABEL, null) ?: ""

    override fun setSubDescription(description: String) {
        set(preferences, SUB_DESCRIPTION, description)
    }

    override fun getSubDescription(): String = preferences.getString(SUB_DESCRIPTION, null) ?: ""

    override fun setSubPlanStartDate(planStartDate: String) {
        set(preferences, SUB_PLAN_START_DATE, planStartDate)
    }

    override fun getSubPlanStartDate(): String = preferences.getString(SUB_PLAN_START_DATE, null) ?: ""

    override fun setSubPlanEndDate(planEndDate: String) {
        set(preferences, SUB_PLAN_END_DATE, planEndDate)
    }

    override fun getSubPlanEndDate(): String = preferences.getString(SUB_PLAN_END_DATE, null) ?: ""

    override fun setSubPlanPaymentType(paymentType: String) {
        set(preferences, PAYMENT_TYPE, paymentType)
    }

    override fun getSubPlanPaymentType(): String = preferences.getString(PAYMENT_TYPE, null) ?: ""

    override fun setSubBankName(bankName: String) {
        set(preferences, BANK_NAME, bankName)
    }

    override fun getSubBankName(): String = preferences.getString(BANK_NAME, null) ?: ""

    override fun setSubBankAccountNo(bankAccountNo: String) {
        set(preferences, BANK_ACCOUNT_NO, bankAccountNo)
    }

    override fun getSubBankAccountNo(): String = preferences.getString(BANK_ACCOUNT_NO, null) ?: ""

    override fun setSubBankSwiftCode(bankSwiftCode: String) {
        set(preferences, BANK_SWIFT_CODE, bankSwiftCode)
    }

    override fun getSubBankSwiftCode(): String = preferences.getString(BANK_SWIFT_CODE, null) ?: ""

    override fun setSubPaypalEmailAddress(paypalEmailAddress: String) {
        set(preferences, PAYPAL_ID, paypalEmailAddress)
    }

    override fun getSubPaypalEmailAddress(): String = preferences.getString(PAYPAL_ID, null) ?: ""

    override fun setSubSkrillEmailAddress(skrillEmailAddress: String) {
        set(preferences, SKRILL_ID, skrillEmailAddress)
    }

    override fun getSubSkrillEmailAddress(): String = preferences.getString(SKRILL_ID, null) ?: ""

    override fun setSubBitCoinEmailAddress(bitCoinEmailAddress: String) {
        set(preferences, BITCOIN_ID, bitCoinEmailAddress)
    }

    override fun getSubBitCoinEmailAddress(): String = preferences.getString(BITCOIN_ID, null) ?: ""

    override fun setReferralPercentage(referralPercentage: String) {
        set(preferences, REFERRAL_PERCENTAGE, referralPercentage)
    }

    override fun getReferralPercentage(): String = preferences.getString(REFERRAL_PERCENTAGE, null) ?: ""

    /**
     * Stored as an Int, so getPersonalBalance must keep using getInt; writing a String under
     * PERSONAL_BALANCE would make that getInt throw ClassCastException.
     */
    override fun setPersonalBalance(personalBalance: Int) {
        set(preferences, PERSONAL_BALANCE, personalBalance)
    }

    /**
     * After setPersonalBalance(250) this returns 250; with nothing stored it returns -1, so a
     * stored balance of -1 cannot be told apart from no balance.
     */
    override fun getPersonalBalance(): Int = preferences.getInt(PERSONAL_BALANCE, -1)

    /**
     * Theme flag under IS_DARK; getThem returns false until a value is written.
     */
    override fun setThem(isDark: Boolean) {
        set(preferences, IS_DARK, isDark)
    }

    override fun getThem(): Boolean = preferences.getBoolean(IS_DARK, false)

    /**
     * Removes every key in this file, including login state, tokens and the theme flag, not only
     * the user profile fields.
     */
    override fun clearPrefs() {
        // apply updates the in-memory map at once and writes to disk in the background, so getters
        // called right after already see the cleared values.
        preferences.edit().clear().apply()
    }

    override fun setHowItWorkUrl(howItWorkUrl: String) {
        set(preferences, HOW_IT_WORK_URL, howItWorkUrl)
    }

    /**
     * The block-bodied getters below use the same null-to-"" mapping as the expression-bodied ones
     * above.
     */
    override fun getHowItWorkUrl(): String {
        return preferences.getString(HOW_IT_WORK_URL, null) ?: ""
    }

    override fun setAppPrivacyPolicyUrl(url: String) {
        set(preferences, APP_PRIVACY_POLICY_URL, url)
    }

    override fun getAppPrivacyPolicyUrl(): String {
        return preferences.getString(APP_PRIVACY_POLICY_URL, null) ?: ""
    }

    override fun setSubscriptionPrivacyPolicyURL(url: String) {
        set(preferences, SUBSCRIPTION_POLICY_URL, url)
    }

    override fun getSubscriptionPrivacyPolicyURL(): String {
        return preferences.getString(SUBSCRIPTION_POLICY_URL, null) ?: ""
    }

    override fun setReferYourFriendsURL(url: String) {
        set(preferences, REFER_YOUR_FRIEND_URL, url)
    }

    override fun getReferYourFriendsURL(): String {
        return preferences.getString(REFER_YOUR_FRIEND_URL, null) ?: ""
    }

    override fun setContactUsURL(url: String) {
        set(preferences, CONTACT_URL, url)
    }

    override fun getContactUsURL(): String {
        return preferences.getString(CONTACT_URL, null) ?: ""
    }

    override fun setWelcomePopupUrl(url: String) {
        set(preferences, WELCOME_POP_UP_URL, url)
    }

    override fun getWelcomePopupUrl(): String {
        return preferences.getString(WELCOME_POP_UP_URL, null) ?: ""
    }

    /**
     * The welcome-popup flag is kept as a String, so its getter returns "" rather than false when
     * unset.
     */
    override fun setIsWelcomePopup(isWelcomePopup: String) {
        set(preferences, IS_WELCOME_POP_UP, isWelcomePopup)
    }

    override fun getIsWelcomePopup(): String {
        return preferences.getString(IS_WELCOME_POP_UP, null) ?: ""
    }

    /**
     * IS_RENEW and IS_UPGRADE hold Int values with a -1 fallback, like IS_ACTIVE.
     */
    override fun setIsRenew(isRenew: Int) {
        set(preferences, IS_RENEW, isRenew)
    }

    override fun getIsRenew(): Int {
        return preferences.getInt(IS_RENEW, -1)
    }

    override fun setIsUpgrade(isUpgrade: Int) {
        set(preferences, IS_UPGRADE, isUpgrade)
    }

    override fun getIsUpgrade(): Int {
        return preferences.getInt(IS_UPGRADE, -1)
    }

    override fun setEconomicCalednderUrl(url: String) {
        set(preferences, ECONOMIC_CALENDER, url)
    }

    override fun getEconomicCalednderUrl(): String {
        return preferences.getString(ECONOMIC_CALENDER, null) ?: ""
    }
    override fun setTradingChartUrl(url: String) {
        set(preferences, TRADING_VIEW, url)
    }

    override fun getTradingChartUrl(): String {
        return preferences.getString(TRADING_VIEW, null) ?: ""
    }

    /**
     * This setter and getLastFagment share the LSAT_FRAGMENT key, and the position is kept as a
     * String.
     */
    override fun setLastFragment(position: String) {
        set(preferences, LSAT_FRAGMENT, position)
    }

    override fun getLastFagment(): String {
        return preferences.getString(LSAT_FRAGMENT, null) ?: ""
     }

    /**
     * The upgrade plan's title and price use keys separate from SUB_TITLE and SUB_PRICE, so
     * storing an upgrade plan leaves the current plan's values intact.
     */
    override fun setSubUpgradePlanTitle(title: String) {
        set(preferences, UpgradePlanTitle, title)
    }

    override fun getSubUpgradePlanTitle(): String {
        return preferences.getString(UpgradePlanTitle, null) ?: ""
    }

    override fun setSubUpgradePlanPrice(price: String) {
        set(preferences, UpgradePlanPrice, price)
    }

    override fun getSubUpgradePlanPrice(): String {
        return preferences.getString(UpgradePlanPrice, null) ?: ""
    }

    /**
     * The argument is stored under the phone number key.
     */
    override fun setPhoneNumber(phoneNumber: String) {
        set(preferences, PONE_NUMBER, phoneNumber)
    }

    /**
     * The country code has its own key, separate from COUNTRY_ID and COUNTRY_NAME, so setting one
     * leaves the others unchanged.
     */
    override fun getCountryCode(): String = preferences.getString(COUNTRY_CODE, null) ?: ""

    override fun setCountryCode(countryCode: String) {
        set(preferences, COUNTRY_CODE, countryCode)
    }

    /**
     * Reads the PONE_NUMBER key that setPhoneNumber writes, or "" when unset.
     */
    override fun getPhoneNumber(): String {
        return preferences.getString(PONE_NUMBER, null) ?: ""
    }

    /**
     * These are the key strings shared by all accessors, and each string is distinct. If two
     * constants held the same string, their setters would overwrite each other and a getter could
     * meet a value of the wrong type. The strings are what sits on disk, so renaming a constant is
     * harmless, but editing its string leaves data saved under the old text unreadable.
     */
    companion object {
        /**
         * Keys mix snake case and camel case; matching is exact and case-sensitive.
         */
        const val IS_EXPIRE = "isExpire"
        const val LOGIN_STATE = "login_state"
        const val IS_ACTIVE = "is_active"

        //Register Response
        const val USER_ID = "user_id"
        const val USER_TOKEN = "user_token"
        const val LAST_PLAN_ID = "lastPlanId"
        const val DEVICE_ID = "device_id"
        const val DEVICE_NAME = "device_name"
        const val DEVICE_TOKEN = "device_token"
        const val OS_VERSION = "os_version"
        const val EMAIL = "email"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val COUNTRY_NAME = "country_name"
        const val COUNTRY_ID = "country_id"
        const val PROFILE_URL = "profile_url"
        const val REFERRAL_CODE = "referral_code"
        const val REFERRAL_ID = "referral_id"

        //Subscription details
        const val SUB_TITLE = "Title"
        const val SUB_PRICE = "Price"
        const val SUB_DURATION = "Duration"
        const val SUB_SERVICE = "Service"
        const val SUB_LABEL = "Label"
        const val SUB_DESCRIPTION = "Description"
        /**
         * Plan start and end dates are stored as plain text and never parsed, so they keep
         * whatever format the caller passes.
         */
        const val SUB_PLAN_START_DATE = "PlanStartDate"
        const val SUB_PLAN_END_DATE = "PlanEndDate"

        //Bank Details
        const val PAYMENT_TYPE = "PAYMENT_TYPE"
        const val BANK_NAME = "BankName"
        const val BANK_ACCOUNT_NO = "BankAccountNo"
        const val BANK_SWIFT_CODE = "BankSwiftCode"
        /**
         * PAYPAL_ID, SKRILL_ID and BITCOIN_ID each store a String under a key ending in
         * EmailAddress.
         */
        const val PAYPAL_ID = "PaypalEmailAddress"
        const val SKRILL_ID = "SkrillEmailAddress"
        const val BITCOIN_ID = "BitcoinEmailAddress"
        const val REFERRAL_PERCENTAGE = "referralPercentage"
        /**
         * PERSONAL_BALANCE holds an Int, while REFERRAL_PERCENTAGE above holds a String.
         */
        const val PERSONAL_BALANCE = "personalBalance"
        const val IS_DARK = "isDark"

        const val HOW_IT_WORK_URL = "howItWorkUrl"
        /**
         * Getters match this exact string, so editing it would leave URLs saved under the current
         * text unreadable.
         */
        const val APP_PRIVACY_POLICY_URL = "AppPrivarcyPolicyURL"
        const val SUBSCRIPTION_POLICY_URL = "SubscriptionPrivacyPolicyURL"
        const val REFER_YOUR_FRIEND_URL = "ReferYourFriendsURL"
        const val CONTACT_URL = "ContactUsURL"
        const val WELCOME_POP_UP_URL = "WelcomePopUpUrl"
        const val IS_WELCOME_POP_UP = "IsWelcomePopup"
        const val IS_RENEW = "IsRenew"
        /**
         * IS_UPGRADE and IS_RENEW are read with getInt, so only Int values may be written under
         * them.
         */
        const val IS_UPGRADE = "IS_UPGRADE"
        const val ECONOMIC_CALENDER = "EconomicCalendar"
        const val TRADING_VIEW = "TradingView"
        const val LSAT_FRAGMENT = "LastFragment"

        // Upgrade Subscription Details
        const val UpgradePlanTitle = "UpgradePlanTitle"
        const val UpgradePlanPrice = "UpgradePlanPrice"

        // phone number
        const val PONE_NUMBER = "phoneNumber"
        /**
         * A new setting needs its own unique string here, plus a setter and getter pair in the
         * class above.
         */
        const val COUNTRY_CODE = "country_code"
    }
}
