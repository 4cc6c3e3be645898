/*
 * Toothpick factory that creates a new ParentalCodePromptViewModel from the given scope, resolving
 * CheckParentalCodeUseCase and DefaultParentalControlConfiguration for its constructor.
 */
package fr.m6.m6replay.feature.parentalcontrol.presentation

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import toothpick.Factory
import toothpick.Scope

class ParentalCodePromptViewModel__Factory : Factory<ParentalCodePromptViewModel> {

  override fun createInstance(scope: Scope): ParentalCodePromptViewModel {
    val scope = getTargetScope(scope)
    return ParentalCodePromptViewModel(
        scope.getInstance(CheckParentalCodeUseCase::class.java),
        scope.getInstance(DefaultParentalControlConfiguration::class.java)
    )
  }

  /**
   * The caller's scope is used as it is, and no annotation flag is set, so each createInstance
   * call yields a separate instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

}
