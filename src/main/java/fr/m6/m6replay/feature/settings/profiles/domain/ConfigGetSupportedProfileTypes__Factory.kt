/*
 * Lets Toothpick build ConfigGetSupportedProfileTypes by fetching Config from the scope handed in
 * and passing it to the constructor. With getTargetScope returning its argument and all annotation
 * flags false, no scope or singleton handling applies, and each createInstance call returns a
 * fresh object.
 */
package fr.m6.m6replay.feature.settings.profiles.domain

import config.Config

import toothpick.Factory
import toothpick.Scope

public class ConfigGetSupportedProfileTypes__Factory : Factory<ConfigGetSupportedProfileTypes> {
  override fun createInstance(scope: Scope): ConfigGetSupportedProfileTypes {
    val targetScope = getTargetScope(scope)
    val config = targetScope.getInstance(Config::class.java) as Config
    return ConfigGetSupportedProfileTypes(config)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
