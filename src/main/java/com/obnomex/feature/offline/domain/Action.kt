/*
 * Four named action values with no data or behavior of their own.
 */
package com.obnomex.feature.offline.domain

enum class Action {
    Cancelable,
    Partial,
    Downloaded,
    Playable,
}
