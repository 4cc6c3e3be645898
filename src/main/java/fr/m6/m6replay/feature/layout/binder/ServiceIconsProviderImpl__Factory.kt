/*
 * Toothpick factory that builds ServiceIconsProviderImpl with its no-argument constructor and
 * looks nothing up in the scope; every annotation flag returns false, so the instance is neither
 * scoped nor kept as a singleton.
 */
package fr.m6.m6replay.feature.layout.binder

import toothpick.Factory
import toothpick.Scope

public class ServiceIconsProviderImpl__Factory : Factory<ServiceIconsProviderImpl> {
  public override fun createInstance(scope: Scope): ServiceIconsProviderImpl {
    return ServiceIconsProviderImpl()
  }

  /**
   * The scope passed in is returned unchanged.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
