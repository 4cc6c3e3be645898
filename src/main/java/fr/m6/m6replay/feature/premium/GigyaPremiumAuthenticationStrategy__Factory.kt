/*
 * Toothpick factory that builds GigyaPremiumAuthenticationStrategy from the UserManager2 found in
 * the requesting scope.
 */
package fr.m6.m6replay.feature.premium

import fr.m6.m6replay.user.UserManager2
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class GigyaPremiumAuthenticationStrategy__Factory : Factory<GigyaPremiumAuthenticationStrategy> {

  override fun createInstance(scope: Scope): GigyaPremiumAuthenticationStrategy {
    // The local shadows the parameter, so every lookup after this line uses the target scope,
    // which is the requesting one.
    val scope = this.getTargetScope(scope)
    val param1 = scope.getInstance(UserManager2::class.java) as UserManager2
    return GigyaPremiumAuthenticationStrategy(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five checks return false, so the strategy is unscoped and a new one is built per request.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
