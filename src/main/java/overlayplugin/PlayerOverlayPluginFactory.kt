package overlayplugin

/**
 * Implemented by NoOpPlayerOverlayPluginFactory. Its callers call no member of it.
 */
interface PlayerOverlayPluginFactory
