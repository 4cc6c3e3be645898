/*
 * Creates GigyaModule.GigyaManagerProvider for Toothpick when GigyaModule binds
 * GigyaAccountManager to that provider class. It pulls the provider's six dependencies from the
 * requesting scope and hands them over in declaration order. Because every flag is false, any
 * caching comes from the module's providesSingleton binding.
 */
package fr.m6.m6replay.common.inject

import android.app.Application
import com.sollevia.gigya.GigyaEncryptionIntegrityChecker
import account2.ErrorReporter
import account2.AccountInterceptor
import config.Config as Config2
import storage.PurchaseStorage
import toothpick.Factory
import toothpick.Scope

class `GigyaModule$GigyaManagerProvider__Factory` : Factory<GigyaModule.GigyaManagerProvider> {

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): GigyaModule.GigyaManagerProvider {
    val targetScope = getTargetScope(scope)
    // PurchaseStorage is bound in GigyaModule through a ScopeProvider built with appScope and
    // EncryptedFileAccountStorageRepository, itself bound as a singleton.
    val param0 = targetScope.getInstance(PurchaseStorage::class.java)
    val param1 = targetScope.getInstance(ErrorReporter::class.java)
    val param2 = targetScope.getInstance(AccountInterceptor::class.java)
    val param3 = targetScope.getInstance(GigyaEncryptionIntegrityChecker::class.java)
    val param4 = targetScope.getInstance(Application::class.java)
    // Config2 is the aliased config.Config that the provider later reads the Gigya API key and
    // domain from.
    val param5 = targetScope.getInstance(Config2::class.java)
    val instance = GigyaModule.GigyaManagerProvider(
        param0,
        param1,
        param2,
        param3,
        param4,
        param5
    )
    return instance
  }
}
