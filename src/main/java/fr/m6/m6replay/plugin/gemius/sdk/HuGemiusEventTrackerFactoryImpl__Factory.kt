/*
 * Toothpick factory for HuGemiusEventTrackerFactoryImpl: it resolves a Context and a GemiusConfig
 * from the given scope and passes them by name to the constructor; every annotation query answers
 * false.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import toothpick.Factory
import toothpick.Scope

class HuGemiusEventTrackerFactoryImpl__Factory : Factory<HuGemiusEventTrackerFactoryImpl> {

  override fun createInstance(scope: Scope): HuGemiusEventTrackerFactoryImpl
      = HuGemiusEventTrackerFactoryImpl(
    context = getTargetScope(scope).getInstance(android.content.Context::class.java) as android.content.Context,
    gemiusConfig = getTargetScope(scope).getInstance(GemiusConfig::class.java) as GemiusConfig
  )

  /**
   * Returns the caller's scope unchanged, so both dependencies resolve in the scope the request
   * came from.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}
