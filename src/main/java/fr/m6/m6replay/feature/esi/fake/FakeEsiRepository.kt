package fr.m6.m6replay.feature.esi.fake

import a60.t_2
import esi.AuthenticateFunction
import esi.ExposeFunction
import fr.m6.m6replay.feature.esi.data.api.EsiServer
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository
import n60.u_2
import javax.inject.Inject
import partner.receipts.PartnerOrderReceipt

/**
 * Sends requests through the EsiServer API with the contract id fixed to CONTRACT_ID.
 */
class FakeEsiRepository @Inject internal constructor(private val esiServer: EsiServer) : EsiRepository {

    override fun authenticate(userId: String, bodyData: Map<String, String>): t_2<String> {
        // The API response goes through the server's mapping step
        return u_2(
                esiServer.api.authenticate(
                        esiServer.customerParameter,
                        esiServer.appManager.platform.code,
                        CONTRACT_ID,
                        userId,
                        bodyData
                ),
                AuthenticateFunction(esiServer)
        )
    }

    /**
     * Same request shape as authenticate but without a user id; the result is handed to u_2 with
     * ExposeFunction(esiServer).
     */
    override fun expose(bodyData: Map<String, String>): t_2<PartnerOrderReceipt> {
        return u_2(
                esiServer.api.expose(
                        esiServer.customerParameter,
                        esiServer.appManager.platform.code,
                        CONTRACT_ID,
                        bodyData
                ),
                ExposeFunction(esiServer)
        )
    }

    companion object {
        /**
         * Shared by authenticate and expose, so both calls always send the same contract id.
         */
        private const val CONTRACT_ID = "fake"
    }
}
