/*
 * Creates RefreshClipTimecodesIfNeededUseCase for Toothpick from the RefreshClipTimecodesUseCase
 * and PlayerConfig bound in the given scope, building a new instance on each createInstance call.
 */
package fr.m6.m6replay.feature.replay.usecase

import fr.m6.m6replay.component.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

public class RefreshClipTimecodesIfNeededUseCase__Factory : Factory<RefreshClipTimecodesIfNeededUseCase> {
  public override fun createInstance(scope: Scope): RefreshClipTimecodesIfNeededUseCase {
    val parentScope = getTargetScope(scope)
    return RefreshClipTimecodesIfNeededUseCase(
        parentScope.getInstance(RefreshClipTimecodesUseCase::class.java) as RefreshClipTimecodesUseCase,
        parentScope.getInstance(PlayerConfig::class.java) as PlayerConfig)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  /**
   * With every flag false, Toothpick keeps no singleton or scoped instance of this class.
   */
  public override fun hasScopeAnnotation(): Boolean = false
}
