/*
 * Toothpick factory that builds an InterstitialAdLimiterProvider from the ConfigAdLimiterFactory
 * bound in the given scope. Every annotation check returns false, so each request yields a new
 * unscoped instance.
 */
package fr.m6.m6replay.common

import fr.m6.m6replay.manager.ConfigAdLimiterFactory
import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class InterstitialAdLimiterProvider__Factory : Factory<InterstitialAdLimiterProvider> {
  override fun createInstance(scope: Scope): InterstitialAdLimiterProvider {
    // Dependencies resolve from the scope passed in, because getTargetScope returns it unchanged.
    val targetScope = getTargetScope(scope)
    (targetScope.getInstance(ConfigAdLimiterFactory::class.java) as ConfigAdLimiterFactory).let {
      return InterstitialAdLimiterProvider(
              it 
          )
    }
  }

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
