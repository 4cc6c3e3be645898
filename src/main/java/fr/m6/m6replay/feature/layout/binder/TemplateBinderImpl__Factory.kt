/*
 * Toothpick factory for TemplateBinderImpl that takes its three constructor dependencies from the
 * scope it is given; every annotation flag returns false, so the binder is neither scoped nor kept
 * as a singleton.
 */
package fr.m6.m6replay.feature.layout.binder

import layoutbinder.TemplateDownloadActionFactory

import toothpick.Factory
import toothpick.Scope

public class TemplateBinderImpl__Factory : Factory<TemplateBinderImpl> {
  public override fun createInstance(scope: Scope): TemplateBinderImpl {
    // getTargetScope returns the given scope, so the three lookups below run there, in the order
    // the constructor declares its parameters.
    val targetScope = getTargetScope(scope)
    return TemplateBinderImpl(targetScope.getInstance(TemplateServiceIconTypeConfig::class.java), targetScope.getInstance(IconsHelper::class.java), targetScope.getInstance(TemplateDownloadActionFactory::class.java))
  }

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
