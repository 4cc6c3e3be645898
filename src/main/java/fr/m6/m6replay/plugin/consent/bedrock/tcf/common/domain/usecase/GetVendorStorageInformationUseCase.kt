package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import com.squareup.moshi.Moshi
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GVLStorageInformationResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import okhttp3.OkHttpClient
import util.function.Transformer

class GetVendorStorageInformationUseCase @Inject constructor(
    private val httpClient: OkHttpClient,
    private val getTcfGlobalVendorList: GetTcfGlobalVendorListUseCase
) : Transformer<Single<List<VendorsStorageInformation>>> {

    /**
     * This adapter is built once per instance on a plain Moshi, with no custom adapters
     * registered.
     */
    private val jsonAdapter = Moshi.Builder()
        .build()
        .adapter(GVLStorageInformationResponse::class.java)

    override fun transform(): Single<List<VendorsStorageInformation>> {
        TODO("Not yet implemented")
    }
}
