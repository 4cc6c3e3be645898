/*
 * Lets Toothpick create DefaultChangeEmailResourceProvider by looking up an Android Context in the
 * scope it receives and handing it to the constructor. That scope is also the target scope, and
 * since all annotation flags are false the provider is never scoped or kept as a singleton, so
 * every request builds a new one.
 */
package fr.m6.m6replay.feature.changeemail

import toothpick.Factory
import toothpick.Scope

public class DefaultChangeEmailResourceProvider__Factory : Factory<fr.m6.m6replay.feature.changeemail.DefaultChangeEmailResourceProvider> {
  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.changeemail.DefaultChangeEmailResourceProvider {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(android.content.Context::class.java)
    return fr.m6.m6replay.feature.changeemail.DefaultChangeEmailResourceProvider(param0)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
    return false
  }
}
