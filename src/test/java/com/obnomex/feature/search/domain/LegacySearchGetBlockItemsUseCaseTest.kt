/*
 * Pages a fake search repository and checks that the use case returns only the requested window of
 * items, even when that window spans two pages.
 */
package com.obnomex.feature.search.domain

import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Item
import io.reactivex.Observable
import navigation.NavigationContextSupplier
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.fake
import tu.LegacyLayoutSearchRepository

/**
 * Each page of the repository is made of pageSize items named "page-index", so ids show which page
 * and slot each result came from.
 */
class LegacySearchGetBlockItemsUseCaseTest {

    /**
     * A ClassicItem with only id and title set, enough to tell results apart.
     */
    private fun item(id: String) = ClassicItem(
        action = null, secondaryActions = emptyList(), analytics = null, id = id,
        actionLinks = emptyList(), bookmark = null, description = null, icons = emptyList(), image = null,
        secondaryImage = null, progressBar = null, title = id, extraTitle = null, color = null, details = null,
        extraDetails = null, highlight = null, extraHighlight = null, incentive = null, logo = null, contentAdvisory = null
    )

    @Test
    fun returnsOnlyTheRequestedWindowOfTheLoadedPages() {
        val repository = object : LegacyLayoutSearchRepository {
            override fun getBlockItems(entityId: String, blockId: String, page: Int, pageSize: Int): Observable<List<Item>> =
                Observable.just((0 until pageSize).map { item("$page-$it") })
        }
        // The navigation context supplier answers null to every call.
        val useCase = LegacySearchGetBlockItemsUseCase(repository, fake<NavigationContextSupplier> { null })

        // With pages of three, the expected window of three items begins at the second item, so it
        // takes the last two of page 0 and the first of page 1.
        val items = useCase.getBlockItems("main", "search", "e1", "b1", 1, 3, 3).blockingGet()

        assertEquals(listOf("0-1", "0-2", "1-0"), items.map { (it as ClassicItem).id })
    }
}
