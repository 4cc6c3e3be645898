/*
 * Maps each reference constant to the lowercase string key that stands for it in data. For
 * example, Premium maps to "premium", and Premium.referenceName reads that key.
 */
package com.obnomex.component.layout.data.core.model

/**
 * Every value is distinct, so a string matches at most one entry. Matching must use value rather
 * than name, because the two differ in case and often in wording.
 */
enum class Reference(val value: String) {
    Search("search"),
    Account("account"),
    AccountBilling("account_billing"),
    AccountConsentManagement("account_confidentiality"),
    AccountInformation("account_informations"),
    AccountLegalConditions("account_legalconditions"),
    AccountNewsletters("account_newsletters"),
    AccountPairing("account_pairing"),
    AccountParentalControl("account_parentalcontrol"),
    AccountNorreMex("account_norremex"),
    AccountProfileManagement("account_profilesmanagement"),
    AccountProfileManagementCreation("account_profilesmanagement_profilecreation"),
    AccountPrivacyPolicy("privacy_policy"),
    AccountPrivacyPolicyCookies("privacy_policy_cookies"),
    AccountPrivacyPolicyPersonalInformation("privacy_policy_personal_information"),
    AccountPushNotificationManagement("account_push_notification"),
    AccountTermsSubscriptions("termsofsubscription"),
    AccountTermsUsage("tos"),
    AccountHelp("help"),
    AccountCoupon("account_couponform"),
    Bookmark("bookmark"),
    /**
     * The key here is "account_consentmanagement", while AccountConsentManagement above uses
     * "account_confidentiality", so an entry's name does not predict its key.
     */
    DeviceConsentManagement("account_consentmanagement"),
    DeviceSettings("account_devicesettings"),
    Downloads("account_downloads"),
    Logout("logout"),
    Folders("folders"),
    Lives("lives"),
    Services("services"),
    Settings("account_settings"),
    Play("play"),
    Premium("premium"),
    QuadeRo("account_issuefeedback"),
    FeatureSuggestion("account_feedback"),
    Feedback("feedback"),
    NotificationCenter("notifications_center"),
    RemoveFromContinuousWatching("remove_from_continuous_watching"),
    RevokeDevice("revoke_device"),
}
