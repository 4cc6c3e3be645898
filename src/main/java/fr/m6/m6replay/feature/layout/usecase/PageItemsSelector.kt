package fr.m6.m6replay.feature.layout.usecase

import com.obnomex.component.layout.model.Item
import pages.PageCalculator

/**
 * Keeps, from the items of one loaded page, those the page's range asks for (fewer when the page
 * came back short), in a new mutable list.
 */
class PageItemsSelector(private val page: PageCalculator.Page) : (List<Any?>) -> List<Item> {

    override fun invoke(items: List<Any?>): List<Item> =
        items.subList(minOf(page.fromIndex, items.size), minOf(page.toIndex, items.size))
            .filterIsInstance<Item>()
            .toMutableList()
}
