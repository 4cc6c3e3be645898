/*
 * Calls the customizer endpoint of its ApiClient base with the device platform code, the caller's
 * uid, the ApplaunchName and a version, then parses the reply with VariantsResponseParser into a
 * CustomizerResponse; the base URL is taken from the Config key customizerBaseUrl.
 */
package fr.m6.m6replay.component.config.data.api

import io.reactivex.Single
import config.CustomizerService
import app.customizer.CustomizerResponse
import fr.m6.m6replay.common.inject.annotation.ApplaunchName
import javax.inject.Inject
import javax.inject.Singleton
import app.policy.DeviceConfig
import api.client.ApiClient
import okhttp3.OkHttpClient
import app.json.map.VariantsResponseParser
import config.Config

@Singleton
class CustomizerServer @Inject
constructor(
    httpClient: OkHttpClient,
    private val config: Config,
    private val appManager: DeviceConfig,
    @ApplaunchName private val applaunchName: String
) : ApiClient<CustomizerService>(CustomizerService::class.java, httpClient) {

    // The cast after parsing throws inside map if the parser yields another type, which RxJava
    // turns into an error on the returned Single.
    fun fetchCustomizer(uid: String, version: String): Single<CustomizerResponse> {
        return api.fetchCustomizer(appManager.ratingInfo.platformCode, uid, this.applaunchName, version)
            .convertResponse(VariantsResponseParser())
            .map { it as CustomizerResponse }
    }

    override val baseUrl: String
        get() = this.config["customizerBaseUrl"]
}
