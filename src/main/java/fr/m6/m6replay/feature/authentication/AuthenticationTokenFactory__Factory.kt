/*
 * Toothpick factory for the singleton AuthenticationTokenFactory. Its scope and singleton flags
 * are set, so Toothpick keeps one instance in the target scope and reuses it. Both constructor
 * arguments are looked up before the constructor runs.
 */
package fr.m6.m6replay.feature.authentication

import authtoken.AuthenticationTokenConfig
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

class AuthenticationTokenFactory__Factory : Factory<AuthenticationTokenFactory> {

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): AuthenticationTokenFactory {
    val targetScope = getTargetScope(scope)
    val timeRepository_ = targetScope.getInstance(TimeRepository::class.java)
    val authenticationTokenConfig_ = 
        targetScope.getInstance(AuthenticationTokenConfig::class.java)
    return AuthenticationTokenFactory(timeRepository_, authenticationTokenConfig_)
  }

  /**
   * The root scope, not the requesting one, is used both to resolve the dependencies and to hold
   * the shared instance.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

}
