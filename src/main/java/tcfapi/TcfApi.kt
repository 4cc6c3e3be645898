package tcfapi

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The TCF server's API, written from TcfServer's call. The path is the IAB's standard name for the
 * global vendor list, under the config's tcfConfigBaseUrl.
 */
interface TcfApi {
    @GET("vendor-list.json")
    fun getGlobalVendorList(): Single<GlobalVendorList>
}
