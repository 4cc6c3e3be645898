package fr.m6.m6replay.feature.offline.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A program that has videos downloaded on the device.
 */
@Parcelize
data class LocalProgram(
    val id: String,
    val title: String,
    val image: LocalImage
) : Parcelable
