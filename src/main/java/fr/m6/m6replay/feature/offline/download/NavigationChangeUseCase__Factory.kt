/*
 * Builds NavigationChangeUseCase for the Toothpick injector by resolving its NavigationInfoSource
 * from the requesting scope. The target scope is the given one, and all annotation flags return
 * false, so the instance is unscoped and neither cached nor released.
 */
package fr.m6.m6replay.feature.offline.download

import app.lambda.NavigationInfoSource
import toothpick.Factory
import toothpick.Scope

internal class NavigationChangeUseCase__Factory : Factory<NavigationChangeUseCase> {

  override fun createInstance(scope: Scope): NavigationChangeUseCase {
    val targetScope = getTargetScope(scope)
    // The single lookup matches the constructor's single parameter.
    val param1 = targetScope.getInstance(NavigationInfoSource::class.java)
    return NavigationChangeUseCase(param1)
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
