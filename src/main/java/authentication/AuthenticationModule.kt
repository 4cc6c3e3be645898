package authentication

import account.AccountQualifier
import account.GetAccountNextStepUseCase
import com.obnomex.feature.authentication.presentation.mobile.common.MobileGetAccountNextStepUseCase
import com.obnomex.feature.authentication.presentation.mobile.common.MobileIsAccountQualifiedUseCase
import toothpick.config.Module

class AuthenticationModule : Module() {
    /**
     * Toothpick hands out the Mobile use case classes wherever AccountQualifier or
     * GetAccountNextStepUseCase is requested.
     */
    init {
        bind(AccountQualifier::class.java).to(MobileIsAccountQualifiedUseCase::class.java)
        bind(GetAccountNextStepUseCase::class.java).to(MobileGetAccountNextStepUseCase::class.java)
    }
}
