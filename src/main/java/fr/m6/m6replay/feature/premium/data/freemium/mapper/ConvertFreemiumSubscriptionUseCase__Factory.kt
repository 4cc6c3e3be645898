/*
 * Toothpick factory that builds ConvertFreemiumSubscriptionUseCase by resolving its pack converter
 * and clock repository from the scope given to createInstance, which getTargetScope returns
 * unchanged.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class ConvertFreemiumSubscriptionUseCase__Factory : Factory<ConvertFreemiumSubscriptionUseCase> {

  override fun createInstance(scope: Scope): ConvertFreemiumSubscriptionUseCase {
    val targetScope = getTargetScope(scope)
    val convertFreemiumPackUseCase: ConvertFreemiumPackUseCase = (targetScope.getInstance(ConvertFreemiumPackUseCase::class.java) as ConvertFreemiumPackUseCase)
    val clockRepository: ClockRepository = (targetScope.getInstance(ClockRepository::class.java) as ClockRepository)
    return ConvertFreemiumSubscriptionUseCase(convertFreemiumPackUseCase, clockRepository
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, so Toothpick binds no scope or singleton for this class and
   * builds a new instance on each request.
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
