/*
 * Declares an injectable Transformer use case whose one dependency, SsoOperatorRepositoryImpl,
 * comes through its constructor.
 */
package fr.m6.m6replay.feature.sso.domain.usecase

import fr.m6.m6replay.feature.sso.data.SsoOperatorRepositoryImpl

import javax.inject.Inject

import util.function.Transformer

class RefreshLinkedOperatorUseCase @Inject constructor(
    private val ssoRepository: SsoOperatorRepositoryImpl
) : Transformer
