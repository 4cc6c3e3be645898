// Stand-in for MarketingCloudConfig of the Salesforce Marketing Cloud SDK, which no registry here
// serves: the push module's settings.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

/**
 * Collects push settings through chained Builder setters, each returning the builder, and copies
 * them into read-only properties when build runs. Unset strings stay null and unset flags stay
 * false. build throws IllegalArgumentException when the application id or access token is null or
 * empty.
 */
class MarketingCloudConfig private constructor(builder: Builder) {
    val applicationId = builder.applicationId
    val accessToken = builder.accessToken
    val senderId = builder.senderId
    val marketingCloudServerUrl = builder.marketingCloudServerUrl
    val mid = builder.mid
    val analyticsEnabled = builder.analyticsEnabled
    val piAnalyticsEnabled = builder.piAnalyticsEnabled
    val inboxEnabled = builder.inboxEnabled
    val delayRegistrationUntilContactKeyIsSet = builder.delayRegistrationUntilContactKeyIsSet
    val urlHandler = builder.urlHandler
    val notificationCustomizationOptions = builder.notificationCustomizationOptions

    class Builder internal constructor() {
        internal var applicationId: String? = null
        internal var accessToken: String? = null
        internal var senderId: String? = null
        internal var marketingCloudServerUrl: String? = null
        internal var mid: String? = null
        internal var analyticsEnabled = false
        internal var piAnalyticsEnabled = false
        internal var inboxEnabled = false
        internal var delayRegistrationUntilContactKeyIsSet = false
        internal var urlHandler: UrlHandler? = null
        internal var notificationCustomizationOptions: NotificationCustomizationOptions? = null

        fun setApplicationId(value: String) = apply { applicationId = value }
        fun setAccessToken(value: String) = apply { accessToken = value }
        fun setSenderId(value: String) = apply { senderId = value }
        fun setMarketingCloudServerUrl(value: String) = apply { marketingCloudServerUrl = value }
        fun setMid(value: String) = apply { mid = value }
        fun setAnalyticsEnabled(value: Boolean) = apply { analyticsEnabled = value }
        fun setPiAnalyticsEnabled(value: Boolean) = apply { piAnalyticsEnabled = value }
        fun setInboxEnabled(value: Boolean) = apply { inboxEnabled = value }
        fun setDelayRegistrationUntilContactKeyIsSet(value: Boolean) = apply { delayRegistrationUntilContactKeyIsSet = value }
        fun setUrlHandler(value: UrlHandler) = apply { urlHandler = value }
        fun setNotificationCustomizationOptions(value: NotificationCustomizationOptions) = apply { notificationCustomizationOptions = value }

        fun build(context: Context): MarketingCloudConfig {
            require(!applicationId.isNullOrEmpty()) { "An application id is required" }
            require(!accessToken.isNullOrEmpty()) { "An access token is required" }
            return MarketingCloudConfig(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
