/*
 * Builds an EpgPagerFactory for Toothpick in the requesting scope, taking its
 * GetEpgChannelsUseCase from that same scope. The flags report that no scope, singleton or
 * releasable annotation applies to it.
 */
package paging

import toothpick.Factory
import toothpick.Scope

class EpgPagerFactory__Factory : Factory<EpgPagerFactory> {
  override fun createInstance(scope: Scope): EpgPagerFactory =
    EpgPagerFactory(getTargetScope(scope).getInstance(com.obnomex.feature.epg.domain.GetEpgChannelsUseCase::class.java))

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
