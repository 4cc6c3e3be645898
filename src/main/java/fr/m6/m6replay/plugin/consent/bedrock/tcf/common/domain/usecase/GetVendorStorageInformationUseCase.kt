/*
 * Declares a no-parameter use case whose execute is typed to yield a Single list of
 * TcfStorageInformation. It holds an injected OkHttp client and the global vendor list use case.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import com.squareup.moshi.Moshi
import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.tcf.domain.usecase.TcfStorageInformation
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GVLStorageInformationResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import okhttp3.OkHttpClient

class GetVendorStorageInformationUseCase @Inject constructor(
    private val httpClient: OkHttpClient,
    private val getTcfGlobalVendorList: GetTcfGlobalVendorListUseCase
) : NoParamUseCase<Single<List<TcfStorageInformation>>> {

    /**
     * Moshi adapter for GVLStorageInformationResponse, built with default settings once when the
     * instance is created.
     */
    val moshiAdapter = Moshi.Builder()
        .build()
        .adapter(GVLStorageInformationResponse::class.java)

    override fun execute(): Single<List<TcfStorageInformation>> {
        TODO("Not yet implemented")
    }
}
