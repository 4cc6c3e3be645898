/*
 * Defines the sealed Target hierarchy of navigation destinations, which Moshi builds from JSON and
 * Android passes between components through a Parcel. Plain destinations carry only strings. Lock
 * subclasses wrap another Target in originalTarget, sometimes with reason attributes, so a locked
 * destination nests the one it guards. Each class writes its fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in that same order. Nested Targets go through
 * writeParcelable/readParcelable so their concrete class travels with them, while attribute and
 * details objects are written inline and read back by calling their own CREATOR. App subclasses
 * derive key from AppSection instead of storing it.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.SectionTarget as CommunicationsFormFactory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Root of every destination. It declares no fields, so each subclass alone defines its JSON shape
 * and its parcel layout. Being sealed keeps all subclasses in this file, which lets a when over
 * Target be exhaustive.
 */
sealed class Target : Parcelable {

    /**
     * A Lock keeps the blocked destination reachable through originalTarget. originalTarget is
     * typed as Target, so it may itself be another Lock, and nested locks are written and read
     * recursively, one class-tagged level at a time.
     */
    sealed class Lock : Target() {

        /**
         * This is non-null, so every Lock subclass must be built with a real target, both from
         * JSON and from a Parcel. OptionalTargetLock exists for the case where the target may be
         * absent.
         */
        abstract val originalTarget: Target

