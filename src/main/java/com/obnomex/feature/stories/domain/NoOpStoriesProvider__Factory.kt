/*
 * Supplies NoOpStoriesProvider to Toothpick through its no-argument constructor, reading nothing
 * from the scope.
 */
package com.obnomex.feature.stories.domain

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class NoOpStoriesProvider__Factory : Factory<NoOpStoriesProvider> {

  override fun createInstance(scope: Scope): NoOpStoriesProvider {
    return NoOpStoriesProvider()
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * Every flag is false, so each injection gets a fresh instance.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
