/*
 * Resolves seven dependencies of a RegisterFragment from the given Toothpick scope and assigns
 * each to its field: two use cases, a LegalResourceProvider, a UriLauncher, a DeviceConfig, the
 * GigyaManager and the AccountPlatform.
 */
package fr.m6.m6replay.fragment.account

import platform.RegistrationSourceProvider as AccountPlatform
import fr.m6.m6replay.feature.fields.usecase.GetAvailableSocialLoginProvidersUseCase
import fr.m6.m6replay.feature.fields.usecase.LoadProfileParametersUseCase
import account2.AccountRepository as GigyaManager
import app.policy.DeviceConfig
import com.obnomex.feature.authentication.presentation.register.LegalResourceProvider
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

class RegisterFragment__MemberInjector : MemberInjector<RegisterFragment> {
  override fun inject(target: RegisterFragment, scope: Scope) {
    target.loadProfileParametersUseCase = scope.getInstance(LoadProfileParametersUseCase::class.java)
    target.getAvailableSocialLoginProvidersUseCase = scope.getInstance(GetAvailableSocialLoginProvidersUseCase::class.java)
    // The LegalResourceProvider instance goes into the field named registerResourceProvider.
    target.registerResourceProvider = scope.getInstance(LegalResourceProvider::class.java)
    target.mUriLauncher = scope.getInstance(UriLauncher::class.java)
    // DeviceConfig is stored as mAppManager, and on the next lines the import aliases GigyaManager
    // and AccountPlatform resolve to AccountRepository and RegistrationSourceProvider.
    target.mAppManager = scope.getInstance(DeviceConfig::class.java)
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    target.mAccountPlatform = scope.getInstance(AccountPlatform::class.java)
  }
}
