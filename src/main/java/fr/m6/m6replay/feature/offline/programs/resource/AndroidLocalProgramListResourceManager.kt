package fr.m6.m6replay.feature.offline.programs.resource

import android.content.Context
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.StringResources
import app.model.details.DetailSource
import javax.inject.Inject

/**
 * Exposes fixed string resources through DetailSource. Every getter reads the resource again on
 * each access, so nothing is cached here.
 */
class AndroidLocalProgramListResourceManager @Inject constructor(
    val context: Context
) : DetailSource {
    override val title: String
        get() = context.getString(StringResources.localMedia_emptyProgramList_message)

    override val subtitle: String
        get() = context.getString(StringResources.localMedia_emptyProgramList_title)

    override val description: String
        get() = context.getString(StringResources.all_genericError_title)

    override val count: Int
        get() = AttrIds.ic_downloadtogo

    override val url: String
        get() = context.getString(StringResources.all_genericError_message)
}
