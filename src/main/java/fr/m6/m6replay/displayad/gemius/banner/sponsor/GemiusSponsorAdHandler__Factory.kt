/*
 * Toothpick factory that builds a GemiusSponsorAdHandler by asking the given scope for its label
 * provider and banner ad factory.
 */
package fr.m6.m6replay.displayad.gemius.banner.sponsor

import toothpick.Factory
import toothpick.Scope

class GemiusSponsorAdHandler__Factory : Factory<fr.m6.m6replay.displayad.gemius.banner.sponsor.GemiusSponsorAdHandler> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.displayad.gemius.banner.sponsor.GemiusSponsorAdHandler {
    // The target scope is the scope passed in, so both dependencies are resolved from the caller's
    // scope.
    val scope = getTargetScope(scope)

    val placementIdMaker = scope.getInstance(analytics2.LabelProvider::class.java) as analytics2.LabelProvider
    val bannerAdFactory = scope.getInstance(fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusBannerAdFactory::class.java) as fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusBannerAdFactory

    return fr.m6.m6replay.displayad.gemius.banner.sponsor.GemiusSponsorAdHandler(placementIdMaker, bannerAdFactory)
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * Every annotation check answers false, so the handler is neither cached as a singleton nor
   * bound to a scope, and each createInstance call builds a new one.
   */
  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
