package com.obnomex.feature.epg.domain

import com.obnomex.component.layout.data.core.model.epg.ItemContent

/** The EPG grid block: one item per channel, each with its programmes. */
data class EpgBlock(val id: String, val items: List<ItemContent>)
