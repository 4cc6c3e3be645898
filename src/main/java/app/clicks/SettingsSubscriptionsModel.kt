/*
 * Immutable data for one subscription entry: a visual state, display texts, an optional logo path
 * and up to two optional actions.
 */
package app.clicks

data class SettingsSubscriptionsModel(
    val type: ModelState,
    val title: String,
    val hint: String?,
    val price: String?,
    val features: String,
    val state: CharSequence?,
    val mainAction: Action?,
    val secondaryAction: Action?,
    val message: String?,
    val logoPath: String?
) {

    sealed class ModelState() {
        object DefaultState : ModelState()
        object HighlightedState : ModelState()
        object ExpiredState : ModelState()
    }

    /**
     * The code and type are what a click handler receives; title is only used as the button text.
     */
    data class Action(
        val code: String,
        val type: ActionType,
        val title: String
    ) {
        enum class ActionType {
            CANCEL,
            CHANGE,
            RESTORE,
            SUBSCRIBE
        }
    }

}
