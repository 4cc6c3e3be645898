/*
 * Fetches a whole layout for a section and entity from the layout API, but only when connectivity
 * is reported. Server-wide values come from LayoutServer and the rest from Param. The response is
 * mapped to a Layout by GetLayoutFunction.
 */
package fr.m6.m6replay.feature.layout.usecase

import com.obnomex.component.layout.model.Layout
import util.function.Transformer
import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.model.NoConnectivityException
import javax.inject.Inject
import layout.GetLayoutFunction
import io.reactivex.Single

class GetLayoutUseCase @Inject constructor(private val server: LayoutServer) :
    Transformer<GetLayoutUseCase.Param, Single<Layout>> {
    override fun apply(input: Param): Single<Layout> = transform(input)

    /**
     * Without connectivity no request is made. The failure is decided now, not at subscription, so
     * a Single kept and subscribed later still fails.
     */
    fun transform(param: Param): Single<Layout> {
        return if (server.connectivityChecker.isConnected()) {
            server.getApi().getLayout(
                server.serviceCode,
                server.platformCode,
                param.sectionCode,
                server.layoutVersion,
                param.entityType,
                param.entityId,
                param.pageCount
            ).map(GetLayoutFunction(server))
        } else {
            Single.error(NoConnectivityException())
        }
    }

    /**
     * A data class, so Params with the same fields compare equal. pageCount is passed straight to
     * the API.
     */
    data class Param(
        val sectionCode: String,
        val entityType: String,
        val entityId: String,
        val pageCount: Int
    )
}
