/*
 * Base class for Retrofit clients: a subclass supplies the base URL and optional converter
 * factories, and api is built from them lazily on first access. It uses the shared OkHttp client
 * and an RxJava 2 adapter on the io scheduler, and convertResponse then parses successful bodies
 * or fails with an IOException.
 */
package api.client

import io.reactivex.Single
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.parser.ResponseHolder
import app.parser.ResponseParser
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

abstract class ApiClient<T : Any>(
    private val apiClass: Class<T>,
    private val httpClient: OkHttpClient,
) {

    abstract val baseUrl: String
    open val interceptors: List<Converter.Factory>
        get() = listOf()

    /**
     * This is built once, so baseUrl and interceptors are read only on first access. The trailing
     * slash is added because Retrofit rejects base URLs that lack one.
     */
    val api: T by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl.withTrailingSlash)
            .client(httpClient)
            .apply {
                interceptors.forEach { addConverterFactory(it) }
                addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            }
            .build()
            .create(apiClass)
    }

    fun <U> Single<Response<ResponseBody>>.convertResponse(
        parser: ResponseParser<U>,
    ): Single<U> = io.reactivex.internal.operators.single.SingleMap(this) { response: Response<ResponseBody> ->
        if (response.isSuccessful) {
            parser.parse(response.body()!!.source(), ResponseHolder(response.raw()))
        } else {
            // A non-successful code becomes an error that carries the code and the error body
            // text.
            throw IOException(
                "Server returned response code ${response.code()} with error body: ${
                    response.errorBody()?.string().orEmpty()
                }"
            )
        }
    }
}

// Empty URLs are left untouched.
private val String.withTrailingSlash: String
    get() = if (isNotEmpty() && !endsWith("/")) "$this/" else this
