/*
 * Toothpick factory that builds a YouboraPluginFactory by pulling its three constructor
 * dependencies out of the scope it is given. Every annotation query answers false, so Toothpick
 * treats the class as unscoped and carrying none of the releasable, singleton or provides
 * annotations.
 */
package fr.m6.m6replay.media.youbora

import android.content.Context
import fr.m6.m6replay.component.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope
import xf.Config

@Suppress("ClassName")
class YouboraPluginFactory__Factory : Factory<YouboraPluginFactory> {

 override fun createInstance(scope: Scope): YouboraPluginFactory {
  val targetScope = getTargetScope(scope)
  // Each lookup is cast to the constructor's parameter type, in the same order as the constructor.
  val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
  val param2 = targetScope.getInstance(xf.Config::class.java) as Config
  val param3 = targetScope.getInstance(fr.m6.m6replay.component.config.PlayerConfig::class.java) as PlayerConfig
  return YouboraPluginFactory(param1, param2, param3)
 }

 override fun getTargetScope(scope: Scope): Scope {
  // The scope passed in is used unchanged, so dependencies resolve from the caller's scope.
  return scope
 }

 override fun hasReleasableAnnotation(): Boolean  {
  return false
 }

 override fun hasScopeAnnotation(): Boolean  {
  return false
 }

 override fun hasSingletonAnnotation(): Boolean  {
  return false
 }

 override fun hasProvidesSingletonAnnotation(): Boolean  {
  return false
 }

 override fun hasProvidesReleasableAnnotation(): Boolean  {
  return false
 }
}
