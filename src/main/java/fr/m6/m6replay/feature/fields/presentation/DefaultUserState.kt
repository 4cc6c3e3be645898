package fr.m6.m6replay.feature.fields.presentation

import app.profile.feature.ProfileFeatureConfig

/**
 * The user state shown until the current profile and the profile list are known: no name and no
 * image.
 */
internal val ProfileFeatureConfig.defaultUserState: ProfileViewModel.UserState
    get() = ProfileViewModel.UserState(image = null)
