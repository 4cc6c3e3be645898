/*
 * Wraps the pairing API calls that list, link and unlink a user's boxes. Each call builds an
 * AuthenticationTag from the given auth type with an empty second value, and passes the platform
 * code and the user id. List and link replies go through the inherited parse with a box parser,
 * while unlink returns the API's Completable unchanged.
 */
package fr.m6.m6replay.feature.pairing.data.api

import fr.m6.m6replay.common.api.UserServer
import config.Config
import fr.m6.m6replay.feature.authentication.AuthenticationTag
import fr.m6.m6replay.feature.authentication.AuthenticationType
import fr.m6.m6replay.feature.pairing.data.parser.BoxListParser
import fr.m6.m6replay.feature.pairing.data.parser.BoxParser
import app.box.Box
import fr.m6.m6replay.manager.AppManager
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.OkHttpClient
import javax.inject.Singleton

@Singleton
class PairingServer(httpClient: OkHttpClient,
                    config: Config,
                    appManager: AppManager)
    : UserServer<PairingApi>(PairingApi::class.java, httpClient, config) {

    /**
     * Read once when the server is built, so every request sends this same code.
     */
    val platformCode: String = appManager.mPlatform.code

    fun getBoxList(authType: AuthenticationType,
                   uid: String): Single<MutableList<Box>> {
        val boxList = api.getBoxList(AuthenticationTag(authType, ""), platformCode, uid)
        // The raw Single and a BoxListParser go to the inherited parse, which yields the list of
        // boxes.
        return parse(boxList, BoxListParser())
    }

    fun linkBox(authType: AuthenticationType,
                uid: String,
                pairToken: String): Single<Box> {
        val single = api.linkBox(AuthenticationTag(authType, ""), platformCode, uid, pairToken)
        return parse(single, BoxParser())
    }

    fun unlinkBox(authType: AuthenticationType,
                  uid: String,
                  boxType: String,
                  boxId: String): Completable {
        // No parser is used here, so callers learn only whether the unlink succeeded or failed.
        return api.unlinkBox(AuthenticationTag(authType, ""), platformCode, uid, boxType, boxId)
    }
}
