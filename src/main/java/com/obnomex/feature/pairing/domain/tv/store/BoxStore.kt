/*
 * Holds one nullable Box, readable and writable through both store interfaces; it starts as null.
 */
package com.obnomex.feature.pairing.domain.tv.store

import javax.inject.Inject

import app.box.Box

import store.BoxStoreConsumer
import store.BoxStoreSupplier

class BoxStore @Inject constructor() : BoxStoreConsumer, BoxStoreSupplier {

    override var box: Box? = null
}
