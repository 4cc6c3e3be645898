/*
 * Holds an alert's icon, title and message, plus two optional actions, each with a label,
 * callback, icon and content description. Every field defaults to 0 or null.
 */
package app.layout3

import androidx.annotation.DrawableRes

data class AlertModel(
    @DrawableRes val iconResId: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val primaryAction: String? = null,
    val primaryActionListener: (() -> Unit)? = null,
    @DrawableRes val primaryIconResId: Int = 0,
    val primaryActionContentDescription: String? = null,
    val secondaryAction: String? = null,
    val secondaryActionListener: (() -> Unit)? = null,
    @DrawableRes val secondaryIconResId: Int = 0,
    val secondaryActionContentDescription: String? = null
)
