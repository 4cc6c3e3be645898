package com.obnomex.component.layout.domain.core.model.player

import r10.n_2
import r10.r_2

/**
 * The JSON names hd, sd and unknown are lowercase, unlike the constant names.
 */
@r_2(generateAdapter = false)
enum class Quality {
    @n_2(name = "hd")
    HD,
    @n_2(name = "sd")
    SD,
    @n_2(name = "unknown")
    UNKNOWN
}
