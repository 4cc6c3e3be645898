package player.layout

/**
 * A node that takes part in layout; `app.state.local.ProviderConsumer` extends it. Its callers call no member of it.
 */
interface LayoutAware
