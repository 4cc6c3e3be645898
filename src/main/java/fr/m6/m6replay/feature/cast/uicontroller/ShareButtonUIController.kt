/*
 * Turns a media into share info: its id and its sharing URL from WebServices.
 */
package fr.m6.m6replay.feature.cast.uicontroller

import app.cast.ui.MediaShareInfo
import fr.m6.m6replay.helper.WebServices
import fr.m6.m6replay.model.replay.Media

internal fun Media.toShareInfo() = MediaShareInfo(mediaId, WebServices.getMediaSharingUrl(this))
