/*
 * Lets Toothpick construct a LiveLockViewModel by pulling a TimeRepository from the requested
 * scope and passing it to the constructor. The target scope is the requested scope itself; all
 * five annotation queries return false, so instances are neither scoped nor singletons and one is
 * built per request.
 */
package fr.m6.m6replay.feature.catalog

import toothpick.Factory
import toothpick.Scope

public class LiveLockViewModel__Factory : Factory<fr.m6.m6replay.feature.catalog.LiveLockViewModel> {
  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.catalog.LiveLockViewModel {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(fr.m6.m6replay.feature.time.api.TimeRepository::class.java)
    return fr.m6.m6replay.feature.catalog.LiveLockViewModel(param0)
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
