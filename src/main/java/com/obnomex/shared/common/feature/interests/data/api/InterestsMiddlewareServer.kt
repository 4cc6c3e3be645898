/*
 * Ties InterestsApi to a MiddlewareServer built from the injected client and config, and supplies
 * a single interceptor.
 */
package com.obnomex.shared.common.feature.interests.data.api

import config.Config

import interceptor.Interceptors

import javax.inject.Inject

import okhttp3.OkHttpClient

import fr.m6.m6replay.manager.AppManager

import server.MiddlewareServer

class InterestsMiddlewareServer @Inject constructor(
	httpClient: OkHttpClient,
	appManager: AppManager,
	config: Config,
) : MiddlewareServer<InterestsApi>(InterestsApi::class.java, httpClient, config) {

	/**
	 * Evaluated once at construction; a null deviceBrand throws IllegalStateException with this
	 * message.
	 */
	val baseUrl: String = checkNotNull(appManager.deviceBrand) { "AppManager not initialized" }.platformCode

	override val interceptors
		get() = listOf(Interceptors.create())
}
