package api.client

import a60.t_2
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import parser.ProgramParser
import app.parser.ResponseParser
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

internal abstract class ApiClient<T : Any>(
    private val apiClass: Class<T>,
    private val httpClient: OkHttpClient,
) {

    abstract val baseUrl: String
    open val interceptors: List<Converter.Factory>
        get() = listOf()

    /**
     * Built once on first access, so baseUrl and interceptors are read only then.
     */
    val api: T by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl.withTrailingSlash)
            .client(httpClient)
            .apply {
                // These are converter factories, and Retrofit tries them in the order they are
                // added.
                interceptors.forEach { addConverterFactory(it) }
                addCallAdapterFactory(n90.g_2.b(w60.a_2.c))
            }
            .build()
            .create(apiClass)
    }

    fun <U> t_2<Response<ResponseBody>>.convertResponse(
        parser: ResponseParser<U>,
    ): t_2<U> = n60.u_2(this) { response: Response<ResponseBody> ->
        if (response.isSuccessful) {
            // A successful response without a body throws NullPointerException here.
            parser.parse(response.body()!!.source(), ProgramParser(response.raw()))
        } else {
            // Non-2xx responses become an IOException with the code and the error body, empty if
            // there is none.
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
