/*
 * Ties InterestsApi to a UsersServer over the injected client and config, with one interceptor,
 * and holds the JSON body used to add an interest.
 */
package com.obnomex.shared.common.feature.interests.data.api

import com.squareup.moshi.JsonClass

import config.Config

import interceptor.Interceptors

import javax.inject.Inject

import okhttp3.OkHttpClient

import fr.m6.m6replay.manager.AppManager

import server.UsersServer

class InterestsUsersServer @Inject constructor(
	httpClient: OkHttpClient,
	appManager: AppManager,
	config: Config,
) : UsersServer<InterestsApi>(InterestsApi::class.java, httpClient, config) {

	/**
	 * Evaluated once at construction; a null deviceBrand throws IllegalStateException with this
	 * message.
	 */
	val baseUrl: String = checkNotNull(appManager.deviceBrand) { "AppManager not initialized" }.platformCode

	override val interceptors
		get() = listOf(Interceptors.create())

	@JsonClass(generateAdapter = true)
	data class BodyAddInterest(val interestId: Int)
}
