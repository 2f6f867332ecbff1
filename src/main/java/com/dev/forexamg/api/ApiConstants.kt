/*
 * Collects the constants used to talk to the backend: endpoint URLs, request header names, body
 * field names and numeric result codes. The endpoint URLs are built once, when API_URL is first
 * accessed, from a base that a system property can override. Every other member is a compile-time
 * constant that the compiler inlines at its use sites. Callers pair these names with their own
 * values when they build requests.
 */
package com.dev.forexamg.api

class ApiConstants {

    /**
     * These are plain vals rather than const because they depend on a property read at runtime.
     * They are fixed once the object initialises, so setting the property afterwards changes
     * nothing.
     */
    object API_URL {
        /**
         * Every endpoint below is built from this base, so changing it moves all of them together;
         * the system property "forexamg.api.url" points it at another host.
         */
        private val BASE_URL = System.getProperty("forexamg.api.url", "https://service-host.example/API/api")
        private const val AUTH = "/auth"
        /**
         * The sign-in, sign-up, forgot-password and logout endpoints sit under the AUTH segment.
         * For example, SIGN_IN is the base followed by "/auth/login".
         */
        val SIGN_IN = "$BASE_URL$AUTH/login"
        val SIGN_UP = "$BASE_URL$AUTH/signup_v1"
        val FORGOT_PASSWORD = "$BASE_URL$AUTH/forgot-password"
        /**
         * Every endpoint from here on is appended directly to the base, with no AUTH segment.
         */
        val NOTIFICATION = "$BASE_URL/notification-list"
        val LOGOUT = "$BASE_URL$AUTH/logout"
        val COMMON_LIST = "$BASE_URL/common-details"
        val COUNTRY_LIST = "$BASE_URL/country-list"
        val USER_DETAIL = "$BASE_URL/user-details"
        val UPDATE_PROFILE = "$BASE_URL/update-profile"
        val SUBSCRIPTION_PLAN = "$BASE_URL/subscription-plan-list"
        val WITHDRAWAL_METHOD_DETAIL = "$BASE_URL/withdrawal-methods"
        val WITHDRAWAL_REQUEST = "$BASE_URL/withdraw-requests"
        val TRANSACTION_HISTORY = "$BASE_URL/transaction-history"
        val RESOURCES_CENTER_LIST = "$BASE_URL/resource-center-list"
        val CHANGE_PASSWORD = "$BASE_URL/change-password"
        val SIGNALS = "$BASE_URL/signals-list"
        val AMG_TV = "$BASE_URL/amgtv-list"
        val E_BOOK = "$BASE_URL/ebook-list"
        val MODULE_LIST = "$BASE_URL/module-list"
        val REFERRAL = "$BASE_URL/referral-list"
        val CHECK_EXPIRE = "$BASE_URL/check-plan-status"
        val MENTOR_SESSION_LIST = "$BASE_URL/mentor-session-list"
        val WELCOME_POP_UP_CLOSE = "$BASE_URL/close-welcome-popup"
        val MARK_AS_COMPLETE_VIDEO = "$BASE_URL/mark-as-view-amgtv"
        val EXIST_PLAN_DETAIL = "$BASE_URL/exist-plan-details"
    }

    /**
     * These are header names only. The caller supplies each value, and the exact spelling and case
     * here is what gets sent.
     */
    object HEADER {
        const val CONTENT_TYPE = "Content-Type"
        const val CONTENT_LENGTH = "Content-Length"
        const val USER_TOKEN = "UserToken"
        const val DEVICE_TYPE = "DeviceType"
        const val DEVICE_ID = "DeviceId"
        const val DEVICE_NAME = "DeviceName"
        const val DEVICE_TOKEN = "DeviceToken"
        const val REFERRAL_CODE = "ReferralCode"
        const val OS_VERSION = "OSVersion"
        const val LANGUAGE_ID = "LanguageId"
        const val USER_ID = "UserId"
    }

    /**
     * Key casing differs from field to field, as in "email", "FirstName" and
     * "password_confirmation", so each key must be used exactly as written. REFERRAL_CODE
     * ("Referralcode") and REFERRAL_CODE2 ("ReferralCode") differ only in letter case and are
     * separate keys.
     */
    object BODY {
        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val FIRST_NAME = "FirstName"
        const val LAST_NAME = "LastName"
        const val PHONE_NUMBER = "phoneNumber"
        const val COUNTRY_ID = "CountryId"
        const val CONFIRM_PASSWORD = "password_confirmation"
        const val PROFILE_PIC = "ProfilePicture"
        const val PAY_PAL_ID = "PaypalEmailAddress"
        const val SKRILL_ID = "SkrillEmailAddress"
        const val IS_ACTIVE = "IsActive"
        const val BANK_NAME = "BankName"
        const val BANK_ACCOUNT_NO = "BankAccountNo"
        const val BANK_SWIFT_CODE = "BankSwiftCode"
        const val COUNTRY_CODE = "country_code"
        const val WITHDRAWAL_METHOD_ID = "WithdrawalMethodId"
        const val AMOUNT = "Amount"
        const val BITCOIN_ID = "BitcoinEmailAddress"
        const val CONTENT = "content"
        const val MODULE_NO = "ModuleNo"
        const val FROM_DATE = "fromdate"
        const val TO_DATE = "todate"
        const val REFERRAL_CODE = "Referralcode"
        const val REFERRAL_CODE2 = "ReferralCode"
        const val MODULEID = "ModuleId"
        const val AMGTVID = "AmgtvId"
        const val PAGE = "page"
        const val LIMIT = "limit"
    }

    /**
     * Each code here is a distinct Int, so a single equality check tells them apart. A new entry
     * must not reuse 1, 2, -1, 20, 21, 22 or 45.
     */
    object CODE {
        const val SUCCESS = 1
        const val FAIL = 2
        const val UN_AUTHORIZE = -1
        const val ADD_SIGNAL = 20
        const val EDIT_SIGNAL = 21
        const val DELETE_SIGNAL = 22
        const val BLOCK = 45
    }

    /**
     * This value is a String, not an Int, so it cannot be compared directly with the CODE values
     * without a conversion.
     */
    object LOCAL_CODE {
        const val GOTO_SIGNAL_PAGE = "523"
    }
}
