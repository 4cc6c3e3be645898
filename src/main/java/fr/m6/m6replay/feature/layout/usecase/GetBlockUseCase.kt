/*
 * Fetches one page of a layout block from the layout API, but only when the device reports
 * connectivity. Server-wide codes and the layout version come from LayoutServer, the rest from
 * Param. The raw response is turned into a Block by GetBlockFunction.
 */
package fr.m6.m6replay.feature.layout.usecase

import com.obnomex.component.layout.model.Block
import util.function.Transformer
import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.model.NoConnectivityException
import javax.inject.Inject
import layout.GetBlockFunction
import pagination.PaginationInfo
import io.reactivex.Single

class GetBlockUseCase @Inject constructor(private val server: LayoutServer) :
    Transformer<GetBlockUseCase.Param, Single<Block>> {
    override fun apply(input: Param): Single<Block> = transform(input)

    /**
     * Connectivity is checked when transform is called, not when the Single is subscribed, so a
     * Single built offline fails even if it is subscribed later. Note the API takes count before
     * page, the reverse of the PaginationInfo constructor order used by callers.
     */
    fun transform(param: Param): Single<Block> {
        return if (server.connectivityChecker.isConnected()) {
            server.getApi().getBlock(
                server.serviceCode,
                server.platformCode,
                param.sectionCode,
                server.layoutVersion,
                param.entityType,
                param.entityId,
                param.blockId,
                param.paginationInfo.count,
                param.paginationInfo.page
            ).map(GetBlockFunction(server))
        } else {
            Single.error(NoConnectivityException())
        }
    }

    /**
     * Plain class, not a data class, so two Params with equal fields are not equal.
     */
    class Param(
        val sectionCode: String,
        val entityType: String,
        val entityId: String,
        val blockId: String,
        val paginationInfo: PaginationInfo
    )
}
