package fr.m6.m6replay.feature.offline.programs.resource

import android.content.Context
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.StringResources
import javax.inject.Inject

/**
 * Exposes fixed string resources as the downloads screen's texts. Every getter reads the resource
 * again on each access, so nothing is cached here.
 */
class AndroidLocalProgramListResourceManager @Inject constructor(
    val context: Context
) : LocalProgramListResourceManager {
    override val emptyMessage: String
        get() = context.getString(StringResources.localMedia_emptyProgramList_message)

    override val emptyTitle: String
        get() = context.getString(StringResources.localMedia_emptyProgramList_title)

    override val errorTitle: String
        get() = context.getString(StringResources.all_genericError_title)

    override val emptyIconAttr: Int
        get() = AttrIds.ic_downloadtogo

    override val errorMessage: String
        get() = context.getString(StringResources.all_genericError_message)
}
