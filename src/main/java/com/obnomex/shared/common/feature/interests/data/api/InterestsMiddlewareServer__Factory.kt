/*
 * Lets Toothpick build an InterestsMiddlewareServer from the scope it is handed, resolving all
 * three constructor dependencies there; all five annotation flags return false.
 */
package com.obnomex.shared.common.feature.interests.data.api

import config.Config

import okhttp3.OkHttpClient

import fr.m6.m6replay.manager.AppManager

import toothpick.Factory
import toothpick.Scope

class InterestsMiddlewareServer__Factory : Factory<InterestsMiddlewareServer> {

	/**
	 * Returns the given scope, so lookups start there.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * A missing binding fails in getInstance, and a bound AppManager whose deviceBrand is null
	 * makes the constructor throw.
	 */
	override fun createInstance(scope: Scope): InterestsMiddlewareServer {
		val targetScope = getTargetScope(scope)
		val httpClient = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
		val appManager = targetScope.getInstance(AppManager::class.java) as AppManager
		val config = targetScope.getInstance(Config::class.java) as Config
		return InterestsMiddlewareServer(httpClient, appManager, config)
	}

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false
}
