/*
 * Item decoration with a position converter, which is the identity by default.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView

open class PositionMappedItemDecoration(var positionConverter: (Int) -> Int = { it }) : RecyclerView.ItemDecoration()
