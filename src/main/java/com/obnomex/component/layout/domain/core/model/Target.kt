/*
 * Models a set of target values as one sealed hierarchy of immutable data classes. Each class is
 * read from JSON by a Moshi-generated adapter keyed by its @Json names, and each passes through an
 * Android Parcel by a hand-written writeToParcel paired with a static CREATOR. Plain targets carry
 * strings, and App targets pair a section with a fixed reference string from the Reference enum.
 * Lock targets wrap an originalTarget, some together with an Attributes object. Nested targets are
 * written class-tagged and read back with Target's class loader, while Details and Attributes
 * objects go inline. Every CREATOR must read fields in exactly the order its writeToParcel wrote
 * them.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.layout.model.SectionTarget as Sectioned
import java.time.Instant

sealed class Target : Parcelable {

    /**
     * Target with a section plus type and id strings, each mapped from the JSON key of the same
     * name; it satisfies Sectioned through section. Its parcel form is the three strings in
     * declaration order, and data class equality compares all three.
     */
    @JsonClass(generateAdapter = true)
    data class Layout(
        @Json(name = "section")
        override val section: String,
        @Json(name = "type")
        val type: String,
        @Json(name = "id")
        val id: String
    ) : Target(), Sectioned {
        /**
         * Zero means the parcel holds no file descriptors. Every describeContents in this
         * hierarchy returns 0, since none of them writes one.
         */
        override fun describeContents(): Int = 0
        /**
         * Order matters: the CREATOR below reads three strings by position, so any added, removed
         * or reordered write must be mirrored there or every later field shifts. Example:
         * Layout("home", "page", "42") is written as "home", "page", "42" and read back into the
         * same three slots.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(section)
            out.writeString(type)
            out.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Layout> =
                object : Parcelable.Creator<Layout> {
                    override fun createFromParcel(parcel: Parcel): Layout {
                        // Kotlin evaluates the arguments left to right, so the three reads line up
                        // with section, type and id as they were written. A null read becomes an
                        // empty string rather than a null in a non-null property.
                        return Layout(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")
                    }
                    // Gives Parcel typed arrays when reading arrays of Layout; the slots start
                    // null and are filled by the caller.
                    override fun newArray(size: Int): Array<Layout?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Same fields, JSON keys and parcel layout as Layout, but a separate class. An equals call, a
     * when branch or an is check therefore tells a Download from a Layout even when section, type
     * and id are identical.
     */
    @JsonClass(generateAdapter = true)
    data class Download(
        @Json(name = "section")
        override val section: String,
        @Json(name = "type")
        val type: String,
        @Json(name = "id")
        val id: String
    ) : Target(), Sectioned {
        override fun describeContents(): Int = 0
        /**
         * Writes section, type and id; the CREATOR reads them back in that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(section)
            out.writeString(type)
            out.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Download> =
                object : Parcelable.Creator<Download> {
                    override fun createFromParcel(parcel: Parcel): Download {
                        // Same positional read as Layout's CREATOR: three strings, each defaulting
                        // to empty when the parcel holds null.
                        return Download(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")
                    }
                    override fun newArray(size: Int): Array<Download?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Target holding a single string read from the JSON key value_url. Unlike Layout and Download
     * it has no section and does not implement Sectioned, so it cannot be used where a Sectioned
     * value is required.
     */
    @JsonClass(generateAdapter = true)
    data class Url(
        @Json(name = "value_url")
        val url: String
    ) : Target() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // One string is the whole parcel form; the CREATOR maps a null read to an empty url.
            out.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Url> =
                object : Parcelable.Creator<Url> {
                    override fun createFromParcel(parcel: Parcel): Url {
                        return Url(parcel.readString() ?: "")
                    }
                    override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Family of targets identified by a reference string plus a section. Every subclass except
     * Unknown derives reference from a companion REFERENCE taken from the Reference enum, so the
     * value is fixed by the class and is not a constructor property. Only section, plus details
     * where present, is stored and parcelled. Data class equality and toString use primary
     * constructor properties only, so reference is left out of them, but the class itself already
     * pins it down.
     */
    sealed class App : Target(), Sectioned {

        /**
         * The string naming the kind of app target. Every subclass except Unknown returns its
         * companion REFERENCE, while Unknown stores whatever string it was built with.
         */
        abstract val reference: String

        /**
         * Maps each constant to the string kept in value. Each App subclass except Unknown reads
         * exactly one constant here for its REFERENCE, and no two subclasses read the same one.
         * Constant names mostly match class names, but AccountTermsOfUse reads AccountTermsUsage.
         * Prefixes do not follow the names: Settings holds "account_settings" and
         * AccountPrivacyPolicy holds "privacy_policy". The enum declares no lookup from a string
         * back to a constant.
         */
        enum class Reference(
            val value: String
        ) {
            /**
             * Declaration order sets ordinal() and the order of values(); moving a constant
             * changes those but never its value string.
             */
            Search("search"),

            Account("account"),
            AccountBilling("account_billing"),
            AccountConsentManagement("account_confidentiality"),
            AccountInformation("account_informations"),
            AccountLegalConditions("account_legalconditions"),
            AccountNewsletters("account_newsletters"),
            AccountPairing("account_pairing"),
            AccountParentalControl("account_parentalcontrol"),
            AccountNorreMex("account_norremex"),
            AccountProfileManagement("account_profilesmanagement"),
            AccountProfileManagementCreation("account_profilesmanagement_profilecreation"),
            AccountPrivacyPolicy("privacy_policy"),
            AccountTermsSubscriptions("termsofsubscription"),
            AccountTermsUsage("tos"),
            AccountHelp("help"),
            AccountCoupon("account_couponform"),
            Bookmark("bookmark"),
            DeviceConsentManagement("account_consentmanagement"),
            DeviceSettings("account_devicesettings"),
            Downloads("account_downloads"),
            Logout("logout"),

            Folders("folders"),
            Lives("lives"),
            Services("services"),
            Settings("account_settings"),

            Play("play"),
            Premium("premium"),

            QuadeRo("account_issuefeedback"),
            FeatureSuggestion("account_feedback"),

            Feedback("feedback"),
            NotificationCenter("notifications_center"),

            RemoveFromContinuousWatching("remove_from_continuous_watching"),
            RevokeDevice("revoke_device")
        }

        /**
         * App target for the reference "account_billing". Its only state is section, read from the
         * JSON key section and written alone to the parcel, so two instances are equal exactly
         * when their sections match.
         */
        @JsonClass(generateAdapter = true)
        data class AccountBilling(
            @Json(name = "section")
            override val section: String
        ) : App() {
            /**
             * Computed on each call from the companion constant, so it has no backing field and
             * copy() cannot change it.
             */
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            /**
             * The parcel holds one string. Reference is not written because the CREATOR recreates
             * this same class, which fixes it again.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountBilling> =
                    object : Parcelable.Creator<AccountBilling> {
                        override fun createFromParcel(parcel: Parcel): AccountBilling {
                            // Reads the single section string; null becomes an empty string.
                            return AccountBilling(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountBilling?> = arrayOfNulls(size)
                    }
                /**
                 * Set once when the companion initialises. The reference getter returns it, so
                 * changing the enum value changes what every AccountBilling reports.
                 */
                val REFERENCE = Reference.AccountBilling.value
            }
        }

        /**
         * App target whose reference is "account_confidentiality", not
         * "account_consentmanagement", which belongs to DeviceConsentManagement. Code matching on
         * strings must not infer the class from its name. Section is its only stored and parcelled
         * value.
         */
        @JsonClass(generateAdapter = true)
        data class AccountConsentManagement(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountConsentManagement> =
                    object : Parcelable.Creator<AccountConsentManagement> {
                        override fun createFromParcel(parcel: Parcel): AccountConsentManagement {
                            return AccountConsentManagement(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountConsentManagement?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountConsentManagement.value
            }
        }

        /**
         * App target with the reference "account_informations", spelled in the plural as the enum
         * writes it, so a comparison using the singular spelling will not match. Its parcel form
         * is the section string alone.
         */
        @JsonClass(generateAdapter = true)
        data class AccountInformation(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Only section is written. A copy with a new section round-trips identically,
                // since reference is regenerated from the class.
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountInformation> =
                    object : Parcelable.Creator<AccountInformation> {
                        override fun createFromParcel(parcel: Parcel): AccountInformation {
                            return AccountInformation(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountInformation?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountInformation.value
            }
        }

        /**
         * App target with the reference "account_legalconditions" and a single section property
         * taken from the JSON key section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountLegalConditions(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountLegalConditions> =
                    object : Parcelable.Creator<AccountLegalConditions> {
                        override fun createFromParcel(parcel: Parcel): AccountLegalConditions {
                            // Reads back the one section string; a null in the parcel becomes an
                            // empty string, so section is never null after unparcelling.
                            return AccountLegalConditions(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountLegalConditions?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountLegalConditions.value
            }
        }

        /**
         * App target with the reference "account_newsletters". Equality depends only on section,
         * so two instances built from different JSON with the same section compare equal.
         */
        @JsonClass(generateAdapter = true)
        data class AccountNewsletters(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountNewsletters> =
                    object : Parcelable.Creator<AccountNewsletters> {
                        override fun createFromParcel(parcel: Parcel): AccountNewsletters {
                            return AccountNewsletters(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountNewsletters?> = arrayOfNulls(size)
                    }
                /**
                 * Read from the enum when the companion initialises; reference returns this same
                 * string for every instance of the class.
                 */
                val REFERENCE = Reference.AccountNewsletters.value
            }
        }

        /**
         * App target with the reference "account_pairing", parcelled as one string, its section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountPairing(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountPairing> =
                    object : Parcelable.Creator<AccountPairing> {
                        override fun createFromParcel(parcel: Parcel): AccountPairing {
                            return AccountPairing(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountPairing?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountPairing.value
            }
        }

        /**
         * App target with the reference "account_parentalcontrol". It has no type relation to
         * Lock.ParentalCodeLock: this class is an App, that one a Lock.
         */
        @JsonClass(generateAdapter = true)
        data class AccountParentalControl(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountParentalControl> =
                    object : Parcelable.Creator<AccountParentalControl> {
                        override fun createFromParcel(parcel: Parcel): AccountParentalControl {
                            return AccountParentalControl(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountParentalControl?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountParentalControl.value
            }
        }

        /**
         * Reference is always "account_norremex". Only section travels.
         */
        @JsonClass(generateAdapter = true)
        data class AccountNorreMex(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountNorreMex> =
                    object : Parcelable.Creator<AccountNorreMex> {
                        override fun createFromParcel(parcel: Parcel): AccountNorreMex {
                            return AccountNorreMex(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountNorreMex?> = arrayOfNulls(size)
                    }
                /**
                 * Distinct in type from Lock.NorreMexLock. This App subclass and that Lock
                 * subclass share no supertype below Target.
                 */
                val REFERENCE = Reference.AccountNorreMex.value
            }
        }

        /**
         * App target with the reference "account_profilesmanagement_profilecreation". That string
         * begins with the whole reference of AccountProfileManagement, so only an exact comparison
         * separates the two; a prefix or startsWith test would match both.
         */
        @JsonClass(generateAdapter = true)
        data class AccountProfileManagementCreation(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountProfileManagementCreation> =
                    object : Parcelable.Creator<AccountProfileManagementCreation> {
                        override fun createFromParcel(parcel: Parcel): AccountProfileManagementCreation {
                            // Reads the section only; as with every single-section App target, the
                            // reference is restored by the class rather than the parcel.
                            return AccountProfileManagementCreation(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountProfileManagementCreation?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountProfileManagementCreation.value
            }
        }

        /**
         * App target with the reference "account_profilesmanagement", a strict prefix of
         * AccountProfileManagementCreation's reference, so matching between the two must use the
         * full string.
         */
        @JsonClass(generateAdapter = true)
        data class AccountProfileManagement(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountProfileManagement> =
                    object : Parcelable.Creator<AccountProfileManagement> {
                        override fun createFromParcel(parcel: Parcel): AccountProfileManagement {
                            return AccountProfileManagement(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountProfileManagement?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountProfileManagement.value
            }
        }

        /**
         * App target whose reference is "privacy_policy", without the account_ prefix its class
         * name might suggest. It is parcelled as section only.
         */
        @JsonClass(generateAdapter = true)
        data class AccountPrivacyPolicy(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountPrivacyPolicy> =
                    object : Parcelable.Creator<AccountPrivacyPolicy> {
                        override fun createFromParcel(parcel: Parcel): AccountPrivacyPolicy {
                            return AccountPrivacyPolicy(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountPrivacyPolicy?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountPrivacyPolicy.value
            }
        }

        /**
         * App target with the reference "termsofsubscription", also without an account_ prefix or
         * any separator; section is its only field.
         */
        @JsonClass(generateAdapter = true)
        data class AccountTermsSubscriptions(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountTermsSubscriptions> =
                    object : Parcelable.Creator<AccountTermsSubscriptions> {
                        override fun createFromParcel(parcel: Parcel): AccountTermsSubscriptions {
                            return AccountTermsSubscriptions(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountTermsSubscriptions?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountTermsSubscriptions.value
            }
        }

        /**
         * App target whose REFERENCE comes from Reference.AccountTermsUsage, so its value is
         * "tos". It is the only class here whose name differs from the enum constant it reads, so
         * renaming either side needs both updated together.
         */
        @JsonClass(generateAdapter = true)
        data class AccountTermsOfUse(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountTermsOfUse> =
                    object : Parcelable.Creator<AccountTermsOfUse> {
                        override fun createFromParcel(parcel: Parcel): AccountTermsOfUse {
                            return AccountTermsOfUse(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountTermsOfUse?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountTermsUsage.value
            }
        }

        /**
         * App target with the reference "help"; only section is stored and parcelled.
         */
        @JsonClass(generateAdapter = true)
        data class AccountHelp(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountHelp> =
                    object : Parcelable.Creator<AccountHelp> {
                        override fun createFromParcel(parcel: Parcel): AccountHelp {
                            return AccountHelp(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountHelp?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountHelp.value
            }
        }

        /**
         * App target with the reference "account_couponform", parcelled as one string.
         */
        @JsonClass(generateAdapter = true)
        data class AccountCoupon(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccountCoupon> =
                    object : Parcelable.Creator<AccountCoupon> {
                        override fun createFromParcel(parcel: Parcel): AccountCoupon {
                            return AccountCoupon(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<AccountCoupon?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.AccountCoupon.value
            }
        }

        /**
         * App target with the bare reference "account", which is also the leading text of many
         * other references, so telling it apart needs exact string equality.
         */
        @JsonClass(generateAdapter = true)
        data class Account(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Account> =
                    object : Parcelable.Creator<Account> {
                        override fun createFromParcel(parcel: Parcel): Account {
                            return Account(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Account.value
            }
        }

        /**
         * App target with the reference "premium" that also carries Details from the JSON key
         * details. Parcel form: section, then the Details fields written inline without a class
         * tag.
         */
        @JsonClass(generateAdapter = true)
        data class Premium(
            @Json(name = "section")
            override val section: String,
            @Json(name = "details")
            val details: Details
        ) : App() {
            override val reference: String
                get() = REFERENCE

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
                // Details is written by calling its writeToParcel directly, so no class name
                // precedes it. The CREATOR below must therefore call Details.CREATOR directly;
                // readParcelable would expect a class name here.
                details.writeToParcel(out, flags)
            }

            /**
             * Wraps the list from the JSON key freemiumProducts. The list is non-null, and an
             * empty JSON array yields an empty list.
             */
            @JsonClass(generateAdapter = true)
            data class Details(
                @Json(name = "freemiumProducts")
                val products: List<String>
            ) : Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flags: Int) {
                    // writeStringList records the element count and then each string, so the
                    // reader knows where the list ends.
                    out.writeStringList(products)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Details> =
                        object : Parcelable.Creator<Details> {
                            override fun createFromParcel(parcel: Parcel): Details {
                                // createStringArrayList returns null only when a null list was
                                // written, which the non-null products property rules out; the !!
                                // turns such input into an exception. An empty list round-trips as
                                // an empty list.
                                return Details(parcel.createStringArrayList()!!)
                            }
                            override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
                        }
                }
            }
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Premium> =
                    object : Parcelable.Creator<Premium> {
                        override fun createFromParcel(parcel: Parcel): Premium {
                            val section = parcel.readString() ?: ""
                            // Reading Details right after section mirrors the write order. Inside
                            // Premium, the name Details resolves to Premium.Details, not to the
                            // same-named classes in Bookmark or RemoveFromContinuousWatching.
                            val details = Details.CREATOR.createFromParcel(parcel)

                            return Premium(section, details)
                        }
                        override fun newArray(size: Int): Array<Premium?> = arrayOfNulls(size)
                    }

                /**
                 * Reference.Premium.value, "premium", is the only reference shared with a class
                 * that carries a payload besides section, together with Bookmark and
                 * RemoveFromContinuousWatching.
                 */
                val REFERENCE = Reference.Premium.value
            }
        }

        /**
         * App target with the reference "bookmark" plus Details. Details holds the item's id,
         * optional title, type and bookmarked state. Parcel form: section, then the four Details
         * fields inline.
         */
        @JsonClass(generateAdapter = true)
        data class Bookmark(
            @Json(name = "section")
            override val section: String,
            @Json(name = "details")
            val details: Details
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
                // Inline write, as in Premium: no class tag, so the CREATOR reads Details directly
                // after section.
                details.writeToParcel(out, flags)
            }

            /**
             * Item description from JSON. The key state maps to isBookmarked, and title is
             * nullable while id and type are not.
             */
            @JsonClass(generateAdapter = true)
            data class Details(
                @Json(name = "id")
                val id: String,
                @Json(name = "title")
                val title: String?,
                @Json(name = "type")
                val type: String,
                @Json(name = "state")
                val isBookmarked: Boolean
            ) : Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(id)
                    // Title may be null. writeString accepts null and readString gives it back as
                    // null, so title is the one field here that does not default to empty.
                    out.writeString(title)
                    out.writeString(type)
                    // The boolean is stored as an int, 1 for true and 0 for false.
                    out.writeInt(if (isBookmarked) 1 else 0)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Details> =
                        object : Parcelable.Creator<Details> {
                            override fun createFromParcel(parcel: Parcel): Details {
                                val id = parcel.readString() ?: ""
                                val title = parcel.readString()
                                val type = parcel.readString() ?: ""
                                // Only 1 reads back as true; any other int is false. Example:
                                // isBookmarked = true writes 1, which compares equal to 1 and
                                // gives true, while false writes 0 and gives false.
                                val isBookmarked = parcel.readInt() == 1
                                return Details(id, title, type, isBookmarked)
                            }
                            override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Bookmark> =
                    object : Parcelable.Creator<Bookmark> {
                        override fun createFromParcel(parcel: Parcel): Bookmark {
                            // Arguments evaluate left to right: the section string first, then
                            // Details.CREATOR consumes id, title, type and the int, in the order
                            // Details wrote them.
                            return Bookmark(parcel.readString() ?: "", Details.CREATOR.createFromParcel(parcel))
                        }
                        override fun newArray(size: Int): Array<Bookmark?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Bookmark.value
            }
        }

        /**
         * App target with the reference "account_downloads". It holds only a section, unlike the
         * top-level Target.Download, which also carries type and id and has no reference.
         */
        @JsonClass(generateAdapter = true)
        data class Downloads(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Downloads> =
                    object : Parcelable.Creator<Downloads> {
                        override fun createFromParcel(parcel: Parcel): Downloads {
                            return Downloads(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Downloads?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Downloads.value
            }
        }

        /**
         * App target with the reference "folders"; its parcel form is the section string.
         */
        @JsonClass(generateAdapter = true)
        data class Folders(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Folders> =
                    object : Parcelable.Creator<Folders> {
                        override fun createFromParcel(parcel: Parcel): Folders {
                            return Folders(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Folders?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Folders.value
            }
        }

        /**
         * App target with the reference "lives"; section is its only field.
         */
        @JsonClass(generateAdapter = true)
        data class Lives(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Lives> =
                    object : Parcelable.Creator<Lives> {
                        override fun createFromParcel(parcel: Parcel): Lives {
                            return Lives(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Lives?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Lives.value
            }
        }

        /**
         * App target with the reference "services", stored and parcelled as section alone.
         */
        @JsonClass(generateAdapter = true)
        data class Services(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Services> =
                    object : Parcelable.Creator<Services> {
                        override fun createFromParcel(parcel: Parcel): Services {
                            return Services(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Services?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Services.value
            }
        }

        /**
         * App target with the reference "account_settings", separate from DeviceSettings, whose
         * reference is "account_devicesettings".
         */
        @JsonClass(generateAdapter = true)
        data class Settings(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Settings> =
                    object : Parcelable.Creator<Settings> {
                        override fun createFromParcel(parcel: Parcel): Settings {
                            return Settings(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Settings.value
            }
        }
        /**
         * App target with the reference "search". Search is the first enum constant, so
         * Reference.Search.ordinal is 0.
         */
        @JsonClass(generateAdapter = true)
        data class Search(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Search> =
                    object : Parcelable.Creator<Search> {
                        override fun createFromParcel(parcel: Parcel): Search {
                            return Search(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Search.value
            }
        }

        /**
         * App target with the reference "account_consentmanagement". Despite the Device prefix in
         * the class name, the string uses the account_ prefix, and the similarly named
         * AccountConsentManagement uses a different string.
         */
        @JsonClass(generateAdapter = true)
        data class DeviceConsentManagement(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DeviceConsentManagement> =
                    object : Parcelable.Creator<DeviceConsentManagement> {
                        override fun createFromParcel(parcel: Parcel): DeviceConsentManagement {
                            return DeviceConsentManagement(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<DeviceConsentManagement?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.DeviceConsentManagement.value
            }
        }

        /**
         * App target with the reference "account_devicesettings"; its parcel form is one string.
         */
        @JsonClass(generateAdapter = true)
        data class DeviceSettings(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DeviceSettings> =
                    object : Parcelable.Creator<DeviceSettings> {
                        override fun createFromParcel(parcel: Parcel): DeviceSettings {
                            return DeviceSettings(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<DeviceSettings?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.DeviceSettings.value
            }
        }

        /**
         * App target with the reference "logout" and no payload beyond section.
         */
        @JsonClass(generateAdapter = true)
        data class Logout(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Logout> =
                    object : Parcelable.Creator<Logout> {
                        override fun createFromParcel(parcel: Parcel): Logout {
                            return Logout(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Logout?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Logout.value
            }
        }

        /**
         * App target with the reference "play". It holds no content id, only section, unlike
         * Layout or Download.
         */
        @JsonClass(generateAdapter = true)
        data class Play(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Play> =
                    object : Parcelable.Creator<Play> {
                        override fun createFromParcel(parcel: Parcel): Play {
                            return Play(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Play?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Play.value
            }
        }

        /**
         * App target whose REFERENCE is Reference.QuadeRo.value, "account_issuefeedback"; it is
         * parcelled as section only.
         */
        @JsonClass(generateAdapter = true)
        data class QuadeRo(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<QuadeRo> =
                    object : Parcelable.Creator<QuadeRo> {
                        override fun createFromParcel(parcel: Parcel): QuadeRo {
                            return QuadeRo(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<QuadeRo?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.QuadeRo.value
            }
        }

        /**
         * App target with the reference "account_feedback", which differs from Feedback's
         * "feedback" only by the prefix, so an endsWith or contains test would confuse the two.
         */
        @JsonClass(generateAdapter = true)
        data class FeatureSuggestion(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FeatureSuggestion> =
                    object : Parcelable.Creator<FeatureSuggestion> {
                        override fun createFromParcel(parcel: Parcel): FeatureSuggestion {
                            return FeatureSuggestion(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<FeatureSuggestion?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.FeatureSuggestion.value
            }
        }

        /**
         * App target with the reference "feedback"; the string equals its class name in lower
         * case.
         */
        @JsonClass(generateAdapter = true)
        data class Feedback(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Feedback> =
                    object : Parcelable.Creator<Feedback> {
                        override fun createFromParcel(parcel: Parcel): Feedback {
                            return Feedback(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Feedback?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.Feedback.value
            }
        }

        /**
         * App target with the reference "notifications_center", which is plural in the string
         * though not in the class name.
         */
        @JsonClass(generateAdapter = true)
        data class NotificationCenter(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NotificationCenter> =
                    object : Parcelable.Creator<NotificationCenter> {
                        override fun createFromParcel(parcel: Parcel): NotificationCenter {
                            return NotificationCenter(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<NotificationCenter?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.NotificationCenter.value
            }
        }

        /**
         * App target with the reference "remove_from_continuous_watching" plus Details naming the
         * item by id and optional title. Parcel form: section, then id and title inline.
         */
        @JsonClass(generateAdapter = true)
        data class RemoveFromContinuousWatching(
            @Json(name = "section")
            override val section: String,
            @Json(name = "details")
            val details: Details
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
                // Inline Details write; the reader must take section first and then call
                // Details.CREATOR, with no class tag in between.
                details.writeToParcel(out, flags)
            }

            /**
             * Only id is required; title may be null in JSON and in the parcel.
             */
            @JsonClass(generateAdapter = true)
            data class Details(
                @Json(name = "id")
                val id: String,
                @Json(name = "title")
                val title: String?
            ) : Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(id)
                    out.writeString(title)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Details> =
                        object : Parcelable.Creator<Details> {
                            override fun createFromParcel(parcel: Parcel): Details {
                                // Id defaults to empty on a null read, while title keeps a null
                                // read as null, matching its nullable type.
                                return Details(
                                    parcel.readString() ?: "",
                                    parcel.readString()
                                )
                            }
                            override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RemoveFromContinuousWatching> =
                    object : Parcelable.Creator<RemoveFromContinuousWatching> {
                        override fun createFromParcel(parcel: Parcel): RemoveFromContinuousWatching {
                            val section = parcel.readString() ?: ""
                            // This Details resolves to RemoveFromContinuousWatching.Details, which
                            // reads two strings; using Bookmark.Details here would read past the
                            // data.
                            val details = Details.CREATOR.createFromParcel(parcel)
                            return RemoveFromContinuousWatching(section, details)
                        }
                        override fun newArray(size: Int): Array<RemoveFromContinuousWatching?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.RemoveFromContinuousWatching.value
            }

        }

        /**
         * App target with the reference "revoke_device". Unlike Lock.DeleteDeviceLock, it carries
         * no device id or name, only section.
         */
        @JsonClass(generateAdapter = true)
        data class RevokeDevice(
            @Json(name = "section")
            override val section: String
        ) : App() {
            override val reference: String
                get() = REFERENCE
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RevokeDevice> =
                    object : Parcelable.Creator<RevokeDevice> {
                        override fun createFromParcel(parcel: Parcel): RevokeDevice {
                            return RevokeDevice(parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<RevokeDevice?> = arrayOfNulls(size)
                    }
                val REFERENCE = Reference.RevokeDevice.value
            }
        }

        /**
         * Fallback App target whose reference is a constructor property read from the JSON key
         * reference rather than a constant. It is therefore part of equals, toString and copy, and
         * it must be parcelled.
         */
        @JsonClass(generateAdapter = true)
        data class Unknown(
            @Json(name = "section")
            override val section: String,
            @Json(name = "reference")
            override val reference: String
        ) : App() {

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
                // Reference is written after section because, unlike the other App targets, it
                // cannot be recovered from the class.
                out.writeString(reference)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Unknown> =
                    object : Parcelable.Creator<Unknown> {
                        override fun createFromParcel(parcel: Parcel): Unknown {
                            // Section then reference, matching the write order; each defaults to
                            // empty on a null read.
                            return Unknown(parcel.readString() ?: "", parcel.readString() ?: "")
                        }
                        override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
                    }
            }
        }
    }

    /**
     * Targets that stand in front of another target, which each keeps in a non-null
     * originalTarget. Where a lock has Attributes, they are written first and inline, and
     * originalTarget follows class-tagged via writeParcelable. Readers therefore call
     * Attributes.CREATOR first and readParcelable with Target's class loader second.
     */
    sealed class Lock : Target() {

        /**
         * Non-null; the CREATORs throw through !! if the parcel holds a null target. Because it is
         * itself a Target, locks can nest: for example a ParentalCodeLock around a FreemiumLock
         * around a Url, with parcelling recursing through each layer.
         */
        abstract val originalTarget: Target

        /**
         * Lock with no attributes; its parcel is just the class-tagged originalTarget.
         * OptionalTargetLock.RequireAuthLock has the same simple name but a nullable target, so
         * imports must pick the intended one.
         */
        @JsonClass(generateAdapter = true)
        data class RequireAuthLock(
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // writeParcelable first records the concrete target's class name, then calls that
                // target's own writeToParcel; the name is how the reader finds the matching
                // CREATOR.
                out.writeParcelable(originalTarget, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RequireAuthLock> =
                    object : Parcelable.Creator<RequireAuthLock> {
                        override fun createFromParcel(parcel: Parcel): RequireAuthLock {
                            // Target's class loader lets the recorded class name resolve to a
                            // subclass in this file. The !! throws NullPointerException for a null
                            // entry, which writeToParcel above cannot produce since originalTarget
                            // is non-null.
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return RequireAuthLock(originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<RequireAuthLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock with no attributes, parcelled exactly like Lock.RequireAuthLock. It is a distinct
         * class, so the recorded class name keeps the two apart on reading.
         */
        @JsonClass(generateAdapter = true)
        data class RequireAdvertisingConsentLock(
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(originalTarget, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RequireAdvertisingConsentLock> =
                    object : Parcelable.Creator<RequireAdvertisingConsentLock> {
                        override fun createFromParcel(parcel: Parcel): RequireAdvertisingConsentLock {
                            // Same class-tagged read as RequireAuthLock's; the lock's own class is
                            // known from its outer tag, so only the inner target needs resolving
                            // here.
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return RequireAdvertisingConsentLock(originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<RequireAdvertisingConsentLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock whose Attributes, from the JSON key reasonAttributes, hold two string lists,
         * freemiumPacks and freemiumProducts. It wraps a non-null originalTarget. Parcel form:
         * both lists inline, then the class-tagged target.
         */
        @JsonClass(generateAdapter = true)
        data class FreemiumLock(
            @Json(name = "reasonAttributes")
            val attributes: Attributes,
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Attributes go first and without a class tag, which is why the CREATOR calls
                // Attributes.CREATOR before readParcelable. Swapping these writes without swapping
                // the reads would make readParcelable parse list data as a class name.
                attributes.writeToParcel(out, flags)
                out.writeParcelable(originalTarget, flags)
            }

            /**
             * Both lists are non-null; an empty JSON array gives an empty list.
             */
            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "freemiumPacks")
                val freemiumPacks: List<String>,
                @Json(name = "freemiumProducts")
                val freemiumProducts: List<String>
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    // Each writeStringList records a size and then its strings, so the second list
                    // starts right after the last string of the first, and the reader relies on
                    // that boundary.
                    out.writeStringList(freemiumPacks)
                    out.writeStringList(freemiumProducts)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> =
                        object : Parcelable.Creator<Attributes> {
                            override fun createFromParcel(parcel: Parcel): Attributes {
                                // Named arguments still evaluate in source order, packs before
                                // products, matching the writes. Each !! fails only if a list had
                                // been written as null, which the non-null properties rule out.
                                return Attributes(
                                    freemiumPacks = parcel.createStringArrayList()!!,
                                    freemiumProducts = parcel.createStringArrayList()!!
                                )
                            }
                            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FreemiumLock> =
                    object : Parcelable.Creator<FreemiumLock> {
                        override fun createFromParcel(parcel: Parcel): FreemiumLock {
                            // Attributes are consumed first; only then is the read position at the
                            // class name written for originalTarget.
                            val attributes = Attributes.CREATOR.createFromParcel(parcel)
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return FreemiumLock(attributes, originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<FreemiumLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock whose Attributes carry two titles, read from the JSON keys from_title and
         * until_title. They are written inline before the class-tagged originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class ContentRatingLock(
            @Json(name = "reasonAttributes")
            val attributes: Attributes,
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                attributes.writeToParcel(out, flags)
                out.writeParcelable(originalTarget, flags)
            }

            /**
             * Both titles are non-null strings, kept in the order from, then until, both in the
             * parcel and in the constructor.
             */
            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "from_title")
                val fromTitle: String,
                @Json(name = "until_title")
                val untilTitle: String
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(fromTitle)
                    out.writeString(untilTitle)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> =
                        object : Parcelable.Creator<Attributes> {
                            override fun createFromParcel(parcel: Parcel): Attributes {
                                // Both reads are asserted non-null, so a null read throws
                                // NullPointerException instead of defaulting to empty as the
                                // Layout and App creators do.
                                return Attributes(
                                    parcel.readString()!!,
                                    parcel.readString()!!
                                )
                            }
                            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ContentRatingLock> =
                    object : Parcelable.Creator<ContentRatingLock> {
                        override fun createFromParcel(parcel: Parcel): ContentRatingLock {
                            // Reads the two title strings, then the class-tagged target, in the
                            // order writeToParcel produced.
                            val attributes = Attributes.CREATOR.createFromParcel(parcel)
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return ContentRatingLock(attributes, originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<ContentRatingLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock with no attributes around originalTarget, separate in type from ContentRatingLock,
         * which also carries titles. Its parcel holds only the class-tagged target.
         */
        @JsonClass(generateAdapter = true)
        data class ContentRatingAdvisoryLock(
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(originalTarget, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ContentRatingAdvisoryLock> =
                    object : Parcelable.Creator<ContentRatingAdvisoryLock> {
                        override fun createFromParcel(parcel: Parcel): ContentRatingAdvisoryLock {
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return ContentRatingAdvisoryLock(originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<ContentRatingAdvisoryLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock whose Attributes list allowedAreas and clientAreas as strings. Parcel form: both
         * lists inline, then the class-tagged originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class GeolocationLock(
            @Json(name = "reasonAttributes")
            val attributes: Attributes,
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                attributes.writeToParcel(out, flags)
                out.writeParcelable(originalTarget, flags)
            }

            /**
             * Two non-null string lists; nothing here compares them, so they are kept exactly as
             * read.
             */
            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "allowedAreas")
                val allowedAreas: List<String>,
                @Json(name = "clientAreas")
                val clientAreas: List<String>
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeStringList(allowedAreas)
                    out.writeStringList(clientAreas)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> =
                        object : Parcelable.Creator<Attributes> {
                            override fun createFromParcel(parcel: Parcel): Attributes {
                                // Reads allowedAreas before clientAreas, mirroring the writes;
                                // swapping them would silently exchange the two lists, since both
                                // have the same type.
                                return Attributes(
                                    allowedAreas = parcel.createStringArrayList()!!,
                                    clientAreas = parcel.createStringArrayList()!!
                                )
                            }
                            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GeolocationLock> =
                    object : Parcelable.Creator<GeolocationLock> {
                        override fun createFromParcel(parcel: Parcel): GeolocationLock {
                            val attributes = Attributes.CREATOR.createFromParcel(parcel)
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return GeolocationLock(attributes, originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<GeolocationLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock whose Attributes name a device by deviceId and deviceName, written inline ahead of
         * the class-tagged originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class DeleteDeviceLock(
            @Json(name = "reasonAttributes")
            val attributes: Attributes,
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                attributes.writeToParcel(out, flags)
                out.writeParcelable(originalTarget, flags)
            }

            /**
             * Both fields are required strings in JSON and in the parcel.
             */
            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "deviceId")
                val deviceId: String,
                @Json(name = "deviceName")
                val deviceName: String
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(deviceId)
                    out.writeString(deviceName)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> =
                        object : Parcelable.Creator<Attributes> {
                            override fun createFromParcel(parcel: Parcel): Attributes {
                                // Id then name, each asserted non-null; a null read throws rather
                                // than defaulting to empty.
                                return Attributes(
                                    parcel.readString()!!,
                                    parcel.readString()!!
                                )
                            }
                            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DeleteDeviceLock> =
                    object : Parcelable.Creator<DeleteDeviceLock> {
                        override fun createFromParcel(parcel: Parcel): DeleteDeviceLock {
                            val attributes = Attributes.CREATOR.createFromParcel(parcel)
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return DeleteDeviceLock(attributes, originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<DeleteDeviceLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock whose Attributes hold a single profileUid string, written inline ahead of the
         * class-tagged originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class RefreshAuthLock(
            @Json(name = "reasonAttributes")
            val attributes: Attributes,
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                attributes.writeToParcel(out, flags)
                out.writeParcelable(originalTarget, flags)
            }

            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "profileUid")
                val profileUid: String
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(profileUid)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> =
                        object : Parcelable.Creator<Attributes> {
                            override fun createFromParcel(parcel: Parcel): Attributes {
                                // One non-null string; a null read throws NullPointerException.
                                return Attributes(parcel.readString()!!)
                            }
                            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RefreshAuthLock> =
                    object : Parcelable.Creator<RefreshAuthLock> {
                        override fun createFromParcel(parcel: Parcel): RefreshAuthLock {
                            val attributes = Attributes.CREATOR.createFromParcel(parcel)
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return RefreshAuthLock(attributes, originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<RefreshAuthLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock with no attributes around originalTarget; its parcel is only the class-tagged
         * target.
         */
        @JsonClass(generateAdapter = true)
        data class NorreMexLock(
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(originalTarget, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NorreMexLock> =
                    object : Parcelable.Creator<NorreMexLock> {
                        override fun createFromParcel(parcel: Parcel): NorreMexLock {
                            // The type argument of readParcelable is inferred as Target from the
                            // constructor parameter; !! rejects a null entry.
                            return NorreMexLock(parcel.readParcelable(Target::class.java.classLoader)!!)
                        }
                        override fun newArray(size: Int): Array<NorreMexLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock with no attributes; it is parcelled and unparcelled the same way as NorreMexLock,
         * told apart only by its recorded class name.
         */
        @JsonClass(generateAdapter = true)
        data class ParentalCodeLock(
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(originalTarget, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ParentalCodeLock> =
                    object : Parcelable.Creator<ParentalCodeLock> {
                        override fun createFromParcel(parcel: Parcel): ParentalCodeLock {
                            return ParentalCodeLock(parcel.readParcelable(Target::class.java.classLoader)!!)
                        }
                        override fun newArray(size: Int): Array<ParentalCodeLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock with no attributes whose only content is the wrapped originalTarget, parcelled
         * class-tagged.
         */
        @JsonClass(generateAdapter = true)
        data class UnsupportedLock(
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(originalTarget, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UnsupportedLock> =
                    object : Parcelable.Creator<UnsupportedLock> {
                        override fun createFromParcel(parcel: Parcel): UnsupportedLock {
                            return UnsupportedLock(parcel.readParcelable(Target::class.java.classLoader)!!)
                        }
                        override fun newArray(size: Int): Array<UnsupportedLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Lock whose Attributes may be absent, and whose Attributes may in turn hold a null
         * instant, so there are two distinct levels of absence. Parcel form: an int flag, the
         * Attributes when present, then the class-tagged originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class LiveLock(
            @Json(name = "reasonAttributes")
            val attributes: Attributes?,
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // A presence flag precedes the optional attributes
                if (attributes == null) {
                    // Zero means no Attributes follow, so the reader moves straight on to
                    // originalTarget.
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    attributes.writeToParcel(out, flags)
                }
                // Written after either branch, so the target always follows the flag and any
                // attributes.
                out.writeParcelable(originalTarget, flags)
            }

            /**
             * nextDiffusion defaults to null, so an Attributes can exist with no instant. LiveLock
             * thus separates a missing Attributes (flag 0) from an Attributes whose instant is
             * null (flag 1, then a null serializable).
             */
            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "nextDiffusion")
                val nextDiffusion: Instant? = null
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    // Instant is Serializable, so writeSerializable stores it through Java
                    // serialization; a null instant is written as a null marker.
                    out.writeSerializable(nextDiffusion)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> =
                        object : Parcelable.Creator<Attributes> {
                            override fun createFromParcel(parcel: Parcel): Attributes {
                                // as? yields null both for a null read and for any object that is
                                // not an Instant, so such input becomes a null nextDiffusion
                                // instead of a ClassCastException.
                                return Attributes(parcel.readSerializable() as? Instant)
                            }
                            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LiveLock> =
                    object : Parcelable.Creator<LiveLock> {
                        override fun createFromParcel(parcel: Parcel): LiveLock {
                            // Example: LiveLock(null, Url("u")) parcels as 0 followed by the
                            // class-tagged Url, while LiveLock(Attributes(), Url("u")) parcels as
                            // 1, a null serializable, then the Url. Any nonzero flag is taken as
                            // present.
                            val attributesFlag = parcel.readInt()
                            val attributes = if (attributesFlag == 0) null else Attributes.CREATOR.createFromParcel(parcel)
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return LiveLock(attributes, originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<LiveLock?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Parcel layout: the class-tagged unlockTarget of Attributes, then the class-tagged
         * originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class RequireSubscriptionLock(
            @Json(name = "reasonAttributes")
            val attributes: Attributes,
            @Json(name = "originalTarget")
            override val originalTarget: Target
        ) : Lock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Unlike the other locks, whose Attributes hold only strings or lists, both writes
                // here end up class-tagged, so the reader resolves two class names in turn.
                attributes.writeToParcel(out, flags)
                out.writeParcelable(originalTarget, flags)
            }

            /**
             * UnlockTarget is a full Target, possibly itself a Lock, so a RequireSubscriptionLock
             * holds two independent target trees, and parcelling recurses into both.
             */
            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "unlockTarget")
                val unlockTarget: Target
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeParcelable(unlockTarget, flags)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> =
                        object : Parcelable.Creator<Attributes> {
                            override fun createFromParcel(parcel: Parcel): Attributes {
                                // Uses the same class-loader lookup as originalTarget; !! throws
                                // if a null target was written, which the non-null property rules
                                // out on the write side.
                                val unlockTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                                return Attributes(unlockTarget!!)
                            }
                            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                        }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RequireSubscriptionLock> =
                    object : Parcelable.Creator<RequireSubscriptionLock> {
                        override fun createFromParcel(parcel: Parcel): RequireSubscriptionLock {
                            // Example: RequireSubscriptionLock(Attributes(Url("u")), Layout("s",
                            // "t", "i")) reads the Url tag and its string first, then the Layout
                            // tag and its three strings.
                            val attributes = Attributes.CREATOR.createFromParcel(parcel)
                            val originalTarget = parcel.readParcelable<Target>(Target::class.java.classLoader)
                            return RequireSubscriptionLock(attributes, originalTarget!!)
                        }
                        override fun newArray(size: Int): Array<RequireSubscriptionLock?> = arrayOfNulls(size)
                    }
            }
        }
    }

    /**
     * Locks whose originalTarget may be absent.
     */
    sealed class OptionalTargetLock : Target() {

        /**
         * Nullable counterpart of Lock.originalTarget, so callers must handle null.
         * OptionalTargetLock does not extend Lock, so an is Lock check does not match it.
         */
        abstract val originalTarget: Target?

        /**
         * Its parcel is only the class-tagged originalTarget, which may be null.
         */
        @JsonClass(generateAdapter = true)
        data class RequireAuthLock(
            @Json(name = "originalTarget")
            override val originalTarget: Target? = null
        ) : OptionalTargetLock() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // writeParcelable writes a null marker when the target is null and readParcelable
                // returns null for it, so null survives the round trip with no separate flag,
                // unlike LiveLock's presence int.
                out.writeParcelable(originalTarget, flags)
            }

            // Prints the simple class name and the target; for example, a default instance prints
            // RequireAuthLock(originalTarget=null).
            override fun toString(): String = "RequireAuthLock(originalTarget=$originalTarget)"

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RequireAuthLock> =
                    object : Parcelable.Creator<RequireAuthLock> {
                        override fun createFromParcel(parcel: Parcel): RequireAuthLock {
                            // There is no !! here, so a null read builds an instance whose
                            // originalTarget is null, the same as the default constructor
                            // argument.
                            return RequireAuthLock(parcel.readParcelable(Target::class.java.classLoader))
                        }
                        override fun newArray(size: Int): Array<RequireAuthLock?> = arrayOfNulls(size)
                    }
            }
        }
    }

    /**
     * Fallback target holding only the string from the JSON key type, with no section and no
     * reference. It is distinct from App.Unknown, which keeps a section and a reference.
     */
    @JsonClass(generateAdapter = true)
    data class Unknown(
        @Json(name = "type")
        val type: String
    ) : Target() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The type string is the whole parcel form.
            out.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> =
                object : Parcelable.Creator<Unknown> {
                    override fun createFromParcel(parcel: Parcel): Unknown {
                        // A null read becomes an empty type, so an unparcelled Unknown never holds
                        // null.
                        return Unknown(parcel.readString() ?: "")
                    }
                    override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
                }
        }
    }
}
