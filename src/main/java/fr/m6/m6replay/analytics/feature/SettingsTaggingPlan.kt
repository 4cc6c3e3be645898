/*
 * Declares analytics hooks for the settings screen, one for each menu entry clicked plus one for
 * closing it. The change-offer and cancel-subscription hooks take a nullable offering id, so an
 * implementation must cope with null.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker

interface SettingsTaggingPlan : TaggingPlanMarker {
    fun reportSettingsAccessClick()
    fun reportSettingsSubscriptionClick()
    fun reportSettingsChangeOfferClick(offeringId: String?)
    fun reportSettingsCancelSubscriptionClick(offeringId: String?)
    fun reportSettingsManageDeviceClick()
    fun reportSettingsParentalControlClick()
    fun reportSettingsInformationClick()
    fun reportSettingsPrivacySettingsClick()
    fun reportSettingsTermsOfUseClick()
    fun reportSettingsPrivacyRulesClick()
    fun reportSettingsManageProfileClick()
    fun reportSettingsFaqClick()
    fun reportSettingsLogoutClick()
    fun reportSettingsClosed()
}
