/*
 * Maps an Item to the url of FcmExecutors.u0's result, or null.
 */
package com.google.firebase.messaging

import fr.m6.m6replay.feature.layout.model.Item

object `FcmExecutors$c` : (Item) -> String? {
    override fun invoke(item: Item): String? {
        return FcmExecutors.u0(item)?.url
    }

}
