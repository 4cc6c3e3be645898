/*
 * Lets Toothpick build UpdateLiveVideoItemsUseCase from three dependencies found in the scope
 * passed in: the time repository, the layout use case and the navigation context supplier.
 */
package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import navigation.NavigationContextSupplier
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

internal class UpdateLiveVideoItemsUseCase__Factory : Factory<UpdateLiveVideoItemsUseCase> {

  override fun createInstance(scope: Scope): UpdateLiveVideoItemsUseCase {
    val target = getTargetScope(scope)
    // The arguments follow constructor order; GetCurrentLiveVideoItemUseCase reads the time
    // repository from the instance built here.
    return UpdateLiveVideoItemsUseCase(target.getInstance(TimeRepository::class.java)  , target.getInstance(GetLayoutUseCase::class.java)  , target.getInstance(NavigationContextSupplier::class.java)  )
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  
  /**
   * No flag is set, so each request builds a fresh instance.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
