/*
 * Loads one page of freemium packs by building a GET URL from the middleware base URL, platform
 * code and service code. The request runs through ApiClient with a paged parser wrapping
 * PackListParser, and a null result is passed on unchanged.
 */
package app.functions

import app.data.ApiClient
import app.paging.PagedResult
import app.parser.PagedCollectionParser
import app.ui2.ApiRequests
import app.ui2.PagedLoader
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import fr.m6.m6replay.feature.premium.data.freemium.model.Pack
import freemium.PackListParser
import java.util.Locale
import okhttp3.Request

class FreemiumPackListRequest : PagedLoader<Pack>() {
  override fun loadPage(page: Int): PagedResult<Pack>? {
    // Locale.US keeps the numbers in ASCII digits. The limit is fixed at 99 and page goes straight
    // into offset, so page 3 gives offset=3.
    val url = String.format(
            Locale.US,
            "%s/platforms/%s/services/%s/freemiumpacks?limit=%d&offset=%d&with=products,stores",
            ApiRequests.getMiddlewareBaseUrl(),
            ApiRequests.getPlatformCode(),
            ApiRequests.serviceCode,
            99,
            page,
        )
    val builder = Request.Builder()
        builder.url(url)
        builder.get()
        // The request is built through the New Relic OkHttp instrumentation wrapper instead of
        // builder.build().
        val req = OkHttp3Instrumentation.build(builder)
    return ApiClient.executeOrNull(req, PagedCollectionParser(PackListParser()))
  }
}
