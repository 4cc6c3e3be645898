package repository

import com.obnomex.component.layout.domain.core.model.Block
import com.obnomex.component.layout.domain.core.model.Layout
import com.obnomex.component.layout.domain.core.model.LayoutDownload
import com.obnomex.component.layout.model.navigation.NavigationGroup
import io.reactivex.rxjava3.core.Single
import pagination.PaginationInfo

/**
 * Source of the layout server's pages: an entity's layout, its download description, one block's
 * items and a section's navigation.
 */
interface LayoutRepository {
    /** The layout of [entityType]/[entityId] in [sectionCode], with [pageIndex] pages of each block. */
    fun getLayout(pageIndex: Int, sectionCode: String, entityType: String, entityId: String): Single<Layout>

    fun getLayoutDownload(sectionCode: String, entityType: String, entityId: String): Single<LayoutDownload>

    fun getBlock(
        sectionCode: String,
        entityType: String,
        entityId: String,
        blockId: String,
        paginationInfo: PaginationInfo
    ): Single<Block>

    /** The navigation of [sectionCode], also handed to the navigation store once loaded. */
    fun getNavigation(sectionCode: String): Single<List<NavigationGroup>>
}
