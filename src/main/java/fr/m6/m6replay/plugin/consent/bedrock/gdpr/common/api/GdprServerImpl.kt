/*
 * Sends and reads a user's consent state through ConsentApi. updateConsentInfo builds a payload
 * from the consent list and, when valid, the device consent string. It flattens that payload into
 * an encoded query string and sends the payload, the query inside an authentication tag, the
 * platform code and the prefixed user id. getConsentInfo fetches consent info and parses it with a
 * DeviceConsentParser. Both methods deliver their results on the Android main thread.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.api

import android.net.Uri

import fr.m6.m6replay.common.api.ApiServer
import fr.m6.m6replay.config.remote.ServerConfig
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.AuthenticationTag
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.consent.device.data.model.ConsentInfo
import fr.m6.m6replay.feature.tcf.model.ConsentString
import com.obnomex.feature.consent.common.api.ConsentPayloadFactory
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.parser.consent.DeviceConsentParser

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.OkHttpClient

/**
 * [GdprServer] implementation backed by [ConsentApi].
 */
class GdprServerImpl(
    httpClient: OkHttpClient,
    config: ServerConfig,
    private val appManager: AppManager,
    private val consentPayloadFactory: ConsentPayloadFactory
) : ApiServer<ConsentApi>(ConsentApi::class.java, httpClient, config),
    GdprServer {

    override fun updateConsentInfo(
        authenticatedUserInfo: AuthenticatedUserInfo,
        consentList: List<ConsentDetails>,
        consentString: ConsentString
    ): Completable {
        // Any consent string that is not a ValidConsentString becomes null here, so the payload is
        // built without a device consent string.
        val deviceConsentString = (consentString as? ConsentString.ValidConsentString)?.value
        val payload = consentPayloadFactory.buildPayload(
            consentList,
            deviceConsentString
        )

        // Each query entry pairs a field path with a value, and is turned into one flat query
        // parameter.
        val fieldValueStringMap = consentPayloadFactory.buildQuery(payload, emptyList())
            .map {
                // The path is joined in bracket form, for example ["consents", "ads", "on"]
                // becomes "consents[ads][on]".
                val fieldName = when {
                    // An empty path gives an empty parameter name instead of failing on first().
                    it.first.isEmpty() -> ""
                    it.first.size == 1 -> it.first.first()
                    else -> it.first.subList(1, it.first.size)
                        .joinToString(prefix = it.first.first(), separator = "") { fieldName ->
                            "[$fieldName]"
                        }
                }

                // Booleans are sent as "1" or "0", and any other value uses its toString().
                val fieldValue = when (it.second) {
                    is Boolean -> if (it.second as Boolean) "1" else "0"
                    else -> it.second.toString()
                }

                // After toMap, when two entries share a name, only the last value is kept.
                Pair<String, String>(
                    fieldName,
                    fieldValue
                )
            }
            .toMap()

        // Uri.Builder percent-encodes each name and value, so encodedQuery gives a ready-to-use
        // query string.
        val builder = Uri.Builder()
        for ((entryName, entryValue) in fieldValueStringMap) {
            builder.appendQueryParameter(entryName, entryValue)
        }

        // Get the query
        val query = builder
            .build()
            .encodedQuery
            .orEmpty()

        // Do the call
        return api.updateConsentInfo(AuthenticationTag(authenticatedUserInfo.type, query), appManager.platform.code, authenticatedUserInfo.prefixedUid, payload)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the update call, the authentication tag here carries no query string.
     */
    override fun getConsentInfo(authenticatedUserInfo: AuthenticatedUserInfo): Single<ConsentInfo> {
        return parse(
            api.getConsentInfo(AuthenticationTag(authenticatedUserInfo.type), appManager.platform.code, authenticatedUserInfo.prefixedUid),
            DeviceConsentParser()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Factories handed to the base API server.
     */
    override fun getFactories(): List<b0.j.a> = listOf(b0.i0.a.a.c())
}
