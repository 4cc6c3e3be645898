/*
 * Builds the search result templates for short clips, long clips, playlists and programs. Each one
 * pairs an injected template id with a row cap read from integer resources. All four values are
 * set once during construction, so later resource or binding changes reach only new instances.
 */
package fr.m6.m6replay.feature.search

import android.content.Context

import app.resources4.ResourceIds
import searchresults.SearchTemplatesInfoProvider

import fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId

import templateinfo.TemplateInfo

import javax.inject.Inject

/**
 * The four String ids are told apart only by their qualifier annotations. Reordering these
 * parameters would still compile, so each caller must keep the same position order.
 */
class DefaultSearchTemplatesInfoProviderImpl @Inject constructor(
    context: Context,
    @SearchProgramContentTemplateId programTemplateId: String,
    @SearchLongClipContentTemplateId longClipTemplateId: String,
    @SearchShortClipContentTemplateId shortClipTemplateId: String,
    @SearchPlaylistContentTemplateId playlistTemplateId: String
) :
    SearchTemplatesInfoProvider {
    override val shortClips: TemplateInfo
    override val longClips: TemplateInfo
    override val playlists: TemplateInfo
    override val programs: TemplateInfo

    /**
     * Only programs takes the program template and the program row cap. The other three
     * share the media row cap, so with search_media_max_rows = 6 each of them gets 6.
     */
    init {
        // Resources.getInteger throws Resources.NotFoundException when an id has no integer value,
        // which makes construction fail.
        val maxProgramRows = context.resources.getInteger(ResourceIds.search_program_max_rows)
        val maxMediaRows = context.resources.getInteger(ResourceIds.search_media_max_rows)
        shortClips = TemplateInfo(shortClipTemplateId, maxMediaRows)
        longClips = TemplateInfo(longClipTemplateId, maxMediaRows)
        playlists = TemplateInfo(playlistTemplateId, maxMediaRows)
        programs = TemplateInfo(programTemplateId, maxProgramRows)
    }
}
