/*
 * Toothpick factory for RefreshClipTimecodesUseCase, whose constructor takes no dependencies.
 */
package fr.m6.m6replay.feature.replay.usecase

import toothpick.Factory
import toothpick.Scope

public class RefreshClipTimecodesUseCase__Factory : Factory<RefreshClipTimecodesUseCase> {
  public override fun createInstance(scope: Scope): RefreshClipTimecodesUseCase {
    // The scope is never read here because the constructor takes no arguments; each call returns a
    // fresh instance.
    return RefreshClipTimecodesUseCase()
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
