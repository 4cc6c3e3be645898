/*
 * Declares the layout service's Retrofit endpoints, each returning an RxJava Single of the raw
 * Response. An HTTP error therefore arrives as a Response value to inspect, not as a Single error,
 * which lets functions such as DownloadFunction read a 403 body. Every path begins with customer
 * and platform codes, and all but the EPG call add section and capacity.
 */
package layout

import headers.Authenticated
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.layout.data.core.model.epg.ItemContent
import fr.m6.m6replay.feature.layout.model.LayoutDownload
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tracking2.TrackEvent

interface LayoutApi {
    /**
     * The six path values fill the URL segments in order, e.g. sectionCode "main" becomes the
     * third segment, and nbPages is added as a query parameter.
     */
    @Authenticated
    @GET("{customerCode}/{platformCode}/{sectionCode}/{capacity}/{entityType}/{entityId}/layout")
    fun getLayout(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Path("sectionCode") sectionCode: String,
        @Path("capacity") capacity: String,
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String,
        @Query("nbPages") nbPages: Int
    ): io.reactivex.Single<Response<Layout>>

    /**
     * Uses the same path as getLayout but ends in download and takes no paging; a 403 body here
     * carries the DownloadError that DownloadFunction maps to exceptions.
     */
    @Authenticated
    @GET("{customerCode}/{platformCode}/{sectionCode}/{capacity}/{entityType}/{entityId}/download")
    fun getDownload(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Path("sectionCode") sectionCode: String,
        @Path("capacity") capacity: String,
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String
    ): io.reactivex.Single<Response<LayoutDownload>>

    /**
     * Appends block/blockId to the layout path and sends page and nbPages as query parameters.
     */
    @Authenticated
    @GET("{customerCode}/{platformCode}/{sectionCode}/{capacity}/{entityType}/{entityId}/block/{blockId}")
    fun getBlock(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Path("sectionCode") sectionCode: String,
        @Path("capacity") capacity: String,
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String,
        @Path("blockId") blockId: String,
        @Query("nbPages") nbPages: Int,
        @Query("page") page: Int
    ): io.reactivex.Single<Response<Block>>

    /**
     * Shares its URL template with getKidsNavigation; only the TrackEvent differs, with a pattern
     * that needs a /main/ segment with text on both sides, as a sectionCode of "main" gives.
     */
    @Authenticated
    @TrackEvent(key = "navigation", pattern = "^.+/main/.+$")
    @GET("{customerCode}/{platformCode}/{sectionCode}/{capacity}/navigation/{navigationName}")
    fun getNavigation(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Path("sectionCode") sectionCode: String,
        @Path("capacity") capacity: String,
        @Path("navigationName") navigationName: String
    ): io.reactivex.Single<Response<List<NavigationGroup>>>

    /**
     * Sends the same request as getNavigation, but its TrackEvent pattern needs a /kids/ segment,
     * so e.g. sectionCode "kids" or navigationName "kids" followed by more path would match.
     */
    @Authenticated
    @TrackEvent(key = "kidsNavigation", pattern = "^.+/kids/.+$")
    @GET("{customerCode}/{platformCode}/{sectionCode}/{capacity}/navigation/{navigationName}")
    fun getKidsNavigation(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Path("sectionCode") sectionCode: String,
        @Path("capacity") capacity: String,
        @Path("navigationName") navigationName: String
    ): io.reactivex.Single<Response<List<NavigationGroup>>>

    /** The EPG grid [id]: its channels, each with its programmes between [from] and [to] (ISO date-times). */
    @Authenticated
    @GET("{customerCode}/{platformCode}/{capacity}/epg/{id}")
    fun getEpg(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Path("capacity") capacity: String,
        @Path("id") id: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): io.reactivex.Single<Response<List<ItemContent>>>
}
