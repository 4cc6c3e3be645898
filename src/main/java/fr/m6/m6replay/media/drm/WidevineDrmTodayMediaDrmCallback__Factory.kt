/*
 * Lets Toothpick build WidevineDrmTodayMediaDrmCallback: createInstance looks up each of the six
 * constructor dependencies in the given scope by class and casts it to that type. Every call
 * constructs a new callback, each with its own wrapped HTTP callback and token header state.
 */
package fr.m6.m6replay.media.drm

import toothpick.Factory
import toothpick.Scope

class WidevineDrmTodayMediaDrmCallback__Factory : Factory<WidevineDrmTodayMediaDrmCallback> {
  override fun createInstance(scope: Scope): WidevineDrmTodayMediaDrmCallback {
    // getTargetScope returns the scope unchanged, so every dependency must be bound in that scope
    // or one of its parents.
    val scope = getTargetScope(scope)
    return WidevineDrmTodayMediaDrmCallback(
      dataSourceFactory = (scope.getInstance(com.google.android.exoplayer2.upstream.HttpDataSource.Factory::class.java) as com.google.android.exoplayer2.upstream.HttpDataSource.Factory), 
      playerConfig = (scope.getInstance(app.config.sources.RemoteConfig::class.java) as app.config.sources.RemoteConfig), 
      getVideoUpfrontTokenUseCase = (scope.getInstance(fr.m6.m6replay.feature.drm.usecase.GetVideoUpfrontTokenUseCase::class.java) as fr.m6.m6replay.feature.drm.usecase.GetVideoUpfrontTokenUseCase), 
      getLiveUpfrontTokenUseCase = (scope.getInstance(fr.m6.m6replay.feature.drm.usecase.GetLiveUpfrontTokenUseCase::class.java) as fr.m6.m6replay.feature.drm.usecase.GetLiveUpfrontTokenUseCase), 
      getLayoutUpfrontTokenUseCase = (scope.getInstance(fr.m6.m6replay.feature.drm.usecase.GetLayoutUpfrontTokenUseCase::class.java) as fr.m6.m6replay.feature.drm.usecase.GetLayoutUpfrontTokenUseCase), 
      sessionAuthenticationStrategy = (scope.getInstance(fr.m6.m6replay.feature.heartbeat.SessionAuthenticationStrategy::class.java) as fr.m6.m6replay.feature.heartbeat.SessionAuthenticationStrategy)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags answer false, so Toothpick applies no scoping, singleton caching or
   * release handling to this callback.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
