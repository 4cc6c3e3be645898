/*
 * Toothpick factory that creates an AuthenticationHeadersInterceptor around the
 * AuthenticationStrategyChain bound in the requesting scope. All five annotation queries return
 * false, so Toothpick treats the interceptor as unscoped. It builds a new one on every request,
 * fetching the chain again each time.
 */
package fr.m6.m6replay.common.inject

import app.auth3.AuthenticationStrategyChain
import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class AuthenticationHeadersInterceptor__Factory : Factory<AuthenticationHeadersInterceptor> {
  override fun createInstance(scope: Scope): AuthenticationHeadersInterceptor {
    val targetScope = getTargetScope(scope)
    (targetScope.getInstance(AuthenticationStrategyChain::class.java) as AuthenticationStrategyChain).let {
      return AuthenticationHeadersInterceptor(
              it 
          )
    }
  }

  /**
   * No parent scope is chosen; the caller's scope is used.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
