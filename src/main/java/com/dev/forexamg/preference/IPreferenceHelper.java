/*
 * Declares get/set pairs for everything the app keeps about a session. That covers login state,
 * user id and token, device identity, profile fields, the current and upgrade plan with payout
 * details, server-supplied page URLs, renew/upgrade/welcome flags, and the theme. clearPrefs is
 * the one member that neither takes nor returns a value. The three default methods only forward to
 * getActive, getLogin and getExpire.
 */
package com.dev.forexamg.preference;

/**
 * What the app keeps on the device: AppPreference stores it in SharedPreferences.
 */
public interface IPreferenceHelper {
    void setLogin(boolean isLogin);
    boolean getLogin();
    void setUserId(String userId);
    String getUserId();
    void setUserToken(String userToken);
    String getUserToken();
    /**
     * Takes an int parameter named isSocial; getActive and isActive both read that value back.
     */
    void setActive(int isSocial);
    int getActive();
    /**
     * Expiry is kept as a string. PlanGateTest waits for getExpire to become "1" once the
     * account's plan has run out.
     */
    void setExpire(String isExpire);
    String getExpire();
    void setLastPlanId(String lastPlanId);
    String getLastPlanId();
    void setDeviceId(String DeviceId);
    String getDeviceId();
    void setDeviceToken(String DeviceToken);
    String getDeviceToken();
    void setDeviceName(String DeviceName);
    String getDeviceName();
    void setOsVersion(String OsVersion);
    String getOsVersion();
    void setFirstName(String firstName);
    String getFirstName();
    void setLastName(String lastName);
    String getLastName();
    void setEmail(String email);
    String getEmail();
    void setCountryName(String countryName);
    String getCountryName();
    void setCountryId(String countryId);
    String getCountryId();
    void setProfilePicUrl(String url);
    String getProfilePicUrl();
    void setReferralCode(String referralCode);
    String getReferralCode();
    void setReferralId(String referralId);
    String getReferralId();
    void setSubTitle(String title);
    String getSubTitle();
    void setSubPrice(String price);
    String getSubPrice();
    void setSubDuration(String duration);
    String getSubDuration();
    void setSubService(String service);
    String getSubService();
    void setSubLabel(String label);
    String getSubLabel();
    void setSubDescription(String description);
    String getSubDescription();
    void setSubPlanStartDate(String planStartDate);
    String getSubPlanStartDate();
    void setSubPlanEndDate(String planEndDate);
    String getSubPlanEndDate();
    void setSubPlanPaymentType(String paymentType);
    String getSubPlanPaymentType();
    void setSubBankName(String bankName);
    String getSubBankName();
    void setSubBankAccountNo(String bankAccountNo);
    String getSubBankAccountNo();
    void setSubBankSwiftCode(String bankSwiftCode);
    String getSubBankSwiftCode();
    void setSubPaypalEmailAddress(String paypalEmailAddress);
    String getSubPaypalEmailAddress();
    void setSubSkrillEmailAddress(String skrillEmailAddress);
    String getSubSkrillEmailAddress();
    void setSubBitCoinEmailAddress(String bitCoinEmailAddress);
    String getSubBitCoinEmailAddress();
    void setReferralPercentage(String referralPercentage);
    String getReferralPercentage();
    /**
     * The balance is an int, while plan prices above are strings.
     */
    void setPersonalBalance(int personalBalance);
    int getPersonalBalance();
    /**
     * true means dark. MainActivityTest expects the choice to still be applied when a new
     * MainActivity starts.
     */
    void setThem(boolean isDark);
    boolean getThem();
    /**
     * After a refused session, LogoutTest expects getLogin to be false and getUserId, getUserToken
     * and getDeviceId to be empty.
     */
    void clearPrefs();
    void setHowItWorkUrl(String howItWorkUrl);
    String getHowItWorkUrl();
    void setAppPrivacyPolicyUrl(String url);
    String getAppPrivacyPolicyUrl();
    void setSubscriptionPrivacyPolicyURL(String url);
    String getSubscriptionPrivacyPolicyURL();
    void setReferYourFriendsURL(String url);
    String getReferYourFriendsURL();
    void setContactUsURL(String url);
    String getContactUsURL();
    void setWelcomePopupUrl(String url);
    String getWelcomePopupUrl();
    /**
     * String flag. WelcomeActivity writes "1" once the server confirms the popup was closed.
     */
    void setIsWelcomePopup(String isWelcomePopup);
    String getIsWelcomePopup();
    /**
     * PlanGateTest expects getIsRenew to be 1 after an expired plan opens the plan screen inside
     * MainActivity.
     */
    void setIsRenew(int isRenew);
    int getIsRenew();
    void setIsUpgrade(int isUpgrade);
    int getIsUpgrade();
    void setEconomicCalednderUrl(String url);
    String getEconomicCalednderUrl();
    void setTradingChartUrl(String url);
    String getTradingChartUrl();
    /**
     * Takes the position as a String, unlike ForexAmgApp.setLastFragment's int, and it is read
     * back by getLastFagment.
     */
    void setLastFragment(String position);
    String getLastFagment();
    void setSubUpgradePlanTitle(String title);
    String getSubUpgradePlanTitle();
    void setSubUpgradePlanPrice(String price);
    String getSubUpgradePlanPrice();
    void setPhoneNumber(String phoneNumber);
    /**
     * The phone and country-code accessors are interleaved: this getter pairs with setCountryCode
     * below, and setPhoneNumber pairs with getPhoneNumber.
     */
    String getCountryCode();
    void setCountryCode(String countryCode);
    String getPhoneNumber();

    /**
     * The defaults forward unchanged, so an implementation only needs the plain getters.
     */
    default int isActive() {
        return getActive();
    }

    default boolean isLogin() {
        return getLogin();
    }

    default String isExpire() {
        return getExpire();
    }
}
