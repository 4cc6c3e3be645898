/*
 * Exposes ContentUpfrontTokenApi through ApiClient over the given OkHttpClient. The base URL is
 * read from the drmBaseUrl entry of Config on each access, and the class adds no fetch methods of
 * its own.
 */
package fr.m6.m6replay.feature.drm.api

import javax.inject.Inject
import javax.inject.Singleton

import api.client.ApiClient

import okhttp3.OkHttpClient

import app.upfront.ContentUpfrontTokenApi

import config.Config

@Singleton
class LayoutDrmServer @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config
) :
    ApiClient<ContentUpfrontTokenApi>(ContentUpfrontTokenApi::class.java, httpClient) {

    override val baseUrl: String
        get() = config.getString("drmBaseUrl")
}
