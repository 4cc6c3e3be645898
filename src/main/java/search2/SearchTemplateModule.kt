package search2

import com.obnomex.feature.search.domain.annotation.SearchLongClipContentTemplateId
import com.obnomex.feature.search.domain.annotation.SearchPlaylistContentTemplateId
import com.obnomex.feature.search.domain.annotation.SearchProgramContentTemplateId
import com.obnomex.feature.search.domain.annotation.SearchShortClipContentTemplateId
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
