package com.obnomex.feature.authentication.domain.common.usecase

import app.auth.AuthEvent
import io.reactivex.Single

/**
 * Tells what the authentication flow does once the account is known: dismiss, complete the
 * account, qualify it, or skip (MobileGetAccountNextStepUseCase implements it).
 */
interface GetAccountNextStepUseCase {
    operator fun invoke(): Single<AuthEvent>
}
