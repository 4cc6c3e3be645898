/*
 * Toothpick factory for GetDefaultAvatarImageExternalKeyUseCase: createInstance resolves a Config
 * from the target scope, which is the scope passed in, and builds a new use case with it on each
 * call.
 */
package fr.m6.m6replay.feature.profiles.usecase

import config.Config
import toothpick.Factory
import toothpick.Scope

class GetDefaultAvatarImageExternalKeyUseCase__Factory : Factory<GetDefaultAvatarImageExternalKeyUseCase> {
   override fun createInstance(scope: Scope): GetDefaultAvatarImageExternalKeyUseCase {
      val targetScope = getTargetScope(scope)
      // A lookup failure for Config here fails the whole creation.
      val param1 = targetScope.getInstance(Config::class.java)
      return GetDefaultAvatarImageExternalKeyUseCase(param1)
   }

   override fun getTargetScope(scope: Scope) = scope
   override fun hasProvidesReleasableAnnotation() = false
   override fun hasProvidesSingletonAnnotation() = false
   override fun hasReleasableAnnotation() = false
   override fun hasScopeAnnotation() = false
   override fun hasSingletonAnnotation() = false
}
