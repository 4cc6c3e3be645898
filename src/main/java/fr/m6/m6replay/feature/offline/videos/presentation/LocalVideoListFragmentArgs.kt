/*
 * Carries the program a video list screen is opened for, and rebuilds it from a Bundle for
 * navArgs. fromBundle requires the key to be present, the type to be storable in a Bundle and the
 * value to be non-null, and it throws otherwise.
 */
package fr.m6.m6replay.feature.offline.videos.presentation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import fr.m6.m6replay.feature.offline.model.LocalProgram

import java.io.Serializable

data class LocalVideoListFragmentArgs(
    val argLocalProgram: LocalProgram
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocalVideoListFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(LocalVideoListFragmentArgs::class.java.classLoader)
            val __localProgram: LocalProgram?
            if (bundle.containsKey("argLocalProgram")) {
                if (Parcelable::class.java.isAssignableFrom(LocalProgram::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalProgram::class.java)) {
                    __localProgram = bundle.get("argLocalProgram") as LocalProgram?
                } else {
                    throw UnsupportedOperationException(LocalProgram::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is also rejected, so the constructor always
                // receives a program.
                if (__localProgram == null) {
                    throw IllegalArgumentException("Argument \"argLocalProgram\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argLocalProgram\" is missing and does not have an android:defaultValue")
            }
            return LocalVideoListFragmentArgs(__localProgram)
        }
    }
}
