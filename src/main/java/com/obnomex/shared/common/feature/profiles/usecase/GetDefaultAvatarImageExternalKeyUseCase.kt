/*
 * Receives a Config by constructor injection and keeps it as a private field.
 */
package com.obnomex.shared.common.feature.profiles.usecase

import javax.inject.Inject

import config.Config

class GetDefaultAvatarImageExternalKeyUseCase @Inject constructor(private val config: Config) {
}
