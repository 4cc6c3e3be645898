package com.obnomex.feature.pairing.domain.mobile.usecase

import com.obnomex.feature.pairing.domain.mobile.repository.LinkBoxRepository
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await
import pairing.PendingPairingParams
import result.PairingErrorResult
import result.PairingSubmissionResult
import result.PairingSuccessResult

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

    /**
     * Links the box of a scanned QR code through the same repository call, outside any account
     * switch. A failure result cancels the caller's coroutine, so it ends without a result.
     */
    suspend operator fun invoke(params: PendingPairingParams): PairingSuccessResult =
        when (val result = linkBoxRepository.submitPairingCode(
            code = params.code,
            accountId = null,
            accountLabel = null,
            switchAccount = false
        ).await()) {
            is PairingSuccessResult -> result
            is PairingErrorResult -> throw CancellationException(result.throwable.message, result.throwable)
        }
}
