/*
 * Builds AssetManager instances for the Toothpick injector. createInstance asks the target scope
 * for each constructor dependency and passes them in declaration order, and the remaining methods
 * report the injection settings.
 */
package fr.m6.m6replay.media.manager

import toothpick.Factory
import toothpick.Scope

class AssetManager__Factory : Factory<fr.m6.m6replay.media.manager.AssetManager> {
  /**
   * Each call resolves the four dependencies again from the scope and constructs a new
   * AssetManager, and the argument order must follow the constructor's parameter order.
   */
  override fun createInstance(scope: Scope): fr.m6.m6replay.media.manager.AssetManager {
    val targetScope = getTargetScope(scope)
    return fr.m6.m6replay.media.manager.AssetManager(
        targetScope.getInstance(fr.m6.m6replay.feature.drm.DrmTypeManager::class.java),
        targetScope.getInstance(android.content.Context::class.java),
        targetScope.getInstance(fr.m6.m6replay.provider.AssetConfigProvider::class.java),
        targetScope.getInstance(app.live.items.ItemPredicate::class.java)
        )
  }

  /**
   * Dependencies come from the scope passed in, with no move to a parent or child scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag here answers false, so this factory asks the injector for no singleton
   * caching, scope binding or release handling.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
