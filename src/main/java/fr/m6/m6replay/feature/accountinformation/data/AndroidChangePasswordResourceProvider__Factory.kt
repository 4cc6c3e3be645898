/*
 * Toothpick factory that builds an AndroidChangePasswordResourceProvider around the Context bound
 * in the target scope.
 */
package fr.m6.m6replay.feature.accountinformation.data

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidChangePasswordResourceProvider__Factory : Factory<fr.m6.m6replay.feature.accountinformation.data.AndroidChangePasswordResourceProvider> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.accountinformation.data.AndroidChangePasswordResourceProvider {
    // Which Context is injected depends only on the binding found in the scope passed in, since
    // the target scope is that same scope.
    val targetScope = getTargetScope(scope)
    return fr.m6.m6replay.feature.accountinformation.data.AndroidChangePasswordResourceProvider(
    targetScope.getInstance(Context::class.java)
    )
  }

  /**
   * With all annotation flags false, no annotation makes Toothpick keep the provider, so each
   * createInstance call wraps the Context in a new one.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
