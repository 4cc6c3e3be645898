/*
 * Supplies Toothpick with a YouboraPluginFactory. It pulls a Context, a Config, a PlayerConfig and
 * a version-name String from the scope it is given. Every annotation query returns false, so no
 * scope, singleton or releasable annotation is reported.
 */
package com.obnomex.feature.player.domain.youbora

import android.content.Context
import config.Config
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

public class YouboraPluginFactory__Factory : Factory<YouboraPluginFactory> {
  override fun createInstance(scope: Scope): YouboraPluginFactory {
    // The target scope is the requesting scope itself, so all four dependencies are looked up
    // there.
    val target2 = getTargetScope(scope)

    // The String is found by the qualifier's full class name, so it must be bound under exactly
    // "fr.m6.m6replay.common.inject.annotation.VersionName".
    return YouboraPluginFactory(target2.getInstance(Context::class.java),
        target2.getInstance(Config::class.java), target2.getInstance(PlayerConfig::class.java),
        target2.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName"))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
