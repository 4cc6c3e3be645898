/*
 * Builds a UserAgentInterceptor by resolving a UserAgentProvider from the given scope, which
 * getTargetScope returns unchanged, and passing it to the constructor.
 */
package fr.m6.m6replay.helper.network

import useragent.UserAgentProvider

import toothpick.Factory
import toothpick.Scope

class UserAgentInterceptor__Factory : Factory<UserAgentInterceptor> {

  override fun createInstance(scope: Scope): UserAgentInterceptor {
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance<UserAgentProvider>(UserAgentProvider::class.java)
    return UserAgentInterceptor(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag is false, so no scope, singleton or releasable behaviour is declared for
   * the interceptor.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
