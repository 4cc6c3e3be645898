/*
 * Toothpick factory for DefaultFeedbackEntryFilter, which takes no dependencies; it uses the given
 * scope as the target, reports no scope, singleton or releasable annotations, and builds a new
 * filter per call.
 */
package fr.m6.m6replay.feature.dallavia

import toothpick.Factory
import toothpick.Scope

class DefaultFeedbackEntryFilter__Factory : Factory<DefaultFeedbackEntryFilter> {
   override fun createInstance(scope: Scope) = DefaultFeedbackEntryFilter()
   override fun getTargetScope(scope: Scope) = scope
   override fun hasProvidesReleasableAnnotation() = false
   override fun hasProvidesSingletonAnnotation() = false
   override fun hasReleasableAnnotation() = false
   override fun hasScopeAnnotation() = false
   override fun hasSingletonAnnotation() = false
}
