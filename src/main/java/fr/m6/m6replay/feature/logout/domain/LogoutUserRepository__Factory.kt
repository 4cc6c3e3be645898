package fr.m6.m6replay.feature.logout.domain

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class LogoutUserRepository__Factory : Factory<LogoutUserRepository> {

  /**
   * Resolves UserManager2 from the given scope and returns a new repository on every call, since no
   * singleton flag is set.
   */
  override fun createInstance(scope: Scope): LogoutUserRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(UserManager2::class.java)
    return LogoutUserRepository(param1)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
