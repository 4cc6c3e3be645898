/*
 * Lists six consent purposes covering ads, analytics, personalization and device matching.
 */
package privacy.purpose

enum class ConsentPurpose {
    AD_TARGETING,
    AD_TARGETING_DATA_SHARING,
    ANALYTICS,
    PERSONALIZATION,
    PERSONALIZED_COMMUNICATION,
    MULTIDEVICE_MATCHING
}
