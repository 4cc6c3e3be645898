/*
 * Reads search settings from the app Config and builds the index name for a section by formatting
 * the configured pattern with the section code.
 */
package com.obnomex.feature.search.data

import com.algolia.search.model.IndexName
import config.Config
import javax.inject.Inject

class SearchConfig @Inject constructor(val config: Config) {

    /**
     * For a pattern "%s_search" and section "home", the index is "home_search". A pattern without
     * a placeholder ignores the section code.
     */
    fun buildIndexName(sectionCode: String): IndexName =
        IndexName(config[ALGOLIA_INDEX_NAME].format(sectionCode))

    companion object {
        internal const val ALGOLIA_APP_ID = "algoliaApplicationId"
        internal const val ALGOLIA_API_KEY = "algoliaApiKey"
        internal const val ALGOLIA_INDEX_NAME = "algoliaIndexName"
    }
}
