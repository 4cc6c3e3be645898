/*
 * Supplies NoOpStoriesLayoutDataInterceptor to Toothpick through its no-argument constructor,
 * reading nothing from the scope.
 */
package com.obnomex.feature.stories.domain

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class NoOpStoriesLayoutDataInterceptor__Factory : Factory<NoOpStoriesLayoutDataInterceptor> {

  override fun createInstance(scope: Scope): NoOpStoriesLayoutDataInterceptor {
    return NoOpStoriesLayoutDataInterceptor()
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * Every flag is false, so the instance is unscoped and built fresh per injection.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
