package authentication

import account.AccountQualifier
import com.obnomex.feature.authentication.data.sociallogin.DefaultSocialLoginRepository
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.utils.platform.DefaultRegistrationSourceProvider
import com.obnomex.feature.authentication.presentation.common.config.AccountConfigImpl
import com.obnomex.feature.authentication.presentation.mobile.common.MobileGetAccountNextStepUseCase
import com.obnomex.feature.authentication.presentation.mobile.common.MobileIsAccountQualifiedUseCase
import com.obnomex.feature.splash.domain.usecase.RequestCompleteAccountTaskAtNextHotStartUseCaseImpl
import config.AccountConfig
import platform.RegistrationSourceProvider
import socialdata.SocialLoginRepository
import toothpick.config.Module
import usecase.RequestCompleteAccountTaskAtNextHotStartUseCase

class AuthenticationModule : Module() {
    /**
     * Toothpick hands out the Mobile use case classes wherever AccountQualifier or
     * GetAccountNextStepUseCase is requested, and what the account host's and login screen's view models need besides.
     */
    init {
        bind(AccountQualifier::class.java).to(MobileIsAccountQualifiedUseCase::class.java)
        bind(GetAccountNextStepUseCase::class.java).to(MobileGetAccountNextStepUseCase::class.java)
        bind(AccountConfig::class.java).to(AccountConfigImpl::class.java)
        bind(RequestCompleteAccountTaskAtNextHotStartUseCase::class.java).to(RequestCompleteAccountTaskAtNextHotStartUseCaseImpl::class.java)
        bind(SocialLoginRepository::class.java).to(DefaultSocialLoginRepository::class.java)
        bind(RegistrationSourceProvider::class.java).to(DefaultRegistrationSourceProvider::class.java)
    }
}
