/*
 * Registers Toothpick bindings for the account and authentication features. Each bind(...).to(...)
 * pair makes a request for the interface in a scope that installs this module resolve to the given
 * class. Toothpick builds that class itself, so its own dependencies must also be resolvable in
 * that scope. The order of the bind calls does not matter for lookups.
 */
package authentication

import account.AccountQualifier
import app.account.AccountProvider
import app.auth3.AuthenticationStateSource
import com.obnomex.component.account.domain.account.RefreshAccountRepository
import com.obnomex.feature.authentication.data.emailvalidationhelp.DefaultEmailValidationHelpFormFactory
import com.obnomex.feature.authentication.data.emailvalidationhelp.EmailValidationHelpFormFactory
import com.obnomex.feature.authentication.data.emailvalidationhelp.EmailValidationHelpResourcesProvider
import com.obnomex.feature.authentication.data.emailvalidationhelp.EmailValidationHelpResourcesProviderImpl
import com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
import com.obnomex.feature.authentication.presentation.emailvalidation.EmailValidationResourcesProvider
import com.obnomex.feature.authentication.presentation.emailvalidation.EmailValidationResourcesProviderImpl
import com.obnomex.gigya.register.GigyaRegisterVerificationCodeRepository
import com.obnomex.plugin.gigya.account.GigyaAccountProvider
import com.obnomex.plugin.gigya.account.GigyaRefreshAccountRepository
import fr.m6.m6replay.feature.authentication.strategy.connected.ConnectedAuthenticationStrategyImpl
import com.obnomex.feature.authentication.data.sociallogin.DefaultSocialLoginRepository
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.utils.platform.DefaultRegistrationSourceProvider
import com.obnomex.feature.authentication.presentation.common.config.AccountConfigImpl
import com.obnomex.feature.authentication.presentation.mobile.common.MobileGetAccountNextStepUseCase
import com.obnomex.feature.authentication.presentation.mobile.common.MobileIsAccountQualifiedUseCase
import com.obnomex.feature.splash.domain.usecase.RequestCompleteAccountTaskAtNextHotStartUseCaseImpl
import config.AccountConfig
import entrypoint.EmailValidationEntryPointRepository
import com.obnomex.feature.authentication.data.emailvalidation.ConfigEmailValidationEntryPointRepository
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
        // Account settings read by the view models come from AccountConfigImpl.
        bind(AccountConfig::class.java).to(AccountConfigImpl::class.java)
        // Requests to run the complete-account task at the next hot start go to the splash
        // feature's implementation.
        bind(RequestCompleteAccountTaskAtNextHotStartUseCase::class.java).to(RequestCompleteAccountTaskAtNextHotStartUseCaseImpl::class.java)
        // Social login calls go to DefaultSocialLoginRepository.
        bind(SocialLoginRepository::class.java).to(DefaultSocialLoginRepository::class.java)
        // The registration source is supplied by DefaultRegistrationSourceProvider from the
        // platform utilities.
        bind(RegistrationSourceProvider::class.java).to(DefaultRegistrationSourceProvider::class.java)
        // The e-mail validation screens: the signed-in account, its refresh and the verification e-mail, the screen's arguments.
        bind(AccountProvider::class.java).to(GigyaAccountProvider::class.java)
        // The authentication state is taken from ConnectedAuthenticationStrategyImpl, the
        // connected strategy.
        bind(AuthenticationStateSource::class.java).to(ConnectedAuthenticationStrategyImpl::class.java)
        // Account refreshes use the Gigya plugin, like AccountProvider above.
        bind(RefreshAccountRepository::class.java).to(GigyaRefreshAccountRepository::class.java)
        // The entry point of the e-mail validation screen is read from configuration.
        bind(EmailValidationEntryPointRepository::class.java).to(ConfigEmailValidationEntryPointRepository::class.java)
        // Registration verification codes go through Gigya.
        bind(RegisterVerificationCodeRepository::class.java).to(GigyaRegisterVerificationCodeRepository::class.java)
        // Texts for the e-mail validation screen.
        bind(EmailValidationResourcesProvider::class.java).to(EmailValidationResourcesProviderImpl::class.java)
        // Builds the form of the e-mail validation help screen.
        bind(EmailValidationHelpFormFactory::class.java).to(DefaultEmailValidationHelpFormFactory::class.java)
        // Texts for that help form.
        bind(EmailValidationHelpResourcesProvider::class.java).to(EmailValidationHelpResourcesProviderImpl::class.java)
    }
}
