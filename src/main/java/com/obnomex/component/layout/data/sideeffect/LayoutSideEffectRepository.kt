/*
 * A single injected object that implements both the side-effect producer and consumer interfaces
 * and holds one Store, exposed under two property names.
 */
package com.obnomex.component.layout.data.sideeffect

import javax.inject.Inject
import javax.inject.Singleton
import sideeffect.SideEffectConsumer
import sideeffect.SideEffectProducer
import store.Store

@Singleton
class LayoutSideEffectRepository @Inject constructor() : SideEffectProducer, SideEffectConsumer {

    val sideEffectStore = Store()

    // Both sides share the same store instance
    val sideEffectStoreAlias = sideEffectStore
}
