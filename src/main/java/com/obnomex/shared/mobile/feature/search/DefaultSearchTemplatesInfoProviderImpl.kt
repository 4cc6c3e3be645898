/*
 * Pairs each searchable content kind with a template id and a maximum row count for search
 * results. The six ids come from the injector as qualified strings. The row limits are read from
 * integer resources through the Context once, during construction. Programs have their own limit,
 * while podcasts, audiobooks, long clips, short clips and playlists all share one media limit.
 */
package com.obnomex.shared.mobile.feature.search

import searchtemplate.SearchTemplateInfo

import android.content.Context

import com.obnomex.feature.search.domain.annotation.SearchAudiobookContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId
import com.obnomex.feature.search.domain.annotation.SearchPodcastContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId

import javax.inject.Inject

import hu.welnovik.android.rtlmost.R

import searchresults.SearchTemplatesInfoProvider

/**
 * The Context is a plain constructor parameter, not a property. It is only used while the fields
 * below are initialised and is not kept afterwards.
 */
class DefaultSearchTemplatesInfoProviderImpl @Inject constructor(
    context: Context,
    @SearchProgramContentTemplateId programTemplateId: String,
    @SearchPodcastContentTemplateId podcastTemplateId: String,
    @SearchAudiobookContentTemplateId audiobookTemplateId: String,
    @SearchLongClipContentTemplateId longClipTemplateId: String,
    @SearchShortClipContentTemplateId shortClipTemplateId: String,
    @SearchPlaylistContentTemplateId playlistTemplateId: String
) : SearchTemplatesInfoProvider {
    /**
     * Only programs read search_program_max_rows. For example, if that resource were 3 and
     * search_media_max_rows were 6, programs would get up to 3 rows and every other kind up to 6.
     */
    override val programTemplate: SearchTemplateInfo =
        SearchTemplateInfo(
            programTemplateId,
            context.resources.getInteger(R.integer.search_program_max_rows)
        )
    /**
     * Each of the five media templates reads search_media_max_rows separately, so changing that
     * one resource changes all five limits together.
     */
    override val podcastTemplate: SearchTemplateInfo =
        SearchTemplateInfo(
            podcastTemplateId,
            context.resources.getInteger(R.integer.search_media_max_rows)
        )
    override val audiobookTemplate: SearchTemplateInfo =
        SearchTemplateInfo(
            audiobookTemplateId,
            context.resources.getInteger(R.integer.search_media_max_rows)
        )
    override val longClipTemplate: SearchTemplateInfo =
        SearchTemplateInfo(
            longClipTemplateId,
            context.resources.getInteger(R.integer.search_media_max_rows)
        )
    override val shortClipTemplate: SearchTemplateInfo =
        SearchTemplateInfo(
            shortClipTemplateId,
            context.resources.getInteger(R.integer.search_media_max_rows)
        )
    override val playlistTemplate: SearchTemplateInfo =
        SearchTemplateInfo(
            playlistTemplateId,
            context.resources.getInteger(R.integer.search_media_max_rows)
        )

}
