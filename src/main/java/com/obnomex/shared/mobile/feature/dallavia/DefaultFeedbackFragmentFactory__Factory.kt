/*
 * Creates DefaultFeedbackFragmentFactory for the toothpick injector. It has no dependencies, so
 * createInstance ignores the scope and builds a new factory on each call.
 */
package com.obnomex.shared.mobile.feature.dallavia

import toothpick.Factory
import toothpick.Scope

class DefaultFeedbackFragmentFactory__Factory : Factory<DefaultFeedbackFragmentFactory> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): DefaultFeedbackFragmentFactory = DefaultFeedbackFragmentFactory(
    )

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
