package fr.m6.m6replay.component.config

import android.content.Context

import config.Config

import toothpick.Factory
import toothpick.Scope

public class PlayerConfigImpl__Factory : Factory<PlayerConfigImpl> {
  public override fun createInstance(scope: Scope): PlayerConfigImpl {
    val targetScope = getTargetScope(scope)
    // Context then Config, matching the constructor's positional order. Both come from the
    // requesting scope, and no singleton or scope annotation is reported.
    return PlayerConfigImpl(
        targetScope.getInstance(Context::class.java) as Context,
        targetScope.getInstance(Config::class.java) as Config
    )
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
