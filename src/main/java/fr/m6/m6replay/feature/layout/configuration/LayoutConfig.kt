/*
 * Reads a boolean app resource once, at construction, and exposes it as a read-only property.
 */
package fr.m6.m6replay.feature.layout.configuration

import android.content.Context
import app.res3.ConfigIds
import javax.inject.Inject

class LayoutConfig @Inject constructor(context: Context) {

    val offerPageReplacingNavigation = context.resources.getBoolean(ConfigIds.is_offer_page_replacing_navigation)

    companion object
}
