package fr.m6.m6replay.feature.layout.api

import app.lambda.NavigationInfo
import app.lambda.NavigationInfoCallback
import com.obnomex.feature.epg.domain.EpgBlock
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.utils.platform.inject.NavigationName
import com.squareup.moshi.Moshi
import config.Config
import fr.m6.m6replay.common.inject.annotation.CapacityToken
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.feature.layout.model.ApiError
import fr.m6.m6replay.feature.layout.model.ApiErrorException
import fr.m6.m6replay.feature.layout.model.UnknownServerException
import fr.m6.m6replay.manager.AppManager
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.await
import outcome.Outcome
import request.EpgParams
import javax.inject.Inject
import javax.inject.Singleton
import layout.LayoutApi
import navigation.NavigationStoreConsumer
import network.ConnectivityChecker
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The layout server: its API, the path values every request carries (customer code as
 * [serviceCode], [platformCode], capacity as [layoutVersion]), the Moshi that reads its bodies and
 * the reading of its responses. One instance lives in the root scope.
 */
@Singleton
class LayoutServer @Inject constructor(
    private val httpClient: OkHttpClient,
    private val config: Config,
    private val appManager: AppManager,
    @param:CustomerName val serviceCode: String,
    @param:CapacityToken val layoutVersion: String,
    @param:NavigationName private val navigationName: String,
    val connectivityChecker: ConnectivityChecker,
    private val navigationStoreConsumer: NavigationStoreConsumer,
    private val navigationInfoCallback: NavigationInfoCallback
) {
    private val moshi: Moshi = Moshi.Builder().addLayoutAdapters().build()

    /**
     * Built on first use, so "layoutBaseUrl" is read from the config loaded by then. Its JVM getter
     * has its own name, as getApi() hands it out.
     */
    @get:JvmName("lazyApi")
    private val api: LayoutApi by lazy {
        Retrofit.Builder()
            .baseUrl(config["layoutBaseUrl"])
            .client(httpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(LayoutApi::class.java)
    }

    /** Signalled when a navigation other than "kids" holds an entry that targets the kids section. */
    val kidsNavigationFound: PublishSubject<Unit> = PublishSubject.create()

    /** Each navigation loaded, with its section code; every one is handed to both navigation stores. */
    val navigationUpdates: PublishSubject<NavigationInfo> = PublishSubject.create()

    init {
        navigationUpdates.subscribe {
            navigationStoreConsumer.consume(it.sectionCode, it.navigation)
            navigationInfoCallback.onNavigationInfo(it)
        }
    }

    /** The platform code AppManager was initialised with; it fails before that. */
    val platformCode: String
        get() = checkNotNull(appManager.mPlatform) { "AppManager is not initialised" }.code

    fun getApi(): LayoutApi = api

    fun jsonAdapters(): Moshi = moshi

    /** The "kids" section has its own endpoint; every other section code uses the main one. */
    fun getNavigation(sectionCode: String): Single<Response<List<NavigationGroup>>> =
        if (sectionCode == "kids") {
            api.getKidsNavigation(serviceCode, platformCode, sectionCode, layoutVersion, navigationName)
        } else {
            api.getNavigation(serviceCode, platformCode, sectionCode, layoutVersion, navigationName)
        }

    /** The EPG grid [id] with the programmes of the params' time window, or the error that stopped it. */
    suspend fun getEpg(id: String, params: EpgParams): Outcome<EpgBlock> = try {
        val response = api.getEpg(serviceCode, platformCode, layoutVersion, id,
            params.from.toOffsetDateTime().toString(), params.to.toOffsetDateTime().toString()).await()
        Outcome.Success(EpgBlock(id, parseResponse(response)))
    } catch (e: Exception) {
        Outcome.Failure(e)
    }

    /**
     * The body of a successful response. Otherwise the server's error body is thrown as an
     * ApiErrorException, or, when there is none, an UnknownServerException with the HTTP code.
     */
    fun <T> parseResponse(response: Response<T>): T {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            return body
        }
        val apiError: ApiError? = response.errorBody()
            ?.let { moshi.adapter(ApiError::class.java).fromJson(it.source()) }
        throw apiError?.let { ApiErrorException(it) }
            ?: UnknownServerException(response.code(), HttpException(response))
    }
}
