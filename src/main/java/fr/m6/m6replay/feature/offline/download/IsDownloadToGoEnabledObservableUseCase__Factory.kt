/*
 * Builds IsDownloadToGoEnabledObservableUseCase for the Toothpick injector from two dependencies
 * resolved in the requesting scope. The scope is used as is, and every annotation flag is false,
 * so each request gets an unscoped instance that the injector does not cache or release.
 */
package fr.m6.m6replay.feature.offline.download

import fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase
import toothpick.Factory
import toothpick.Scope

internal class IsDownloadToGoEnabledObservableUseCase__Factory : Factory<IsDownloadToGoEnabledObservableUseCase> {

  override fun createInstance(scope: Scope): IsDownloadToGoEnabledObservableUseCase {
    val targetScope = getTargetScope(scope)
    // Lookups follow the constructor's parameter order: navigation changes first, entry finder
    // second; swapping them would not compile, since the types differ.
    val param1 = targetScope.getInstance(NavigationChangeUseCase::class.java)
    val param2 = targetScope.getInstance(FindNavigationEntryUseCase::class.java)
    return IsDownloadToGoEnabledObservableUseCase(param1, param2)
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
