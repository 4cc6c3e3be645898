/*
 * Declares the pay wall's analytics hooks: the page opening and its subscribe, retrieve-purchases
 * and login clicks.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker

interface PayWallTaggingPlan : TaggingPlanMarker {
    fun reportPayWallPageOpen()
    fun reportPayWallSubscribeClick()
    fun reportPayWallRetrievePurchasesClick()
    fun reportPayWallLoginClick()
}
