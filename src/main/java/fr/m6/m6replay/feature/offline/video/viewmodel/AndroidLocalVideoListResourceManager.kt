/*
 * Supplies the video list's labels from Android string resources: getTitle returns the
 * localMedia_videoListError_message string and getEmptyMessage returns the all_retry string, both
 * read through the injected Context.
 */
package fr.m6.m6replay.feature.offline.video.viewmodel

import android.content.Context
import app.resources4.StringResources
import javax.inject.Inject
import app.offline.video.VideoListLabels

class AndroidLocalVideoListResourceManager @Inject constructor(private val context: Context) :
    VideoListLabels {
    override fun getTitle(): String =
        context.getString(StringResources.localMedia_videoListError_message)

    override fun getEmptyMessage(): String =
        context.getString(StringResources.all_retry)
}
