package fr.m6.m6replay.component.config

import android.content.Context

import toothpick.Factory
import toothpick.Scope

/**
 * Builds AndroidOnBoardingConfig with the Context bound in the requesting scope. No singleton or
 * scope annotation is reported.
 */
public class AndroidOnBoardingConfig__Factory : Factory<AndroidOnBoardingConfig> {
  public override fun createInstance(scope: Scope) = AndroidOnBoardingConfig(
      getTargetScope(scope).getInstance(Context::class.java) as Context
  )

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
