/*
 * Builds MiroTraSubmissionViewModel for Toothpick. `createInstance` resolves the four constructor
 * dependencies from the target scope, in constructor order, and passes them in directly.
 * `getTargetScope` returns the scope it receives, and every annotation flag returns false. As a
 * result, instances are not tied to a scope or cached as singletons, and each request builds a new
 * one.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.ExposeMiroTraUseCase
import config.Config
import mirotra.MiroTraSubmissionStrings
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

@Suppress("ClassName", "PrivatePropertyName")
class MiroTraSubmissionViewModel__Factory : Factory<fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionViewModel> {

  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionViewModel {
    val declaredTargetScope = getTargetScope(scope)
    // Each cast assumes the scope binds that class to an instance of the same type.
    val r0 = declaredTargetScope.getInstance(Config::class.java) as Config
    val r1 = declaredTargetScope.getInstance(MiroTraSubmissionStrings::class.java) as MiroTraSubmissionStrings
    val r2 = declaredTargetScope.getInstance(ExposeMiroTraUseCase::class.java) as ExposeMiroTraUseCase
    val r3 = declaredTargetScope.getInstance(UserManager2::class.java) as UserManager2
    return MiroTraSubmissionViewModel(r0, r1, r2, r3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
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
}
