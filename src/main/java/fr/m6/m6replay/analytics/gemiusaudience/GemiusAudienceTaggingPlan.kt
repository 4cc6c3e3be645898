/*
 * Each layout event is searched for the first GemiusBag among the layout's analytics. When that
 * bag has both a key and a page type, its fields are copied into GemiusLayoutData. That data is
 * then flattened into a string map and sent through GemiusAudienceApi together with the injected
 * Context.
 */
package fr.m6.m6replay.analytics.gemiusaudience

import android.content.Context
import app.tracking2.LayoutListener
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.ConcurrentBlock
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationEntry
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import fr.m6.m6replay.plugin.gemius.sdk.api.model.GemiusBag
import fr.m6.m6replay.plugin.gemius.sdk.api.model.GemiusLayoutData
import javax.inject.Inject

/**
 * Tagging plan that logs layout view to Gemius Audience analytics.
 */
class GemiusAudienceTaggingPlan @Inject constructor(
    private val context: Context,
    private val gemiusAudienceApi: GemiusAudienceApi,
) : LayoutListener {
    /**
     * sectionCode, requestedEntityType and requestedEntityId are unused, so only the layout's
     * analytics decide what is sent.
     */
    override fun onLayoutEvent(layout: Layout, sectionCode: String, requestedEntityType: String, requestedEntityId: String) {
        // When analytics is null, or no GemiusBag is found, the safe-call chain stops and no
        // screen is sent.
        layout.analytics
            ?.firstOfType(GemiusBag::class.java)
            ?.let { bag ->
                val key = bag.key
                val pageType = bag.pageType
                // Only tag layouts that carry both a key and a page type
                if (key != null && pageType != null) {
                    GemiusLayoutData(key, pageType, bag.ageRating, bag.nsfwFlag, bag.isLoggedIn, bag.userAgeBracket, bag.userGender)
                } else {
                    null
                }
            }
            ?.let { data ->
                val params = mutableMapOf<String, String>()
                params["key"] = data.key
                params["page_type"] = data.pageType
                data.ageRating?.let { params["age_rating"] = it }
                data.nsfwFlag?.let { params["nsfw_flag"] = it.toString() }
                data.isLoggedIn?.let { params["isLoggedIn"] = it }
                data.userAgeBracket?.let { params["userAgeBracket"] = it }
                data.userGender?.let { params["userGender"] = it }
                gemiusAudienceApi.sendScreen(context, params)
            }
    }

    // Gemius Audience tags layout views only: concurrent blocks and navigation entries send nothing.
    override fun onConcurrentBlock(layout: Layout, parentBlock: Block, childBlock: ConcurrentBlock) {}

    override fun onNavigationEntry(navigationEntry: NavigationEntry) {}
}
