package fr.m6.m6replay.feature.search.model

/**
 * The base of a search's outcome; [SearchResultSuccess] is its one form in the tree.
 */
internal sealed class SearchResult
