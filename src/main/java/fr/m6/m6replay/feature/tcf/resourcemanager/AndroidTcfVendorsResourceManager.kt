/*
 * Supplies the localized text for a vendor consent screen by reading Android string resources
 * through the held Context, which is the only state kept. Most methods return a single resource
 * string. Two methods build longer descriptions with buildString, sending each list through the
 * private appendWithFormat extension so that an empty list leaves out its whole section. The IAB
 * vendor description is built in a fixed order: purposes, special purposes, features, special
 * features, privacy link, an other-storage yes or no line, an optional max storage time and an
 * optional terms link.
 */
package fr.m6.m6replay.feature.tcf.resourcemanager

import android.content.Context
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.tcf.domain.model.TcfConsentableSdk
import app.consent.model.Vendor
import text.slug.markdownLink
import hu.welnovik.android.rtlmost.R

class AndroidTcfVendorsResourceManager(private val context: Context): TcfVendorsResourceManager {
    /**
     * Joins the items into bullet lines and puts them in the resource's placeholder, then adds a
     * blank line before the next section; for example ["A", "B"] becomes "\n• A\n• B" inside the
     * title string. An empty list appends nothing at all, not even the newlines.
     */
    private fun StringBuilder.appendWithFormat(list: List<String>, stringRes: Int) {
        if (list.isNotEmpty()) {
            append(context.getString(stringRes, list.joinToString(prefix = "\n• ", separator = "\n• ")))
            append("\n\n")
        }
    }

    override fun getVendorRetryText(): String = context.getString(R.string.all_retry)

    override fun getVendorErrorMessage(): String = context.getString(R.string.all_genericError_message)

    override fun getVendorsTitle(): String = context.getString(R.string.consent_tcfVendors_title)

    override fun getVendorsDescription(): String {
        // The company name resource is inserted as the argument of the description template.
        return context.getString(R.string.consent_tcfVendorsDescription_text, context.getString(R.string.all_companyNameWithArticle))
    }

    override fun getVendorsIabDescription(vendor: Vendor, vendorTermsUrl: String?): String {
        return buildString {
            appendWithFormat(vendor.purposes, R.string.consent_tcfVendorsPurposes_title)
            appendWithFormat(vendor.specialPurposes, R.string.consent_tcfVendorsSpecialPurposes_title)
            appendWithFormat(vendor.features, R.string.consent_tcfVendorsFeatures_title)
            appendWithFormat(vendor.specialFeatures, R.string.consent_tcfVendorsSpecialFeatures_title)

            // The policy URL is used as both the link text and the target. This line is always
            // written, even when every list above was empty.
            append(context.getString(R.string.consent_tcfVendorsPrivacyLink_text, markdownLink(vendor.policyUrl, vendor.policyUrl)))

            append('\n')

            // The usesNonCookieAccess flag becomes the localized yes or no word before it goes
            // into the other-storage sentence.
            val otherStorage: String = if (vendor.usesNonCookieAccess) {
                context.getString(R.string.all_yes)
            } else {
                context.getString(R.string.all_no)
            }
            append(context.getString(R.string.consent_tcfVendorsOtherStorage_text, otherStorage))

            append("\n")

            // A null or non-positive value, such as 0, skips the storage-time line. A positive
            // value is widened to Long before it is formatted.
            vendor.cookieMaxAgeSeconds
                    ?.takeIf { it > 0 }
                    ?.let {
                        val maxAge: Long = it.toLong()
                        append(context.getString(R.string.consent_tcfVendorsMaxStorageTime_text, maxAge))
                        append("\n")
                    }


            // The terms link appears only when a URL is passed, and it uses the localized terms
            // label as its link text.
            vendorTermsUrl
                    ?.let {
                        val termsOfStorage = context.getString(R.string.consent_tcfVendorsTermsOfStorage_text)
                        append(markdownLink(termsOfStorage, it))
                        append("\n")
                    }
        }
    }

    override fun getVendorsLegitimateInterests(): String = context.getString(R.string.consent_tcfVendorsLegitimateInterest_text)

    override fun getVendorsConsentableSdksTitle(): String  = context.getString(R.string.consent_tcfVendorsConsentableSdks_title)

    override fun getVendorsConsentableSdkDescription(tcfConsentableSdk: TcfConsentableSdk): String {
        return buildString {

            // Each consent type is mapped to its action label, and the labels are listed under the
            // purposes title. TECHNICAL has no label and throws IllegalArgumentException, so an
            // SDK carrying that type must not reach here. An empty consentTypes list produces no
            // purposes section.
            tcfConsentableSdk.consentTypes
                    .map {
                        when (it) {
                            ConsentDetails.Type.ADVERTISEMENT_DELIVERY -> context.getString(R.string.deviceConsent_ad_action)
                            ConsentDetails.Type.REPORTING                -> context.getString(R.string.deviceConsent_analytics_action)
                            ConsentDetails.Type.PERSONALIZATION        -> context.getString(R.string.deviceConsent_personalize_action)
                            ConsentDetails.Type.TECHNICAL                -> throw IllegalArgumentException("The consent type $it is invalid")
                            ConsentDetails.Type.MULTI_DEVICE_MATCHING -> context.getString(R.string.deviceConsent_multiDeviceMatching_action)
                        }
                    }
                    .also {
                        appendWithFormat(it, R.string.consent_tcfVendorsPurposes_title)
                    }


            // The privacy link ends the description, with no trailing newline.
            tcfConsentableSdk.policyUrl.let {
                append(context.getString(R.string.consent_tcfVendorsPrivacyLink_text, markdownLink(it, it)))
            }
        }
    }

    override fun getVendorsIabTitle(): String  = context.getString(R.string.consent_tcfVendorsIab_title)

    override fun getVendorsSave(): String = context.getString(R.string.consent_tcfVendorsSave_action)

    override fun getVendorsAcceptAll(): String = context.getString(R.string.consent_tcfVendorsAcceptAll_action)

    override fun getVendorsRejectAll(): String = context.getString(R.string.consent_tcfVendorsRejectAll_action)

    override fun getVendorsConsent(): String = context.getString(R.string.consent_tcfVendorsConsent_text)
}
