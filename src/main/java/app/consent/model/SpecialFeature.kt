/*
 * Holds one special feature's id, texts and whether consent is given.
 */
package app.consent.model

data class SpecialFeature(
    val id: Int,
    val name: String,
    val description: String,
    val descriptionLegal: String,
    val hasConsent: Boolean
)
