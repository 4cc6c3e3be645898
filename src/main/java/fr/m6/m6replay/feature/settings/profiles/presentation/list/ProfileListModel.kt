/*
 * Holds the name and optional avatar image key and caption for one profile row.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.list

data class ProfileListModel(
    val name: String,
    val avatarImageKey: String?,
    val avatarImageCaption: String?
)
