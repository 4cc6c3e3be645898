/*
 * Toothpick factory for GigyaModule.GigyaManagerProvider: it gathers the six constructor
 * dependencies from the supplied scope, among them purchase storage imported under an account
 * storage name, and builds a new provider on each call. The provider itself only assembles the
 * manager once its get is invoked.
 */
package com.obnomex.gigya.common.inject

import android.app.Application
import com.obnomex.gigya.util.GigyaEncryptionIntegrityChecker
import config.Config
import account2.AccountInterceptor
import com.obnomex.utils.logging.StackTraceTaggingPlan
import storage.PurchaseStorage as AccountStorageRepository
import toothpick.Factory
import toothpick.Scope

class `GigyaModule$GigyaManagerProvider__Factory` : Factory<GigyaModule.GigyaManagerProvider> {
  override fun createInstance(scope: Scope): GigyaModule.GigyaManagerProvider {
    val target = getTargetScope(scope)
    // Each lookup's type must match the constructor parameter in the same position, because the
    // six values are passed positionally.
    val param1 = target.getInstance(AccountStorageRepository::class.java)
    val param2 = target.getInstance(StackTraceTaggingPlan::class.java)
    val param3 = target.getInstance(AccountInterceptor::class.java)
    val param4 = target.getInstance(GigyaEncryptionIntegrityChecker::class.java)
    val param5 = target.getInstance(Application::class.java)
    val param6 = target.getInstance(Config::class.java)
    return GigyaModule.GigyaManagerProvider(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
