/*
 * Builds CreateOfflineYouboraPluginUseCase instances for Toothpick: createInstance resolves the
 * YouboraPluginFactory from the scope that getTargetScope returns and passes it to the
 * constructor. Every annotation flag returns false, so the scope keeps no instance and each
 * request builds a new one.
 */
package com.obnomex.feature.offline.domain.mobile.mediaplayer.usecase

import com.obnomex.feature.player.domain.youbora.YouboraPluginFactory

import toothpick.Factory
import toothpick.Scope

internal class CreateOfflineYouboraPluginUseCase__Factory : Factory<CreateOfflineYouboraPluginUseCase> {
  override fun createInstance(scope: Scope): CreateOfflineYouboraPluginUseCase {
    // getTargetScope returns the caller's scope unchanged, so the dependency is looked up from the
    // requesting scope.
    val targetScope = getTargetScope(scope)
    val youboraPluginFactory = targetScope.getInstance(YouboraPluginFactory::class.java) as YouboraPluginFactory
    return CreateOfflineYouboraPluginUseCase(youboraPluginFactory)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
