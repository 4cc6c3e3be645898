/*
 * Builds, on first access to api, a Retrofit client for the interface in apiClass, using the
 * subclass's baseUrl and converterFactories and the shared OkHttp client. RxJava 2 calls are
 * subscribed on the io scheduler. The parse extension turns a raw response Single into a parsed
 * value or an IOException.
 */
package fr.m6.m6replay.common.api

import app.parser.ResponseHolder
import app.parser.ResponseParser
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException

abstract class AbstractServer<T>(val apiClass: Class<T>, val httpClient: OkHttpClient) {

    /**
     * Constructs a [Retrofit] instance and returns the created API.
     *
     * A trailing slash is appended to a non-empty [baseUrl] that lacks one.
     */
    val api: T by lazy {
        // Lazy, so the abstract baseUrl and converterFactories are read only after the subclass is
        // fully constructed; the first access fixes them.
        var url = baseUrl
        if (url.isNotEmpty() && !url.endsWith('/')) {
            url += "/"
        }

        val builder = Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)

        // Factories are added in list order, which is the order Retrofit tries them.
        for (converterFactory in converterFactories) {
            builder.addConverterFactory(converterFactory)
        }

        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))

        builder.build().create(apiClass)
    }

    abstract val baseUrl : String

    open val converterFactories : List<Converter.Factory>
        get() = emptyList()

    fun <U> Single<Response<ResponseBody>>.parse(parser: ResponseParser<U>): Single<U> {
        return map { response ->
            if (response.isSuccessful) {
                parser.parse(response.body()!!.source(), ResponseHolder(response.raw()))
            } else {
                // A missing error body gives an empty string, so a 404 fails the Single with
                // "Server returned response code 404 with error body: ".
                val responseBody = (response.errorBody()?.string() ?: "")
                throw IOException("Server returned response code ${response.raw().code} with error body: $responseBody")
            }
        }
    }
}
