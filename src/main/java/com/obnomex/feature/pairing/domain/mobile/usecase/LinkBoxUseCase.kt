package com.obnomex.feature.pairing.domain.mobile.usecase

import com.obnomex.feature.pairing.domain.mobile.repository.LinkBoxRepository
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import result.PairingSubmissionResult

class LinkBoxUseCase @Inject constructor(private val linkBoxRepository: LinkBoxRepository) {

    /**
     * Wraps the repository's Single as an Observable that emits one result, then completes. With
     * LinkBoxRepositoryImpl, failures also arrive as results.
     */
    fun submitPairingCode(
        code: String,
        accountId: String?,
        accountLabel: String?,
        switchAccount: Boolean
    ): Observable<PairingSubmissionResult> =
            linkBoxRepository.submitPairingCode(
                code = code,
                accountId = accountId,
                accountLabel = accountLabel,
                switchAccount = switchAccount
            ).toObservable()

}
