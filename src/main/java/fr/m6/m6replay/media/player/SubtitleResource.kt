/*
 * Pairs an external subtitle location with its optional subtitle format type.
 */
package fr.m6.m6replay.media.player

import android.net.Uri

data class SubtitleResource(val uri: Uri, val type: SubtitleType?)
