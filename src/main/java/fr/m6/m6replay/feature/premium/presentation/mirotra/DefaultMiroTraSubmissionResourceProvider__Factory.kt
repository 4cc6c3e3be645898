/*
 * Toothpick factory that builds DefaultMiroTraSubmissionResourceProvider with a Context and a
 * Config taken from the caller's scope.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultMiroTraSubmissionResourceProvider__Factory : Factory<DefaultMiroTraSubmissionResourceProvider> {

  override fun createInstance(scope: Scope): DefaultMiroTraSubmissionResourceProvider {
    // The target scope is resolved once and reused for both lookups; getTargetScope returns the
    // given scope unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
    val param2 = targetScope.getInstance(Config::class.java) as Config
    // Arguments go in constructor order, Context first and then Config. Every call yields a new
    // provider, since no singleton or scope flag is set.
    return DefaultMiroTraSubmissionResourceProvider(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
