/*
 * Wraps the OneTrust headless SDK behind OneTrustSdk. The constructor builds UX and SDK parameters
 * from string resources and the injected language code, starts the SDK, and completes a deferred
 * with the SDK instance once startSDK calls back. Each suspend method awaits that deferred before
 * forwarding to the SDK, so calls made before start-up has answered just wait. A Firebase
 * performance trace measures the launch time.
 */
package com.obnomex.plugin.consent.onetrust.mobile.domain

import consent.ConsentChangeListener

import android.content.Context

import com.obnomex.plugin.consent.onetrust.common.presentation.OneTrustConsentActivity
import fr.m6.m6replay.common.inject.annotation.AppLanguageCode
import com.google.firebase.perf.metrics.Trace
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

import events.OneTrustEventListener

import analytics.DeviceConsentTaggingPlan

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred

import hu.welnovik.android.rtlmost.R.string as Strings

import onetrust.OneTrustSdk

class OneTrustMobileSdk @Inject constructor(
    @AppLanguageCode languageCode: String,
    context: Context,
    private val taggingPlan: DeviceConsentTaggingPlan,
) : OneTrustSdk {

    // Completed with the SDK instance once startSDK has answered
    private val scope = CompletableDeferred<OTPublishersHeadlessSDK>()

    init {
        val oTUXParams = OTUXParams.OTUXParamsBuilder.newInstance().setOTSDKTheme(OT_SDK_UI_THEME).build()
        val otCountryCode = context.getString(Strings.onetrust_country_code)
        val otSDKParams = OTSdkParams.SdkParamsBuilder.newInstance()
            .setOTUXParams(oTUXParams)
            .setOTCountryCode(otCountryCode)
            .build()

        // The trace keeps running until one of the startSDK callbacks stops it, so it covers both
        // SDK construction and start-up.
        val trace = Trace.create("onetrust_launch_time_mobile")
        trace.start()
        val otSDK = OTPublishersHeadlessSDK(context)
        val domain = context.getString(Strings.onetrust_domain_url)
        val domainId = context.getString(Strings.onetrust_domain_id)
        trace.start()
        otSDK.startSDK(
            domain,
            domainId,
            languageCode,
            otSDKParams,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    trace.stop()
                    scope.complete(otSDK)
                }

                // Failure also completes the deferred, so awaiting methods never hang after a
                // failed start. They then query an SDK whose start reported failure.
                override fun onFailure(otErrorResponse: OTResponse) {
                    trace.stop()
                    scope.complete(otSDK)
                }
            },
        )
    }

    /**
     * Wraps the listener together with this instance, and registration is held back until startSDK
     * has answered.
     */
    override suspend fun attachEventListener(listener: ConsentChangeListener): Unit = scope.await().addEventListener(OneTrustEventListener(listener, this))

    override suspend fun getConsentStatus(groupId: String): Int = scope.await().getConsentStatusForGroupId(groupId)

    override suspend fun shouldShowBanner(): Boolean = scope.await().shouldShowBanner()

    override suspend fun showBanner(activity: OneTrustConsentActivity) = scope.await().showBannerUI(activity)

    companion object {
        private const val OT_SDK_UI_THEME = "OT_SDK_UI_THEME"
    }
}
