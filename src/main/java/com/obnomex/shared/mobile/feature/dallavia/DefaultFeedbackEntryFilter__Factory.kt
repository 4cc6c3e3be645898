/*
 * Creates DefaultFeedbackEntryFilter for the toothpick injector. The filter has no dependencies,
 * so createInstance ignores the scope and returns a new object on each call.
 */
package com.obnomex.shared.mobile.feature.dallavia

import toothpick.Factory
import toothpick.Scope

class DefaultFeedbackEntryFilter__Factory : Factory<DefaultFeedbackEntryFilter> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): DefaultFeedbackEntryFilter = DefaultFeedbackEntryFilter(
    )

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
