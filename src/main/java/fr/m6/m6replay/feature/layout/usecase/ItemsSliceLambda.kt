/*
 * Cuts one page out of a list, from fromItemIndex up to but not including toItemIndex, and pads
 * with nulls where the list ends early, so the page has toItemIndex minus fromItemIndex entries.
 */
package fr.m6.m6replay.feature.layout.usecase

import com.obnomex.component.layout.model.Item
import paging.PageInfo

public class ItemsSliceLambda(
  private val range: PageInfo
) : Function1<List<Item>, Any> {
  public override fun invoke(items: List<Item>): Any = items.run {
            when {
                size <= range.fromItemIndex ->
                    arrayOfNulls<Item>(range.toItemIndex - range.fromItemIndex).asList()
                // For example, five items with range 3 to 8 give items 3 and 4 followed by three
                // nulls.
                size < range.toItemIndex ->
                    subList(range.fromItemIndex, size) + arrayOfNulls<Item>(range.toItemIndex - size)
                else ->
                    subList(range.fromItemIndex, range.toItemIndex)
            }
  }
}
