/*
 * Builds a DefaultPairingTokenSubmissionResourceProvider for the toothpick injector from the scope
 * passed in, which getTargetScope returns as is. Every has*Annotation method returns false, so no
 * scope, singleton or releasable annotation is reported, and each createInstance call constructs a
 * new object.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultPairingTokenSubmissionResourceProvider__Factory : Factory<DefaultPairingTokenSubmissionResourceProvider> {
  override fun createInstance(scope: Scope): DefaultPairingTokenSubmissionResourceProvider {
    val targetScope = getTargetScope(scope)

    // The Context and the platform code must be resolvable from the passed scope.
    val param1 = targetScope.getInstance<Context>(Context::class.java)
    // The platform code is a plain String, so it is looked up by the name that equals the
    // qualifier's full class name; an unnamed String binding is not used here.
    val param2 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode")
    return DefaultPairingTokenSubmissionResourceProvider(param1, param2)
  }

  override fun getTargetScope(registry: Scope): Scope {
    return registry
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
