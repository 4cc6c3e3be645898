/*
 * Toothpick factory for ConvertFreemiumSubscriptionsUseCase: createInstance asks the scope from
 * getTargetScope, which is the given scope itself, for the single-subscription converter and
 * passes it to the constructor.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import toothpick.Factory
import toothpick.Scope

class ConvertFreemiumSubscriptionsUseCase__Factory : Factory<ConvertFreemiumSubscriptionsUseCase> {

  override fun createInstance(scope: Scope): ConvertFreemiumSubscriptionsUseCase {
    val convertFreemiumSubscriptionUseCase: ConvertFreemiumSubscriptionUseCase = (getTargetScope(scope).getInstance(ConvertFreemiumSubscriptionUseCase::class.java) as ConvertFreemiumSubscriptionUseCase)
    return ConvertFreemiumSubscriptionsUseCase(convertFreemiumSubscriptionUseCase
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, the class is unscoped and not a singleton, so each injection builds a
   * fresh converter object.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
