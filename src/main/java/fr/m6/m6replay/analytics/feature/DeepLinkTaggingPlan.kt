/*
 * Declares one analytics hook for an incoming deep link, with a flag saying whether a notification
 * delivered it.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher

interface DeepLinkTaggingPlan : TaggingPlanMarker {
    fun reportDeepLinkReceivedEvent(deepLink: DeepLinkMatcher.DeepLink, isFromNotification: Boolean)
}
