/*
 * Returns the String that EsiServer's parseError gives for this response and server, and throws
 * via !! if that result is null.
 */
package esi

import fr.m6.m6replay.feature.esi.data.api.EsiServer
import retrofit2.Response

class AuthenticateFunction(private val server: EsiServer) : (Response<String>) -> String {

    override fun invoke(response: Response<String>): String {
        return with(EsiServer) { response.parseError(server)!! }
    }
}
