/*
 * Builds the middleware URL for one page of packs and downloads it with a paged parser wrapping
 * PacksParser; LegacyPremiumServer reads the result through the inherited list.
 */
package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.provider.DataProvider

import app.ui2.PagedLoader
import fr.m6.m6replay.helper.WebServices
import fr.m6.m6replay.model.premium.Pack
import app.paging.PagedResult
import app.parser.PagedCollectionParser
import fr.m6.m6replay.parser.inapp.PacksParser

import java.util.Locale

import okhttp3.Request

/**
 * Fetches one page of freemium packs per request. The PagedLoader base supplies the offset; pages hold 99.
 */
class PremiumPacksHelper : PagedLoader<Pack>() {

    override fun loadPage(offset: Int): PagedResult<Pack>? {
        val limit = 99
        val url = String.format(Locale.US,
                "%s/platforms/%s/services/%s/freemiumpacks?limit=%d&offset=%d&with=products,stores",
                WebServices.getMiddlewareBaseUrl(), WebServices.getPlatform(), WebServices.sCustomerParameter,
                limit, offset)
        val request = Request.Builder()
                .url(url)
                .get()
                .build()

        // The nullable result is returned as is; handling null is left to PagedLoader.
        return DataProvider.downloadAndParse(request, PagedCollectionParser(PacksParser()))
    }
}
