/*
 * Pairs a section title with its avatars; visible only within this module.
 */
package fr.m6.m6replay.feature.profiles.data.model

internal data class AvatarListSection(
    val title: String,
    val avatars: List<Profile.Avatar>
)
