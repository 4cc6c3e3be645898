/*
 * A Toothpick factory that creates a PermanentCacheRepository from the HttpCache and
 * CachedUrlSharedPreferences bound in the requesting scope. All flags report no scope, singleton
 * or releasable annotation, so instances are not kept by the scope.
 */
package fr.m6.m6replay.feature.permanentcache.repository

import fr.m6.m6replay.feature.permanentcache.data.CachedUrlSharedPreferences
import httpcache.HttpCache
import toothpick.Factory
import toothpick.Scope

class PermanentCacheRepository__Factory : Factory<PermanentCacheRepository> {

	override fun createInstance(scope: Scope): PermanentCacheRepository {
		val targetScope = getTargetScope(scope)
		// Dependencies are fetched in constructor order. Each cast assumes the scope's binding for
		// that class yields that type.
		val param1 = targetScope.getInstance(HttpCache::class.java) as HttpCache
		val param2 = targetScope.getInstance(CachedUrlSharedPreferences::class.java) as CachedUrlSharedPreferences
		return PermanentCacheRepository(param1, param2)
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}
}
