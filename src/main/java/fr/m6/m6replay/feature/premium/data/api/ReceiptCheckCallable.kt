/*
 * Posts an app store receipt for a user to the receiptCheck endpoint and parses the reply into a
 * ReceiptCheckResponse. The storeCode given here is the psp code chosen in
 * LegacyPremiumServer.checkReceipt, and call() runs when that Single is subscribed.
 */
package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.provider.DataProvider

import fr.m6.m6replay.feature.authentication.AuthenticationTag
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo
import fr.m6.m6replay.helper.WebServices
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse
import fr.m6.m6replay.parser.ReceiptCheckParser

import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.Callable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

class ReceiptCheckCallable(private val authenticatedUserInfo: PremiumAuthenticatedUserInfo,
                           private val storeCode: String,
                           private val receiptData: String) : Callable<ReceiptCheckResponse> {

    @Throws(Exception::class)
    override fun call(): ReceiptCheckResponse {
        val authenticatedUserInfo = authenticatedUserInfo
        // The receipt is URL-encoded in UTF-8 because the body is form-urlencoded: a receipt a+b=c
        // is sent as a%2Bb%3Dc, so its characters are not read as field separators; restore=1 is
        // always sent.
        val body = String.format("receiptData=%s&restore=1", URLEncoder.encode(receiptData, "UTF-8"))
        // Locale.US keeps the formatting locale-independent; uid and storeCode are inserted
        // without encoding.
        val url = String.format(Locale.US, "%s/platforms/%s/users/%s/stores/%s/receiptCheck", WebServices.getUsersBaseUrl(),
                WebServices.getPlatform(), authenticatedUserInfo.uid, storeCode)
        val request = Request.Builder()
                .url(url)
                .method("POST", RequestBody.create("application/x-www-form-urlencoded".toMediaTypeOrNull(), body))
                .tag(AuthenticationTag::class.java, AuthenticationTag(authenticatedUserInfo.type, ""))
                .build()
        // A null parse result makes !! throw, which fails the Single built in checkReceipt.
        return DataProvider.downloadAndParse(request, ReceiptCheckParser())!!
    }
}
