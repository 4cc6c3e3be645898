package app.consent.model

/**
 * Refers to purposes and special features by id only, matching Purpose.id and SpecialFeature.id.
 */
data class Stack(
    val id: Int,
    val name: String,
    val description: String,
    val specialFeatures: List<Int>, // List of special feature ids
    val purposes: List<Int>, // List of purpose ids
    val hasConsent: Boolean
)
