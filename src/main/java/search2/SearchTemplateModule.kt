/*
 * Configures a Toothpick module for search, binding named String template ids for four kinds of
 * results and mapping search interfaces to the implementations the injector should supply.
 */
package search2

import fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId
import fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId
import app.analytics.ListenerBroadcaster
import app.tracking2.ContentActionListener
import com.obnomex.feature.search.presentation.DefaultSearchResourceManager
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import fr.m6.m6replay.feature.search.DefaultSearchTemplatesInfoProviderImpl
import searchresults.SearchTemplatesInfoProvider
import search.results.LabelProvider
import toothpick.config.Module

class SearchTemplateModule : Module() {
    init {
        // Each qualifier annotation selects one literal template id: programs get PosterM, while
        // long clips, short clips and playlists share CardS.
        bind(String::class.java).withName(SearchProgramContentTemplateId::class.java).toInstance("PosterM")
        bind(String::class.java).withName(SearchLongClipContentTemplateId::class.java).toInstance("CardS")
        bind(String::class.java).withName(SearchShortClipContentTemplateId::class.java).toInstance("CardS")
        bind(String::class.java).withName(SearchPlaylistContentTemplateId::class.java).toInstance("CardS")
        // The search use case's section titles and the search screen's tagging plans.
        bind(LabelProvider::class.java).to(DefaultSearchResourceManager::class.java)
        // Bound with to(), so the injector constructs these classes itself instead of handing out
        // a fixed instance.
        bind(SearchTemplatesInfoProvider::class.java).to(DefaultSearchTemplatesInfoProviderImpl::class.java)
        // The ListenerBroadcaster object is the single instance for both tagging and content
        // actions.
        bind(SearchTaggingPlan::class.java).toInstance(ListenerBroadcaster)
        bind(ContentActionListener::class.java).toInstance(ListenerBroadcaster)
    }
}
