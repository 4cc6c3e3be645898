/*
 * Toothpick factory that creates a GemiusParallaxAdHandler, taking the label provider and the
 * Gemius parallax ad factory from the scope it is given.
 */
package fr.m6.m6replay.displayad.gemius.parallax

import toothpick.Factory
import toothpick.Scope

class GemiusParallaxAdHandler__Factory : Factory<fr.m6.m6replay.displayad.gemius.parallax.GemiusParallaxAdHandler> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.displayad.gemius.parallax.GemiusParallaxAdHandler {
    // getTargetScope hands back the same scope, so both lookups happen there.
    val scope = getTargetScope(scope)

    val placementIdMaker = scope.getInstance(analytics2.LabelProvider::class.java) as analytics2.LabelProvider
    val bannerAdFactory = scope.getInstance(fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusParallaxAdFactory::class.java) as fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusParallaxAdFactory

    return fr.m6.m6replay.displayad.gemius.parallax.GemiusParallaxAdHandler(placementIdMaker, bannerAdFactory)
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * Every annotation flag is false, so nothing is cached or released and each call constructs a
   * new handler.
   */
  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
