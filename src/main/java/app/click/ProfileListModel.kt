/*
 * Display data for one profile row: a name plus an optional avatar key and caption.
 */
package app.click

internal data class ProfileListModel(
    val name: String,
    val avatarImageKey: String?,
    val avatarImageCaption: String?
)
