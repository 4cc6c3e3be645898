package esi

import fr.m6.m6replay.feature.esi.data.api.EsiServer
import m90.x_2

/**
 * Turns an authenticate response into a String, using EsiServer.parseError with this server.
 */
class AuthenticateFunction(private val server: EsiServer) : (x_2<String>) -> String {

    override fun invoke(response: x_2<String>): String {
        return EsiServer.parseError(server, response)
    }
}
