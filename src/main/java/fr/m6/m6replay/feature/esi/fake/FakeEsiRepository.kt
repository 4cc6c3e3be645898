/*
 * Sends authenticate and expose calls through the injected EsiServer's api. Each call carries the
 * server's customer parameter, the app platform code and the fixed contract id. The raw response
 * is then mapped with AuthenticateFunction or ExposeFunction, both built on the same server. Only
 * authenticate also passes a user id, placed before the body map.
 */
package fr.m6.m6replay.feature.esi.fake

import io.reactivex.Single
import esi.AuthenticateFunction
import esi.ExposeFunction
import fr.m6.m6replay.feature.esi.data.api.EsiServer
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository
import javax.inject.Inject
import partner.receipts.PartnerOrderReceipt

class FakeEsiRepository @Inject internal constructor(private val esiServer: EsiServer) : EsiRepository {

    override fun authenticate(userId: String, bodyData: Map<String, String>): Single<String> {
        // The API response goes through the server's mapping step
        return esiServer.api.authenticate(
                esiServer.customerParameter,
                esiServer.appManager.platform.code,
                CONTRACT_ID,
                userId,
                bodyData
        ).map(AuthenticateFunction(esiServer))
    }

    /**
     * Same request shape as authenticate but without a user id; the result is mapped with
     * ExposeFunction(esiServer).
     */
    override fun expose(bodyData: Map<String, String>): Single<PartnerOrderReceipt> {
        return esiServer.api.expose(
                esiServer.customerParameter,
                esiServer.appManager.platform.code,
                CONTRACT_ID,
                bodyData
        ).map(ExposeFunction(esiServer))
    }

    companion object {
        /**
         * This value is sent as the contract id argument of both api calls.
         */
        private const val CONTRACT_ID = "fake"
    }
}
