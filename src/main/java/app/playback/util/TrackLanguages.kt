/*
 * Classifies track language codes as audio description, original language or hearing impaired,
 * each by exact match.
 */
@file:JvmName("TrackLanguages")

package app.playback.util

fun String.isAudioDescriptionLanguage(): Boolean = this == "qad" || this == "mis"

fun String.isOriginalLanguage(): Boolean = this == "qaa" || this == "qtz"

fun String.isHearingImpairedLanguage(): Boolean = this == "sdh" || this == "sm"
