/*
 * Lists cast content kinds; a kind counts as castable only while the shared holder's castable set
 * contains it.
 */
package fr.m6.m6replay.feature.cast

import app.cast.CastContentTypesHolder

enum class CastContentType {
    VI,
    VC,
    PLAYLIST,
    LIVE;

    val isCastable: Boolean
        get() {
            val availableTypes = CastContentTypesHolder.castableContentTypes
            return availableTypes.contains(this)
        }
}
