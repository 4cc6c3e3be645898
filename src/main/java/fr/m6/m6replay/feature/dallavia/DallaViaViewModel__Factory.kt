/*
 * Toothpick factory for DallaViaViewModel with no dependencies; it resolves in the scope it is
 * given, reports no annotations, and createInstance builds a new view model on each call.
 */
package fr.m6.m6replay.feature.dallavia

import toothpick.Factory
import toothpick.Scope

class DallaViaViewModel__Factory : Factory<DallaViaViewModel> {
   override fun createInstance(scope: Scope) = DallaViaViewModel()
   override fun getTargetScope(scope: Scope) = scope
   override fun hasProvidesReleasableAnnotation() = false
   override fun hasProvidesSingletonAnnotation() = false
   override fun hasReleasableAnnotation() = false
   override fun hasScopeAnnotation() = false
   override fun hasSingletonAnnotation() = false
}
