/*
 * Toothpick factory for GetAvatarsUseCase: createInstance resolves ProfileServer, UserManager2 and
 * AvatarSelectionResourceManager and passes them to the constructor in that order.
 */
package fr.m6.m6replay.feature.profiles.usecase

import avatar.AvatarSelectionResourceManager
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class GetAvatarsUseCase__Factory : Factory<GetAvatarsUseCase> {
   override fun createInstance(scope: Scope): GetAvatarsUseCase {
      // All three lookups go through getTargetScope's result, so changing that method changes
      // where every dependency is resolved.
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance(ProfileServer::class.java)
      val param2 = targetScope.getInstance(UserManager2::class.java)
      val param3 = targetScope.getInstance(AvatarSelectionResourceManager::class.java)
      return GetAvatarsUseCase(param1, param2, param3)
   }

   /**
    * The target scope is the caller's scope, and no scope or singleton annotation is reported, so
    * nothing binds the instance to a scope.
    */
   override fun getTargetScope(scope: Scope) = scope
   override fun hasProvidesReleasableAnnotation() = false
   override fun hasProvidesSingletonAnnotation() = false
   override fun hasReleasableAnnotation() = false
   override fun hasScopeAnnotation() = false
   override fun hasSingletonAnnotation() = false
}
