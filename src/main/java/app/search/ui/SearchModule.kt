/*
 * Registers a Toothpick binding so SearchSections requests resolve to one shared
 * DefaultSearchTemplatesInfoProviderImpl instance.
 */
package app.search.ui

import fr.m6.m6replay.feature.search.DefaultSearchTemplatesInfoProviderImpl
import toothpick.config.Module

class SearchModule : Module() {

    init {
        bind(SearchSections::class.java)
            .to(DefaultSearchTemplatesInfoProviderImpl::class.java)
            .singleton()
    }
}
