/*
 * Node role pairing reading with a ValueScope that ScopeInvalidator queries for shadowing keys.
 */
package app.state.local

import player.layout.LayoutAware

internal interface ProviderConsumer : LocalReader, LayoutAware {
    val scope: ValueScope
}
