package com.obnomex.shared.common.feature.settings.profiles.domain

/**
 * The profile fields the app supports (ResourcesGetSupportedProfileFieldsRepository reads them
 * from the app's resources).
 */
interface GetSupportedProfileFieldsRepository
