/*
 * Toothpick factory that builds the OperatorDetector from three dependencies looked up in the root
 * scope. Because getTargetScope returns scope.rootScope and the scope and singleton flags are
 * true, one detector lives in the root scope whichever child scope asks for it.
 */
package fr.m6.m6replay.feature.operator

import fr.m6.m6replay.feature.geolocation.usecase.CheckGeolocationChangesUseCase
import fr.m6.m6replay.feature.geolocation.usecase.GetGeolocationUseCase
import fr.m6.m6replay.manager.AppManager
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class OperatorDetector__Factory : Factory<OperatorDetector> {
  override fun createInstance(scope: Scope): OperatorDetector {
    val targetScope = getTargetScope(scope)
    // Lookups go through the root scope, so these dependencies must be bound there and not only in
    // a child scope.
    val getGeolocationUseCase = targetScope.getInstance(GetGeolocationUseCase::class.java) as GetGeolocationUseCase
    val checkGeolocationChangesUseCase = targetScope.getInstance(CheckGeolocationChangesUseCase::class.java) as CheckGeolocationChangesUseCase
    val validatorFactory = targetScope.getInstance(AppManager::class.java) as AppManager
    return OperatorDetector(getGeolocationUseCase, checkGeolocationChangesUseCase, validatorFactory)
  }
  
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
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
    return true
  }
  
  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
  
}
