/*
 * Fetches layouts, layout downloads, blocks and navigation from a remote API through a Retrofit
 * client built on first use, turning each HTTP response into a domain value or an error.
 * getLayout, getLayoutDownload and getBlock check connectivity first and fail with
 * NoConnectivityException when offline. All four fetches pass their response through
 * handleResponse, which unwraps the body or throws. On success, navigation goes to
 * navigationStoreConsumer and then to storiesLayoutDataInterceptor, in that order. Every request
 * carries the injected customer, platform and capacity strings along with the caller's section
 * code.
 */
package com.obnomex.component.layout.data.core.remote

import io.reactivex.rxjava3.kotlin.subscribeBy
import layout.LayoutApi
import fr.m6.m6replay.common.inject.annotation.CapacityToken
import com.obnomex.component.layout.domain.core.model.ApiError
import com.obnomex.component.layout.domain.core.model.ApiErrorException
import com.obnomex.component.layout.domain.core.model.Block
import com.obnomex.component.layout.domain.core.model.Layout
import com.obnomex.component.layout.domain.core.model.LayoutDownload
import fr.m6.m6replay.feature.layout.model.NoConnectivityException
import com.obnomex.component.layout.domain.core.model.UnknownServerException
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.NavigationName
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import config.Config
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import navigation.NavigationStoreConsumer
import network.ConnectivityChecker
import okhttp3.OkHttpClient
import pagination.PaginationInfo
import repository.LayoutRepository
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapSingle
import stories.StoriesLayoutDataInterceptor
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess

@Singleton
class LayoutRemoteDataSource @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config,
    @param:PlatformCode private val platformCode: String,
    @param:CustomerName private val customerName: String,
    @param:CapacityToken private val capacityToken: String,
    @param:NavigationName private val navigationName: String,
    private val connectivityChecker: ConnectivityChecker,
    private val navigationStoreConsumer: NavigationStoreConsumer,
    private val storiesLayoutDataInterceptor: StoriesLayoutDataInterceptor
) : LayoutRepository {

    /**
     * Built on first request, not at construction, so config.get runs only then; it reads moshi,
     * whose lazy delegate exists by the time construction ends.
     */
    private val apiService: LayoutApi by lazy {
        Retrofit.Builder()
            .baseUrl(config.get("layoutBaseUrl"))
            .client(httpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(LayoutApi::class.java)
    }
    /**
     * Section codes emitted here drive the background navigation reloads set up in init; a
     * PublishSubject only delivers values emitted after that subscription.
     */
    private val relay = PublishSubject.create<String>()

    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    init {
        // Reloads, in the background, the navigation of each section code pushed to the relay;
        // only errors are handled.
        val refresh = ObservableSwitchMapSingle(relay, { sectionCode: String -> getNavigation(sectionCode) }, false).subscribeOn(Schedulers.io())
        // The switch-map drops a pending navigation request when a newer section code arrives, so
        // only the latest code's result is stored; the empty onError keeps Rx from reporting the
        // error as unhandled.
        refresh.subscribeBy(onError = { })
    }

    /**
     * Connectivity is checked when this method is called. Without a connection no request is
     * built, and a NoConnectivityException goes to Single.error instead.
     */
    override fun getLayout(pageIndex: Int, sectionCode: String, entityType: String, entityId: String): Single<Layout> =
        if (connectivityChecker.checkConnection()) {
            // An exception thrown by handleResponse inside the map becomes the Single's error, so
            // the interceptor below runs only on an unwrapped Layout.
            val layout = SingleMap(
                apiService.getLayout(
                    customerName,
                    platformCode,
                    sectionCode,
                    capacityToken,
                    entityType,
                    entityId,
                    pageIndex
                )
            ) { handleResponse(it) }
            // The interceptor gets the same section and entity values as the request, so it can
            // tie its changes to this page.
            SingleMap(layout) { storiesLayoutDataInterceptor.intercept(it, sectionCode, entityType, entityId) }
        } else {
            Single.error(
                NoConnectivityException()
            )
        }

    /**
     * Same connectivity and response handling as getLayout, but without a page index or an
     * interceptor step.
     */
    override fun getLayoutDownload(sectionCode: String, entityType: String, entityId: String): Single<LayoutDownload> =
        if (connectivityChecker.checkConnection()) {
            SingleMap(
                apiService.getLayoutDownload(
                    customerName,
                    platformCode,
                    sectionCode,
                    capacityToken,
                    entityType,
                    entityId,
                )
            ) { handleResponse(it) }
        } else {
            Single.error(
                NoConnectivityException()
            )
        }

    /**
     * Paging is forwarded as paginationInfo.page and paginationInfo.pageSize, unchanged.
     */
    override fun getBlock(
        sectionCode: String,
        entityType: String,
        entityId: String,
        blockId: String,
        paginationInfo: PaginationInfo
    ): Single<Block> =
        if (connectivityChecker.checkConnection()) {
            SingleMap(
                apiService.getBlock(
                    customerName,
                    platformCode,
                    sectionCode,
                    capacityToken,
                    entityType,
                    entityId,
                    blockId,
                    paginationInfo.page,
                    paginationInfo.pageSize
                )
            ) { handleResponse(it) }
        } else {
            Single.error(
                NoConnectivityException()
            )
        }

    /**
     * No connectivity check here. The inner doOnSuccess is applied first, so the store is updated
     * before the interceptor is told; an error from handleResponse skips both.
     */
    override fun getNavigation(sectionCode: String) =
        SingleDoOnSuccess(
            SingleDoOnSuccess(
                SingleMap(fetchNavigation(sectionCode)) { handleResponse(it) }
            ) { navigationStoreConsumer.consume(sectionCode, it) }
        ) { storiesLayoutDataInterceptor.onNavigationLoaded(sectionCode, it) }

    /**
     * Only the exact code "kids" uses the separate kids endpoint; every other code, including an
     * empty one, goes to getNavigation.
     */
    fun fetchNavigation(sectionCode: String) =
        when (sectionCode) {
            "kids" -> apiService.getKidsNavigation(
                customerName,
                platformCode,
                sectionCode,
                capacityToken,
                navigationName
            )

            else -> apiService.getNavigation(
                customerName,
                platformCode,
                sectionCode,
                capacityToken,
                navigationName
            )
        }

    // Returns the body of a successful response, otherwise throws the API error parsed from the error body
    // or, failing that, an UnknownServerException carrying the HTTP code.
    private fun <T> handleResponse(response: Response<T>): T {
        // Both conditions are needed: a successful response with no body, such as a 204, still
        // goes to the error branch.
        val body = response.body()
        if (response.isSuccessful && body != null) {
            return body
        } else {
            // For a 404 whose error body parses as ApiError, an ApiErrorException is thrown. If
            // there is no error body, or it parses to null, the result is an
            // UnknownServerException(404, ...). A malformed body makes Moshi throw its own
            // exception instead.
            val errorBodyToApiError: ApiError? = response.errorBody()
                ?.let { moshi.adapter(ApiError::class.java).fromJson(it.source()) }

            throw errorBodyToApiError?.let { ApiErrorException(it) } ?: UnknownServerException(
                response.code(),
                HttpException(response)
            )
        }
    }

    companion object {
        /**
         * Index of the first page.
         */
        const val FIRST_PAGE_INDEX = 0
    }
}
