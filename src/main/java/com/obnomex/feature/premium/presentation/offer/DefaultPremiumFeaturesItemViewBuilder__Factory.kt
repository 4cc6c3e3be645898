/*
 * Toothpick factory for DefaultPremiumFeaturesItemViewBuilder. createInstance ignores the scope
 * because the constructor has no parameters. All annotation queries return false, so this factory
 * reports the builder as neither scoped, releasable nor a singleton.
 */
package com.obnomex.feature.premium.presentation.offer

import toothpick.Factory
import toothpick.Scope

class DefaultPremiumFeaturesItemViewBuilder__Factory : Factory<DefaultPremiumFeaturesItemViewBuilder> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): DefaultPremiumFeaturesItemViewBuilder {
    return DefaultPremiumFeaturesItemViewBuilder()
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
