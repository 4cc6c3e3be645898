package com.obnomex.feature.epg.domain

import com.obnomex.component.layout.data.core.model.epg.EpgBoxItem

/** A channel of the grid and its programmes, in the block's order. */
data class Channel(val id: String?, val title: String, val programmes: List<EpgBoxItem>)
