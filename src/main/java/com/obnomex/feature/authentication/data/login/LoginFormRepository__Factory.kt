/*
 * Builds LoginFormRepository for the Toothpick injector from the scope it is given. The scope is
 * used unchanged and every annotation flag returns false. The form factory and the user manager
 * are resolved from that scope and passed to the constructor.
 */
package com.obnomex.feature.authentication.data.login

import app.dispatch.LoginFormFactory
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

class LoginFormRepository__Factory() : Factory<LoginFormRepository> {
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

  override fun createInstance(scope: Scope): LoginFormRepository {
    val targetScope = getTargetScope(scope) 
    // The lookups follow constructor order: form factory first, then user manager.
    val param1 = targetScope.getInstance(LoginFormFactory::class.java) 
    val param1Cast = param1 as LoginFormFactory
    val param2 = targetScope.getInstance(UserManager::class.java) 
    val param2Cast = param2 as UserManager
    return LoginFormRepository(param1Cast, param2Cast)
  }
}
