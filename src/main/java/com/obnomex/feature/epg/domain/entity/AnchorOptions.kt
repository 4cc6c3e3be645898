/*
 * Time-of-day anchors, whose order sets the top-navigation entry order.
 */
package com.obnomex.feature.epg.domain.entity

enum class AnchorOptions {
    MORNING, NOON, EVENING
}
