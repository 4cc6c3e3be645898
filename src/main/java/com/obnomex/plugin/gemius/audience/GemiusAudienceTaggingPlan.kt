/*
 * Sends a Gemius audience page view when a layout is displayed and does nothing for the other
 * shown tagging events. reportLayoutDisplayed looks up a GemiusBag in the layout's bag and
 * converts it with toGemiusLayoutData. It turns the result into a string map of parameters and
 * passes that map, with the injected Context, to sendGemiusPageView on the injected API. The
 * block, item, program, concurrent-block and navigation reports all return Unit.
 */
package com.obnomex.plugin.gemius.audience

import android.content.Context
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.domain.core.model.Block
import com.obnomex.component.layout.domain.core.model.ConcurrentBlock
import com.obnomex.component.layout.domain.core.model.Item
import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import com.obnomex.plugin.gemius.sdk.api.model.GemiusBag
import com.obnomex.plugin.gemius.sdk.hu.HuGemiusAudienceApiImpl
import javax.inject.Inject
import com.obnomex.component.layout.domain.core.model.Layout as LayoutModel
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan

class GemiusAudienceTaggingPlan @Inject constructor(private val context: Context, private val gemiusAudienceApi: GemiusAudienceApi) : LayoutTaggingPlan {

    override fun reportLayoutDisplayed(
        layout: LayoutModel,
        sectionCode: String,
        requestedEntityType: String,
        requestedEntityId: String,
        checkedTimeMillis: Long
    ) {
        // Returns without sending anything when the layout has no bag, the bag holds no GemiusBag,
        // or the conversion yields null.
        val data = layout.bag
            ?.get(GemiusBag::class.java)
            ?.toGemiusLayoutData()
            ?: return
        // key and page_type are always present; each later entry is added only when its value is
        // non-null, so missing fields are left out of the map rather than sent as empty strings.
        val extraParams = mutableMapOf<String, String>().apply {
            put("key", data.key)
            put("page_type", data.pageType)
            data.ageRating?.let { put("age_rating", it) }
            // The nsfw flag is the only value that is not already a string, so it is sent as its
            // toString form.
            data.nsfwFlag?.let { put("nsfw_flag", it.toString()) }
            data.isLoggedIn?.let { put("isLoggedIn", it) }
            data.userAgeBracket?.let { put("userAgeBracket", it) }
            data.userGender?.let { put("userGender", it) }
        }
        (gemiusAudienceApi as HuGemiusAudienceApiImpl).sendGemiusPageView(context, extraParams)
    }

    /**
     * These overrides return Unit, so these events produce no Gemius traffic from this plan.
     */
    override fun reportBlockItemAction(block: Block, item: Item, action: Action) = Unit

    override fun reportBlockItemProgram(
        layout: LayoutModel?,
        block: Block,
        item: Item,
        otherContent: Bag?,
        programId: String,
        isFirstLaunch: Boolean
    ) = Unit

    override fun reportConcurrentBlock(layout: LayoutModel?, block: Block, concurrentBlock: ConcurrentBlock?) = Unit
    override fun reportBlockItem(layout: LayoutModel?, block: Block, item: Item) = Unit
    override fun reportNavigationEntry(navigationEntry: NavigationEntry) = Unit
}
