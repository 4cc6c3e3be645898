/*
 * Toothpick factory that creates UpdaterManagerImpl with a Context from the scope the request
 * comes from; every annotation flag is false, so the factory keeps no instance between requests.
 */
package fr.m6.m6replay.helper

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class UpdaterManagerImpl__Factory : Factory<UpdaterManagerImpl> {
  override fun createInstance(scope: Scope): UpdaterManagerImpl = getTargetScope(scope).run {
      UpdaterManagerImpl(getInstance(Context::class.java) as Context)}

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
