package app.consent.model

/**
 * An IAB vendor of the consent screen: what it uses (purposes, features and special features, by
 * name), where its policy is, and the user's choices for it.
 */
data class Vendor(
    val id: Int,
    val name: String,
    val purposeNames: List<String>,
    val legitimateInterestPurposeNames: List<String>,
    val specialPurposeNames: List<String>,
    val featureNames: List<String>,
    val specialFeatureNames: List<String>,
    val policyUrl: String?,
    val hasLegitimateInterest: Boolean,
    val hasConsent: Boolean,
    val usesNonCookieAccess: Boolean,
    val cookieMaxAgeSeconds: Long?,
    val deviceStorageDisclosureUrl: String?
)
