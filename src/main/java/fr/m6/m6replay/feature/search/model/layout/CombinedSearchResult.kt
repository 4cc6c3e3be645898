package fr.m6.m6replay.feature.search.model.layout

/**
 * The base of a combined (layout) search's outcome; [CombinedSearchResultSuccess] is its one form in the tree.
 */
internal sealed class CombinedSearchResult
