package search2

import fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId
import toothpick.config.Module

class SearchTemplateModule : Module() {
    /**
     * Toothpick resolves these Strings only by their qualifier annotation, so an injection point
     * without the matching annotation will not get them. Three kinds share CardS.
     */
    init {
        bind(String::class.java).withName(SearchProgramContentTemplateId::class.java).toInstance("PosterM")
        bind(String::class.java).withName(SearchLongClipContentTemplateId::class.java).toInstance("CardS")
        bind(String::class.java).withName(SearchShortClipContentTemplateId::class.java).toInstance("CardS")
        bind(String::class.java).withName(SearchPlaylistContentTemplateId::class.java).toInstance("CardS")
    }
}
