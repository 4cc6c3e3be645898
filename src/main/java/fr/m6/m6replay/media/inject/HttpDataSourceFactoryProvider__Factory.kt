package fr.m6.m6replay.media.inject

import toothpick.Factory
import toothpick.Scope

class HttpDataSourceFactoryProvider__Factory : Factory<HttpDataSourceFactoryProvider> {
  override fun createInstance(scope: Scope): HttpDataSourceFactoryProvider {
    val scope = getTargetScope(scope)
    // Context and RemoteConfig must be bound in this scope or a parent. A new provider is built on
    // every call.
    return HttpDataSourceFactoryProvider(
      context = (scope.getInstance(android.content.Context::class.java) as android.content.Context), 
      playerConfig = (scope.getInstance(app.config.sources.RemoteConfig::class.java) as app.config.sources.RemoteConfig)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
