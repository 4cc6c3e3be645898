/*
 * Exposes a MediaApi middleware client built from the injected OkHttpClient and Config, and keeps
 * Config and DeviceConfig as public properties.
 */
package fr.m6.m6replay.provider.replay.api

import api.client.MiddlewareApiClient
import app.policy.DeviceConfig
import api.MediaApi
import config.Config

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Singleton
class ReplayServer @Inject constructor(httpClient: OkHttpClient, val config: Config, val appManager: DeviceConfig) : MiddlewareApiClient<MediaApi>(MediaApi::class.java, httpClient, config)
