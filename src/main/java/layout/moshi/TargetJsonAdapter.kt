package layout.moshi

import com.obnomex.component.layout.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class TargetJsonAdapter(private val delegate: JsonAdapter<Target>) : JsonAdapter<Target>() {

    /**
     * Rewrites what the delegate returns. A Layout of type "app" becomes the Target.App subtype
     * whose AppSection key equals its id. For example, an id equal to SEARCH's key gives
     * Target.App.Search with the same section. Other targets pass through, and a null result stays
     * null.
     */
    override fun fromJson(reader: JsonReader): Target? {
        return delegate.fromJson(reader)
            ?.let { target ->
                when {
                    target is Target.Layout && target.type == "app" -> {
                        // If two sections share a key, the first one declared wins.
                        val section = Target.App.AppSection.values().firstOrNull { it.key == target.id }
                        when (section) {
                            // An id that matches no key, or that matches UNKNOWN, keeps both the
                            // section and the id, so nothing from the Layout is lost.
                            null, Target.App.AppSection.UNKNOWN -> Target.App.Unknown(section = target.section, id = target.id)
                            Target.App.AppSection.SEARCH -> Target.App.Search(section = target.section)
                            Target.App.AppSection.ACCOUNT -> Target.App.Account(section = target.section)
                            Target.App.AppSection.ACCOUNT_BILLING -> Target.App.AccountBilling(section = target.section)
                            Target.App.AppSection.ACCOUNT_CONSENT_MANAGEMENT -> Target.App.AccountConsentManagement(section = target.section)
                            Target.App.AppSection.ACCOUNT_INFORMATION -> Target.App.AccountInformation(section = target.section)
                            Target.App.AppSection.ACCOUNT_LEGAL_CONDITIONS -> Target.App.AccountLegalConditions(section = target.section)
                            Target.App.AppSection.ACCOUNT_NEWSLETTERS -> Target.App.AccountNewsletters(section = target.section)
                            Target.App.AppSection.ACCOUNT_PAIRING -> Target.App.AccountPairing(section = target.section)
                            Target.App.AppSection.ACCOUNT_PARENTAL_CONTROL -> Target.App.AccountParentalControl(section = target.section)
                            Target.App.AppSection.ACCOUNT_PARENTAL_FILTER -> Target.App.AccountNorreMex(section = target.section)
                            Target.App.AppSection.ACCOUNT_PROFILE_MANAGEMENT -> Target.App.AccountProfileManagement(section = target.section)
                            // ACCOUNT_PROFILES maps to the same type as
                            // ACCOUNT_PROFILE_MANAGEMENT.
                            Target.App.AppSection.ACCOUNT_PROFILES -> Target.App.AccountProfileManagement(section = target.section)
                            Target.App.AppSection.ACCOUNT_PRIVACY_POLICY -> Target.App.AccountPrivacyPolicy(section = target.section)
                            Target.App.AppSection.ACCOUNT_TERMS_SUBSCRIPTIONS -> Target.App.AccountTermsSubscriptions(
                                section = target.section
                            )
                            Target.App.AppSection.ACCOUNT_TERMS_USAGE -> Target.App.AccountTermsUsage(section = target.section)
                            Target.App.AppSection.ACCOUNT_HELP -> Target.App.AccountHelp(section = target.section)
                            Target.App.AppSection.ACCOUNT_COUPON -> Target.App.AccountCoupon(section = target.section)
                            Target.App.AppSection.DEVICE_CONSENT_MANAGEMENT -> Target.App.DeviceConsentManagement(section = target.section)
                            Target.App.AppSection.DEVICE_SETTINGS -> Target.App.DeviceSettings(section = target.section)
                            Target.App.AppSection.DOWNLOADS -> Target.App.Downloads(section = target.section)
                            Target.App.AppSection.LOGOUT -> Target.App.Logout(section = target.section)
                            Target.App.AppSection.FOLDERS -> Target.App.Folders(section = target.section)
                            Target.App.AppSection.LIVES -> Target.App.Lives(section = target.section)
                            Target.App.AppSection.NOTIFICATION_CENTER -> Target.App.NotificationCenter(section = target.section)
                            Target.App.AppSection.SERVICES -> Target.App.Services(section = target.section)
                            Target.App.AppSection.SETTINGS -> Target.App.Settings(section = target.section)
                            Target.App.AppSection.PLAY -> Target.App.Play(section = target.section)
                            // Premium starts with empty details because the Layout supplies none.
                            Target.App.AppSection.PREMIUM -> Target.App.Premium(section = target.section, details = Target.App.Premium.Details(emptyList()))
                            Target.App.AppSection.ISSUE_REPORTING -> Target.App.QuadeRo(section = target.section)
                            Target.App.AppSection.FEATURE_SUGGESTION -> Target.App.FeatureSuggestion(section = target.section)
                            Target.App.AppSection.FEEDBACK -> Target.App.Feedback(section = target.section)
                            Target.App.AppSection.REVOKE_DEVICE -> Target.App.RevokeDevice(section = target.section)
                        }
                    }

                    // This only applies to Unknown targets that came from the delegate. An Unknown
                    // made by the branch above is returned as it is and is not checked again.
                    target is Target.App.Unknown && target.id == "account_bookmarks" -> Target.Layout(
                        section = target.section,
                        type = "frontspace",
                        id = "bookmarks",
                    )

                    else -> target
                }
            }
    }

    /**
     * There is no reverse mapping. An App target is written as the delegate writes it, not turned
     * back into a Layout.
     */
    override fun toJson(writer: JsonWriter, value: Target?) {
        delegate.toJson(writer, value)
    }

    companion object
}
