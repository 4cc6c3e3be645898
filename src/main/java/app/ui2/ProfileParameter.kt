/*
 * Mutable record of one profile setting, where title and message are required and the other fields
 * have defaults.
 */
package app.ui2

data class ProfileParameter(
    var title: String,
    var message: String,
    var invertInRegister: Boolean = false,
    var defaultValue: Boolean = false,
    var path: String? = null,
    var updatePath: String? = "",
    var createPath: String? = "",
    var shouldShowInRegister: Boolean = false,
    var isMandatory: Boolean = false
)
