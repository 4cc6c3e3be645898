/*
 * Holds an injected Config and declares no members beyond it.
 */
package fr.m6.m6replay.feature.profiles.usecase

import config.Config
import javax.inject.Inject

class GetDefaultAvatarImageExternalKeyUseCase
@Inject constructor(val config: Config)
