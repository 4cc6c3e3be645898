package fr.m6.m6replay.feature.completeaccount.domain.usecase

import io.reactivex.Single

/**
 * Use case to verify if account has all needed information.
 */
interface IsAccountCompleteUseCase {
    /**
     * Is current user account completed
     */
    operator fun invoke(): Single<Boolean>
}
