/*
 * Wraps the Moshi adapter for Target so that, after normal parsing, a generic App.Unknown target
 * is replaced by a concrete Target.App subtype chosen by matching its reference against the
 * AppSection values. TargetJsonAdapterFactory builds it around the next adapter in Moshi's chain.
 * Writing goes straight to that delegate, so only reading changes.
 */
package layout.moshi

import com.obnomex.component.layout.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class TargetJsonAdapter(private val delegate: JsonAdapter<Target>) : JsonAdapter<Target>() {

    /**
     * Rewrites what the delegate returns. An App.Unknown becomes the Target.App subtype
     * whose AppSection value equals its reference. For example, a reference equal to Search's value gives
     * Target.App.Search with the same section. Other targets pass through, and a null result stays
     * null.
     */
    override fun fromJson(reader: JsonReader): Target? {
        // The delegate does all the parsing and consumes the value; when it returns null, the
        // ?.let body is skipped and null is returned.
        return delegate.fromJson(reader)
            ?.let { target ->
                when {
                    // Only App.Unknown is rewritten; every other Target, including App subtypes
                    // that are already concrete, falls to the outer else and is returned as
                    // parsed.
                    target is Target.App.Unknown -> {
                        // firstOrNull scans the enum in declaration order and takes the first
                        // value whose string equals the reference exactly, with case counting, so
                        // if two values shared a string the earlier one would win.
                        val section = Target.App.AppSection.values().firstOrNull { it.value == target.reference }
                        // With no match, only the reference "account_bookmarks" becomes a Layout
                        // target with type "frontspace" and id "bookmarks", keeping the section;
                        // any other unmatched reference stays an Unknown.
                        when (section) {
                            // A reference that matches no value keeps the target as it is, with its section and reference.
                            null -> if (target.reference == "account_bookmarks") Target.Layout(
                                section = target.section,
                                type = "frontspace",
                                id = "bookmarks",
                            ) else target
                            // Each mapped arm builds the subtype from the section alone, so the
                            // reference string is not carried over; e.g. an Unknown whose
                            // reference matches Account becomes Target.App.Account with the same
                            // section.
                            Target.App.AppSection.Search -> Target.App.Search(section = target.section)
                            Target.App.AppSection.Account -> Target.App.Account(section = target.section)
                            Target.App.AppSection.AccountBilling -> Target.App.AccountBilling(section = target.section)
                            Target.App.AppSection.AccountConsentManagement -> Target.App.AccountConsentManagement(section = target.section)
                            Target.App.AppSection.AccountInformation -> Target.App.AccountInformation(section = target.section)
                            Target.App.AppSection.AccountLegalConditions -> Target.App.AccountLegalConditions(section = target.section)
                            Target.App.AppSection.AccountNewsletters -> Target.App.AccountNewsletters(section = target.section)
                            Target.App.AppSection.AccountPairing -> Target.App.AccountPairing(section = target.section)
                            Target.App.AppSection.AccountParentalControl -> Target.App.AccountParentalControl(section = target.section)
                            Target.App.AppSection.AccountPushNotificationManagement -> Target.App.AccountPushNotificationManagement(section = target.section)
                            Target.App.AppSection.AccountNorreMex -> Target.App.AccountNorreMex(section = target.section)
                            Target.App.AppSection.AccountProfileManagement -> Target.App.AccountProfileManagement(section = target.section)
                            Target.App.AppSection.AccountProfileManagementCreation -> Target.App.AccountProfileManagementCreation(section = target.section)
                            Target.App.AppSection.AccountPrivacyPolicy -> Target.App.AccountPrivacyPolicy(section = target.section)
                            Target.App.AppSection.AccountTermsSubscriptions -> Target.App.AccountTermsSubscriptions(
                                section = target.section
                            )
                            Target.App.AppSection.AccountTermsUsage -> Target.App.AccountTermsUsage(section = target.section)
                            Target.App.AppSection.AccountHelp -> Target.App.AccountHelp(section = target.section)
                            Target.App.AppSection.AccountCoupon -> Target.App.AccountCoupon(section = target.section)
                            Target.App.AppSection.DeviceConsentManagement -> Target.App.DeviceConsentManagement(section = target.section)
                            Target.App.AppSection.DeviceSettings -> Target.App.DeviceSettings(section = target.section)
                            Target.App.AppSection.Downloads -> Target.App.Downloads(section = target.section)
                            Target.App.AppSection.Logout -> Target.App.Logout(section = target.section)
                            Target.App.AppSection.Folders -> Target.App.Folders(section = target.section)
                            Target.App.AppSection.Lives -> Target.App.Lives(section = target.section)
                            Target.App.AppSection.NotificationCenter -> Target.App.NotificationCenter(section = target.section)
                            Target.App.AppSection.Services -> Target.App.Services(section = target.section)
                            Target.App.AppSection.Settings -> Target.App.Settings(section = target.section)
                            Target.App.AppSection.Play -> Target.App.Play(section = target.section)
                            // Premium is the one mapped arm that takes extra data: its Details is
                            // built here with an empty list instead of being read from the JSON.
                            Target.App.AppSection.Premium -> Target.App.Premium(section = target.section, details = Target.App.Premium.Details(emptyList()))
                            Target.App.AppSection.QuadeRo -> Target.App.QuadeRo(section = target.section)
                            Target.App.AppSection.FeatureSuggestion -> Target.App.FeatureSuggestion(section = target.section)
                            Target.App.AppSection.Feedback -> Target.App.Feedback(section = target.section)
                            Target.App.AppSection.RevokeDevice -> Target.App.RevokeDevice(section = target.section)
                            // The sections whose targets carry details keep the generic form.
                            else -> target
                        }
                    }

                    else -> target
                }
            }
    }

    /**
     * The value goes to the delegate unchanged, with no reverse mapping back to App.Unknown.
     */
    override fun toJson(writer: JsonWriter, value: Target?) {
        delegate.toJson(writer, value)
    }

    companion object
}
