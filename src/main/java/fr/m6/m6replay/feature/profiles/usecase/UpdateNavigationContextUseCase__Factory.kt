/*
 * Toothpick factory for UpdateNavigationContextUseCase: createInstance resolves GetLayoutUseCase,
 * ProfileStoreSupplier and the AccessChecker aliased as NavigationContextConsumer from the target
 * scope, then passes them to the constructor in that order.
 */
package fr.m6.m6replay.feature.profiles.usecase

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import navigation.AccessChecker as NavigationContextConsumer
import profilestore.ProfileStoreSupplier
import toothpick.Factory
import toothpick.Scope

class UpdateNavigationContextUseCase__Factory : Factory<UpdateNavigationContextUseCase> {
   override fun createInstance(scope: Scope): UpdateNavigationContextUseCase {
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance(GetLayoutUseCase::class.java)
      val param2 = targetScope.getInstance(ProfileStoreSupplier::class.java)
      // The alias names the same AccessChecker type, so the binding must exist under AccessChecker
      // in the scope.
      val param3 = targetScope.getInstance(NavigationContextConsumer::class.java)
      return UpdateNavigationContextUseCase(param1, param2, param3)
   }

   /**
    * The target scope is the scope passed in, and no annotations are reported, so a new use case
    * is built on each call.
    */
   override fun getTargetScope(scope: Scope) = scope
   override fun hasProvidesReleasableAnnotation() = false
   override fun hasProvidesSingletonAnnotation() = false
   override fun hasReleasableAnnotation() = false
   override fun hasScopeAnnotation() = false
   override fun hasSingletonAnnotation() = false
}
