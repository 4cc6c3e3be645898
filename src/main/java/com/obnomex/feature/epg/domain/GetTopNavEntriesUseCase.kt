/*
 * Builds the top-navigation entries, one per AnchorOptions value in declaration order. Each entry
 * uses a localized label from the resource manager as its id and has a click action that does
 * nothing.
 */
package com.obnomex.feature.epg.domain

import com.obnomex.feature.epg.domain.entity.AnchorOptions

import java.util.ArrayList

import javax.inject.Inject

import topnav.TopNavEntry

import resourcemanager.EpgResourceManager

import hu.welnovik.android.rtlmost.R

class GetTopNavEntriesUseCase @Inject constructor(private val resourceManager: EpgResourceManager) {

    fun buildEntries(): ArrayList<TopNavEntry> {
        return AnchorOptions.entries.map {
            // The when covers every anchor with no else branch, so a new anchor value will not
            // compile until it gets a branch here.
            when (it) {
                AnchorOptions.MORNING -> TopNavEntry(
                    id = resourceManager.getString(R.string.epg_topNavMorning_label),
                    {},
                )

                AnchorOptions.NOON -> TopNavEntry(
                    id = resourceManager.getString(R.string.epg_topNavNoon_label),
                    {},
                )

                AnchorOptions.EVENING -> TopNavEntry(
                    id = resourceManager.getString(R.string.epg_topNavEvening_label),
                    {},
                )
            }
        } as ArrayList<TopNavEntry>
    }
}
