/*
 * Adds no members to GoogleAnalyticsAction; GoogleAnalyticsMerger reads it when no action is set.
 */
package fr.m6.m6replay.analytics

interface GoogleAnalyticsBookmark : GoogleAnalyticsAction
