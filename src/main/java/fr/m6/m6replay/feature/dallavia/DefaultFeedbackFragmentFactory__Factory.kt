/*
 * Toothpick factory for DefaultFeedbackFragmentFactory, which has no dependencies; the target
 * scope is the scope passed in, no annotations are reported, and createInstance returns a new
 * factory each time.
 */
package fr.m6.m6replay.feature.dallavia

import toothpick.Factory
import toothpick.Scope

class DefaultFeedbackFragmentFactory__Factory : Factory<DefaultFeedbackFragmentFactory> {
   override fun createInstance(scope: Scope) = DefaultFeedbackFragmentFactory()
   override fun getTargetScope(scope: Scope) = scope
   override fun hasProvidesReleasableAnnotation() = false
   override fun hasProvidesSingletonAnnotation() = false
   override fun hasReleasableAnnotation() = false
   override fun hasScopeAnnotation() = false
   override fun hasSingletonAnnotation() = false
}