        /**
         * The JSON key reasonAttributes fills attributes. In the parcel, the attributes come first
         * without a class tag, followed by the class-tagged originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class FreemiumLock(
            @Json(name = "reasonAttributes") val attributes: Attributes,
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            /**
             * Holds two string lists. The parcel format has no version or length header beyond
             * what writeStringList writes for each list, so both lists must be read in the order
             * they were written.
             */
            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "freemiumPacks") val freemiumPacks: List<String>,
                @Json(name = "freemiumProducts") val freemiumProducts: List<String>
            ) : Parcelable {

                /**
                 * Returning 0 declares that no file descriptors are inside. The same holds for
                 * every describeContents in this hierarchy, because no class here writes one.
                 */
                override fun describeContents(): Int = 0

                /**
                 * writeStringList writes the list size followed by each string. freemiumPacks must
                 * come before freemiumProducts, because createFromParcel reads the first list into
                 * freemiumPacks.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeStringList(freemiumPacks)
                    out.writeStringList(freemiumProducts)
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {

                        // createStringArrayList returns null only when a null list was written.
                        // writeToParcel writes the non-null property lists, so the !! holds for
                        // parcels this class produced. For example, packs ["a","b"] and products
                        // [] come back as ["a","b"] and [].
                        override fun createFromParcel(`in`: Parcel): Attributes =
                            Attributes(`in`.createStringArrayList()!!, `in`.createStringArrayList()!!)

                        // Every newArray here returns an array of the requested size filled with
                        // nulls, as Parcelable.Creator requires for typed-array reads.
                        override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            /**
             * Order matters. The attributes are written inline with no class name, so the reader
             * must know to expect them, and then originalTarget is written with its class name so
             * the reader can pick the right CREATOR.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                attributes.writeToParcel(out, flags)
                // writeParcelable records the concrete class of originalTarget and then calls that
                // object's writeToParcel. A nested Lock therefore writes its own attributes and
                // target at this point.
                out.writeParcelable(originalTarget, flags)
            }

            /**
             * This CREATOR is what readParcelable finds when a parcel names FreemiumLock as the
             * class of some nested target.
             */
            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<FreemiumLock> = object : Parcelable.Creator<FreemiumLock> {

                    // Kotlin evaluates constructor arguments left to right, so the attributes are
                    // read before the target. That matches the order used by writeToParcel.
                    override fun createFromParcel(`in`: Parcel): FreemiumLock =
                        FreemiumLock(
                            Attributes.CREATOR.createFromParcel(`in`),
                            `in`.readParcelable<Target>(FreemiumLock::class.java.classLoader)!!
                        )

                    override fun newArray(size: Int): Array<FreemiumLock?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same layout as FreemiumLock, except that the inline attributes hold a single profileUid
         * string.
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

                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    // The parcel of these attributes is exactly one string. The enclosing lock
                    // writes it just before the class-tagged originalTarget.
                    out.writeString(profileUid)
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {

                        // readString()!! expects the non-null string written by writeToParcel.
                        // Reading from a parcel written in another layout would throw here or
                        // misalign every later read.
                        override fun createFromParcel(`in`: Parcel): Attributes =
                            Attributes(`in`.readString()!!)

                        override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            /**
             * Attributes first, then the tagged target. This is the same two-step order that
             * createFromParcel below reverses.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                attributes.writeToParcel(out, flags)
                out.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<RefreshAuthLock> = object : Parcelable.Creator<RefreshAuthLock> {

                    // The left-to-right argument order again matches the write order: first the
                    // profileUid string, then the nested Target.
                    override fun createFromParcel(`in`: Parcel): RefreshAuthLock =
                        RefreshAuthLock(
                            Attributes.CREATOR.createFromParcel(`in`),
                            `in`.readParcelable<Target>(RefreshAuthLock::class.java.classLoader)!!
                        )

                    override fun newArray(size: Int): Array<RefreshAuthLock?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Carries no reason attributes. Its whole parcel is the class-tagged originalTarget. It
         * shares its simple name with OptionalTargetLock.RequireAuthLock, whose target is
         * nullable, so references must be qualified to tell them apart.
         */
        @JsonClass(generateAdapter = true)
        data class RequireAuthLock(
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writing only the target means the parcel of this lock is indistinguishable in
                // shape from other attribute-less locks. Only the class name that the outer
                // writeParcelable records tells them apart.
                out.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<RequireAuthLock> = object : Parcelable.Creator<RequireAuthLock> {

                    // Exactly one read, mirroring the single write.
                    override fun createFromParcel(`in`: Parcel): RequireAuthLock =
                        RequireAuthLock(`in`.readParcelable<Target>(RequireAuthLock::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<RequireAuthLock?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same single-field layout as Lock.RequireAuthLock: no attributes, only the tagged
         * originalTarget in JSON and in the parcel.
         */
        @JsonClass(generateAdapter = true)
        data class ParentalCodeLock(
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The target is written with its class name, so any Target subclass, including
                // another Lock, round-trips here.
                out.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<ParentalCodeLock> = object : Parcelable.Creator<ParentalCodeLock> {

                    // Throws if the parcel holds a null in place of the target. writeToParcel
                    // cannot produce that case, because originalTarget is non-null.
                    override fun createFromParcel(`in`: Parcel): ParentalCodeLock =
                        ParentalCodeLock(`in`.readParcelable<Target>(ParentalCodeLock::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<ParentalCodeLock?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Another attribute-less lock. Its JSON has only originalTarget, and its parcel has only
         * that tagged target.
         */
        @JsonClass(generateAdapter = true)
        data class NorreMexLock(
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Single write, so its CREATOR must perform exactly one readParcelable and nothing
                // else.
                out.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<NorreMexLock> = object : Parcelable.Creator<NorreMexLock> {

                    override fun createFromParcel(`in`: Parcel): NorreMexLock =
                        NorreMexLock(`in`.readParcelable<Target>(NorreMexLock::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<NorreMexLock?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Attribute-less, like the locks above. Only its class identity separates it from them,
         * both in a when over Target and in the parcel's class tag.
         */
        @JsonClass(generateAdapter = true)
        data class RequireAdvertisingConsentLock(
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The parcel body is just the tagged target.
                out.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<RequireAdvertisingConsentLock> = object : Parcelable.Creator<RequireAdvertisingConsentLock> {

                    // One readParcelable with this class's loader, mirroring the single write.
                    override fun createFromParcel(`in`: Parcel): RequireAdvertisingConsentLock =
                        RequireAdvertisingConsentLock(`in`.readParcelable<Target>(RequireAdvertisingConsentLock::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<RequireAdvertisingConsentLock?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its reason attributes identify a device by id and name. They are written inline before
         * the tagged originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class DeleteDeviceLock(
            @Json(name = "reasonAttributes") val attributes: Attributes,
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "deviceId") val deviceId: String,
                @Json(name = "deviceName") val deviceName: String
            ) : Parcelable {

                override fun describeContents(): Int = 0

                /**
                 * deviceId first, then deviceName. The CREATOR reads them positionally, and both
                 * are Strings, so swapping either side would silently exchange the values instead
                 * of failing.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(deviceId)
                    dest.writeString(deviceName)
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {
                        // Reads the two strings in write order. For example, writing ("d1",
                        // "Phone") yields deviceId "d1" and deviceName "Phone".
                        override fun createFromParcel(source: Parcel): Attributes =
                            Attributes(source.readString()!!, source.readString()!!)

                        override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            /**
             * Same two-part order as the other locks with attributes: the inline attributes, then
             * the class-tagged target.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                attributes.writeToParcel(dest, flags)
                dest.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<DeleteDeviceLock> = object : Parcelable.Creator<DeleteDeviceLock> {
                    // Reads the attributes through Attributes.CREATOR directly, since no class
                    // name was written for them, and then reads the nested target.
                    override fun createFromParcel(source: Parcel): DeleteDeviceLock =
                        DeleteDeviceLock(
                            Attributes.CREATOR.createFromParcel(source),
                            source.readParcelable<Target>(DeleteDeviceLock::class.java.classLoader)!!
                        )

                    override fun newArray(size: Int): Array<DeleteDeviceLock?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its attributes hold two string lists from JSON, allowedAreas and clientAreas, which are
         * parcelled in that order ahead of originalTarget.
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

                override fun describeContents(): Int = 0

                /**
                 * Each writeStringList writes a size followed by the strings, so an empty list
                 * costs only its size entry and still reads back as an empty list.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeStringList(allowedAreas)
                    dest.writeStringList(clientAreas)
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {
                        // The first list read becomes allowedAreas. For example, writing allowed
                        // ["FR"] and client ["BE"] reads back as allowedAreas ["FR"] and
                        // clientAreas ["BE"].
                        override fun createFromParcel(source: Parcel): Attributes =
                            Attributes(source.createStringArrayList()!!, source.createStringArrayList()!!)

                        override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            /**
             * Attributes inline, then the tagged target, the same contract as the other locks with
             * reason attributes.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                attributes.writeToParcel(dest, flags)
                dest.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<GeolocationLock> = object : Parcelable.Creator<GeolocationLock> {
                    // Consumes the two lists and then the target, in that order.
                    override fun createFromParcel(source: Parcel): GeolocationLock =
                        GeolocationLock(
                            Attributes.CREATOR.createFromParcel(source),
                            source.readParcelable<Target>(GeolocationLock::class.java.classLoader)!!
                        )

                    override fun newArray(size: Int): Array<GeolocationLock?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its attributes use snake_case JSON keys, from_title and until_title, which map to
         * fromTitle and untilTitle.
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

                override fun describeContents(): Int = 0

                /**
                 * fromTitle is written before untilTitle, and createFromParcel relies on that
                 * order.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(fromTitle)
                    dest.writeString(untilTitle)
                }

                companion object {

                    /**
                     * The type is inferred here. For a public property initialised with an
                     * anonymous object, Kotlin uses the declared supertype, so callers see
                     * Parcelable.Creator<Attributes>.
                     */
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Attributes> {
                        // The named arguments make the field order explicit, but the reads still
                        // execute top to bottom, so fromTitle must be the first string in the
                        // parcel.
                        override fun createFromParcel(source: Parcel) =
                            Attributes(
                                fromTitle = source.readString()!!,
                                untilTitle = source.readString()!!
                            )

                        override fun newArray(size: Int) =
                            arrayOfNulls<Attributes?>(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            /**
             * The inline title attributes are followed by the class-tagged target.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                attributes.writeToParcel(dest, flags)
                dest.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<ContentRatingLock> {
                    // Reads the attributes first and the target second, matching writeToParcel.
                    override fun createFromParcel(source: Parcel) =
                        ContentRatingLock(
                            attributes = Attributes.CREATOR.createFromParcel(source),
                            originalTarget = source.readParcelable<Target>(ContentRatingLock::class.java.classLoader)!!
                        )

                    override fun newArray(size: Int) =
                        arrayOfNulls<ContentRatingLock?>(size)
                }
            }
        }

        /**
         * The attribute-less counterpart of ContentRatingLock. Its JSON and parcel carry only
         * originalTarget.
         */
        @JsonClass(generateAdapter = true)
        data class ContentRatingAdvisoryLock(
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The parcel body is only the tagged target, with nothing written before it.
                dest.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<ContentRatingAdvisoryLock> {
                    // A single readParcelable. The !! holds for parcels written by writeToParcel
                    // above.
                    override fun createFromParcel(source: Parcel) =
                        ContentRatingAdvisoryLock(originalTarget = source.readParcelable<Target>(ContentRatingAdvisoryLock::class.java.classLoader)!!)

                    override fun newArray(size: Int) =
                        arrayOfNulls<ContentRatingAdvisoryLock?>(size)
                }
            }
        }

        /**
         * The only Lock in this file whose reasonAttributes may be null. That is why its parcel
         * needs the presence flag written in writeToParcel.
         */
        @JsonClass(generateAdapter = true)
        data class LiveLock(
            @Json(name = "reasonAttributes") val attributes: Attributes?,
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            @JsonClass(generateAdapter = true)
            data class Attributes(
                @Json(name = "nextDiffusion") val nextDiffusion: Instant? = null
            ) : Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    // writeSerializable stores the Instant through Java serialization, and a null
                    // Instant is written as a null entry that reads back as null.
                    out.writeSerializable(nextDiffusion)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Attributes> {
                        // readSerializable returns null for a null entry. The cast to Instant?
                        // throws ClassCastException if some other serializable object sits at this
                        // position.
                        override fun createFromParcel(source: Parcel) =
                            Attributes(source.readSerializable() as Instant?)

                        override fun newArray(size: Int) = arrayOfNulls<Attributes?>(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Presence flag for the optional attributes
                if (attributes == null) {
                    // 0 marks null attributes. The parcel then holds only the flag followed by the
                    // tagged target.
                    out.writeInt(0)
                } else {
                    // 1 marks present attributes, which follow the flag inline. The reader checks
                    // only for 0, so any other value would also be treated as present.
                    out.writeInt(1)
                    attributes.writeToParcel(out, flags)
                }
                // The target comes last in both branches. For example, null attributes give [0,
                // target], and attributes with an Instant give [1, serialized Instant, target].
                out.writeParcelable(originalTarget, flags)
            }

            private companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<LiveLock> {
                    override fun createFromParcel(source: Parcel) =
                        LiveLock(
                            attributes = if (source.readInt() == 0) null else Attributes.CREATOR.createFromParcel(source),
                            originalTarget = source.readParcelable<Target>(LiveLock::class.java.classLoader)!!
                        )

                    override fun newArray(size: Int) = arrayOfNulls<LiveLock?>(size)
                }
            }
        }

        /**
         * Another lock with only originalTarget in JSON and in the parcel. Nothing in this file
         * gives its class any other behaviour.
         */
        @JsonClass(generateAdapter = true)
        data class UnsupportedLock(
            @Json(name = "originalTarget") override val originalTarget: Target
        ) : Lock() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The parcel body is just the tagged target.
                dest.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<UnsupportedLock> {
                    // Mirrors the single write with a single readParcelable.
                    override fun createFromParcel(source: Parcel) =
                        UnsupportedLock(originalTarget = source.readParcelable<Target>(UnsupportedLock::class.java.classLoader)!!)

                    override fun newArray(size: Int) =
                        arrayOfNulls<UnsupportedLock?>(size)
                }
            }
        }
    }

    /**
     * Takes its section property from CommunicationsFormFactory, which it overrides together with
     * the App subclasses. type and id are plain strings from JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Layout(
        @Json(name = "section") override val section: String,
        @Json(name = "type") val type: String,
        @Json(name = "id") val id: String
    ) : Target(), CommunicationsFormFactory {

        override fun describeContents(): Int = 0

        /**
         * Writes section, type and id in that order. All three are Strings, so the CREATOR's
         * positional reads would silently swap values if either side changed order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(section)
            out.writeString(type)
            out.writeString(id)
        }

        private companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Layout> = object : Parcelable.Creator<Layout> {

                // Reads the three strings in write order. For example, writing ("s", "t", "42")
                // reads back as section "s", type "t" and id "42".
                override fun createFromParcel(`in`: Parcel): Layout =
                    Layout(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)

                override fun newArray(size: Int): Array<Layout?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same fields and parcel layout as Layout. Because data class equality compares classes, a
     * Replay and a Layout with identical strings are still unequal.
     */
    @JsonClass(generateAdapter = true)
    data class Replay(
        @Json(name = "section") override val section: String,
        @Json(name = "type") val type: String,
        @Json(name = "id") val id: String
    ) : Target(), CommunicationsFormFactory {

        override fun describeContents(): Int = 0

        /**
         * section, type and id, in the order the CREATOR reads them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(section)
            out.writeString(type)
            out.writeString(id)
        }

        private companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Replay> = object : Parcelable.Creator<Replay> {

                // Three positional string reads matching the writes.
                override fun createFromParcel(`in`: Parcel): Replay =
                    Replay(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)

                override fun newArray(size: Int): Array<Replay?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same three-string layout as Layout and Replay. When this Live is nested inside a lock, the
     * parcel's class tag is what keeps it apart from them.
     */
    @JsonClass(generateAdapter = true)
    data class Live(
        @Json(name = "section") override val section: String,
        @Json(name = "type") val type: String,
        @Json(name = "id") val id: String
    ) : Target(), CommunicationsFormFactory {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The same section, type, id order as its siblings.
            out.writeString(section)
            out.writeString(type)
            out.writeString(id)
        }

        private companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Live> = object : Parcelable.Creator<Live> {

                // Each !! relies on writeToParcel having written non-null strings, which the
                // non-null properties guarantee.
                override fun createFromParcel(`in`: Parcel): Live =
                    Live(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)

                override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same three-string shape as Layout. Only the class distinguishes it from its siblings.
     */
    @JsonClass(generateAdapter = true)
    data class Download(
        @Json(name = "section") override val section: String,
        @Json(name = "type") val type: String,
        @Json(name = "id") val id: String
    ) : Target(), CommunicationsFormFactory {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes section, type and id in that order.
            out.writeString(section)
            out.writeString(type)
            out.writeString(id)
        }

        private companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Download> = object : Parcelable.Creator<Download> {

                // Reads the three strings in the same order they were written.
                override fun createFromParcel(`in`: Parcel): Download =
                    Download(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)

                override fun newArray(size: Int): Array<Download?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries a single URL string from the JSON key value_url. It does not implement
     * CommunicationsFormFactory, so it has no section.
     */
    @JsonClass(generateAdapter = true)
    data class Url(
        @Json(name = "value_url") val url: String
    ) : Target() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The whole parcel is one string.
            out.writeString(url)
        }

        private companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Url> = object : Parcelable.Creator<Url> {

                // A single readString()!! mirrors the single write.
                override fun createFromParcel(`in`: Parcel): Url = Url(`in`.readString()!!)

                override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Locks whose originalTarget may be absent.
     */
    sealed class OptionalTargetLock : Target() {

        /**
         * Nullable, unlike Lock.originalTarget. The JSON default of null lets this lock exist with
         * no destination at all.
         */
        abstract val originalTarget: Target?

        /**
         * Its parcel is only the class-tagged originalTarget, which may be null.
         */
        @JsonClass(generateAdapter = true)
        data class RequireAuthLock(
            @Json(name = "originalTarget") override val originalTarget: Target? = null
        ) : OptionalTargetLock() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // writeParcelable accepts null and records a null entry instead of a class name,
                // so the parcel stays readable without a separate presence flag.
                out.writeParcelable(originalTarget, flags)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<RequireAuthLock> = object : Parcelable.Creator<RequireAuthLock> {

                    // There is no !! here, so a null target round-trips as null. The loader passed
                    // is Target's rather than this class's.
                    override fun createFromParcel(`in`: Parcel): RequireAuthLock =
                        RequireAuthLock(`in`.readParcelable(Target::class.java.classLoader))

                    override fun newArray(size: Int): Array<RequireAuthLock?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds only the JSON type string. Nothing else from the payload is kept or parcelled.
     */
    @JsonClass(generateAdapter = true)
    data class Unknown(
        @Json(name = "type") val type: String
    ) : Target() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parcel is the single type string.
            out.writeString(type)
        }

        private companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {

                // One read mirrors the one write.
                override fun createFromParcel(`in`: Parcel): Unknown = Unknown(`in`.readString()!!)

                override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Screens inside the app. Every subclass supplies section from JSON and a key that is computed
     * from code rather than read from the payload.
     */
    sealed class App : Target(), CommunicationsFormFactory {

        /**
         * key is never parcelled. Each subclass returns a constant from its companion, except
         * App.Unknown, which returns its reference field.
         */
        abstract val key: String

        /**
         * Maps each screen name to the string that becomes key. Each entry has a subclass of the
         * same name whose KEY is that entry's value.
         */
        enum class AppSection(val value: String) {
            Search("search"),
            Account("account"),
            AccountBilling("account_billing"),
            /**
             * The value does not follow the name here: AccountConsentManagement maps to
             * "account_confidentiality", while DeviceConsentManagement below maps to
             * "account_consentmanagement".
             */
            AccountConsentManagement("account_confidentiality"),
            AccountInformation("account_informations"),
            AccountLegalConditions("account_legalconditions"),
            AccountNewsletters("account_newsletters"),
            AccountPairing("account_pairing"),
            AccountParentalControl("account_parentalcontrol"),
            AccountNorreMex("account_norremex"),
            AccountPushNotificationManagement("account_push_notification"),
            Bookmark("bookmark"),
            AccountProfileManagement("account_profilesmanagement"),
            AccountProfileManagementCreation("account_profilesmanagement_profilecreation"),
            /**
             * The three privacy policy values lack the "account_" prefix that most Account*
             * entries carry.
             */
            AccountPrivacyPolicy("privacy_policy"),
            AccountPrivacyPolicyCookies("privacy_policy_cookies"),
            AccountPrivacyPolicyPersonalInformation("privacy_policy_personal_information"),
            /**
             * Neither terms value follows its name: AccountTermsSubscriptions maps to
             * "termsofsubscription" and AccountTermsUsage to "tos".
             */
            AccountTermsSubscriptions("termsofsubscription"),
            AccountTermsUsage("tos"),
            AccountHelp("help"),
            AccountCoupon("account_couponform"),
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
            /**
             * QuadeRo maps to "account_issuefeedback", FeatureSuggestion to "account_feedback" and
             * Feedback to "feedback", so entries that look alike can have unrelated values.
             */
            QuadeRo("account_issuefeedback"),
            FeatureSuggestion("account_feedback"),
            Feedback("feedback"),
            NotificationCenter("notifications_center"),
            RemoveFromContinuousWatching("remove_from_continuous_watching"),
            RevokeDevice("revoke_device")
        }

        /**
         * Its key is "search", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class Search(
            @Json(name = "section") override val section: String
        ) : App() {

            /**
             * Returns the companion constant, so key stays the same even if section differs.
             */
            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            /**
             * key is left out of the parcel because it is recomputed on the reading side.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Initialised once when the companion is first used. Search("x").key therefore
                 * gives "search".
                 */
                private val KEY: String = AppSection.Search.value

                @JvmField
                val CREATOR: Parcelable.Creator<Search> = object : Parcelable.Creator<Search> {

                    // A single string is read back into section.
                    override fun createFromParcel(`in`: Parcel): Search = Search(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account", and its parcel holds only section.
         */
        @JsonClass(generateAdapter = true)
        data class Account(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Account, so renaming the enum value changes key for every
                 * instance.
                 */
                private val KEY: String = AppSection.Account.value

                @JvmField
                val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {

                    // Mirrors the single section write.
                    override fun createFromParcel(`in`: Parcel): Account = Account(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_billing", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountBilling(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Reading through AppSection keeps this subclass and the enum in agreement on the
                 * string.
                 */
                private val KEY: String = AppSection.AccountBilling.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountBilling> = object : Parcelable.Creator<AccountBilling> {

                    // Reads back the one string written by writeToParcel.
                    override fun createFromParcel(`in`: Parcel): AccountBilling =
                        AccountBilling(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountBilling?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Despite its name, its key is "account_confidentiality", because KEY reads
         * AppSection.AccountConsentManagement.
         */
        @JsonClass(generateAdapter = true)
        data class AccountConsentManagement(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Only section is parcelled. key is restored from the companion constant.
                out.writeString(section)
            }

            private companion object {

                private val KEY: String = AppSection.AccountConsentManagement.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountConsentManagement> = object : Parcelable.Creator<AccountConsentManagement> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): AccountConsentManagement =
                        AccountConsentManagement(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountConsentManagement?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_informations", and section is the only parcelled field.
         */
        @JsonClass(generateAdapter = true)
        data class AccountInformation(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * The value comes from AppSection, so the plural spelling in the enum is what key
                 * reports.
                 */
                private val KEY: String = AppSection.AccountInformation.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountInformation> = object : Parcelable.Creator<AccountInformation> {

                    // The single read matches the single write.
                    override fun createFromParcel(`in`: Parcel): AccountInformation =
                        AccountInformation(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountInformation?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_legalconditions", and only section goes into the parcel.
         */
        @JsonClass(generateAdapter = true)
        data class AccountLegalConditions(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * The AppSection entry is the single source of this key string.
                 */
                private val KEY: String = AppSection.AccountLegalConditions.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountLegalConditions> = object : Parcelable.Creator<AccountLegalConditions> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): AccountLegalConditions =
                        AccountLegalConditions(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountLegalConditions?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_newsletters", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountNewsletters(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Constant across instances. Equality still compares only section, because key is
                 * not a constructor property.
                 */
                private val KEY: String = AppSection.AccountNewsletters.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountNewsletters> = object : Parcelable.Creator<AccountNewsletters> {

                    // A single read mirrors the write.
                    override fun createFromParcel(`in`: Parcel): AccountNewsletters =
                        AccountNewsletters(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountNewsletters?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_pairing", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountPairing(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Resolved from AppSection.AccountPairing when the companion loads.
                 */
                private val KEY: String = AppSection.AccountPairing.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountPairing> = object : Parcelable.Creator<AccountPairing> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): AccountPairing =
                        AccountPairing(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountPairing?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_parentalcontrol", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountParentalControl(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.AccountParentalControl.
                 */
                private val KEY: String = AppSection.AccountParentalControl.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountParentalControl> = object : Parcelable.Creator<AccountParentalControl> {

                    // The single read matches the single write.
                    override fun createFromParcel(`in`: Parcel): AccountParentalControl =
                        AccountParentalControl(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountParentalControl?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcels only section. key is "account_norremex".
         */
        @JsonClass(generateAdapter = true)
        data class AccountNorreMex(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Because key is taken from the enum, changing the enum value alone updates this
                 * subclass.
                 */
                private val KEY: String = AppSection.AccountNorreMex.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountNorreMex> = object : Parcelable.Creator<AccountNorreMex> {

                    // Reads back the single section string.
                    override fun createFromParcel(`in`: Parcel): AccountNorreMex =
                        AccountNorreMex(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountNorreMex?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcels only section. key is "account_push_notification".
         */
        @JsonClass(generateAdapter = true)
        data class AccountPushNotificationManagement(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * The enum value carries the "account_" prefix even though the class name ends in
                 * Management.
                 */
                private val KEY: String = AppSection.AccountPushNotificationManagement.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountPushNotificationManagement> = object : Parcelable.Creator<AccountPushNotificationManagement> {

                    // Reads back the single section string.
                    override fun createFromParcel(`in`: Parcel): AccountPushNotificationManagement =
                        AccountPushNotificationManagement(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountPushNotificationManagement?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * key is "bookmark". Details describes the item and its bookmark state, parcelled inline
         * after section.
         */
        @JsonClass(generateAdapter = true)
        data class Bookmark(
            @Json(name = "section") override val section: String,
            @Json(name = "details") val details: Details
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
                // Details is written inline after section, with no class name. The CREATOR
                // therefore calls Details.CREATOR directly in that same position.
                details.writeToParcel(out, flags)
            }

            /**
             * title is the only optional field. The JSON key state maps to isBookmarked.
             */
            @JsonClass(generateAdapter = true)
            data class Details(
                @Json(name = "id") val id: String,
                @Json(name = "title") val title: String?,
                @Json(name = "type") val type: String,
                @Json(name = "state") val isBookmarked: Boolean
            ) : Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(id)
                    // writeString accepts the nullable title, so a null title round-trips as null.
                    out.writeString(title)
                    out.writeString(type)
                    // The Boolean travels as an int: 1 for true and 0 for false.
                    out.writeInt(if (isBookmarked) 1 else 0)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Details> = object : Parcelable.Creator<Details> {

                        override fun createFromParcel(`in`: Parcel): Details =
                            Details(`in`.readString() ?: "", `in`.readString(), `in`.readString() ?: "", `in`.readInt() == 1)

                        override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
                    }
                }
            }

            private companion object {

                /**
                 * key for bookmarks comes from AppSection.Bookmark.
                 */
                private val KEY: String = AppSection.Bookmark.value

                @JvmField
                val CREATOR: Parcelable.Creator<Bookmark> = object : Parcelable.Creator<Bookmark> {

                    // Reads section and then the inline Details, matching writeToParcel. For
                    // example, ("s", Details("7", null, "video", true)) round-trips unchanged.
                    override fun createFromParcel(`in`: Parcel): Bookmark =
                        Bookmark(`in`.readString()!!, Details.CREATOR.createFromParcel(`in`))

                    override fun newArray(size: Int): Array<Bookmark?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_profilesmanagement", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountProfileManagement(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.AccountProfileManagement.
                 */
                private val KEY: String = AppSection.AccountProfileManagement.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountProfileManagement> = object : Parcelable.Creator<AccountProfileManagement> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): AccountProfileManagement =
                        AccountProfileManagement(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountProfileManagement?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_profilesmanagement_profilecreation", and section is its only
         * parcelled field.
         */
        @JsonClass(generateAdapter = true)
        data class AccountProfileManagementCreation(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * The enum value extends the profile-management key with a suffix, so the two keys
                 * share a prefix but are distinct strings.
                 */
                private val KEY: String = AppSection.AccountProfileManagementCreation.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountProfileManagementCreation> = object : Parcelable.Creator<AccountProfileManagementCreation> {

                    // Mirrors the single write.
                    override fun createFromParcel(`in`: Parcel): AccountProfileManagementCreation =
                        AccountProfileManagementCreation(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountProfileManagementCreation?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "privacy_policy", with no "account_" prefix, and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountPrivacyPolicy(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.AccountPrivacyPolicy.
                 */
                private val KEY: String = AppSection.AccountPrivacyPolicy.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountPrivacyPolicy> = object : Parcelable.Creator<AccountPrivacyPolicy> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): AccountPrivacyPolicy =
                        AccountPrivacyPolicy(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountPrivacyPolicy?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcels only section. key is "privacy_policy_cookies".
         */
        @JsonClass(generateAdapter = true)
        data class AccountPrivacyPolicyCookies(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Comes from the enum entry of the same name.
                 */
                private val KEY: String = AppSection.AccountPrivacyPolicyCookies.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountPrivacyPolicyCookies> = object : Parcelable.Creator<AccountPrivacyPolicyCookies> {

                    // The single read matches the single write.
                    override fun createFromParcel(`in`: Parcel): AccountPrivacyPolicyCookies =
                        AccountPrivacyPolicyCookies(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountPrivacyPolicyCookies?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcels only section. key is "privacy_policy_personal_information".
         */
        @JsonClass(generateAdapter = true)
        data class AccountPrivacyPolicyPersonalInformation(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Comes from the enum entry of the same name.
                 */
                private val KEY: String = AppSection.AccountPrivacyPolicyPersonalInformation.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountPrivacyPolicyPersonalInformation> = object : Parcelable.Creator<AccountPrivacyPolicyPersonalInformation> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): AccountPrivacyPolicyPersonalInformation =
                        AccountPrivacyPolicyPersonalInformation(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountPrivacyPolicyPersonalInformation?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "termsofsubscription", and section is the only parcelled field.
         */
        @JsonClass(generateAdapter = true)
        data class AccountTermsSubscriptions(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.AccountTermsSubscriptions.
                 */
                private val KEY: String = AppSection.AccountTermsSubscriptions.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountTermsSubscriptions> = object : Parcelable.Creator<AccountTermsSubscriptions> {

                    // Mirrors the single section write.
                    override fun createFromParcel(`in`: Parcel): AccountTermsSubscriptions =
                        AccountTermsSubscriptions(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountTermsSubscriptions?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "tos", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountTermsUsage(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.AccountTermsUsage.
                 */
                private val KEY: String = AppSection.AccountTermsUsage.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountTermsUsage> = object : Parcelable.Creator<AccountTermsUsage> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): AccountTermsUsage =
                        AccountTermsUsage(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountTermsUsage?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "help", without the "account_" prefix its name suggests.
         */
        @JsonClass(generateAdapter = true)
        data class AccountHelp(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.AccountHelp.
                 */
                private val KEY: String = AppSection.AccountHelp.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountHelp> = object : Parcelable.Creator<AccountHelp> {

                    // The single read matches the single write.
                    override fun createFromParcel(`in`: Parcel): AccountHelp =
                        AccountHelp(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountHelp?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_couponform", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class AccountCoupon(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.AccountCoupon.
                 */
                private val KEY: String = AppSection.AccountCoupon.value

                @JvmField
                val CREATOR: Parcelable.Creator<AccountCoupon> = object : Parcelable.Creator<AccountCoupon> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): AccountCoupon =
                        AccountCoupon(`in`.readString()!!)

                    override fun newArray(size: Int): Array<AccountCoupon?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_consentmanagement", which is the string its name suggests for
         * AccountConsentManagement, so the two are easy to confuse.
         */
        @JsonClass(generateAdapter = true)
        data class DeviceConsentManagement(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.DeviceConsentManagement.
                 */
                private val KEY: String = AppSection.DeviceConsentManagement.value

                @JvmField
                val CREATOR: Parcelable.Creator<DeviceConsentManagement> = object : Parcelable.Creator<DeviceConsentManagement> {

                    // Mirrors the single write.
                    override fun createFromParcel(`in`: Parcel): DeviceConsentManagement =
                        DeviceConsentManagement(`in`.readString()!!)

                    override fun newArray(size: Int): Array<DeviceConsentManagement?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_devicesettings", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class DeviceSettings(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.DeviceSettings.
                 */
                private val KEY: String = AppSection.DeviceSettings.value

                @JvmField
                val CREATOR: Parcelable.Creator<DeviceSettings> = object : Parcelable.Creator<DeviceSettings> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): DeviceSettings =
                        DeviceSettings(`in`.readString()!!)

                    override fun newArray(size: Int): Array<DeviceSettings?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_downloads". This is distinct from the top-level Download target,
         * which carries type and id.
         */
        @JsonClass(generateAdapter = true)
        data class Downloads(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Downloads.
                 */
                private val KEY: String = AppSection.Downloads.value

                @JvmField
                val CREATOR: Parcelable.Creator<Downloads> = object : Parcelable.Creator<Downloads> {

                    // The single read matches the single write.
                    override fun createFromParcel(`in`: Parcel): Downloads =
                        Downloads(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Downloads?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "logout", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class Logout(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Logout.
                 */
                private val KEY: String = AppSection.Logout.value

                @JvmField
                val CREATOR: Parcelable.Creator<Logout> = object : Parcelable.Creator<Logout> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): Logout =
                        Logout(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Logout?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "folders", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class Folders(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Folders.
                 */
                private val KEY: String = AppSection.Folders.value

                @JvmField
                val CREATOR: Parcelable.Creator<Folders> = object : Parcelable.Creator<Folders> {

                    // Mirrors the single write.
                    override fun createFromParcel(`in`: Parcel): Folders =
                        Folders(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Folders?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "lives". It carries only section, unlike the top-level Live target, which
         * carries type and id.
         */
        @JsonClass(generateAdapter = true)
        data class Lives(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Lives.
                 */
                private val KEY: String = AppSection.Lives.value

                @JvmField
                val CREATOR: Parcelable.Creator<Lives> = object : Parcelable.Creator<Lives> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): Lives =
                        Lives(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Lives?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "services", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class Services(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Services.
                 */
                private val KEY: String = AppSection.Services.value

                @JvmField
                val CREATOR: Parcelable.Creator<Services> = object : Parcelable.Creator<Services> {

                    // The single read matches the single write.
                    override fun createFromParcel(`in`: Parcel): Services =
                        Services(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Services?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_settings", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class Settings(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Settings.
                 */
                private val KEY: String = AppSection.Settings.value

                @JvmField
                val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): Settings =
                        Settings(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "play", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class Play(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Play.
                 */
                private val KEY: String = AppSection.Play.value

                @JvmField
                val CREATOR: Parcelable.Creator<Play> = object : Parcelable.Creator<Play> {

                    // Mirrors the single write.
                    override fun createFromParcel(`in`: Parcel): Play =
                        Play(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Play?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "premium". It carries Details with a product list from JSON, parcelled inline
         * after section.
         */
        @JsonClass(generateAdapter = true)
        data class Premium(
            @Json(name = "section") override val section: String,
            @Json(name = "details") val details: Details
        ) : App() {

            override val key: String
                get() = KEY

            /**
             * The JSON key freemiumProducts fills products, which is the only field.
             */
            @JsonClass(generateAdapter = true)
            data class Details(
                @Json(name = "freemiumProducts") val products: List<String>
            ) : Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    // Writes the list size and its strings. An empty list reads back as an empty
                    // list.
                    out.writeStringList(products)
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<Details> = object : Parcelable.Creator<Details> {

                        // The !! holds because writeToParcel writes the non-null products list.
                        override fun createFromParcel(`in`: Parcel): Details =
                            Details(`in`.createStringArrayList()!!)

                        override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // section first, then the inline Details. createFromParcel reads them in that
                // order.
                out.writeString(section)
                details.writeToParcel(out, flags)
            }

            private companion object {

                /**
                 * Taken from AppSection.Premium.
                 */
                private val KEY: String = AppSection.Premium.value

                @JvmField
                val CREATOR: Parcelable.Creator<Premium> = object : Parcelable.Creator<Premium> {

                    // Reads section and then calls Details.CREATOR directly, since no class name
                    // precedes the details.
                    override fun createFromParcel(`in`: Parcel): Premium =
                        Premium(`in`.readString()!!, Details.CREATOR.createFromParcel(`in`))

                    override fun newArray(size: Int): Array<Premium?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_issuefeedback", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class QuadeRo(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.QuadeRo.
                 */
                private val KEY: String = AppSection.QuadeRo.value

                @JvmField
                val CREATOR: Parcelable.Creator<QuadeRo> = object : Parcelable.Creator<QuadeRo> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): QuadeRo =
                        QuadeRo(`in`.readString()!!)

                    override fun newArray(size: Int): Array<QuadeRo?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "account_feedback", which differs from Feedback's "feedback".
         */
        @JsonClass(generateAdapter = true)
        data class FeatureSuggestion(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.FeatureSuggestion.
                 */
                private val KEY: String = AppSection.FeatureSuggestion.value

                @JvmField
                val CREATOR: Parcelable.Creator<FeatureSuggestion> = object : Parcelable.Creator<FeatureSuggestion> {

                    // Mirrors the single write.
                    override fun createFromParcel(`in`: Parcel): FeatureSuggestion =
                        FeatureSuggestion(`in`.readString()!!)

                    override fun newArray(size: Int): Array<FeatureSuggestion?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "feedback", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class Feedback(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.Feedback.
                 */
                private val KEY: String = AppSection.Feedback.value

                @JvmField
                val CREATOR: Parcelable.Creator<Feedback> = object : Parcelable.Creator<Feedback> {

                    // The single read matches the single write.
                    override fun createFromParcel(`in`: Parcel): Feedback =
                        Feedback(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Feedback?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "notifications_center", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class NotificationCenter(
            @Json(name = "section") override val section: String,
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.NotificationCenter.
                 */
                private val KEY: String = AppSection.NotificationCenter.value

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationCenter> = object : Parcelable.Creator<NotificationCenter> {

                    // Reads the one section string back.
                    override fun createFromParcel(`in`: Parcel): NotificationCenter =
                        NotificationCenter(`in`.readString()!!)

                    override fun newArray(size: Int): Array<NotificationCenter?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Its key is "remove_from_continuous_watching". Details names the item by id and an
         * optional title.
         */
        @JsonClass(generateAdapter = true)
        data class RemoveFromContinuousWatching(
            @Json(name = "section") override val section: String,
            @Json(name = "details") val details: Details
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // section first, then the inline details, in the order createFromParcel expects.
                out.writeString(section)
                details.writeToParcel(out, flags)
            }

            /**
             * id is required and title may be null, both in JSON and in the parcel.
             */
            @JsonClass(generateAdapter = true)
            data class Details(
                @Json(name = "id") val id: String,
                @Json(name = "title") val title: String?
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    // writeString handles the null title, so a null written here reads back as
                    // null.
                    out.writeString(id)
                    out.writeString(title)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Details> = object : Parcelable.Creator<Details> {
                        // id uses !! and title does not, matching which of the two may be null.
                        override fun createFromParcel(`in`: Parcel): Details =
                            Details(`in`.readString()!!, `in`.readString())

                        override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
                    }
                }
            }

            private companion object {

                /**
                 * Taken from AppSection.RemoveFromContinuousWatching.
                 */
                private val KEY: String = AppSection.RemoveFromContinuousWatching.value

                @JvmField
                val CREATOR: Parcelable.Creator<RemoveFromContinuousWatching> =
                    object : Parcelable.Creator<RemoveFromContinuousWatching> {

                        // Reads section and then the inline Details. For example, ("s",
                        // Details("9", null)) round-trips unchanged.
                        override fun createFromParcel(`in`: Parcel) =
                            RemoveFromContinuousWatching(`in`.readString()!!, Details.CREATOR.createFromParcel(`in`))

                        override fun newArray(size: Int) = arrayOfNulls<RemoveFromContinuousWatching>(size)
                    }
            }
        }

        /**
         * Its key is "revoke_device", and its parcel is only section.
         */
        @JsonClass(generateAdapter = true)
        data class RevokeDevice(
            @Json(name = "section") override val section: String
        ) : App() {

            override val key: String
                get() = KEY

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(section)
            }

            private companion object {

                /**
                 * Taken from AppSection.RevokeDevice.
                 */
                private val KEY: String = AppSection.RevokeDevice.value

                @JvmField
                val CREATOR: Parcelable.Creator<RevokeDevice> = object : Parcelable.Creator<RevokeDevice> {

                    // Mirrors the single write.
                    override fun createFromParcel(`in`: Parcel): RevokeDevice =
                        RevokeDevice(`in`.readString()!!)

                    override fun newArray(size: Int): Array<RevokeDevice?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Catches app screens with no dedicated subclass. Its key is whatever reference string the
         * JSON supplied, not a value from AppSection.
         */
        @JsonClass(generateAdapter = true)
        data class Unknown(
            @Json(name = "section") override val section: String,
            @Json(name = "reference") val reference: String
        ) : App() {

            /**
             * Returns reference unchanged, so Unknown("s", "custom").key is "custom". Because
             * reference is a constructor property, it is also part of equality, unlike the
             * constant keys.
             */
            override val key: String
                get() = reference

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Unlike the other App subclasses, this one parcels the source of its key: section
                // first, then reference.
                out.writeString(section)
                out.writeString(reference)
            }

            private companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {

                    // Reads section and then reference, both non-null, in write order.
                    override fun createFromParcel(`in`: Parcel): Unknown =
                        Unknown(`in`.readString()!!, `in`.readString()!!)

                    override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
                }
            }
        }
    }
}
