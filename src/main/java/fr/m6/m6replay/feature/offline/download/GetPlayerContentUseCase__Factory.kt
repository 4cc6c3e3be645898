/*
 * Builds GetPlayerContentUseCase for the Toothpick injector by resolving a StorageDao from the
 * requesting scope and passing it to the constructor. The target scope is the requesting scope
 * itself, and every annotation flag is false, so the binding is unscoped and the injector neither
 * caches nor releases the instance.
 */
package fr.m6.m6replay.feature.offline.download

import app.storage.StorageDao
import toothpick.Factory
import toothpick.Scope

internal class GetPlayerContentUseCase__Factory : Factory<GetPlayerContentUseCase> {

  override fun createInstance(scope: Scope): GetPlayerContentUseCase {
    val targetScope = getTargetScope(scope)
    // Dependencies are looked up in constructor order, so a new constructor parameter needs a
    // matching lookup here.
    val param1 = targetScope.getInstance(StorageDao::class.java)
    return GetPlayerContentUseCase(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  } 

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
}
