/*
 * Builds a GemiusInterstitialAdHandler for Toothpick from the label provider and full-screen ad
 * factory found in the given scope.
 */
package fr.m6.m6replay.displayad.gemius.interstitial

import toothpick.Factory
import toothpick.Scope

class GemiusInterstitialAdHandler__Factory : Factory<fr.m6.m6replay.displayad.gemius.interstitial.GemiusInterstitialAdHandler> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.displayad.gemius.interstitial.GemiusInterstitialAdHandler {
    val scope = getTargetScope(scope)

    // Both dependencies are looked up in the caller's own scope, because getTargetScope returns it
    // unchanged; the casts restate the requested types.
    val placementIdMaker = scope.getInstance(analytics2.LabelProvider::class.java) as analytics2.LabelProvider
    val fullScreenAdFactory = scope.getInstance(fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory::class.java) as fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.FullScreenAdFactory

    return fr.m6.m6replay.displayad.gemius.interstitial.GemiusInterstitialAdHandler(placementIdMaker, fullScreenAdFactory)
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * All annotation checks answer false, so no singleton, releasable or scope handling applies, and
   * each createInstance call returns a fresh handler.
   */
  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
