/*
 * Models navigation targets that are read from JSON through Moshi's generated adapters and passed
 * between Android components as Parcelables. The sealed hierarchy has a Layout reference, a family
 * of App screens that each carry a section, a plain Url, Lock wrappers that hold another Target
 * plus data about the lock, and an Unknown holding only a type. Each concrete class writes its
 * properties into the Parcel by hand, and its CREATOR reads them back in exactly the same order,
 * so any constructor change must be mirrored in both methods. Nested attribute objects are written
 * inline with no class header. A wrapped originalTarget goes through writeParcelable, so any
 * Target subclass, including another Lock, can be restored.
 */
package fr.m6.m6replay.feature.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because the class is sealed, every subclass is declared here and a when over a Target can be
 * exhaustive. Target adds no members beyond Parcelable, so describeContents, writeToParcel and
 * CREATOR come from each concrete class.
 */
sealed class Target : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Layout(
        @Json(name = "section") override val section: String,
        @Json(name = "type") val type: String,
        @Json(name = "id") val id: String
    ) : Target(), SectionTarget {
        /**
         * Returns 0 because no file descriptors are written into the parcel, and every class here
         * does the same.
         */
        override fun describeContents() = 0
        /**
         * Writes section, type and id in that order. Layout("home", "page", "42") becomes three
         * consecutive strings, and createFromParcel must consume them in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(section)
            parcel.writeString(type)
            parcel.writeString(id)
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that the
         * Android Parcelable machinery looks up by reflection.
         */
        companion object CREATOR : Parcelable.Creator<Layout> {
            /**
             * Reads the three strings by position into the constructor. The !! throws a
             * NullPointerException if the parcel holds a null string at any of those positions,
             * since all three properties are non-null.
             */
            override fun createFromParcel( 
                parcel: Parcel
            ) = Layout(
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!
            )
            /**
             * Required by Parcelable.Creator for typed arrays; every slot starts as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<Layout>(size)
        }
    }

    /**
     * Groups the in-app screen targets. App implements SectionTarget, so every subclass must
     * override section, and because App is sealed the screens are limited to those declared below.
     */
    sealed class App : Target(),
        SectionTarget {

        /**
         * Like most App screens below, Search carries only section, so its parcel form is a single
         * string and its JSON form a single "section" key.
         */
        @JsonClass(generateAdapter = true)
        data class Search(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            /**
             * This single writeString pairs with the single readString in createFromParcel. Adding
             * a property means adding a write here and a read there at the same position.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<Search> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Search(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Search>(size)
            }
        }

        /**
         * Account and the Account screens that follow share the single-section layout of Search,
         * so each differs only by its class.
         */
        @JsonClass(generateAdapter = true)
        data class Account(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<Account> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Account(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Account>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class AccountInformation(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<AccountInformation> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = AccountInformation(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<AccountInformation>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class AccountLegalConditions(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<AccountLegalConditions> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = AccountLegalConditions(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<AccountLegalConditions>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class AccountPrivacyPolicy(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<AccountPrivacyPolicy> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = AccountPrivacyPolicy(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<AccountPrivacyPolicy>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class AccountTermsSubscriptions(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<AccountTermsSubscriptions> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = AccountTermsSubscriptions(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<AccountTermsSubscriptions>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class AccountTermsUsage(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<AccountTermsUsage> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = AccountTermsUsage(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<AccountTermsUsage>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class AccountHelp(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<AccountHelp> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = AccountHelp(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<AccountHelp>(size)
            }
        }

        /**
         * Logout carries nothing beyond section, so as a data class two Logout targets with equal
         * sections compare equal.
         */
        @JsonClass(generateAdapter = true)
        data class Logout(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<Logout> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Logout(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Logout>(size)
            }
        }

        /**
         * Folders, Services, Settings, Bookmarks and Play below use the same one-string layout.
         * Only the class differs, and that class name is what writeParcelable records when one of
         * them is wrapped by a Lock.
         */
        @JsonClass(generateAdapter = true)
        data class Folders(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<Folders> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Folders(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Folders>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class Services(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<Services> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Services(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Services>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class Settings(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<Settings> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Settings(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Settings>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class Bookmarks(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<Bookmarks> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Bookmarks(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Bookmarks>(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class Play(
            @Json(name = "section") override val section: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
            }

            companion object CREATOR : Parcelable.Creator<Play> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Play(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Play>(size)
            }
        }

        /**
         * Premium is the only App screen with a nested object. Its details come from the JSON
         * "details" key and hold a product list.
         */
        @JsonClass(generateAdapter = true)
        data class Premium(
            @Json(name = "section") override val section: String,
            @Json(name = "details") val details: Details
        ) : App() {

            /**
             * Details maps the JSON key "freemiumProducts" onto products. It is Parcelable in its
             * own right, but Premium writes it inline rather than through writeParcelable.
             */
            @JsonClass(generateAdapter = true)
            data class Details(
                @Json(name = "freemiumProducts") val products: List<String>
            ) : Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // writeStringList records the list length and then each string, so an empty
                    // list round-trips as an empty list, and createStringArrayList rebuilds an
                    // ArrayList from that layout.
                    parcel.writeStringList(products)
                }

                companion object CREATOR : Parcelable.Creator<Details> {
                    /**
                     * The !! rejects a null list read back from the parcel, matching the non-null
                     * products property.
                     */
                    override fun createFromParcel(
                        parcel: Parcel
                    ) = Details(
                        parcel.createStringArrayList()!!
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Details>(size)
                }
            }

            override fun describeContents() = 0
            /**
             * Writes section, then the Details fields directly with flags 0 and no class header.
             * The reader must therefore already know that the next bytes belong to Details.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
                details.writeToParcel(parcel, 0)
            }

            companion object CREATOR : Parcelable.Creator<Premium> {
                /**
                 * Reads section first, then hands the same parcel to Details.createFromParcel,
                 * which consumes the string list written by details.writeToParcel. Swapping these
                 * two reads would misparse the parcel.
                 */
                override fun createFromParcel(
                    parcel: Parcel
                ) = Premium(
                    parcel.readString()!!,
                    Details.createFromParcel(parcel)
                )
                override fun newArray(size: Int) = arrayOfNulls<Premium>(size)
            }
        }

        /**
         * App.Unknown is a separate class from the top-level Target.Unknown. It keeps section plus
         * the JSON "reference" string, and the parcel holds them in the order section, then
         * reference.
         */
        @JsonClass(generateAdapter = true)
        data class Unknown(
            @Json(name = "section") override val section: String,
            @Json(name = "reference") val reference: String
        ) : App() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(section)
                parcel.writeString(reference)
            }

            companion object CREATOR : Parcelable.Creator<Unknown> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = Unknown(
                    parcel.readString()!!, parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
            }
        }
    }

    /**
     * Url reads its value from the JSON key "value_url", not "url", and is parcelled as a single
     * string.
     */
    @JsonClass(generateAdapter = true)
    data class Url(
        @Json(name = "value_url") val url: String
    ) : Target() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Url> {
            override fun createFromParcel(
                parcel: Parcel
            ) = Url(
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<Url>(size)
        }
    }

    /**
     * Every Lock wraps another Target, and most subclasses also carry data read from the JSON
     * "reasonAttributes" key.
     */
    sealed class Lock : Target() {

        /**
         * Every Lock exposes the Target it guards, so a caller can reach the wrapped destination
         * without knowing which Lock subclass it holds.
         */
        abstract val originalTarget: Target

        /**
         * The parcel layout is the pack list, then the product list, then originalTarget with its
         * class name. For Attributes(["p1"], []) wrapping Url("u"), that is count 1, "p1", count
         * 0, then the Url class name and "u".
         */
        @JsonClass(generateAdapter = true)
        data class FreemiumLock(
            @Json(name = "reasonAttributes") val attributes: Attributes,
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            /**
             * Mirrors the JSON "reasonAttributes" object. The freemiumPacks and freemiumProducts
             * lists are written and read as two consecutive string lists in that order.
             */
            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "freemiumPacks") val freemiumPacks: List<String>,
                @Json(name = "freemiumProducts") val freemiumProducts: List<String>
            ) : Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeStringList(freemiumPacks)
                    parcel.writeStringList(freemiumProducts)
                }

                companion object CREATOR : Parcelable.Creator<Attributes> {
                    override fun createFromParcel(
                        parcel: Parcel
                    ) = Attributes(
                        parcel.createStringArrayList()!!, parcel.createStringArrayList()!!
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Attributes>(size)
                }
            }

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The attributes are written inline with flags 0, while originalTarget on the next
                // line receives the caller's flags unchanged.
                attributes.writeToParcel(parcel, 0)
                // writeParcelable stores the runtime class name before the fields, which lets
                // readParcelable restore any Target subclass here, including a nested Lock.
                parcel.writeParcelable(originalTarget, flags)
            }

            companion object CREATOR : Parcelable.Creator<FreemiumLock> {
                /**
                 * readParcelable uses the class loader of FreemiumLock to resolve the class name
                 * that writeParcelable stored. The !! throws if a null parcelable sits at that
                 * position.
                 */
                override fun createFromParcel(
                    parcel: Parcel
                ) = FreemiumLock(
                    Attributes.createFromParcel(parcel),
                    parcel.readParcelable<Target>(FreemiumLock::class.java.classLoader)!!
                )
                override fun newArray(size: Int) = arrayOfNulls<FreemiumLock>(size)
            }
        }

        /**
         * Carries a single profileUid from its reason attributes alongside the wrapped target.
         */
        @JsonClass(generateAdapter = true)
        data class RefreshAuthLock(
            @Json(name = "reasonAttributes") val attributes: Attributes,
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "profileUid") val profileUid: String
            ) : Parcelable {
                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(profileUid)
                }

                companion object CREATOR : Parcelable.Creator<Attributes> {
                    override fun createFromParcel(
                        parcel: Parcel
                    ) = Attributes(
                        parcel.readString()!!
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Attributes>(size)
                }
            }

            override fun describeContents() = 0
            /**
             * Uses the same two-step layout as FreemiumLock: the profileUid string inline, then
             * originalTarget with its class header.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                attributes.writeToParcel(parcel, 0)
                parcel.writeParcelable(originalTarget, flags)
            }

            companion object CREATOR : Parcelable.Creator<RefreshAuthLock> {
                /**
                 * Reads Attributes before originalTarget to match the write order; reversing the
                 * two reads would misread the stream.
                 */
                override fun createFromParcel(
                    parcel: Parcel
                ) = RefreshAuthLock(
                    Attributes.createFromParcel(parcel),
                    parcel.readParcelable<Target>(RefreshAuthLock::class.java.classLoader)!!
                )
                override fun newArray(size: Int) = arrayOfNulls<RefreshAuthLock>(size)
            }
        }

        /**
         * RequireAuthLock and ParentalCodeLock have no reason attributes. Their parcel holds only
         * the wrapped target, and their JSON only the "originalTarget" key.
         */
        @JsonClass(generateAdapter = true)
        data class RequireAuthLock(
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Passes the caller's flags through to the wrapped target's own writeToParcel.
                parcel.writeParcelable(originalTarget, flags)
            }

            companion object CREATOR : Parcelable.Creator<RequireAuthLock> {
                /**
                 * The wrapped target is the only field, so this one class-loader lookup is the
                 * whole read.
                 */
                override fun createFromParcel(
                    parcel: Parcel
                ) = RequireAuthLock(
                    parcel.readParcelable<Target>(
                        RequireAuthLock::class.java.classLoader
                    )!!
                )
                override fun newArray(size: Int) = arrayOfNulls<RequireAuthLock>(size)
            }
        }

        /**
         * Structurally identical to RequireAuthLock; only the class differs. That class name is
         * what writeParcelable records and what tells the two apart when an enclosing Lock is
         * restored.
         */
        @JsonClass(generateAdapter = true)
        data class ParentalCodeLock(
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(originalTarget, flags)
            }

            companion object CREATOR : Parcelable.Creator<ParentalCodeLock> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = ParentalCodeLock(
                    parcel.readParcelable<Target>(
                        ParentalCodeLock::class.java.classLoader
                    )!!
                )
                override fun newArray(size: Int) = arrayOfNulls<ParentalCodeLock>(size)
            }
        }

        /**
         * Keeps two area lists from the JSON reason attributes, allowedAreas and clientAreas.
         */
        @JsonClass(generateAdapter = true)
        data class GeolocationLock(
            @Json(name = "reasonAttributes") val attributes: Attributes,
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "allowedAreas") val allowedAreas: List<String>,
                @Json(name = "clientAreas") val clientAreas: List<String>
            ) : Parcelable {
                override fun describeContents() = 0
                /**
                 * allowedAreas is written before clientAreas and is read back first in
                 * createFromParcel. Either list may be empty, which is stored as a count of 0.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeStringList(allowedAreas)
                    parcel.writeStringList(clientAreas)
                }

                companion object CREATOR : Parcelable.Creator<Attributes> {
                    override fun createFromParcel(
                        parcel: Parcel
                    ) = Attributes(
                        parcel.createStringArrayList()!!, parcel.createStringArrayList()!!
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Attributes>(size)
                }
            }

            override fun describeContents() = 0
            /**
             * Writes the attributes first and originalTarget second, matching the reads in
             * CREATOR.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                attributes.writeToParcel(parcel, 0)
                parcel.writeParcelable(originalTarget, flags)
            }

            companion object CREATOR : Parcelable.Creator<GeolocationLock> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = GeolocationLock(
                    Attributes.createFromParcel(parcel),
                    parcel.readParcelable<Target>(GeolocationLock::class.java.classLoader)!!
                )
                override fun newArray(size: Int) = arrayOfNulls<GeolocationLock>(size)
            }
        }

        /**
         * Holds two title strings mapped from the snake_case JSON keys "from_title" and
         * "until_title".
         */
        @JsonClass(generateAdapter = true)
        data class ContentRatingLock(
            @Json(name = "reasonAttributes") val attributes: Attributes,
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "from_title") val fromTitle: String,
                @Json(name = "until_title") val untilTitle: String
            ) : Parcelable {
                override fun describeContents() = 0
                /**
                 * fromTitle precedes untilTitle in the parcel, and the two reads in
                 * createFromParcel rely on this order.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(fromTitle)
                    parcel.writeString(untilTitle)
                }

                companion object CREATOR : Parcelable.Creator<Attributes> {
                    override fun createFromParcel(
                        parcel: Parcel
                    ) = Attributes(
                        parcel.readString()!!, parcel.readString()!!
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Attributes>(size)
                }
            }

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                attributes.writeToParcel(parcel, 0)
                parcel.writeParcelable(originalTarget, flags)
            }

            companion object CREATOR : Parcelable.Creator<ContentRatingLock> {
                override fun createFromParcel(
                    parcel: Parcel
                ) = ContentRatingLock(
                    Attributes.createFromParcel(parcel),
                    parcel.readParcelable<Target>(ContentRatingLock::class.java.classLoader)!!
                )
                override fun newArray(size: Int) = arrayOfNulls<ContentRatingLock>(size)
            }
        }
    }

    /**
     * Target.Unknown holds only the JSON "type" string and is parcelled as that one string. It is
     * separate from App.Unknown, so each has its own CREATOR.
     */
    @JsonClass(generateAdapter = true)
    data class Unknown(
        @Json(name = "type") val type: String
    ) : Target() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<Unknown> {
            override fun createFromParcel(
                parcel: Parcel
            ) = Unknown(
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
        }
    }
}
