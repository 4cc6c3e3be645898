package fr.m6.m6replay.feature.offline.video.viewmodel

import android.content.Context
import app.resources4.StringResources
import javax.inject.Inject
import resource.LocalVideoListResourceManager

/**
 * Both strings are looked up on every read, so they follow the context's current resources.
 */
class AndroidLocalVideoListResourceManager @Inject constructor(private val context: Context) :
    LocalVideoListResourceManager {
    override val title: String
        get() = context.getString(StringResources.localMedia_videoListError_message)

    override val emptyMessage: String
        get() = context.getString(StringResources.all_retry)
}
