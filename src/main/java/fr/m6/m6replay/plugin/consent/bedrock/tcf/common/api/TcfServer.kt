/*
 * Retrofit client for the TCF API that fetches the global vendor list from the base URL held in
 * Config. It parses the list with a Moshi instance that knows Instant values and the purpose,
 * feature, stack and vendor models. The list is exposed as a Single or, for blocking readers, as a
 * plain value.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api

import api.client.ApiClient
import config.Config
import com.obnomex.utils.json.adapters.InstantJsonAdapter
import com.squareup.moshi.Moshi
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlFeature
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlPurpose
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlStack
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlVendor
import javax.inject.Inject
import javax.inject.Singleton
import jsonadapter.ModelAdapterFactory
import okhttp3.OkHttpClient
import io.reactivex.Single
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import tcfapi.TcfApi

@Singleton
class TcfServer @Inject constructor(httpClient: OkHttpClient, private val config: Config) : ApiClient<TcfApi>(TcfApi::class.java, httpClient) {

    /**
     * Built once per instance, and the root-scoped singleton means one parser shared by every
     * request.
     */
    private val moshi = Moshi.Builder().apply {
        add(InstantJsonAdapter())
        add(ModelAdapterFactory.create(GvlPurpose::class.java))
        add(ModelAdapterFactory.create(GvlFeature::class.java))
        add(ModelAdapterFactory.create(GvlStack::class.java))
        add(ModelAdapterFactory.create(GvlVendor::class.java))
    }.build()

    /**
     * Looked up from Config on each access under the key tcfConfigBaseUrl.
     */
    override val baseUrl: String
        get() = config["tcfConfigBaseUrl"]

    override val interceptors: List<Converter.Factory>
        get() = listOf(
            MoshiConverterFactory.create(moshi)
        )

    /**
     * localGlobalVendorList below waits on this with blockingGet, holding the reading thread until
     * the list arrives and throwing any request error to the reader.
     */
    fun fetchGlobalVendorList(): Single<GlobalVendorList> {
        return api.getGlobalVendorList()
    }

    /** The vendor list, fetched on each read (GetTcfGlobalVendorListUseCase reads it off the main thread). */
    val localGlobalVendorList: GlobalVendorList
        get() = fetchGlobalVendorList().blockingGet()

}
