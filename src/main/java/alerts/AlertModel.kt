/*
 * Holds the content of an alert with up to two actions. Icon ids default to 0 and texts and
 * listeners default to null, so a caller sets only the parts it needs.
 */
package alerts

data class AlertModel(
    val iconResId: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val primaryAction: String? = null,
    val primaryActionListener: (() -> Unit)? = null,
    val primaryIconResId: Int = 0,
    val primaryActionContentDescription: String? = null,
    val secondaryAction: String? = null,
    val secondaryActionListener: (() -> Unit)? = null,
    val secondaryIconResId: Int = 0,
    val secondaryActionContentDescription: String? = null
)
