/*
 * Supplies DefaultPlayerStatusConverter to Toothpick by calling its no-argument constructor; the
 * scope passed to createInstance is never read. getTargetScope returns its argument as is, and all
 * five annotation flags are false, so no scope or singleton behaviour is declared.
 */
package com.obnomex.player.reporter

import toothpick.Factory
import toothpick.Scope

public class DefaultPlayerStatusConverter__Factory : Factory<com.obnomex.player.reporter.DefaultPlayerStatusConverter> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): com.obnomex.player.reporter.DefaultPlayerStatusConverter {
    return com.obnomex.player.reporter.DefaultPlayerStatusConverter()
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
