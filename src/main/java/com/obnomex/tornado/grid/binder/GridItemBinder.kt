package com.obnomex.tornado.grid.binder

import fr.m6.tornado.grid.template.GridItemTemplate

/**
 * Binds an item to a grid cell; a null item clears the cell before it is reused.
 */
interface GridItemBinder<T> {
    fun bind(item: T?, template: GridItemTemplate, listener: ((T) -> Unit)?)
}
