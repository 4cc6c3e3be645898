/*
 * Builds DefaultRegisterRepository for the Toothpick injector by resolving its seven constructor
 * dependencies from the scope it is given. getTargetScope returns that scope unchanged. Every
 * annotation flag returns false, so the factory asks for no singleton, scope or releasable
 * handling. The injected tagging plan ends up in the repository's internal field, where the
 * tagging callbacks read it.
 */
package com.obnomex.feature.authentication.data.register

import analytics.ProfileFieldsTaggingPlan
import com.obnomex.feature.authentication.data.common.ProfileFactory
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import config.Config
import account2.AccountRepository as GigyaManager
import platform.RegistrationSourceProvider as AccountPlatform
import toothpick.Factory
import toothpick.Scope

class DefaultRegisterRepository__Factory() : Factory<DefaultRegisterRepository> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): DefaultRegisterRepository {
    val targetScope = getTargetScope(scope) 
    // Each dependency is looked up in the exact order of the constructor parameters, so adding or
    // reordering a parameter there means changing this list too.
    val param1 = targetScope.getInstance(GigyaManager::class.java) 
    val param1Cast = param1 as GigyaManager
    val param2 = targetScope.getInstance(Config::class.java) 
    val param2Cast = param2 as Config
    val param3 = targetScope.getInstance(com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase::class.java) 
    val param3Cast = param3 as SaveFieldsUseCase
    val param4 = targetScope.getInstance(AccountPlatform::class.java) 
    val param4Cast = param4 as AccountPlatform
    val param5 = targetScope.getInstance(com.obnomex.feature.authentication.data.common.ProfileFactory::class.java) 
    val param5Cast = param5 as ProfileFactory
    val param6 = targetScope.getInstance(ProfileFieldsTaggingPlan::class.java) 
    val param6Cast = param6 as ProfileFieldsTaggingPlan
    val param7 = targetScope.getInstance(com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper::class.java) 
    val param7Cast = param7 as ThrowableMapper
    // The arguments are passed positionally, which keeps param4 as the registration source
    // provider and param6 as the tagging plan.
    return DefaultRegisterRepository(param1Cast, param2Cast, param3Cast, param4Cast, param5Cast, param6Cast, param7Cast)
  }
}
