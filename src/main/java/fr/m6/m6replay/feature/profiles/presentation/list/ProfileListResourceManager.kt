package fr.m6.m6replay.feature.profiles.presentation.list

/**
 * Texts of the profile list screen (AndroidProfileListResourceManager).
 */
interface ProfileListResourceManager {
    val loadingErrorMessage: String
}
