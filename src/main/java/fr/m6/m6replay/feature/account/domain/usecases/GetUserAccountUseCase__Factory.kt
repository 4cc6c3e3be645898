/*
 * Builds GetUserAccountUseCase for Toothpick: createInstance looks up a UserAccountServer in the
 * same scope it was given and passes it to the constructor. Every annotation flag returns false,
 * so the result is neither a singleton nor scoped nor releasable, and each call constructs a new
 * instance.
 */
package fr.m6.m6replay.feature.account.domain.usecases

import toothpick.Factory
import toothpick.Scope

class GetUserAccountUseCase__Factory : Factory<GetUserAccountUseCase> {

  override fun createInstance(scope: Scope): GetUserAccountUseCase {
    val targetScope = getTargetScope(scope)
    GetUserAccountUseCase((targetScope.getInstance(fr.m6.m6replay.feature.account.data.api.UserAccountServer::class.java) as fr.m6.m6replay.feature.account.data.api.UserAccountServer)).let {
      return it
    }
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
