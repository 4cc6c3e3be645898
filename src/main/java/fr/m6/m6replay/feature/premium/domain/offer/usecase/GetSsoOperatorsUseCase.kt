/*
 * Fetches the SSO operators by forwarding straight to the repository; the Unit input is ignored,
 * and the repository's Single is returned unchanged.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import io.reactivex.Single

import sso.SsoOperator
import sso.SsoOperatorRepository

import util.function.Transformer

import javax.inject.Inject

class GetSsoOperatorsUseCase @Inject internal constructor(
    private val ssoOperatorRepository: SsoOperatorRepository
) : Transformer<Unit, Single<List<SsoOperator>>> {

    override fun apply(data: Unit): Single<List<SsoOperator>> =
        ssoOperatorRepository.fetchSsoOperators()
}
