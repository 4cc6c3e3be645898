/*
 * Displayable content that also carries playback state: remaining-time text, resumability,
 * progress and duration.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.content.Context

interface ResumableContent : DisplayableContent {
    fun getRemainingText(context: Context): String?
    fun isResumable(): Boolean
    fun getProgress(): Int
    fun getDuration(): Long
}
