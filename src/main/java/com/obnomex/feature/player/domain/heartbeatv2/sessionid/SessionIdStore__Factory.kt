/*
 * Toothpick factory for SessionIdStore, which needs no dependencies. It reports scope and
 * singleton annotations and targets the root scope, so Toothpick can keep one store for the whole
 * scope tree.
 */
package com.obnomex.feature.player.domain.heartbeatv2.sessionid

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
public class SessionIdStore__Factory : Factory<SessionIdStore> {
  public override fun createInstance(scope: Scope): SessionIdStore {
    return SessionIdStore()
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true

  public override fun getTargetScope(scope: Scope): Scope = scope.getRootScope()
}
