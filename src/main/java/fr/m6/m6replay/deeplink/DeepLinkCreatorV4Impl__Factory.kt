/*
 * Toothpick factory for DeepLinkCreatorV4Impl: it pulls DeepLinkResourcesV4 and DeepLinkConfig
 * from the scope given by getTargetScope, which is the scope passed in, and builds a new creator
 * on each call. Every annotation flag reports false.
 */
package fr.m6.m6replay.deeplink

import com.obnomex.component.deeplink.resources.DeepLinkResourcesV4
import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import toothpick.Factory
import toothpick.Scope

class DeepLinkCreatorV4Impl__Factory : Factory<DeepLinkCreatorV4Impl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): DeepLinkCreatorV4Impl {
    val parentScope = getTargetScope(scope)
    val resources: DeepLinkResourcesV4 = parentScope.getInstance(DeepLinkResourcesV4::class.java)
    val config: DeepLinkConfig = parentScope.getInstance(DeepLinkConfig::class.java)
    // The config is read only for its scheme at construction, so a later change to the config's
    // scheme does not reach this creator.
    return DeepLinkCreatorV4Impl (resources, config)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
