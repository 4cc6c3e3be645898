/*
 * Holds the display data for one subscription card, with at most two actions, each naming a code,
 * a kind and a button title.
 */
package fr.m6.tornado.molecule.settings

data class SettingsSubscriptionsModel(
    val title: String,
    val hint: String?,
    val price: String?,
    val features: String,
    val state: CharSequence?,
    val mainAction: Action?,
    val secondaryAction: Action?,
    val message: String?
) {
    data class Action(
            val code: String,
            val type: Type,
            val title: String
    ) {
        enum class Type {
            CANCEL, CHANGE, RESTORE
        }
    }
}
