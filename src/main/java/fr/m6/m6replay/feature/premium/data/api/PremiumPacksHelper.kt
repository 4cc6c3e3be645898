package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.provider.DataProvider

import fr.m6.m6replay.helper.PageHelper
import fr.m6.m6replay.helper.WebServices
import fr.m6.m6replay.model.premium.Pack
import fr.m6.m6replay.paging.model.Page
import fr.m6.m6replay.parser.PageParser
import fr.m6.m6replay.parser.inapp.PacksParser

import java.util.Locale

import okhttp3.Request

/**
 * Fetches one page of freemium packs per request. The PageHelper base supplies offset and limit.
 */
class PremiumPacksHelper : PageHelper<Pack>() {

    override fun getPage(offset: Int, limit: Int): Page<Pack> {
        // "with=products,stores" embeds each pack's products, which the product-code filter reads.
        // Locale.US keeps the numbers in ASCII digits.
        val url = String.format(Locale.US,
                "%s/platforms/%s/services/%s/freemiumpacks?limit=%d&offset=%d&with=products,stores",
                WebServices.getMiddlewareBaseUrl(), WebServices.getPlatform(), WebServices.sCustomerParameter,
                limit, offset)
        // Unlike the per-user calls, this request carries no AuthenticationTag.
        val request = Request.Builder()
                .url(url)
                .get()
                .build()

        return DataProvider.downloadAndParse(request, PageParser(PacksParser()))
    }
}
