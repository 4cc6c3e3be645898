/*
 * Toothpick factory for CastController that resolves its Context, CastRestrictionManager and
 * PlayMessageFactory from the scope it is given. Every annotation flag returns false, so the
 * controller is declared neither scoped, singleton nor releasable.
 */
package fr.m6.m6replay.feature.cast

import android.content.Context
import fr.m6.m6replay.feature.cast.message.PlayMessageFactory
import cast.CastRestrictionManager
import toothpick.Factory
import toothpick.Scope

class CastController__Factory : Factory<CastController> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All three dependencies come from the same scope that was passed in, because getTargetScope
   * returns it unchanged.
   */
  override fun createInstance(scope: Scope): CastController  {
    val targetScope = getTargetScope(scope)
     return CastController(targetScope.getInstance(Context::class.java) as Context , targetScope.getInstance(CastRestrictionManager::class.java) as CastRestrictionManager , targetScope.getInstance(PlayMessageFactory::class.java) as PlayMessageFactory  )
  }

}
