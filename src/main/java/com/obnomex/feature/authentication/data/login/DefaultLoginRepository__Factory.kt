/*
 * Builds DefaultLoginRepository for the Toothpick injector by resolving its three constructor
 * dependencies from the scope it is given. getTargetScope returns that scope unchanged. Every
 * annotation flag returns false, so the factory asks for no singleton, scope or releasable
 * handling.
 */
package com.obnomex.feature.authentication.data.login

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class DefaultLoginRepository__Factory() : Factory<DefaultLoginRepository> {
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

  override fun createInstance(scope: Scope): DefaultLoginRepository {
    val targetScope = getTargetScope(scope) 
    // Each dependency is looked up in the order the constructor takes it, all from the same target
    // scope.
    val param1 = targetScope.getInstance(GigyaManager::class.java) 
    val param1Cast = param1 as GigyaManager
    val param2 = targetScope.getInstance(com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase::class.java) 
    val param2Cast = param2 as SaveFieldsUseCase
    val param3 = targetScope.getInstance(com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper::class.java) 
    val param3Cast = param3 as ThrowableMapper
    return DefaultLoginRepository(param1Cast, param2Cast, param3Cast)
  }
}
