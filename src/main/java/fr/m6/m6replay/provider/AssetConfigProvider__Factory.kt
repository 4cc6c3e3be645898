/*
 * Builds AssetConfigProvider for Toothpick from the Config found in the requesting scope; every
 * flag reports false, so no scope or singleton binding is declared.
 */
package fr.m6.m6replay.provider

import config.Config

import toothpick.Factory
import toothpick.Scope

class AssetConfigProvider__Factory : Factory<AssetConfigProvider> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): AssetConfigProvider {
        // Each call yields a new provider, so its lazily parsed player parameters are parsed again
        // for each instance.
        val config = getTargetScope(scope).getInstance(Config::class.java)
        return AssetConfigProvider(config)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
