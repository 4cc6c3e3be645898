/*
 * Nests the two aspect-ratio modes, zoom and fit, inside an otherwise empty class.
 */
package com.obnomex.feature.player.domain.aspectratio

class AspectRatioControlPlugin {
    enum class AspectRatioMode {
        ZOOM, FIT
    }
}
