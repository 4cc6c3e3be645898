package com.obnomex.shared.common.analytics.feature

/**
 * Tagging of downloads, injected into VideoDownloaderService. Its callers call no member of it.
 */
interface DownloadPlayerTaggingPlan
