/*
 * Rebuilds the pack information screen's arguments from a Bundle in one pass over five keys. The
 * skeleton type defaults to ONBOARDING, and media and program default to null. Offer codes and
 * origin must be present, or fromBundle throws IllegalArgumentException. Every object-typed key
 * gets the same Parcelable-or-Serializable check before its cast.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin

import java.io.Serializable

/**
 * argOfferCodes has no default yet is nullable, so its key must exist but its value may be null.
 */
data class PremiumPackInformationFragmentArgs(
    val argSkeletonType: OfferPageSkeletonType = OfferPageSkeletonType.ONBOARDING,
    val argOfferCodes: Array<String>?,
    val argMedia: Media? = null,
    val argProgram: Program? = null,
    val argOrigin: Origin
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumPackInformationFragmentArgs {
            // Gives the Bundle the app's class loader so Media, Program and Origin can be
            // unparcelled.
            bundle.classLoader = PremiumPackInformationFragmentArgs::class.java.classLoader
            val __argSkeletonType : OfferPageSkeletonType?
            if (bundle.containsKey("argSkeletonType")) {
                if (Parcelable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java) || Serializable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                    __argSkeletonType = bundle.get("argSkeletonType") as OfferPageSkeletonType?
                } else {
                    throw UnsupportedOperationException(OfferPageSkeletonType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__argSkeletonType == null) {
                    throw IllegalArgumentException("Argument \"argSkeletonType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __argSkeletonType = OfferPageSkeletonType.ONBOARDING
            }
            val __argOfferCodes : Array<String>?
            if (bundle.containsKey("argOfferCodes")) {
                // getStringArray returns null when the key maps to null or to a value that is not
                // a String array. A wrongly typed offer-codes entry therefore becomes null here
                // instead of throwing like the object keys.
                __argOfferCodes = bundle.getStringArray("argOfferCodes")
            } else {
                throw IllegalArgumentException("Required argument \"argOfferCodes\" is missing and does not have an android:defaultValue")
            }
            val __argMedia : Media?
            if (bundle.containsKey("argMedia")) {
                if (Parcelable::class.java.isAssignableFrom(Media::class.java) || Serializable::class.java.isAssignableFrom(Media::class.java)) {
                    __argMedia = bundle.get("argMedia") as Media?
                } else {
                    throw UnsupportedOperationException(Media::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Media and program accept both an absent key and a stored null, so either or both
                // may be null in the result.
                __argMedia = null
            }
            val __argProgram : Program?
            if (bundle.containsKey("argProgram")) {
                if (Parcelable::class.java.isAssignableFrom(Program::class.java) || Serializable::class.java.isAssignableFrom(Program::class.java)) {
                    __argProgram = bundle.get("argProgram") as Program?
                } else {
                    throw UnsupportedOperationException(Program::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __argProgram = null
            }
            val __argOrigin : Origin?
            if (bundle.containsKey("argOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(Origin::class.java) || Serializable::class.java.isAssignableFrom(Origin::class.java)) {
                    __argOrigin = bundle.get("argOrigin") as Origin?
                } else {
                    throw UnsupportedOperationException(Origin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Origin is the only object key that is both required and non-null. For example, a
                // Bundle with argOfferCodes and an Origin but no other keys yields ONBOARDING,
                // those codes, null media, null program and that origin.
                if (__argOrigin == null) {
                    throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argOrigin\" is missing and does not have an android:defaultValue")
            }
            return PremiumPackInformationFragmentArgs(__argSkeletonType, __argOfferCodes, __argMedia, __argProgram, __argOrigin)
        }
    }
}
