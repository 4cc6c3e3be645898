package layout

import auth.Authenticated
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationGroup
import fr.m6.m6replay.feature.layout.model.LayoutDownload
import m90.x_2
import annotations.f_2
import annotations.s_2
import tracking2.TrackEvent

/**
 * Every endpoint requires authentication and shares the
 * customerCode/platformCode/sectionCode/capacity path prefix, filled in that order.
 */
interface LayoutApi {
    @Authenticated
    @f_2("{customerCode}/{platformCode}/{sectionCode}/{capacity}/{entityType}/{entityId}/layout")
    fun getLayout(
        @s_2("customerCode") customerCode: String,
        @s_2("platformCode") platformCode: String,
        @s_2("sectionCode") sectionCode: String,
        @s_2("capacity") capacity: String,
        @s_2("entityType") entityType: String,
        @s_2("entityId") entityId: String,
        @q90.t_2("nbPages") nbPages: Int
    ): a60.t_2<x_2<Layout>>

    /**
     * Unlike getLayout and getBlock, getDownload sends no nbPages query parameter.
     */
    @Authenticated
    @f_2("{customerCode}/{platformCode}/{sectionCode}/{capacity}/{entityType}/{entityId}/download")
    fun getDownload(
        @s_2("customerCode") customerCode: String,
        @s_2("platformCode") platformCode: String,
        @s_2("sectionCode") sectionCode: String,
        @s_2("capacity") capacity: String,
        @s_2("entityType") entityType: String,
        @s_2("entityId") entityId: String
    ): a60.t_2<x_2<LayoutDownload>>

    /**
     * blockId is a path segment, while nbPages and page go in the query string.
     */
    @Authenticated
    @f_2("{customerCode}/{platformCode}/{sectionCode}/{capacity}/{entityType}/{entityId}/block/{blockId}")
    fun getBlock(
        @s_2("customerCode") customerCode: String,
        @s_2("platformCode") platformCode: String,
        @s_2("sectionCode") sectionCode: String,
        @s_2("capacity") capacity: String,
        @s_2("entityType") entityType: String,
        @s_2("entityId") entityId: String,
        @s_2("blockId") blockId: String,
        @q90.t_2("nbPages") nbPages: Int,
        @q90.t_2("page") page: Int
    ): a60.t_2<x_2<Block>>

    /**
     * getNavigation and getKidsNavigation use the same path template and differ only in TrackEvent
     * key and pattern.
     */
    @Authenticated
    @TrackEvent(key = "navigation", pattern = "^.+/main/.+$")
    @f_2("{customerCode}/{platformCode}/{sectionCode}/{capacity}/navigation/{navigationName}")
    fun getNavigation(
        @s_2("customerCode") customerCode: String,
        @s_2("platformCode") platformCode: String,
        @s_2("sectionCode") sectionCode: String,
        @s_2("capacity") capacity: String,
        @s_2("navigationName") navigationName: String
    ): a60.t_2<x_2<List<NavigationGroup>>>

    /**
     * This pattern matches only paths with a /kids/ segment followed by more text.
     */
    @Authenticated
    @TrackEvent(key = "kidsNavigation", pattern = "^.+/kids/.+$")
    @f_2("{customerCode}/{platformCode}/{sectionCode}/{capacity}/navigation/{navigationName}")
    fun getKidsNavigation(
        @s_2("customerCode") customerCode: String,
        @s_2("platformCode") platformCode: String,
        @s_2("sectionCode") sectionCode: String,
        @s_2("capacity") capacity: String,
        @s_2("navigationName") navigationName: String
    ): a60.t_2<x_2<List<NavigationGroup>>>
}
