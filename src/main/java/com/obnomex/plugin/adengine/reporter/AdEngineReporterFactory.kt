package com.obnomex.plugin.adengine.reporter

/**
 * Makes the ad engine's reporters; taken by AdEngineAdHandlerFactory and AdEngineAdItemTransformer. Its callers call no member of it.
 */
interface AdEngineReporterFactory
