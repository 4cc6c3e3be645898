/*
 * Toothpick factory that builds a ConfigStateStore from the TimestampSource in the requesting
 * scope. Every annotation query reports false, so this factory creates no singleton. Any sharing
 * of the store must come from the scope's bindings.
 */
package fr.m6.m6replay.component.config

import app.timing.TimestampSource

import toothpick.Factory
import toothpick.Scope

public class ConfigStateStore__Factory : Factory<ConfigStateStore> {
  public override fun createInstance(scope: Scope) = ConfigStateStore(
      getTargetScope(scope).getInstance(TimestampSource::class.java) as TimestampSource
  )

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
