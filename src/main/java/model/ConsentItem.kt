package model

/**
 * One consent of the GDPR privacy screen: GdprPrivacyViewModel builds it, GdprPrivacyFragment shows it as a switch.
 */
data class ConsentItem(
    val id: String,
    val description: String,
    val purposes: String,
    val status: Boolean,
    val enabled: Boolean
)
