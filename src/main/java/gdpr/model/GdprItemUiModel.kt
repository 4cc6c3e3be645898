/*
 * Holds one GDPR item for display, with isEnabled true by default.
 */
package gdpr.model

data class GdprItemUiModel(
    val id: String,
    val title: String,
    val description: String,
    val value: Boolean,
    val isEnabled: Boolean = true
)
